/*
 * An abstract binding for the act_setting layout that exposes eight views as final fields and one
 * bindable variable, mViewModel, typed as SettingAct. The concrete subclass implements
 * setViewModel and uses the value to wire row clicks. The inflate and bind overloads without a
 * component use DataBindingUtil's default component and delegate to the deprecated overloads,
 * which use R.layout.act_setting.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.act.SettingAct;

/**
 * Binding for the act_setting layout: the user header (avatar, name, VIP state and expiry), the
 * rows and the version row. Its variable viewModel is the SettingAct itself, whose click handlers
 * the rows call.
 */
public abstract class ActSettingBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgUser;

  @NonNull
  public final LinearLayout llVersion;

  @NonNull
  public final LinearLayout llVipStatus0;

  @NonNull
  public final LinearLayout llVipStatus1;

  @NonNull
  public final TextView tvUserName;

  @NonNull
  public final TextView tvVip;

  @NonNull
  public final TextView tvVipTime;

  /**
   * Public, but only setViewModel marks the binding dirty. Assigning the field directly schedules
   * no pass, so the click listeners keep whatever instance the last pass gave them.
   */
  @Bindable
  public SettingAct mViewModel;

  public ActSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgUser, LinearLayout llVersion, LinearLayout llVipStatus0,
      LinearLayout llVipStatus1, TextView tvUserName, TextView tvVip, TextView tvVipTime) {
    // The field count the subclass passes here is 0, so no observable field is tracked.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgUser = imgUser;
    this.llVersion = llVersion;
    this.llVipStatus0 = llVipStatus0;
    this.llVipStatus1 = llVipStatus1;
    this.tvUserName = tvUserName;
    this.tvVip = tvVip;
    this.tvVipTime = tvVipTime;
  }

  /**
   * Implemented by the subclass, which also flags a rebind and announces the change.
   */
  public abstract void setViewModel(@Nullable SettingAct viewModel);

  @Nullable
  public SettingAct getViewModel() {
    // Returns the last value stored, which may be null before setViewModel is first called.
    return mViewModel;
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and delegates.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_setting under root and returns its binding; the subclass then needs
    // setViewModel before any row reacts to clicks.
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach.
    return ViewDataBinding.<ActSettingBinding>inflateInternal(inflater, R.layout.act_setting, null, false, component);
  }

  @Deprecated
  public static ActSettingBinding bind(@NonNull View view, @Nullable Object component) {
    // Valid only for the root view of an act_setting layout; the lookup uses that layout id.
    return (ActSettingBinding)bind(component, view, R.layout.act_setting);
  }
}

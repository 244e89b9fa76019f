/*
 * Abstract binding for act_account that exposes the back image and the two setting rows as fields,
 * filled by the concrete binding. All static inflate and bind overloads resolve to
 * R.layout.act_account through ViewDataBinding, and the shorter overloads add the default binding
 * component.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

/**
 * Binding for the act_account layout: the back button and the unregister (setting1) and log-out (setting2) rows.
 */
public abstract class ActAccountBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout setting1;

  @NonNull
  public final LinearLayout setting2;

  /**
   * The concrete binding passes in the views it matched by id, along with its count of observed
   * fields.
   */
  public ActAccountBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, LinearLayout setting1, LinearLayout setting2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.setting1 = setting1;
    this.setting2 = setting2;
  }

  @NonNull
  public static ActAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root is used only for layout parameters and the caller adds the
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAccountBinding inflate(@NonNull LayoutInflater inflater) {
    // The one-argument form that setBindingContent finds by reflection for screens whose layout id
    // is 0.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActAccountBinding bind(@NonNull View view) {
    // Expects the root view of an act_account layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding class is created.
    return ViewDataBinding.<ActAccountBinding>inflateInternal(inflater, R.layout.act_account, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActAccountBinding>inflateInternal(inflater, R.layout.act_account, null, false, component);
  }

  @Deprecated
  public static ActAccountBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding mapper returning the act_account binding for this layout id.
    return (ActAccountBinding)bind(component, view, R.layout.act_account);
  }
}

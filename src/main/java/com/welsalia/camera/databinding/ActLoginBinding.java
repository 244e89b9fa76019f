/*
 * Declares the typed binding for the act_login layout. It holds final references to the app name,
 * the logo, a checkbox image, the two QMUI round-layout login buttons and the user text view, plus
 * two bindable slots. One slot holds the WeChatLoginAct screen and the other a LoginViewModel,
 * each with an abstract setter for a concrete binding to implement. The static inflate and bind
 * overloads resolve R.layout.act_login through ViewDataBinding.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.act.WeChatLoginAct;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

import app.login.LoginViewModel;

public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView appName;

  @NonNull
  public final QMUIRadiusImageView imgLogo;

  @NonNull
  public final ImageView ivCheckbox;

  @NonNull
  public final QMUIRoundLinearLayout qqLogin;

  @NonNull
  public final TextView tvUser;

  @NonNull
  public final QMUIRoundLinearLayout wechatLogin;

  /**
   * Holds the activity that the layout's expressions refer to. It should be set through setPage so
   * that the change is propagated to the views.
   */
  @Bindable
  public WeChatLoginAct mPage;

  /**
   * Holds the login view model; it stays null until setViewModel is called.
   */
  @Bindable
  public LoginViewModel mViewModel;

  /**
   * The concrete binding passes the views in this order from its mapped slots; the field count
   * sets how many observed values it tracks.
   */
  public ActLoginBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView appName, QMUIRadiusImageView imgLogo, ImageView ivCheckbox,
      QMUIRoundLinearLayout qqLogin, TextView tvUser, QMUIRoundLinearLayout wechatLogin) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appName = appName;
    this.imgLogo = imgLogo;
    this.ivCheckbox = ivCheckbox;
    this.qqLogin = qqLogin;
    this.tvUser = tvUser;
    this.wechatLogin = wechatLogin;
  }

  /**
   * Implementations are expected to store the page and request a rebind.
   */
  public abstract void setPage(@Nullable WeChatLoginAct page);

  @Nullable
  public WeChatLoginAct getPage() {
    return mPage;
  }

  /**
   * Passing null is allowed by the annotation; what the layout shows then depends on the concrete
   * binding.
   */
  public abstract void setViewModel(@Nullable LoginViewModel viewModel);

  @Nullable
  public LoginViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Delegates with DataBindingUtil's default component.
   */
  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The inflated root is attached to parent only when attachToParent is true; parent is used for
    // layout params either way.
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, parent, attachToParent, component);
  }

  @NonNull
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<ActLoginBinding>inflateInternal(inflater, R.layout.act_login, null, false, component);
  }

  /**
   * Uses the default component; the view must be the root of an inflated act_login layout.
   */
  public static ActLoginBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActLoginBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only if the view's tag identifies act_login.
    return (ActLoginBinding)bind(component, view, R.layout.act_login);
  }
}

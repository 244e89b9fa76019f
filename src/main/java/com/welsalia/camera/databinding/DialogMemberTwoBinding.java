/*
 * Declares the views and bindable variables of the dialog_member_two layout, along with static
 * factories that inflate or bind it. A subclass constructor hands in six views, which are kept as
 * public final fields. Three variables, a product wrapper, a pay listener and a close listener,
 * are held in @Bindable fields whose setters are abstract, so the subclass decides how a change
 * reaches the views. Every factory ends in inflateInternal or bind with the layout id, and uses
 * the default component when none is given.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.common.data.bean.GoodInfoWrap;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;

public abstract class DialogMemberTwoBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buAction;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final QMUIRoundFrameLayout left;

  @NonNull
  public final TextView memberTv;

  @NonNull
  public final TextView tv;

  /**
   * Only the subclass setters write these fields; the getters below simply return them.
   */
  @Bindable
  public GoodInfoWrap mViewModel;

  @Bindable
  public View.OnClickListener mOnClickPay;

  @Bindable
  public View.OnClickListener mOnClickClose;

  public DialogMemberTwoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buAction, RelativeLayout centerLayout, RelativeLayout layout,
      QMUIRoundFrameLayout left, TextView memberTv, TextView tv) {
    // Passes the local field count to the base class so it can size its observer slots before the
    // view fields are stored.
    super(_bindingComponent, _root, _localFieldCount);
    this.buAction = buAction;
    this.centerLayout = centerLayout;
    this.layout = layout;
    this.left = left;
    this.memberTv = memberTv;
    this.tv = tv;
  }

  public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

  @Nullable
  public GoodInfoWrap getViewModel() {
    return mViewModel;
  }

  public abstract void setOnClickPay(@Nullable View.OnClickListener onClickPay);

  @Nullable
  public View.OnClickListener getOnClickPay() {
    return mOnClickPay;
  }

  public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

  @Nullable
  public View.OnClickListener getOnClickClose() {
    return mOnClickClose;
  }

  @NonNull
  public static DialogMemberTwoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMemberTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemberTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<DialogMemberTwoBinding>inflateInternal(inflater, R.layout.dialog_member_two, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DialogMemberTwoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMemberTwoBinding>inflateInternal(inflater, R.layout.dialog_member_two, null, false, component);
  }

  public static DialogMemberTwoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMemberTwoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated R.layout.dialog_member_two.
    return (DialogMemberTwoBinding)bind(component, view, R.layout.dialog_member_two);
  }
}

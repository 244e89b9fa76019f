/*
 * Declares the views and bindable variables of the dialog_member_one layout, plus the static
 * factories that inflate or bind it. There are eleven view fields, including the aliPay and wxPay
 * round layouts, the buyMember frame, several container layouts, a line image and two text views.
 * The seven bindable fields hold a countdown LiveData of Long, four click listeners, a PayChannel
 * and a GoodInfoWrap. Setters are abstract, so a concrete subclass decides how each value reaches
 * the views. Each getter returns its stored field, null until the setter runs. Overloads without a
 * component use the default binding component.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.camera.R;
import com.welsalia.common.data.bean.GoodInfoWrap;
import com.welsalia.common.data.bean.PayChannel;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout;
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout;

public abstract class DialogMemberOneBinding extends ViewDataBinding {
  @NonNull
  public final QMUIRoundLinearLayout aliPay;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final QMUIRoundFrameLayout buyMember;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final RelativeLayout hotLineLayout;

  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final ImageView line;

  @NonNull
  public final LinearLayout numLayout;

  @NonNull
  public final TextView topTv;

  @NonNull
  public final TextView tvMoney;

  @NonNull
  public final QMUIRoundLinearLayout wxPay;

  /**
   * Holds the LiveData container rather than a plain Long; getCountDown returns that same
   * container, not its current value.
   */
  @Bindable
  public MutableLiveData<Long> mCountDown;

  /**
   * Each of the four listeners has its own field, so setting one leaves the others unchanged.
   */
  @Bindable
  public View.OnClickListener mOnClickAliPay;

  @Bindable
  public View.OnClickListener mOnClickClose;

  @Bindable
  public View.OnClickListener mOnClickPay;

  @Bindable
  public View.OnClickListener mOnClickVxPay;

  @Bindable
  public PayChannel mPay;

  @Bindable
  public GoodInfoWrap mViewModel;

  /**
   * Parameter order follows the field order, and each view is stored once here because the fields
   * are final.
   */
  public DialogMemberOneBinding(Object _bindingComponent, View _root, int _localFieldCount,
      QMUIRoundLinearLayout aliPay, LinearLayout bottomLayout, QMUIRoundFrameLayout buyMember,
      RelativeLayout centerLayout, RelativeLayout hotLineLayout, RelativeLayout layout,
      ImageView line, LinearLayout numLayout, TextView topTv, TextView tvMoney,
      QMUIRoundLinearLayout wxPay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPay = aliPay;
    this.bottomLayout = bottomLayout;
    this.buyMember = buyMember;
    this.centerLayout = centerLayout;
    this.hotLineLayout = hotLineLayout;
    this.layout = layout;
    this.line = line;
    this.numLayout = numLayout;
    this.topTv = topTv;
    this.tvMoney = tvMoney;
    this.wxPay = wxPay;
  }

  /**
   * The parameter is nullable, so passing null clears the countdown source.
   */
  public abstract void setCountDown(@Nullable MutableLiveData<Long> countDown);

  @Nullable
  public MutableLiveData<Long> getCountDown() {
    return mCountDown;
  }

  public abstract void setOnClickAliPay(@Nullable View.OnClickListener onClickAliPay);

  @Nullable
  public View.OnClickListener getOnClickAliPay() {
    return mOnClickAliPay;
  }

  public abstract void setOnClickClose(@Nullable View.OnClickListener onClickClose);

  @Nullable
  public View.OnClickListener getOnClickClose() {
    return mOnClickClose;
  }

  public abstract void setOnClickPay(@Nullable View.OnClickListener onClickPay);

  @Nullable
  public View.OnClickListener getOnClickPay() {
    return mOnClickPay;
  }

  public abstract void setOnClickVxPay(@Nullable View.OnClickListener onClickVxPay);

  @Nullable
  public View.OnClickListener getOnClickVxPay() {
    return mOnClickVxPay;
  }

  public abstract void setPay(@Nullable PayChannel pay);

  @Nullable
  public PayChannel getPay() {
    return mPay;
  }

  public abstract void setViewModel(@Nullable GoodInfoWrap viewModel);

  @Nullable
  public GoodInfoWrap getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static DialogMemberOneBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the deprecated two-argument overload with the default component, inflating with
    // no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogMemberOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent false, parent only supplies layout parameters and the root is not added
    // to it.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogMemberOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<DialogMemberOneBinding>inflateInternal(inflater, R.layout.dialog_member_one, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogMemberOneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogMemberOneBinding>inflateInternal(inflater, R.layout.dialog_member_one, null, false, component);
  }

  public static DialogMemberOneBinding bind(@NonNull View view) {
    // Binds a view already inflated from dialog_member_one instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogMemberOneBinding bind(@NonNull View view, @Nullable Object component) {
    return (DialogMemberOneBinding)bind(component, view, R.layout.dialog_member_one);
  }
}

/*
 * An abstract binding for the act_buy layout that holds its seven views as final fields, each set
 * once in the constructor. The overloads without a component fetch DataBindingUtil's default
 * component and hand off to the deprecated overloads. Those overloads name R.layout.act_buy and
 * let ViewDataBinding inflate or attach the layout and produce the concrete binding for it.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

/**
 * Binding for the act_buy layout (the VIP page): close, the goods list (item_good), the WeChat / Alipay choice with its check marks, and the buy button.
 */
public abstract class ActBuyBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout aliPay;

  @NonNull
  public final ImageView imgAliPay;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgWxPay;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView tvBuy;

  @NonNull
  public final LinearLayout wxPay;

  public ActBuyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout aliPay, ImageView imgAliPay, ImageView imgClose, ImageView imgWxPay, RecyclerView recyclerView, TextView tvBuy, LinearLayout wxPay) {
    // _localFieldCount is the number of observed fields that the base class tracks for this
    // binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.aliPay = aliPay;
    this.imgAliPay = imgAliPay;
    this.imgClose = imgClose;
    this.imgWxPay = imgWxPay;
    this.recyclerView = recyclerView;
    this.tvBuy = tvBuy;
    this.wxPay = wxPay;
  }

  @NonNull
  public static ActBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers never handle one themselves.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActBuyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Unlike the inflate overloads, this one is not marked NonNull.
   */
  public static ActBuyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.act_buy under root and returns the binding built for it,
    // typed by the explicit type argument.
    return ViewDataBinding.<ActBuyBinding>inflateInternal(inflater, R.layout.act_buy, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, LayoutInflater ignores the layout_ attributes of the root element, so
    // the caller must supply layout params when adding the view.
    return ViewDataBinding.<ActBuyBinding>inflateInternal(inflater, R.layout.act_buy, null, false, component);
  }

  @Deprecated
  public static ActBuyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an act_buy layout, because the base bind
    // selects the binding by that layout id.
    return (ActBuyBinding)bind(component, view, R.layout.act_buy);
  }
}

/*
 * Declares the binding for the act_main layout: final references to nine named views, a bindable
 * page (MainAct) and view model (MainVM), and static inflate and bind entry points. A subclass
 * supplies the views through the constructor and implements both setters. getPage and getViewModel
 * simply return mPage and mViewModel, so they reflect whatever the subclass setters store. Every
 * overload that takes no component falls back to DataBindingUtil.getDefaultComponent().
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.act.MainAct;
import com.welsalia.camera.ui.view.RotateView;
import com.welsalia.camera.ui.vm.MainVM;
import com.airbnb.lottie.LottieAnimationView;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public abstract class ActMainBinding extends ViewDataBinding {

  @Bindable
  public MainAct mPage;
  @Bindable
  public MainVM mViewModel;
  @NonNull
  public final GPUImageView gpuimage;
  @NonNull
  public final ImageView imgDangban;
  @NonNull
  public final ImageView imgFanzhuan;
  @NonNull
  public final ImageView imgLast;
  @NonNull
  public final ImageView imgLight;
  @NonNull
  public final ImageView imgPreview;
  @NonNull
  public final ImageView imgSave;
  @NonNull
  public final RotateView imgScale;
  @NonNull
  public final LottieAnimationView lottieAnim;

  /**
   * _localFieldCount tells ViewDataBinding how many observable local fields the subclass
   * registers. Each view argument is stored directly in its matching final field.
   */
  public ActMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      GPUImageView gpuimage, ImageView imgDangban, ImageView imgFanzhuan, ImageView imgLast,
      ImageView imgLight, ImageView imgPreview, ImageView imgSave, RotateView imgScale,
      LottieAnimationView lottieAnim) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gpuimage = gpuimage;
    this.imgDangban = imgDangban;
    this.imgFanzhuan = imgFanzhuan;
    this.imgLast = imgLast;
    this.imgLight = imgLight;
    this.imgPreview = imgPreview;
    this.imgSave = imgSave;
    this.imgScale = imgScale;
    this.lottieAnim = lottieAnim;
  }

  public abstract void setPage(@Nullable MainAct Page);

  @Nullable
  public MainAct getPage() {
    return mPage;
  }

  public abstract void setViewModel(@Nullable MainVM ViewModel);

  @Nullable
  public MainVM getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default component. root and attachToRoot have their usual LayoutInflater meaning: the
   * parent used for layout params, and whether the result is added to it.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // R.layout.act_main is the layout every inflate and bind overload here expects.
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, so no parent layout params are applied to the
   * root view.
   */
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActMainBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ActMainBinding>inflateInternal(inflater, R.layout.act_main, null, false, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one, using the default
   * component.
   */
  public static ActMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActMainBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an R.layout.act_main layout for this cast to hold.
    return (ActMainBinding)bind(component, view, R.layout.act_main);
  }
}

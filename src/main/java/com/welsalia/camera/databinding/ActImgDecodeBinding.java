/*
 * Declares the typed binding for the act_img_decode layout. It exposes the close, none, save and
 * touch ImageViews, a GPUImageView and two RecyclerViews as final fields, plus two bindable
 * view-model slots. The setters are abstract and are filled in by ActImgDecodeBindingImpl. The
 * static inflate and bind overloads all funnel into ViewDataBinding.inflateInternal or bind with
 * R.layout.act_img_decode, using DataBindingUtil's default component when none is given.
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
import androidx.recyclerview.widget.RecyclerView;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.vm.RyLjImageVM;
import com.welsalia.camera.ui.vm.RyLjTitleVM;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public abstract class ActImgDecodeBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final ImageView imgNone;

  @NonNull
  public final ImageView imgSave;

  /**
   * The GPUImageView from the GPUImage library; it is the one child here that is not a plain
   * ImageView or RecyclerView.
   */
  @NonNull
  public final GPUImageView imgSrc;

  @NonNull
  public final ImageView imgTouch;

  @NonNull
  public final RecyclerView ryDetail;

  @NonNull
  public final RecyclerView ryLvjTitle;

  /**
   * Holds the view model that feeds the ryDetail list. Callers should set it through setRyLjImgVM
   * so that dirty flags and a rebind are triggered.
   */
  @Bindable
  public RyLjImageVM mRyLjImgVM;

  @Bindable
  public RyLjTitleVM mRyLjTitleVM;

  /**
   * The local field count says how many LiveData or observable slots the concrete binding tracks;
   * the impl passes 2.
   */
  public ActImgDecodeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgClose, ImageView imgNone, ImageView imgSave, GPUImageView imgSrc,
      ImageView imgTouch, RecyclerView ryDetail, RecyclerView ryLvjTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgClose = imgClose;
    this.imgNone = imgNone;
    this.imgSave = imgSave;
    this.imgSrc = imgSrc;
    this.imgTouch = imgTouch;
    this.ryDetail = ryDetail;
    this.ryLvjTitle = ryLvjTitle;
  }

  /**
   * The implementation stores the model, notifies property 21 and requests a rebind of the
   * ryDetail list.
   */
  public abstract void setRyLjImgVM(@Nullable RyLjImageVM ryLjImgVM);

  @Nullable
  public RyLjImageVM getRyLjImgVM() {
    return mRyLjImgVM;
  }

  public abstract void setRyLjTitleVM(@Nullable RyLjTitleVM ryLjTitleVM);

  @Nullable
  public RyLjTitleVM getRyLjTitleVM() {
    return mRyLjTitleVM;
  }

  /**
   * Delegates with the default component, so inflation behaves as if DataBindingUtil had been
   * called directly.
   */
  @NonNull
  public static ActImgDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActImgDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; parent may be null only
    // when it is false.
    return ViewDataBinding.<ActImgDecodeBinding>inflateInternal(inflater, R.layout.act_img_decode, parent, attachToParent, component);
  }

  @NonNull
  public static ActImgDecodeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActImgDecodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so layout params on the root are not resolved against any
    // container.
    return ViewDataBinding.<ActImgDecodeBinding>inflateInternal(inflater, R.layout.act_img_decode, null, false, component);
  }

  public static ActImgDecodeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActImgDecodeBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of an inflated act_img_decode layout for the cast to the binding
    // type to hold.
    return (ActImgDecodeBinding)bind(component, view, R.layout.act_img_decode);
  }
}

/*
 * Declares the views and bindable variables of the dialog_lvjin layout: an image view, two
 * RecyclerViews, an image-list view model and a title-list view model. It also provides the static
 * factories that create a binding for that layout. Factory overloads with no component argument
 * fill in the default binding component, and every path ends in inflateInternal or bind with the
 * dialog_lvjin layout id. Setters for the two view models are abstract, and each getter returns
 * the stored field, which is null until its setter runs.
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

public abstract class DialogLvjinBinding extends ViewDataBinding {
  /**
   * The view references are final, so each is assigned once from the constructor.
   */
  @NonNull
  public final ImageView imgNone;

  @NonNull
  public final RecyclerView ryDetail;

  @NonNull
  public final RecyclerView ryLvjTitle;

  /**
   * The subclass setter writes this field and also schedules a rebind.
   */
  @Bindable
  public RyLjImageVM mRyLjImgVM;

  @Bindable
  public RyLjTitleVM mRyLjTitleVM;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks.
   */
  public DialogLvjinBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgNone, RecyclerView ryDetail, RecyclerView ryLvjTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgNone = imgNone;
    this.ryDetail = ryDetail;
    this.ryLvjTitle = ryLvjTitle;
  }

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

  @NonNull
  public static DialogLvjinBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DialogLvjinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DialogLvjinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // In this deprecated overload the component is passed through as given rather than replaced by
    // the default.
    return ViewDataBinding.<DialogLvjinBinding>inflateInternal(inflater, R.layout.dialog_lvjin, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static DialogLvjinBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<DialogLvjinBinding>inflateInternal(inflater, R.layout.dialog_lvjin, null, false, component);
  }

  public static DialogLvjinBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DialogLvjinBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view already inflated from dialog_lvjin instead of inflating a new one.
    return (DialogLvjinBinding)bind(component, view, R.layout.dialog_lvjin);
  }
}

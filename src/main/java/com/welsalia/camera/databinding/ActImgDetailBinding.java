/*
 * Declares the typed binding for the act_img_detail layout. It holds final references to a button
 * row, the delect and save text views, the main image and a back image. It has no bindable
 * variables, so callers only reach views through its fields. The static inflate and bind overloads
 * resolve R.layout.act_img_detail through ViewDataBinding, using DataBindingUtil's default
 * component when none is given.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

public abstract class ActImgDetailBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout btnLayout;

  @NonNull
  public final TextView delect;

  @NonNull
  public final ImageView img;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final TextView save;

  /**
   * The views are assigned once here by the concrete binding, in the order of its slot array.
   */
  public ActImgDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout btnLayout, TextView delect, ImageView img, ImageView imgBack, TextView save) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnLayout = btnLayout;
    this.delect = delect;
    this.img = img;
    this.imgBack = imgBack;
    this.save = save;
  }

  /**
   * Uses DataBindingUtil's default component, so any app-wide binding adapters apply.
   */
  @NonNull
  public static ActImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // parent supplies the layout params, and the inflated root is added to it only when
    // attachToParent is true.
    return ViewDataBinding.<ActImgDetailBinding>inflateInternal(inflater, R.layout.act_img_detail, parent, attachToParent, component);
  }

  @NonNull
  public static ActImgDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActImgDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the root's layout params stay unresolved until it is added somewhere.
    return ViewDataBinding.<ActImgDetailBinding>inflateInternal(inflater, R.layout.act_img_detail, null, false, component);
  }

  /**
   * The view must be an act_img_detail root for the cast to succeed.
   */
  public static ActImgDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActImgDetailBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActImgDetailBinding)bind(component, view, R.layout.act_img_detail);
  }
}

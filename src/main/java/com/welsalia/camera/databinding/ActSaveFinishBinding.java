/*
 * An abstract binding for the act_save_finish layout with four final view fields, each set once by
 * the constructor. The overloads that take no component add DataBindingUtil's default component
 * and defer to the deprecated ones. Those inflate R.layout.act_save_finish, or look up the binding
 * of an existing view, through ViewDataBinding.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

/**
 * Binding for the act_save_finish layout: the saved picture, back, home and "again" buttons.
 */
public abstract class ActSaveFinishBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgHome;

  @NonNull
  public final ImageView imgSrc;

  @NonNull
  public final TextView tvAgain;

  public ActSaveFinishBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, ImageView imgHome, ImageView imgSrc, TextView tvAgain) {
    // The base class gets the root and the count of observed fields; the views are stored here.
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.imgHome = imgHome;
    this.imgSrc = imgSrc;
    this.tvAgain = tvAgain;
  }

  @NonNull
  public static ActSaveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the default component and keeps the caller's parent and attach choice.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSaveFinishBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActSaveFinishBinding bind(@NonNull View view) {
    // Not marked NonNull, unlike the inflate overloads.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActSaveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates act_save_finish into root, attaching it only when attachToRoot is true, and returns
    // its binding.
    return ViewDataBinding.<ActSaveFinishBinding>inflateInternal(inflater, R.layout.act_save_finish, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActSaveFinishBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the view comes back detached and without parent-derived layout
    // params.
    return ViewDataBinding.<ActSaveFinishBinding>inflateInternal(inflater, R.layout.act_save_finish, null, false, component);
  }

  @Deprecated
  public static ActSaveFinishBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast is valid only for the root view of an act_save_finish layout, since the lookup is
    // keyed on that layout id.
    return (ActSaveFinishBinding)bind(component, view, R.layout.act_save_finish);
  }
}

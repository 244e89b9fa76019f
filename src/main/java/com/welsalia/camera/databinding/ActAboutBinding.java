/*
 * Abstract binding for act_about that exposes the back image and three row layouts as fields,
 * which the concrete binding fills. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.act_about, using the default binding
 * component when none is given.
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
 * Binding for the act_about layout: the back button and the three rows (customer service, privacy policy, user agreement).
 */
public abstract class ActAboutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout ll1;

  @NonNull
  public final LinearLayout ll2;

  @NonNull
  public final LinearLayout ll3;

  /**
   * Called by the concrete binding with the views it found by id. _localFieldCount is the number
   * of observable fields it watches.
   */
  public ActAboutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, LinearLayout ll1, LinearLayout ll2, LinearLayout ll3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.ll1 = ll1;
    this.ll2 = ll2;
    this.ll3 = ll3;
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the layout is added to root; with false, root only supplies layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent. setBindingContent calls this overload by reflection when a screen
    // gives a layout id of 0.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActAboutBinding bind(@NonNull View view) {
    // The view should be the root of an inflated act_about layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id passed here decides which concrete binding class is created.
    return ViewDataBinding.<ActAboutBinding>inflateInternal(inflater, R.layout.act_about, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActAboutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActAboutBinding>inflateInternal(inflater, R.layout.act_about, null, false, component);
  }

  @Deprecated
  public static ActAboutBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding mapper returning the act_about binding for this layout id.
    return (ActAboutBinding)bind(component, view, R.layout.act_about);
  }
}

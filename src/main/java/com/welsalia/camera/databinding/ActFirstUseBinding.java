/*
 * Holds the typed reference to the single ImageView in the act_first_use layout and offers static
 * factories that inflate or attach it. Overloads without a component pass DataBindingUtil's
 * default component on, and the component forms call inflateInternal or the base bind with
 * R.layout.act_first_use. No bindable variable is declared, so nothing in this layout is driven by
 * a view model.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

public abstract class ActFirstUseBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * _localFieldCount is the number of observer slots the subclass tracks; the image reference is
   * stored as passed in.
   */
  public ActFirstUseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ActFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActFirstUseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActFirstUseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActFirstUseBinding>inflateInternal(inflater, R.layout.act_first_use, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActFirstUseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the inflated tree is returned without a
    // parent.
    return ViewDataBinding.<ActFirstUseBinding>inflateInternal(inflater, R.layout.act_first_use, null, false, component);
  }

  @Deprecated
  public static ActFirstUseBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view's layout is act_first_use.
    return (ActFirstUseBinding)bind(component, view, R.layout.act_first_use);
  }
}

/*
 * Holds the one ImageView of the item_banner_img_mark layout and offers static ways to create or
 * attach the binding. The plain overloads add the default binding component and delegate to the
 * deprecated ones. The deprecated ones name R.layout.item_banner_img_mark and leave the
 * construction to ViewDataBinding.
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

/**
 * Binding for the item_banner_img_mark layout: one page picture of the guide.
 */
public abstract class ItemBannerImgMarkBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * Stores the image view that the implementing subclass has already found in the layout; the
   * local field count goes to the base class.
   */
  public ItemBannerImgMarkBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
  }

  @NonNull
  public static ItemBannerImgMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemBannerImgMarkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemBannerImgMarkBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemBannerImgMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null, and attachToRoot controls whether the inflated view is added to it.
    return ViewDataBinding.<ItemBannerImgMarkBinding>inflateInternal(inflater, R.layout.item_banner_img_mark, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemBannerImgMarkBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the caller must add the root view itself.
    return ViewDataBinding.<ItemBannerImgMarkBinding>inflateInternal(inflater, R.layout.item_banner_img_mark, null, false, component);
  }

  @Deprecated
  public static ItemBannerImgMarkBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id given here lets the base class pick the matching binding, which is then cast
    // to this type.
    return (ItemBannerImgMarkBinding)bind(component, view, R.layout.item_banner_img_mark);
  }
}

/*
 * Exposes the five views of one album photo tile from item_draft_img: the photo, its selection
 * mark, the tile frame, the type label and a mask view. The static inflate and bind overloads
 * without a component add the default one and delegate to the deprecated overloads. Those
 * overloads give R.layout.item_draft_img to ViewDataBinding to build and cast the binding.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

/**
 * Binding for the item_draft_img layout: one photo tile of the album with its filter label, edit-mode mask and selection mark.
 */
public abstract class ItemDraftImgBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgPhoto;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final FrameLayout layoutItem;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final View viewMask;

  /**
   * The views arrive in the order imgPhoto, imgSelect, layoutItem, tvType, viewMask, and each is
   * stored unchanged.
   */
  public ItemDraftImgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgPhoto, ImageView imgSelect, FrameLayout layoutItem, TextView tvType, View viewMask) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgPhoto = imgPhoto;
    this.imgSelect = imgSelect;
    this.layoutItem = layoutItem;
    this.tvType = tvType;
    this.viewMask = viewMask;
  }

  @NonNull
  public static ItemDraftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemDraftImgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemDraftImgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemDraftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null; attachToRoot decides whether the inflated view is added to it.
    return ViewDataBinding.<ItemDraftImgBinding>inflateInternal(inflater, R.layout.item_draft_img, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemDraftImgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent and without attaching the view.
    return ViewDataBinding.<ItemDraftImgBinding>inflateInternal(inflater, R.layout.item_draft_img, null, false, component);
  }

  @Deprecated
  public static ItemDraftImgBinding bind(@NonNull View view, @Nullable Object component) {
    // Uses the layout id to have the base class bind the existing view, then casts the result.
    return (ItemDraftImgBinding)bind(component, view, R.layout.item_draft_img);
  }
}

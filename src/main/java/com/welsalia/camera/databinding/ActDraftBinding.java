/*
 * Declares the typed view holder for the act_draft layout. It keeps final references to eight
 * views by id and a bindable DraftVM reference, and its static factories create or attach it. Each
 * inflate or bind overload without a component passes DataBindingUtil's default component to the
 * component form, which calls inflateInternal or the base bind with R.layout.act_draft. Setting
 * the view model is left abstract, so an implementing subclass decides how a new DraftVM reaches
 * the views, while getViewModel just returns the stored field.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.vm.DraftVM;

public abstract class ActDraftBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayoutCompat imageSelectAll;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final ImageView imgSelect;

  @NonNull
  public final LinearLayoutCompat ll;

  @NonNull
  public final LinearLayoutCompat parentSelect;

  @NonNull
  public final TextView tvDelete;

  @NonNull
  public final TextView tvSave;

  @NonNull
  public final TextView tvTitle;

  /**
   * Written by the subclass's setViewModel and null until a model is set; getViewModel returns it
   * as it stands.
   */
  @Bindable
  public DraftVM mViewModel;

  public ActDraftBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayoutCompat imageSelectAll, ImageView imgBack, ImageView imgSelect,
      LinearLayoutCompat ll, LinearLayoutCompat parentSelect, TextView tvDelete, TextView tvSave,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageSelectAll = imageSelectAll;
    this.imgBack = imgBack;
    this.imgSelect = imgSelect;
    this.ll = ll;
    this.parentSelect = parentSelect;
    this.tvDelete = tvDelete;
    this.tvSave = tvSave;
    this.tvTitle = tvTitle;
  }

  /**
   * Implementations must store the model in mViewModel, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable DraftVM viewModel);

  @Nullable
  public DraftVM getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated act_draft tree is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActDraftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActDraftBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActDraftBinding>inflateInternal(inflater, R.layout.act_draft, root, attachToRoot, component);
  }

  /**
   * Passes a null root and attachToRoot false, so the returned tree has no parent until the caller
   * adds it.
   */
  @Deprecated
  @NonNull
  public static ActDraftBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActDraftBinding>inflateInternal(inflater, R.layout.act_draft, null, false, component);
  }

  /**
   * The cast holds only when the view was inflated from act_draft, since the base bind resolves
   * the binding for that layout id.
   */
  @Deprecated
  public static ActDraftBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActDraftBinding)bind(component, view, R.layout.act_draft);
  }
}

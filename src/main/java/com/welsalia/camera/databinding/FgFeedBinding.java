/*
 * Declares the views and the bindable FeedbackViewModel of the fg_feed layout, along with static
 * factories that inflate or bind it. The back image, the parent layout and the title text come in
 * through the constructor and are exposed as public final fields. setViewModel is abstract, so a
 * subclass decides how the view model reaches the views, while getViewModel reads the @Bindable
 * field. Every factory ends in inflateInternal or bind with R.layout.fg_feed.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

import feedback.FeedbackViewModel;

public abstract class FgFeedBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final LinearLayout parent;

  @NonNull
  public final TextView tvTitle;

  /**
   * Stays null until a subclass setter stores a model; getViewModel returns it unchanged.
   */
  @Bindable
  public FeedbackViewModel mViewModel;

  public FgFeedBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgBack, LinearLayout parent, TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgBack = imgBack;
    this.parent = parent;
    this.tvTitle = tvTitle;
  }

  public abstract void setViewModel(@Nullable FeedbackViewModel viewModel);

  @Nullable
  public FeedbackViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FgFeedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil when none is passed.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FgFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FgFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, the inflated view is not added to root, and root only supplies
    // layout parameters.
    return ViewDataBinding.<FgFeedBinding>inflateInternal(inflater, R.layout.fg_feed, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FgFeedBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FgFeedBinding>inflateInternal(inflater, R.layout.fg_feed, null, false, component);
  }

  public static FgFeedBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FgFeedBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when view is the root of an inflated fg_feed layout.
    return (FgFeedBinding)bind(component, view, R.layout.fg_feed);
  }
}

/*
 * Holds typed references to the pageNext container and the QMUIViewPager of the act_gudie layout,
 * plus a bindable GuideFragment variable. Static inflate and bind overloads without a component
 * pass DataBindingUtil's default component to the component forms. Those forms call
 * inflateInternal or the base bind with R.layout.act_gudie. Storing a new page is left abstract to
 * an implementing subclass, and getPage returns whatever mPage holds, which is null until a page
 * is set.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;
import com.qmuiteam.qmui.widget.QMUIViewPager;

import ui.GuideFragment;

public abstract class ActGudieBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout pageNext;

  @NonNull
  public final QMUIViewPager viewPager;

  /**
   * Written by the subclass's setPage and read back by getPage.
   */
  @Bindable
  public GuideFragment mPage;

  public ActGudieBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout pageNext, QMUIViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pageNext = pageNext;
    this.viewPager = viewPager;
  }

  /**
   * Implementations must write mPage for getPage to see the new value.
   */
  public abstract void setPage(@Nullable GuideFragment page);

  @Nullable
  public GuideFragment getPage() {
    return mPage;
  }

  /**
   * With attachToRoot true the inflated act_gudie tree is added to root; with false, root only
   * supplies layout parameters.
   */
  @NonNull
  public static ActGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActGudieBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActGudieBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActGudieBinding>inflateInternal(inflater, R.layout.act_gudie, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActGudieBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null root and attachToRoot false, so the returned tree has no parent.
    return ViewDataBinding.<ActGudieBinding>inflateInternal(inflater, R.layout.act_gudie, null, false, component);
  }

  @Deprecated
  public static ActGudieBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only when the view was inflated from act_gudie.
    return (ActGudieBinding)bind(component, view, R.layout.act_gudie);
  }
}

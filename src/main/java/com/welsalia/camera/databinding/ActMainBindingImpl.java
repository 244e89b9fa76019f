/*
 * Binds the act_main views to a MainAct page and a MainVM view model. It observes one LiveData,
 * isWangGeSelect, whose value picks the image resource for imgLight and whose negation is passed
 * to bindGone for mboundView3. The page supplies the settings click on mboundView1, and two fixed
 * callbacks send clicks on mboundView5 and mboundView6 to the model's openDraft and runAction.
 * Fixed corner radii for gpuimage, imgLast and imgPreview are applied only on a full invalidate.
 * Setters and the change callback set bits in mDirtyFlags, and executeBindings consumes them in
 * one pass.
 */
package com.welsalia.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.act.MainAct;
import com.welsalia.camera.ui.view.RotateView;
import com.welsalia.camera.ui.vm.MainVM;
import com.airbnb.lottie.LottieAnimationView;

import ui.helpers.ViewAdapters;
import callback.OnClickListener;
import image.ImageLoader;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

public class ActMainBindingImpl extends ActMainBinding implements OnClickListener.Listener {

  @Nullable
  private static final IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.F, 9);
    sViewsWithIds.put(R.id.x, 10);
    sViewsWithIds.put(R.id.w, 11);
    sViewsWithIds.put(R.id.E, 12);
    // Five views are found by id and fill slots 9 to 13. The constructor passes them to the base
    // class as imgScale, imgFanzhuan, imgDangban, imgSave and lottieAnim.
    sViewsWithIds.put(R.id.Y, 13);
  }

  // views
  @NonNull
  private final FrameLayout mboundView0;

  /**
   * Receives the page's clickSetting listener in executeBindings.
   */
  @NonNull
  private final ImageView mboundView1;

  /**
   * Receives the negated isWangGeSelect value through bindGone.
   */
  @NonNull
  private final ImageView mboundView3;

  /**
   * Its clicks go to mCallback4, which leads to viewModel.openDraft().
   */
  @NonNull
  private final ImageView mboundView5;

  /**
   * Its clicks go to mCallback5, which leads to viewModel.runAction().
   */
  @NonNull
  private final FrameLayout mboundView6;

  // listeners
  private PageSettingClickListener mPageClickSettingAndroidViewViewOnClickListener;

  // OnClickListener for binding

  private final View.OnClickListener mCallback4;

  // OnClickListener for binding

  private final View.OnClickListener mCallback5;

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Maps the layout under root into 14 view slots, numbered 0 to 13.
   */
  public ActMainBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
  }

  private ActMainBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Only one local field is registered: id 0, for isWangGeSelect.
    super(bindingComponent, root, 1
        , (GPUImageView) bindings[2]
        , (ImageView) bindings[11]
        , (ImageView) bindings[10]
        , (ImageView) bindings[7]
        , (ImageView) bindings[4]
        , (ImageView) bindings[8]
        , (ImageView) bindings[12]
        , (RotateView) bindings[9]
        , (LottieAnimationView) bindings[13]
    );
    // Tags on the bound views are cleared once mapBindings has located them.
    this.gpuimage.setTag(null);
    this.imgLast.setTag(null);
    this.imgLight.setTag(null);
    this.imgPreview.setTag(null);
    this.mboundView0 = (FrameLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (FrameLayout) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    // listeners
    mCallback4 = new OnClickListener(this, 1);
    // Ids 1 and 2 are the openDraft and runAction cases in _internalCallbackOnClick.
    mCallback5 = new OnClickListener(this, 2);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      // Sets only 0x8, which is part of every mask: 0x8 & 0xd = 0x8 and 0x8 & 0xa = 0x8. Both
      // compute blocks and all three apply groups therefore run.
      mDirtyFlags = 0x8L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    boolean variableSet = true;
    // Id 18 selects the page and id 28 selects the view model, matching each setter's
    // notifyPropertyChanged call. Any other id returns false.
    if (18 == variableId) {
      setPage((MainAct) variable);
    } else if (28 == variableId) {
      setViewModel((MainVM) variable);
    } else {
      variableSet = false;
    }
    return variableSet;
  }

  /**
   * Bit 0x2 appears only in mask 0xa, so a new page just rebuilds and reattaches the settings
   * listener.
   */
  @Override
  public void setPage(@Nullable MainAct Page) {
    this.mPage = Page;
    synchronized (this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(18);
    super.requestRebind();
  }

  /**
   * Bit 0x4 is in mask 0xd, so a new model re-reads isWangGeSelect and moves local field 0's
   * registration to that model's LiveData.
   */
  @Override
  public void setViewModel(@Nullable MainVM ViewModel) {
    this.mViewModel = ViewModel;
    synchronized (this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(28);
    super.requestRebind();
  }

  /**
   * A value change on local field 0 (fieldId 0) sets bit 0x1, which is part of mask 0xd. Any other
   * fieldId returns false.
   */
  private boolean onChangeViewModelIsWangGeSelect(MutableLiveData<Boolean> ViewModelIsWangGeSelect, int fieldId) {
    if (fieldId == 0) {
      synchronized (this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        return onChangeViewModelIsWangGeSelect((MutableLiveData<Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * mViewModel is read once, so the null check and the call use the same object. If no model is
   * bound, the click is dropped.
   */
  @Override
  public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
    // localize variables for thread safety
    // viewModel
    MainVM viewModel = mViewModel;
    // viewModel != null
    boolean viewModelJavaLangObjectNull = false;

    switch (sourceId) {
      case 1: {
        // viewModel.openDraft()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.openDraft();
        }
        break;
      }
      case 2: {
        // viewModel.runAction()
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
          viewModel.runAction();
        }
        break;
      }
    }
  }

  @Override
  public void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // Copies and clears the flags under the lock, so changes made during this pass are kept for
      // the next one.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect
    boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect = false;
    // viewModel.isWangGeSelect
    LiveData<Boolean> viewModelIsWangGeSelect = null;
    // 当前页面
    MainAct page = mPage;
    // viewModel.isWangGeSelect未选中
    boolean viewModelIsWangGeSelectUnchecked = false;
    // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWangGeSelect) ? @mipmap/h0 : @mipmap/i0
    int androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelectViewMipmapH0ViewMipmapI0 = 0;
    MainVM viewModel = mViewModel;
    PageSettingClickListener pageClickSettingAndroidViewViewOnClickListener = null;

    // Mask 0xd combines the LiveData (0x1), a new view model (0x4) and a full invalidate (0x8). A
    // null model, a null LiveData and a null value all unbox to false.
    if ((dirtyFlags & 0xdL) != 0) {

      // viewModel.isWangGeSelect
      if (viewModel != null) {
        viewModelIsWangGeSelect = viewModel.isWangGeSelect();
      }
      updateLiveDataRegistration(0, viewModelIsWangGeSelect);

      // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWangGeSelect.getValue())
      androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect = ViewDataBinding.safeUnbox(
          viewModelIsWangGeSelect != null ? viewModelIsWangGeSelect.getValue() : null);

      if ((dirtyFlags & 0xdL) != 0) {
        if (androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect) {
          dirtyFlags |= 0x20L;
        } else {
          dirtyFlags |= 0x10L;
        }
      }

      // androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWangGeSelect) ? @mipmap/h0 : @mipmap/i0
      androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelectViewMipmapH0ViewMipmapI0 =
          androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect ? (R.mipmap.h0)
              : (R.mipmap.i0);
      // !viewModel.isWangGeSelect
      viewModelIsWangGeSelectUnchecked = !androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelect;
    }
    if ((dirtyFlags & 0xaL) != 0) {

      // With a null page, the listener stays null and mboundView1 is bound with a null click
      // listener.
      if (page != null) {
        // read page::clickSetting
        if (mPageClickSettingAndroidViewViewOnClickListener == null) {
          mPageClickSettingAndroidViewViewOnClickListener = new PageSettingClickListener();
        }
        pageClickSettingAndroidViewViewOnClickListener = mPageClickSettingAndroidViewViewOnClickListener
            .setValue(page);
      }
    }
    // The radii of 40 and 6 and the two fixed callbacks are applied only on a full invalidate,
    // never on a setter call or a LiveData change.
    if ((dirtyFlags & 0x8L) != 0) {

      ViewAdapters.bindRadius(this.gpuimage, 40.0f);
      ViewAdapters.bindRadius(this.imgLast, 6.0f);
      ViewAdapters.bindRadius(this.imgPreview, 6.0f);
      ViewAdapters.bindOnClick(this.mboundView5, this.mCallback4, null);
      ViewAdapters.bindOnClick(this.mboundView6, this.mCallback5, null);
    }
    // Shares mask 0xd with the compute block above, so imgLight and mboundView3 are updated
    // together whenever isWangGeSelect or the model changes.
    if ((dirtyFlags & 0xdL) != 0) {

      ImageLoader
          .setImageRes(this.imgLight, androidxDatabindingViewDataBindingSafeUnboxViewModelIsWangGeSelectViewMipmapH0ViewMipmapI0);
      ViewAdapters.bindGone(this.mboundView3, viewModelIsWangGeSelectUnchecked);
    }
    if ((dirtyFlags & 0xaL) != 0) {

      ViewAdapters
          .bindOnClick(this.mboundView1, pageClickSettingAndroidViewViewOnClickListener, null);
    }
  }
  // Listener Stub Implementations
  public static class PageSettingClickListener implements View.OnClickListener {

    public MainAct value;

    /**
     * Stores the page and returns this listener. If the page is null it returns null, so no
     * settings handler is bound.
     */
    public PageSettingClickListener setValue(MainAct value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.clickSetting(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel.isWangGeSelect
      flag 1 (0x2L): page
      flag 2 (0x4L): viewModel
      flag 3 (0x8L): null
      flag 4 (0x10L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWangGeSelect)?@mipmap/h0:@mipmap/i0 (false)
      flag 5 (0x20L): androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isWangGeSelect)?@mipmap/h0:@mipmap/i0 (true)
  flag mapping end*/
}

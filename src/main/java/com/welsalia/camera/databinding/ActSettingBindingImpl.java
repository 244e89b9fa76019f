/*
 * Keeps two dirty bits, both guarded by the instance lock: 0x1 for the view model and 0x2 for a
 * full refresh. setViewModel or invalidateAll sets a bit and schedules a rebind. executeBindings
 * then takes and clears the bits in one step and, when either bit was set, points four reusable
 * listener objects at the current SettingAct and hands them to ViewAdapters.bindOnClick for the
 * views in slots 1 to 4. A click then goes through a listener's onClick straight to the matching
 * SettingAct method.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welsalia.camera.ui.act.SettingAct;

import ui.helpers.ViewAdapters;

/**
 * Binds the four rows of act_setting to the SettingAct's click handlers: header [1] clickLogin,
 * [2] clickAbout, [3] clickAccount, [4] clickFeed. The other views are found by id and filled by
 * the activity.
 */
public class ActSettingBindingImpl extends ActSettingBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Views with ids start at slot 5 because slots 1 to 4 hold the four clickable
        // LinearLayouts, which are not in this id map.
        sViewsWithIds.put(com.welsalia.camera.R.id.imgBack, 5);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgUser, 6);
        sViewsWithIds.put(com.welsalia.camera.R.id.tvUserName, 7);
        sViewsWithIds.put(com.welsalia.camera.R.id.tvVip, 8);
        sViewsWithIds.put(com.welsalia.camera.R.id.llVipStatus0, 9);
        sViewsWithIds.put(com.welsalia.camera.R.id.llVipStatus1, 10);
        sViewsWithIds.put(com.welsalia.camera.R.id.tvVipTime, 11);
        sViewsWithIds.put(com.welsalia.camera.R.id.llVersion, 12);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    // listeners
    private ViewModelClickLoginListener mViewModelClickLoginAndroidViewViewOnClickListener;
    private ViewModelClickAboutListener mViewModelClickAboutAndroidViewViewOnClickListener;
    private ViewModelClickAccountListener mViewModelClickAccountAndroidViewViewOnClickListener;
    private ViewModelClickFeedListener mViewModelClickFeedAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: the root at 0, the four clickable rows at 1 to 4 and the eight views with ids
        // at 5 to 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private ActSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, so indexes jump around: llVersion, the
        // third parameter, comes from slot 12, and tvUserName comes from slot 7.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[12]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        // Each bound row loses its layout tag the same way the root does.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets 0x2 so that the first pass runs even if no view model has been set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 alone means a full refresh. Assigning rather than ORing is enough here
                // because executeBindings tests both bits with one mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Takes only id 28, the id that setViewModel passes to notifyPropertyChanged. The cast
        // throws ClassCastException for an object that is not a SettingAct, and any other id
        // returns false.
        if (28 == variableId) {
            setViewModel((SettingAct) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable SettingAct ViewModel) {
        // The field is written before the bit is set, so the pass that follows reads the new
        // instance.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORing keeps a pending 0x2 from invalidateAll: 0x2 | 0x1 gives 0x3.
            mDirtyFlags |= 0x1L;
        }
        // Notifies property-change callbacks registered on this binding that property 28 changed.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock means that a setter running during this pass sets
            // a fresh bit and gets its own pass, so its change is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads the field once, so every listener in this pass sees the same instance.
        SettingAct viewModel = mViewModel;
        android.view.View.OnClickListener viewModelClickLoginAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelClickAboutAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelClickAccountAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelClickFeedAndroidViewViewOnClickListener = null;

        // Example: after construction and setViewModel the flags are 0x2 | 0x1 = 0x3, the mask
        // matches and the listeners are built. A pass with flags 0 skips both blocks and leaves
        // the views as they were.
        if ((dirtyFlags & 0x3L) != 0) {

                // With no view model every listener stays null and the rows are not clickable.
                if (viewModel != null) {
                    // read viewModel::clickLogin
                    viewModelClickLoginAndroidViewViewOnClickListener = (((mViewModelClickLoginAndroidViewViewOnClickListener == null) ? (mViewModelClickLoginAndroidViewViewOnClickListener = new ViewModelClickLoginListener()) : mViewModelClickLoginAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::clickAbout
                    viewModelClickAboutAndroidViewViewOnClickListener = (((mViewModelClickAboutAndroidViewViewOnClickListener == null) ? (mViewModelClickAboutAndroidViewViewOnClickListener = new ViewModelClickAboutListener()) : mViewModelClickAboutAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::clickAccount
                    viewModelClickAccountAndroidViewViewOnClickListener = (((mViewModelClickAccountAndroidViewViewOnClickListener == null) ? (mViewModelClickAccountAndroidViewViewOnClickListener = new ViewModelClickAccountListener()) : mViewModelClickAccountAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::clickFeed
                    viewModelClickFeedAndroidViewViewOnClickListener = (((mViewModelClickFeedAndroidViewViewOnClickListener == null) ? (mViewModelClickFeedAndroidViewViewOnClickListener = new ViewModelClickFeedListener()) : mViewModelClickFeedAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // Same test as above, so the views receive exactly the listeners, or nulls, computed in
        // this pass; each call passes null as its third argument.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewAdapters.bindOnClick(this.mboundView1, viewModelClickLoginAndroidViewViewOnClickListener, null);
            ViewAdapters.bindOnClick(this.mboundView2, viewModelClickAboutAndroidViewViewOnClickListener, null);
            ViewAdapters.bindOnClick(this.mboundView3, viewModelClickAccountAndroidViewViewOnClickListener, null);
            ViewAdapters.bindOnClick(this.mboundView4, viewModelClickFeedAndroidViewViewOnClickListener, null);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelClickLoginListener implements android.view.View.OnClickListener {
        /**
         * One instance is cached per binding and reused across passes, so a rebind only swaps the
         * stored SettingAct.
         */
        private SettingAct value;
        /**
         * Returning null for a null value makes the caller's expression yield no listener rather
         * than one that would call a method on null.
         */
        public ViewModelClickLoginListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // executeBindings calls setValue only with a non-null view model, so value is set
            // whenever this listener has been handed to a view.
            this.value.clickLogin(arg0);
        }
    }
    public static class ViewModelClickAboutListener implements android.view.View.OnClickListener {
        /**
         * Same pattern as the login listener, forwarding to clickAbout.
         */
        private SettingAct value;
        public ViewModelClickAboutListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAbout(arg0);
        }
    }
    public static class ViewModelClickAccountListener implements android.view.View.OnClickListener {
        /**
         * Same pattern, forwarding to clickAccount.
         */
        private SettingAct value;
        public ViewModelClickAccountListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickAccount(arg0);
        }
    }
    public static class ViewModelClickFeedListener implements android.view.View.OnClickListener {
        /**
         * Same pattern, forwarding to clickFeed.
         */
        private SettingAct value;
        public ViewModelClickFeedListener setValue(SettingAct value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.clickFeed(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

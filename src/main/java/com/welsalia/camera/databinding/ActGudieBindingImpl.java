/*
 * Binds a guide screen layout to a ui.GuideFragment so that taps on the pageNext view reach the
 * fragment's onNextClick. setPage (or setVariable with id 18) stores the fragment, marks the page
 * flag and asks for a rebind, and executeBindings then installs or clears the click listener.
 * Dirty flags, guarded by synchronizing on the binding, record what changed between a request and
 * the next executeBindings pass.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActGudieBindingImpl extends ActGudieBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only the view pager is looked up by id, into slot 2; slot 0 is the root and slot 1 is
        // pageNext, which mapBindings finds through its binding tag.
        sViewsWithIds.put(com.welsalia.camera.R.id.viewPager, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    private com.welsalia.camera.databinding.ActGudieBindingImpl.PageNextClickListener mPageOnNextAndroidViewViewOnClickListener;

    public ActGudieBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array of 3 slots is indexed as follows: 0 is the root FrameLayout, 1 is pageNext and
        // 2 is the QMUI view pager.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActGudieBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means that no observable fields or LiveData are watched, which is why
        // onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.qmuiteam.qmui.widget.QMUIViewPager) bindings[2]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pageNext.setTag(null);
        setRootTag(root);
        // Setting the invalidate flag here makes sure the first executeBindings pass runs even if
        // setPage is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This overwrites the flags rather than OR-ing them, because 0x2 alone already
                // passes the 0x3 mask in executeBindings.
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
        // The id 18 is the one that setPage also passes to notifyPropertyChanged; any other id is
        // rejected with false.
        if (18 == variableId) {
            setPage((ui.GuideFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable ui.GuideFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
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
            // Flags are copied and cleared under the lock, so a setPage that races with this pass
            // sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ui.GuideFragment page = mPage;
        // The mask 0x3 is page (0x1) plus invalidate-all (0x2); either one refreshes the click
        // binding.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null page hands null to bindOnClick; otherwise one listener instance is created
            // lazily, kept in the field and re-pointed at the current page on each pass.
            ui.helpers.ViewAdapters.bindOnClick(this.pageNext, (((page) == null) ? (com.welsalia.camera.databinding.ActGudieBindingImpl.PageNextClickListener)null : ((mPageOnNextAndroidViewViewOnClickListener == null) ? (mPageOnNextAndroidViewViewOnClickListener = new com.welsalia.camera.databinding.ActGudieBindingImpl.PageNextClickListener()) : mPageOnNextAndroidViewViewOnClickListener).bindPage(page)), null);
        }
    }
    public static class PageNextClickListener implements android.view.View.OnClickListener{
        public ui.GuideFragment Page;

        public com.welsalia.camera.databinding.ActGudieBindingImpl.PageNextClickListener bindPage(ui.GuideFragment Page) {
            this.Page = Page;
            // This returns null for a null page, so the caller never hands a listener with no
            // target to the view.
            return (Page == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.Page.onNextClick(arg0);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
}

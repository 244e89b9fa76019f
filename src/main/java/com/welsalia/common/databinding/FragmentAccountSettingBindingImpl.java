/*
 * Wires the account-setting page's two rows to its page. setPage sets a dirty bit and schedules a
 * rebind. executeBindings takes and clears the bits under the lock and, when any bit is set,
 * points each row at a reusable listener that calls the page, or clears the listener when the page
 * is null.
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import accountsetting.AccountSettingFragment;
import accountsetting.AccountSettingViewModel;

/**
 * Binds fragment_account_setting: the unregister row [1] to page::onLogoutClick and the logout row [2] to
 * page::showLogoutDialog. The view model is held, not read. Dirty bits: 0x1 page, 0x2 full rebind.
 */
public class FragmentAccountSettingBindingImpl extends FragmentAccountSettingBinding  {

    /**
     * Both tables are null since the layout has no includes and no views bound only by id; all
     * three views are found by binding tag.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // listeners
    private PageOnLogoutClickListener mPageOnLogoutClickAndroidViewViewOnClickListener;
    private PageShowLogoutDialogListener mPageShowLogoutDialogAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public FragmentAccountSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 3 bound views: the root layout at [0] and the two rows at [1] and [2].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentAccountSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones and this narrows it to 0x2. The first pass therefore
        // binds both rows, to null listeners if no page is set yet.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 18 selects the page and 28 the view model; any other id returns false.
        if (18 == variableId) {
            setPage((AccountSettingFragment) variable);
        }
        else if (28 == variableId) {
            setViewModel((AccountSettingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPage(@Nullable AccountSettingFragment Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 18 that setVariable maps to the page.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable AccountSettingViewModel ViewModel) {
        // Unlike setPage, this sets no dirty bit and schedules nothing, so hasPendingBindings is
        // unchanged by it.
        this.mViewModel = ViewModel;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copying and clearing the bits under the lock keeps a setPage that lands during the
            // bind as a new bit for the next pass.
            mDirtyFlags = 0;
        }
        AccountSettingFragment page = mPage;
        android.view.View.OnClickListener pageOnLogoutClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener pageShowLogoutDialogAndroidViewViewOnClickListener = null;

        // For example, setPage(fragment) leaves the flags at 0x1, so both listeners are retargeted
        // to fragment and attached. setPage(null) also gives 0x1, but both listeners stay null and
        // the rows stop reacting to clicks.
        if ((dirtyFlags & 0x3L) != 0) {

                if (page != null) {
                    // read page::onLogoutClick
                    pageOnLogoutClickAndroidViewViewOnClickListener = (((mPageOnLogoutClickAndroidViewViewOnClickListener == null) ? (mPageOnLogoutClickAndroidViewViewOnClickListener = new PageOnLogoutClickListener()) : mPageOnLogoutClickAndroidViewViewOnClickListener).setValue(page));
                    // read page::showLogoutDialog
                    pageShowLogoutDialogAndroidViewViewOnClickListener = (((mPageShowLogoutDialogAndroidViewViewOnClickListener == null) ? (mPageShowLogoutDialogAndroidViewViewOnClickListener = new PageShowLogoutDialogListener()) : mPageShowLogoutDialogAndroidViewViewOnClickListener).setValue(page));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            this.mboundView1.setOnClickListener(pageOnLogoutClickAndroidViewViewOnClickListener);
            this.mboundView2.setOnClickListener(pageShowLogoutDialogAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class PageOnLogoutClickListener implements android.view.View.OnClickListener{
        private AccountSettingFragment value;
        /**
         * One listener object per row is reused across binds; a null page returns null, so no
         * listener is attached.
         */
        public PageOnLogoutClickListener setValue(AccountSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because the listener is attached only after setValue
            // received a page.
            this.value.onLogoutClick(arg0);
        }
    }
    public static class PageShowLogoutDialogListener implements android.view.View.OnClickListener{
        private AccountSettingFragment value;
        public PageShowLogoutDialogListener setValue(AccountSettingFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null for the same reason as in PageOnLogoutClickListener.
            this.value.showLogoutDialog(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): page
        flag 1 (0x2L): null
    flag mapping end*/
}

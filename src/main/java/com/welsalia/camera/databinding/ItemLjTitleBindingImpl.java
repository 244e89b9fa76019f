/*
 * Shows a TitleItem's title in one TextView and picks its text color from the item's select flag.
 * setTyLjTitle marks bit 0x1 and invalidateAll marks 0x2. executeBindings snapshots and clears
 * them under the lock and reads select and title once. When either bit is set it writes both the
 * text and the color string. Nothing inside the item is observed, so later edits appear only after
 * the item is set again or the binding is invalidated.
 */
package com.welsalia.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import textadapter.TextAdapters;

import app.pricing.TitleItem;

public class ItemLjTitleBindingImpl extends ItemLjTitleBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final TextView mboundView1;

    private long mDirtyFlags = -1L;

    public ItemLjTitleBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two views are mapped: index 0 is the root LinearLayoutCompat and index 1 is the title
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLjTitleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local field slots, since no observable is registered; onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 is enough to pass the 0x3 mask, so both views are rewritten on the
            // next bind.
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
        // Id 26 is the only variable accepted, and other ids return false. A non-null value that
        // is not a TitleItem fails the cast.
        if (26 == variableId) {
            setTyLjTitle((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTyLjTitle(@Nullable TitleItem TyLjTitle) {
        this.mTyLjTitle = TyLjTitle;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(26);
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
            // Taking and zeroing the flags under the lock means a set arriving during the bind
            // leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean tyLjTitleSelect = false;
        TitleItem tyLjTitle = mTyLjTitle;
        java.lang.String tyLjTitleTitle = null;
        java.lang.String androidxDatabindingViewDataBindingSafeUnboxViewModelSelectLiveFalseViewModelLabFFFFFFFFViewModelSelectLiveFalseA5FFFFFF = null;

        long dirtyFlagsAndTyLjTitle = dirtyFlags & 0x3L;
        if (dirtyFlagsAndTyLjTitle != 0) {

            // A null item leaves title null and select false, so the text is cleared and the
            // unselected color string applies.
            if (tyLjTitle != null) {
                // read tyLjTitle.select
                tyLjTitleSelect = tyLjTitle.isSelect();
                // read tyLjTitle.title
                tyLjTitleTitle = tyLjTitle.getTitle();
            }

            if((dirtyFlagsAndTyLjTitle & 0x3L) != 0) {
                if(tyLjTitleSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read tyLjTitle.select ? "#ffffffff" : "#A5FFFFFF"
            androidxDatabindingViewDataBindingSafeUnboxViewModelSelectLiveFalseViewModelLabFFFFFFFFViewModelSelectLiveFalseA5FFFFFF = tyLjTitleSelect ? "#ffffffff" : "#A5FFFFFF";

        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, tyLjTitleTitle);
            // The color goes to TextAdapters.bindTextColor as a hex string rather than a parsed
            // int: "#ffffffff" when selected, "#A5FFFFFF" otherwise.
            TextAdapters.bindTextColor(this.mboundView1, androidxDatabindingViewDataBindingSafeUnboxViewModelSelectLiveFalseViewModelLabFFFFFFFFViewModelSelectLiveFalseA5FFFFFF);
        }
    }
}

/*
 * Binds the exit dialog layout, which has no variables and no observed fields, so its only job is
 * to round the corners of the root layout and the two action text views after inflation. The
 * constructor maps the layout's views into a four-slot array, hands them to the superclass, clears
 * their tags and marks everything dirty. The next executeBindings pass applies the radii and
 * resets the flag to zero.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import ui.helpers.ViewAdapters;

public class DialogExitBindingImpl extends DialogExitBinding {

    /**
     * There are no included layouts. The sparse array maps the content view's id to slot 3, the
     * slot the constructor passes as the second TextView.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welsalia.camera.R.id.tv_content, 3);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    // long is 64 bits, so the maximum number of bits that are tracked is 64.
    // Use the special mDirtyFlags value to indicate all bits set.
    private long mDirtyFlags = -1L;

    public DialogExitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The array has four slots, with the root at slot 0 and the other three views at slots 1
        // to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogExitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clears the tags that mapBindings used to find these views; setRootTag then ties this
        // binding to the root.
        this.mboundView0.setTag(null);
        this.tvCancel.setTag(null);
        this.tvSure.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag this binding uses, so a full invalidate sets just that
                // bit instead of all 64.
                mDirtyFlags = 0x1L;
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
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and resetting the flags under the lock keeps any flag set during this pass
            // for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
                // The radii are constants: 16 for the root layout and 8 for each of the cancel and
                // sure text views.
                ViewAdapters.bindRadius(this.mboundView0, 16.0f);
                ViewAdapters.bindRadius(this.tvCancel, 8.0f);
                ViewAdapters.bindRadius(this.tvSure, 8.0f);
        }
    }

}

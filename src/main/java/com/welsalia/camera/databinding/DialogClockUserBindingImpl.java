/*
 * Applies a fixed 22-unit corner radius to two TextViews of a dialog layout and does nothing more.
 * It has no variables and no observed fields. invalidateAll sets the single dirty bit, and
 * executeBindings applies the radius only when that bit is set.
 */
package com.welsalia.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

import viewbinding.ViewBindingAdapters;

public class DialogClockUserBindingImpl extends DialogClockUserBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id e0 is found by id and placed in slot 3. It carries no tag, which is why
        // the constructor clears tags on only the other views.
        sViewsWithIds.put(R.id.e0,3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public DialogClockUserBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogClockUserBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 local field count means nothing is observed, which matches onFieldChange returning
        // false.
        super(bindingComponent, root, 0
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAgree.setTag(null);
        this.tvRefresh.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 is the only flag. It stands for the first bind that sets the radii.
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
            // Reports success for any id and stores nothing, because this binding keeps no
            // variables.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The radii are set only on a pass that follows invalidateAll. Later rebinds with no bit
        // set leave the views unchanged.
        if ((dirtyFlags & 0x1L) != 0) {

            ViewBindingAdapters.bindRadius(this.tvAgree, 22.0f);
            ViewBindingAdapters.bindRadius(this.tvRefresh, 22.0f);
        }
    }
    /**
     * Every bit starts set, but the constructor's invalidateAll narrows this to 0x1.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}

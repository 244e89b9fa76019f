/*
 * A concrete act_buy binding: mapBindings walks the inflated tree once and puts the root at slot 0
 * and each view with an id at the slot sViewsWithIds gives it. The private constructor then casts
 * those slots into the superclass fields. There are no expressions, so the dirty flag only tracks
 * whether the pass that invalidateAll scheduled has run.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Binding with no expressions: the views are found by id, nothing is bound from data.
 */
public class ActBuyBindingImpl extends ActBuyBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These slot numbers are the indexes the constructor reads, so changing one here means
        // changing the matching cast below.
        sViewsWithIds.put(com.welsalia.camera.R.id.imgClose, 1);
        sViewsWithIds.put(com.welsalia.camera.R.id.recyclerView, 2);
        sViewsWithIds.put(com.welsalia.camera.R.id.wxPay, 3);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgWxPay, 4);
        sViewsWithIds.put(com.welsalia.camera.R.id.aliPay, 5);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgAliPay, 6);
        sViewsWithIds.put(com.welsalia.camera.R.id.tvBuy, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // dirty flag
    private long mDirtyFlags = -1L;

    public ActBuyBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 slots: the root plus the seven views mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActBuyBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order, not slot order: aliPay comes from slot
        // 5, imgAliPay from slot 6 and imgClose from slot 1. A wrong index would cast the wrong
        // view or throw ClassCastException.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (android.widget.TextView) bindings[7]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Stores this binding on the root view, so a later bind on the same view can find it.
        setRootTag(root);
        // Marks the binding dirty and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the flag rather than ORing it, because it is the only flag.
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
        // Zero observed fields were registered above, so there is never a change to react to.
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the pass does.
            mDirtyFlags = 0;
        }
    }
}

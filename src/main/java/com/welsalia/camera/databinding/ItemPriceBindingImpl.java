/*
 * Copies the four strings of a PriceInfo into the item's text views whenever the price is replaced
 * or a full rebind is requested. setPrice and invalidateAll only set a bit and request a rebind.
 * executeBindings then takes the bits, reads each field of the current price once and rewrites all
 * five views. It uses a strike-through adapter for the old price and a visibility adapter for the
 * tips line. Nothing is observed, so a change inside the same PriceInfo shows up only after
 * setPrice or invalidateAll.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding3.BindingAdapters;
import app.pricing.PriceInfo;

import visibility.ViewVisibilityAdapter;

/**
 * Binds a PriceInfo to item_price: name, price, the old price struck through, and the tips line,
 * shown only when not empty. Dirty bits: 0x1 price, 0x2 full rebind.
 */
public class ItemPriceBindingImpl extends ItemPriceBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // There is no id table; each view is found through its binding tag, in slots 0 to 4.
        sViewsWithIds = null;
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ItemPriceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 slots: the ConstraintLayout root at 0 and the four text views at 1 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemPriceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot order differs from the argument order: tvPrice is slot 2 and tvOldPrice is slot
        // 3. Swapping these two casts would put each price in the other's view.
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[4]
            );
        // Clears the binding tags used for mapping; the root's tag is then set to this binding by
        // setRootTag.
        this.ll.setTag(null);
        this.tvName.setTag(null);
        this.tvOldPrice.setTag(null);
        this.tvPrice.setTag(null);
        this.tvTips.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 on its own passes the 0x3 test, so a full rebind rewrites all views even
                // before any price is set. In that case every value is null.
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
        // 20 is the same id that setPrice announces. Any other id returns false and nothing is
        // stored.
        if (20 == variableId) {
            setPrice((PriceInfo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrice(@Nullable PriceInfo Price) {
        this.mPrice = Price;
        synchronized(this) {
            // 0x1 lies within the 0x3 mask, so any new price, null included, rewrites every view.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The superclass is given 0 local fields, so there are no field changes to handle and
        // false is returned.
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are read and cleared together, so a setPrice made during the pass leaves a
            // bit for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PriceInfo price = mPrice;
        java.lang.String priceName = null;
        java.lang.String pricePrice = null;
        java.lang.String priceOldPrice = null;
        java.lang.String priceTips = null;
        boolean priceTipsNotEmpty = false;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null price all four strings stay null, and the views are given null text.
                if (price != null) {
                    // read price.name
                    priceName = price.getName();
                    // read price.price
                    pricePrice = price.getPrice();
                    // read price.oldPrice
                    priceOldPrice = price.getOldPrice();
                    // read price.tips
                    priceTips = price.getTips();
                }
                // read !"".equals(price.tips)
                priceTipsNotEmpty = !"".equals(priceTips);
        }
        // This uses the same mask as the read block, so views are written only in passes that also
        // read fresh values.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvName, priceName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPrice, pricePrice);
            // The old price goes through the project's setStrikeText adapter rather than the plain
            // text setter.
            BindingAdapters.setStrikeText(this.tvOldPrice, priceOldPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTips, priceTips);
            // The tips text is set first, and then its visibility is set from priceTipsNotEmpty.
            ViewVisibilityAdapter.bindVisibility(this.tvTips, priceTipsNotEmpty, null, null, null);
        }
    }
    /* flag mapping
        flag 0 (0x1L): price
        flag 1 (0x2L): null
    flag mapping end*/
}

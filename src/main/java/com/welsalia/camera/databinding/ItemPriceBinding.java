/*
 * Declares the binding type for the item_price layout: a PriceInfo variable plus public references
 * to a ConstraintLayout (ll) and four TextViews (tvName, tvOldPrice, tvPrice, tvTips). A subclass
 * passes those views in through the constructor and implements setPrice. The static inflate and
 * bind overloads create or attach an instance, using DataBindingUtil's default component when none
 * is given.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

import app.pricing.PriceInfo;

public abstract class ItemPriceBinding extends ViewDataBinding {

    // variables
    @Bindable
    public PriceInfo mPrice;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout ll;
    @NonNull
    public final TextView tvName;
    @NonNull
    public final TextView tvOldPrice;
    @NonNull
    public final TextView tvPrice;
    @NonNull
    public final TextView tvTips;

    /**
     * The five views are stored exactly as given, without null checks, so callers of these public
     * fields depend on the subclass passing the views from item_price.
     */
    public ItemPriceBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout ll
        , TextView tvName
        , TextView tvOldPrice
        , TextView tvPrice
        , TextView tvTips
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
        this.ll = ll;
        this.tvName = tvName;
        this.tvOldPrice = tvOldPrice;
        this.tvPrice = tvPrice;
        this.tvTips = tvTips;
    }
    /**
     * getPrice only returns the stored mPrice; storing it and scheduling a rebind is left to the
     * subclass.
     */
    public abstract void setPrice(@Nullable PriceInfo Price);
    @Nullable
    public PriceInfo getPrice() {
        return mPrice;
    }

    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with no parent and without attaching, then casts to this type.
        return (ItemPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_price, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemPriceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent and attachToRoot true the inflated layout is added to that parent.
        return (ItemPriceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_price, root, attachToRoot, bindingComponent);
    }
    public static ItemPriceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemPriceBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must belong to the item_price layout for the cast to this type to succeed.
        return (ItemPriceBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_price);
    }
}

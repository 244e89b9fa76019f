/*
 * Declares the binding type for the item_lj_title layout, holding one TitleItem variable. Static
 * factories either inflate that layout or attach to a view already inflated from it. A subclass
 * implements setTyLjTitle. Overloads that take no component use DataBindingUtil's default
 * component.
 */
package com.welsalia.camera.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.R;

import app.pricing.TitleItem;

public abstract class ItemLjTitleBinding extends ViewDataBinding {

    // variables
    @Bindable
    public TitleItem mTyLjTitle;

    /**
     * Passes the subclass's local field count through to ViewDataBinding unchanged.
     */
    public ItemLjTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Implementations store the item and schedule a rebind; getTyLjTitle only returns the stored
     * field.
     */
    public abstract void setTyLjTitle(@Nullable TitleItem TyLjTitle);
    @Nullable
    public TitleItem getTyLjTitle() {
        return mTyLjTitle;
    }

    @NonNull
    public static ItemLjTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLjTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLjTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates with a null parent and attachToRoot false, so the view is returned without
        // being added to a ViewGroup.
        return (ItemLjTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lj_title, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemLjTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ItemLjTitleBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lj_title, root, attachToRoot, bindingComponent);
    }
    public static ItemLjTitleBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLjTitleBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the item_lj_title layout for the cast to this type to succeed.
        return (ItemLjTitleBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_lj_title);
    }
}

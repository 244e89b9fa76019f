/*
 * Declares the binding type for the item_lj_img layout, holding one TitleItem variable. Static
 * factories either inflate that layout or attach to a view already inflated from it. A subclass
 * supplies setTyLjImg. The inflate and bind overloads that take no component fill in
 * DataBindingUtil's default component.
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

public abstract class ItemLjImgBinding extends ViewDataBinding {

    // variables
    @Bindable
    public TitleItem mTyLjImg;

    /**
     * Passes the subclass's local field count through to ViewDataBinding unchanged.
     */
    public ItemLjImgBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    /**
     * Implementations store the item and schedule a rebind; getTyLjImg only returns the stored
     * field.
     */
    public abstract void setTyLjImg(@Nullable TitleItem TyLjImg);
    @Nullable
    public TitleItem getTyLjImg() {
        return mTyLjImg;
    }

    @NonNull
    public static ItemLjImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ItemLjImgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ItemLjImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with attachToRoot false returns a view that is not added to any ViewGroup.
        return (ItemLjImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lj_img, null, false, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static ItemLjImgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With a parent and attachToRoot true the inflated layout is added to that parent; the
        // result is cast to this type.
        return (ItemLjImgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_lj_img, root, attachToRoot, bindingComponent);
    }
    public static ItemLjImgBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ItemLjImgBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must come from the item_lj_img layout for the cast to this type to succeed.
        return (ItemLjImgBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.item_lj_img);
    }
}

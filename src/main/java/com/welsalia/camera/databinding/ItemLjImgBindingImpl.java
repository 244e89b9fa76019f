/*
 * Fills a row for a TitleItem: a FrameLayout with a stroke background whose color follows the
 * item's select flag, an image set from the item's resource id, a second image whose visibility
 * follows the vip flag, and a title text. setTyLjImg sets bit 0x1 and invalidateAll sets 0x2. When
 * either bit is set, executeBindings reads all four TitleItem properties once and writes all four
 * views. The item is read through plain getters, so later edits inside the same TitleItem show
 * only after setTyLjImg or invalidateAll is called again.
 */
package com.welsalia.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.DataBindingComponent;

import image.ImageLoader;

import ui.helpers.ViewAdapters;

import app.pricing.TitleItem;

public class ItemLjImgBindingImpl extends ItemLjImgBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayoutCompat mboundView0;
    @NonNull
    private final FrameLayout mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final TextView mboundView4;

    private long mDirtyFlags = -1L;

    public ItemLjImgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemLjImgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are reserved because nothing observable is registered;
        // onFieldChange accordingly always returns false.
        super(bindingComponent, root, 0
        );
        this.mboundView0 = (LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Schedules the first bind, so the views get the null-item defaults even before an item is
        // set.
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
        // Id 25 is the only variable accepted, and other ids return false. A non-null value that
        // is not a TitleItem fails the cast.
        if (25 == variableId) {
            setTyLjImg((TitleItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTyLjImg(@Nullable TitleItem TyLjImg) {
        this.mTyLjImg = TyLjImg;
        synchronized(this) {
            // Bit 0x1 alone is enough to pass the 0x3 mask in executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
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
            // Snapshot and reset happen under the same lock as the setters, so a set arriving
            // mid-bind leaves its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int tyLjImgImg = 0;
        TitleItem tyLjImg = mTyLjImg;
        boolean tyLjImgVip = false;
        java.lang.String tyLjImgTitle = null;
        boolean tyLjImgSelect = false;
        java.lang.String viewModelSelectLiveColor_FE2F2F_FF000000 = null;

        long dirtyFlagsAndTyLjImg = dirtyFlags & 0x3L;
        if (dirtyFlagsAndTyLjImg != 0) {

            // When the item is null, img stays 0, title stays null and both flags stay false. The
            // frame then gets the unselected color string, and bindGone receives true after the
            // inversion below.
            if (tyLjImg != null) {
                // read tyLjImg.img
                tyLjImgImg = tyLjImg.getImg();
                // read tyLjImg.vip
                tyLjImgVip = tyLjImg.isVip();
                // read tyLjImg.title
                tyLjImgTitle = tyLjImg.getTitle();
                // read tyLjImg.select
                tyLjImgSelect = tyLjImg.isSelect();
            }

            if((dirtyFlagsAndTyLjImg & 0x3L) != 0) {
                if(tyLjImgSelect) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }

            // read tyLjImg.select ? "#FFFE2F2F" : "#FF000000"
            viewModelSelectLiveColor_FE2F2F_FF000000 = tyLjImgSelect ? "#FFFE2F2F" : "#FF000000";
            // read !tyLjImg.vip
            tyLjImgVip = !tyLjImgVip;

        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The stroke color is one of two hex strings chosen by select; the null, 8.0f and 2
            // arguments are the same on every bind.
            ViewAdapters.bindStrokeBackground(this.mboundView1, null, 8.0f, 2, viewModelSelectLiveColor_FE2F2F_FF000000);
            // A resource id of 0, which comes from a null item, is passed through unchanged.
            ImageLoader.setImageRes(this.mboundView2, tyLjImgImg);
            // tyLjImgVip holds the inverted flag by this point: a vip item passes false to
            // bindGone and any other item passes true.
            ViewAdapters.bindGone(this.mboundView3, tyLjImgVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, tyLjImgTitle);
        }
    }
}

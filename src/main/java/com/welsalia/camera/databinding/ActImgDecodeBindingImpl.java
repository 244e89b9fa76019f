/*
 * Wires the image decode screen's two RecyclerViews to a pair of view models. RyLjImageVM drives
 * ryDetail and RyLjTitleVM drives ryLvjTitle. Setting either model, or a change in the LiveData
 * list it exposes, raises bits in mDirtyFlags and requests a rebind. executeBindings then reads
 * each model's adapter parts (item binder, diff callbacks, click handlers, span count and bind
 * listener) and passes them to RecyclerViewBindings.bindItems. The two lists are refreshed
 * independently by masking the flags, and both get a horizontal layout manager only on a full
 * invalidate.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActImgDecodeBindingImpl extends ActImgDecodeBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These five ids fill slots 3 to 7. The two RecyclerViews in slots 1 and 2 are found by
        // their binding tags instead of by id.
        sViewsWithIds.put(com.welsalia.camera.R.id.imgClose, 3);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgSave, 4);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgSrc, 5);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgTouch, 6);
        sViewsWithIds.put(com.welsalia.camera.R.id.imgNone, 7);
    }
    // views
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    public ActImgDecodeBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Eight slots are used: 0 is the root LinearLayoutCompat, 1 is ryLvjTitle, 2 is ryDetail,
        // 3 is imgClose, 4 is imgSave, 5 is imgSrc, 6 is imgTouch and 7 is imgNone.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActImgDecodeBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 reserves observer slot 0 for the image model's LiveData and slot 1
        // for the title model's LiveData, matching the updateLiveDataRegistration calls.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[4]
            , (jp.co.cyberagent.android.gpuimage.GPUImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        // Clearing the tags on the tagged views marks them as consumed by this binding.
        this.ryDetail.setTag(null);
        this.ryLvjTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate bit. It is contained in both list masks (0x19 and 0x16)
                // and is the only bit that sets up the layout managers.
                mDirtyFlags = 0x10L;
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
        // Ids 22 and 21 match the ones sent by notifyPropertyChanged in the two setters; any other
        // id returns false.
        if (22 == variableId) {
            setRyLjTitleVM((com.welsalia.camera.ui.vm.RyLjTitleVM) variable);
        }
        else if (21 == variableId) {
            setRyLjImgVM((com.welsalia.camera.ui.vm.RyLjImageVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setRyLjImgVM(@Nullable com.welsalia.camera.ui.vm.RyLjImageVM RyLjImgVM) {
        this.mRyLjImgVM = RyLjImgVM;
        synchronized(this) {
            // 0x8 selects only the image-list branch. For example, 0x8 & 0x19 = 0x8, which is
            // nonzero, while 0x8 & 0x16 = 0, so ryLvjTitle is left alone.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setRyLjTitleVM(@Nullable com.welsalia.camera.ui.vm.RyLjTitleVM RyLjTitleVM) {
        this.mRyLjTitleVM = RyLjTitleVM;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateLiveDataRegistration: 0 is the image data and 1
        // is the title data. Returning true tells the framework to schedule executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeRyLjImgVMData(((androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>>) object), fieldId);
            case 1 :
                return onChangeRyLjTitleVMData(((androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>>) object), fieldId);
        }
        return false;
    }
    private boolean onChangeRyLjImgVMData(androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>> RyLjImgVMData, int fieldId) {
        // LiveData changes arrive with fieldId 0; any other id is ignored and returns false, so no
        // rebind is scheduled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeRyLjTitleVMData(androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>> RyLjTitleVMData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are snapshotted and cleared under the lock, so changes that arrive during
            // this pass set new bits and trigger another pass instead of being dropped.
            mDirtyFlags = 0;
        }
        com.welsalia.camera.ui.vm.RyLjTitleVM rylj_titleVm = mRyLjTitleVM;
        com.welsalia.camera.ui.vm.RyLjImageVM ryLjImgVm = mRyLjImgVM;
        // Every value starts as null or 0, so a null model binds its list with empty parts.
        androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>> rylj_titleVmData = null;
        java.util.List<app.pricing.TitleItem> rylj_titleVmDataGetValue = null;
        kotlin.jvm.functions.Function4 ryLjImgVmBindingListener = null;
        kotlin.jvm.functions.Function2 rylj_titleVmContentsSame = null;
        kotlin.jvm.functions.Function4 rylj_titleVmBindingListener = null;
        app.binding.ItemBinder rylj_titleVmItemBinder = null;
        kotlin.jvm.functions.Function2 ryLjImgVmItemsSame = null;
        kotlin.jvm.functions.Function2 ryLjImgVmItemLongClick = null;
        kotlin.jvm.functions.Function2 rylj_titleVmItemsSame = null;
        kotlin.jvm.functions.Function2 rylj_titleVmItemLongClick = null;
        int rylj_titleVmSpanCount = 0;
        app.binding.ItemBinder ryLjImgVmItemBinder = null;
        int ryLjImgVmSpanCount = 0;
        androidx.lifecycle.MutableLiveData<java.util.List<app.pricing.TitleItem>> ryLjImgVmData = null;
        kotlin.jvm.functions.Function2 rylj_titleVmItemClick = null;
        java.util.List<app.pricing.TitleItem> ryLjImgVmDataGetValue = null;
        kotlin.jvm.functions.Function2 ryLjImgVmContentsSame = null;
        kotlin.jvm.functions.Function2 ryLjImgVmItemClick = null;

        // 0x16 is the title model (0x4), title data (0x2) and invalidate (0x10). For example, a
        // title LiveData emission sets 0x2, and 0x2 & 0x16 = 0x2, so the title list rebinds.
        if ((dirtyFlags & 0x16L) != 0) {


                if (rylj_titleVm != null) {
                    rylj_titleVmBindingListener = rylj_titleVm.getBindListener();
                    rylj_titleVmSpanCount = rylj_titleVm.getPageSize();
                    rylj_titleVmContentsSame = rylj_titleVm.getContentsTheSameCallback();
                    rylj_titleVmItemBinder = rylj_titleVm.getDelegate();
                    rylj_titleVmData = rylj_titleVm.getLiveItems();
                    rylj_titleVmItemLongClick = rylj_titleVm.getItemLongClickListener();
                    rylj_titleVmItemsSame = rylj_titleVm.getItemsTheSameCallback();
                    rylj_titleVmItemClick = rylj_titleVm.getItemClickListener();
                }

            // Re-registering on every pass moves the slot 1 observer to the current model's
            // LiveData, or drops it when the model or its list is null.
            updateLiveDataRegistration(1, rylj_titleVmData);


            // The value read here is not passed to bindItems; the LiveData object itself is
            // passed.
            if (rylj_titleVmData != null) {
                rylj_titleVmDataGetValue = rylj_titleVmData.getValue();
            }
        }
        // 0x19 is the image data (0x1), image model (0x8) and invalidate (0x10).
        if ((dirtyFlags & 0x19L) != 0) {


                if (ryLjImgVm != null) {
                    ryLjImgVmBindingListener = ryLjImgVm.getBindListener();
                    ryLjImgVmItemLongClick = ryLjImgVm.getItemLongClickListener();
                    ryLjImgVmContentsSame = ryLjImgVm.getContentsTheSameCallback();
                    ryLjImgVmData = ryLjImgVm.getLiveItems();
                    ryLjImgVmItemsSame = ryLjImgVm.getItemsTheSameCallback();
                    ryLjImgVmItemClick = ryLjImgVm.getItemClickListener();
                    ryLjImgVmSpanCount = ryLjImgVm.getPageSize();
                    ryLjImgVmItemBinder = ryLjImgVm.getDelegate();
                }

            // Observer slot 0 follows the image model's LiveData in the same way slot 1 follows
            // the title model's.
            updateLiveDataRegistration(0, ryLjImgVmData);


            if (ryLjImgVmData != null) {
                ryLjImgVmDataGetValue = ryLjImgVmData.getValue();
            }
        }
        // This runs only on a full invalidate, so the layout managers are set once per invalidate
        // and are not redone on every data change.
        if ((dirtyFlags & 0x10L) != 0) {
            ui.recycler.RecyclerViewBindings.bindHorizontalManager(this.ryDetail, true);
            ui.recycler.RecyclerViewBindings.bindHorizontalManager(this.ryLvjTitle, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // The two trailing nulls fill bindItems parameters that this layout leaves unset.
            ui.recycler.RecyclerViewBindings.bindItems(this.ryDetail, ryLjImgVmData, ryLjImgVmItemBinder, ryLjImgVmItemsSame, ryLjImgVmContentsSame, ryLjImgVmItemClick, ryLjImgVmItemLongClick, ryLjImgVmSpanCount, ryLjImgVmBindingListener, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            ui.recycler.RecyclerViewBindings.bindItems(this.ryLvjTitle, rylj_titleVmData, rylj_titleVmItemBinder, rylj_titleVmItemsSame, rylj_titleVmContentsSame, rylj_titleVmItemClick, rylj_titleVmItemLongClick, rylj_titleVmSpanCount, rylj_titleVmBindingListener, null, null);
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): ryLjImgVM data
        flag 1 (0x2L): ryLjTitleVM data
        flag 2 (0x4L): ryLjTitleVM
        flag 3 (0x8L): ryLjImgVM
        flag 4 (0x10L): null
    flag mapping end*/
}

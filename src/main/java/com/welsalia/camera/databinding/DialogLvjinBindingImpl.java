/*
 * Fills the two RecyclerViews of the dialog_lvjin layout from two view models, one for title items
 * and one for image items. Each model exposes a LiveData list of TitleItem plus adapter callbacks.
 * Setting a model, or a change in one of those LiveData lists, sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings then reads the flags, re-reads only the affected model,
 * re-registers its LiveData observer and passes the list and callbacks to
 * RecyclerViewBindings.bindItems. Setters and the bind pass share only the flag word, guarded by
 * this object's monitor.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import app.binding.ItemBinder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

import java.util.List;

import app.pricing.TitleItem;

import ui.recycler.RecyclerViewBindings;

public class DialogLvjinBindingImpl extends DialogLvjinBinding {

    /**
     * img_none is found by id at slot 3; the two lists are found by their binding tags at slots 1
     * and 2.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welsalia.camera.R.id.img_none, 3);
    }
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView0;

    // long is 64 bits, so the maximum number of bits that are tracked is 64.
    // Use the special mDirtyFlags value to indicate all bits set.
    private long mDirtyFlags = -1L;

    public DialogLvjinBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DialogLvjinBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: slot 0 observes the image model's LiveData and slot 1 the
        // title model's. These match the ids used in updateLiveDataRegistration and onFieldChange.
        super(bindingComponent, root, 2
            , (android.widget.ImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[1]
            );
        this.mboundView0 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[0];
        this.mboundView0.setTag(null);
        this.ryDetail.setTag(null);
        this.ryLvjTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit meanings: 0x1 image data changed, 0x2 title data changed, 0x4 title model
                // set, 0x8 image model set, 0x10 full invalidate. Setting 0x10 alone makes
                // executeBindings redo both lists and the layout managers.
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
        // Ids 22 and 21 are the ids the setters report through notifyPropertyChanged. Any other id
        // returns false, telling the caller the variable does not belong to this layout.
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
        // The field is written before the flag is set, so the bind pass that requestRebind
        // triggers sees the new model.
        this.mRyLjImgVM = RyLjImgVM;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        // Observers of this binding's own property 21 are notified before the rebind is scheduled.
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
        // localFieldId tells which registered LiveData fired; unknown ids return false and set no
        // flag.
        switch (localFieldId) {
            case 0 :
                return onChangeRyLjImgVMData((MutableLiveData<List<TitleItem>>) object, fieldId);
            case 1 :
                return onChangeRyLjTitleVMData((MutableLiveData<List<TitleItem>>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeRyLjImgVMData(MutableLiveData<List<TitleItem>> RyLjImgVMData, int fieldId) {
        // A LiveData change arrives with fieldId 0; only then is 0x1 set so the image list
        // rebinds.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeRyLjTitleVMData(MutableLiveData<List<TitleItem>> RyLjTitleVMData, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int ryLjTitleVMPageSize = 0;
        ItemBinder ryLjTitleVMGetDelegate = null;
        Function4 ryLjTitleVMBindListener = null;
        Function2 ryLjTitleVMItemLongClickListener = null;
        Function2 ryLjTitleVMContentsTheSameCallback = null;
        List<TitleItem> ryLjTitleVMLiveItemsGetValue = null;
        MutableLiveData<List<TitleItem>> ryLjTitleVMLiveItems = null;
        Function2 ryLjTitleVMItemsTheSameCallback = null;
        Function2 ryLjTitleVMItemClickListener = null;
        ItemBinder ryLjImgVMGetDelegate = null;
        Function4 ryLjImgVMBindListener = null;
        Function2 ryLjImgVMItemLongClickListener = null;
        Function2 ryLjImgVMContentsTheSameCallback = null;
        List<TitleItem> ryLjImgVMLiveItemsGetValue = null;
        MutableLiveData<List<TitleItem>> ryLjImgVMLiveItems = null;
        Function2 ryLjImgVMItemsTheSameCallback = null;
        Function2 ryLjImgVMItemClickListener = null;
        int ryLjImgVMPageSize = 0;

        // The mask 0x16 is 0x10 | 0x4 | 0x2: a full invalidate, a new title model or a title data
        // change. For example, after setRyLjImgVM the flags are 0x8, and 0x8 & 0x16 is 0, so the
        // title list is left alone.
        if ((dirtyFlags & 0x16L) != 0) {

                    // read ryLjTitleVM != null
                    boolean ryLjTitleVMJavaLangObjectNull = false;
                    // read ryLjTitleVM
                    com.welsalia.camera.ui.vm.RyLjTitleVM ryLjTitleVM1 = mRyLjTitleVM;

                    ryLjTitleVMJavaLangObjectNull = (ryLjTitleVM1) != (null);
                    // With a null model every callback stays null and the page size stays 0.
                    if (ryLjTitleVMJavaLangObjectNull) {

                        ryLjTitleVMBindListener = ryLjTitleVM1.getBindListener();
                        ryLjTitleVMPageSize = ryLjTitleVM1.getPageSize();
                        ryLjTitleVMContentsTheSameCallback = ryLjTitleVM1.getContentsTheSameCallback();
                        ryLjTitleVMGetDelegate = ryLjTitleVM1.getDelegate();
                        ryLjTitleVMLiveItems = ryLjTitleVM1.getLiveItems();
                        ryLjTitleVMItemLongClickListener = ryLjTitleVM1.getItemLongClickListener();
                        ryLjTitleVMItemsTheSameCallback = ryLjTitleVM1.getItemsTheSameCallback();
                        ryLjTitleVMItemClickListener = ryLjTitleVM1.getItemClickListener();
                    }
                    // Registering a null LiveData drops the observer held in slot 1, so a cleared
                    // model stops triggering rebinds. A new non-null LiveData is observed in its
                    // place.
                    updateLiveDataRegistration(1, ryLjTitleVMLiveItems);
                    if (ryLjTitleVMLiveItems != null) {
                        // read ryLjTitleVM.liveItems.getValue()
                        ryLjTitleVMLiveItemsGetValue = ryLjTitleVMLiveItems.getValue();
                    }
            }
        // The mask 0x19 is 0x10 | 0x8 | 0x1: a full invalidate, a new image model or an image data
        // change. For example, flags of 0x1 give 0x1 & 0x19 = 0x1, while 0x1 & 0x16 = 0, so only
        // this branch runs.
        if ((dirtyFlags & 0x19L) != 0) {

                    // read ryLjImgVM != null
                    boolean ryLjImgVMJavaLangObjectNull = false;
                    // read ryLjImgVM
                    com.welsalia.camera.ui.vm.RyLjImageVM ryLjImgVM1 = mRyLjImgVM;

                    ryLjImgVMJavaLangObjectNull = (ryLjImgVM1) != (null);
                    if (ryLjImgVMJavaLangObjectNull) {

                        ryLjImgVMBindListener = ryLjImgVM1.getBindListener();
                        ryLjImgVMItemLongClickListener = ryLjImgVM1.getItemLongClickListener();
                        ryLjImgVMContentsTheSameCallback = ryLjImgVM1.getContentsTheSameCallback();
                        ryLjImgVMLiveItems = ryLjImgVM1.getLiveItems();
                        ryLjImgVMItemsTheSameCallback = ryLjImgVM1.getItemsTheSameCallback();
                        ryLjImgVMItemClickListener = ryLjImgVM1.getItemClickListener();
                        ryLjImgVMPageSize = ryLjImgVM1.getPageSize();
                        ryLjImgVMGetDelegate = ryLjImgVM1.getDelegate();
                    }
                    updateLiveDataRegistration(0, ryLjImgVMLiveItems);
                    if (ryLjImgVMLiveItems != null) {
                        // read ryLjImgVM.liveItems.getValue()
                        ryLjImgVMLiveItemsGetValue = ryLjImgVMLiveItems.getValue();
                    }
            }
        // The layout managers depend only on the full-invalidate bit, so they are set on each
        // invalidateAll and not on data changes.
        if ((dirtyFlags & 0x10L) != 0) {

                RecyclerViewBindings.bindHorizontalManager(this.ryDetail, true);
                RecyclerViewBindings.bindHorizontalManager(this.ryLvjTitle, true);
        }
        if ((dirtyFlags & 0x19L) != 0) {

                // bindItems receives the LiveData itself, not its current value, with the
                // callbacks read above; the last two arguments are always null here.
                RecyclerViewBindings.bindItems(this.ryDetail, ryLjImgVMLiveItems, ryLjImgVMGetDelegate, ryLjImgVMItemsTheSameCallback, ryLjImgVMContentsTheSameCallback, ryLjImgVMItemClickListener, ryLjImgVMItemLongClickListener, ryLjImgVMPageSize, ryLjImgVMBindListener, null, null);
        }
        if ((dirtyFlags & 0x16L) != 0) {

                // This call makes the same binding for the title list, under the same 0x16 mask
                // that filled these locals, so it only runs after they were read.
                RecyclerViewBindings.bindItems(this.ryLvjTitle, ryLjTitleVMLiveItems, ryLjTitleVMGetDelegate, ryLjTitleVMItemsTheSameCallback, ryLjTitleVMContentsTheSameCallback, ryLjTitleVMItemClickListener, ryLjTitleVMItemLongClickListener, ryLjTitleVMPageSize, ryLjTitleVMBindListener, null, null);
        }
    }
}

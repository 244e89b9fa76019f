/*
 * Binds a screen with a view model: a rounded clickable LinearLayout, an ImageView whose image
 * comes from the view model's LiveData, and a TextView found by id. The dirty-flag bits in
 * mDirtyFlags record what must be refreshed. invalidateAll, setViewModel and onFieldChange set
 * those bits under a lock and ask for a rebind, and executeBindings takes and clears the bits and
 * refreshes only the affected views. Clicks come back through _internalCallbackOnClick, which
 * calls the current view model.
 */
package com.welsalia.camera.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.camera.R;
import com.welsalia.camera.ui.vm.WeChatLoginVM;

import callback.BindingCallbackListener;

import imagebinding.ImageBindingAdapter;

import viewbinding.ViewBindingAdapters;

public class ActWechatBindingImpl extends ActWechatBinding implements BindingCallbackListener.BindingCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The view with id e0 has no binding tag, so it is located by id and placed in slot 3 of
        // the four-slot bindings array.
        sViewsWithIds.put(R.id.e0,3);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final ImageView mboundView2;
    // listeners
    @Nullable
    private final View.OnClickListener mCallback16;
    @Nullable
    private final View.OnClickListener mCallback15;

    public ActWechatBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActWechatBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields; field 0 is the image LiveData registered in
        // executeBindings.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[1]
            , (TextView) bindings[3]
            );
        // Clearing the tags that mapBindings used to find the views leaves those tags free for
        // other uses.
        this.llWechatLogin.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // listeners
        mCallback16 = new BindingCallbackListener(this, 2);
        mCallback15 = new BindingCallbackListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 marks the first full bind. Because executeBindings tests 0x7, this bit
                // also makes it read the image, so all three bits are covered.
                mDirtyFlags = 0x4L;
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
        // case 21
        if (21 == variableId) {
            // Id 21 is the view-model variable. Other ids return false to show the variable was
            // not taken.
            setViewModel((WeChatLoginVM) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable WeChatLoginVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Only bit 0x2 is set. With 0x2, the 0x7 test passes and the image is reloaded, but
            // the 0x4 test fails, so radius and click listeners are not set again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the LiveData registered in executeBindings. Returning true asks
                // the base class to schedule a rebind.
                return onChangeViewModelAgreeImage((MutableLiveData<Integer>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelAgreeImage(MutableLiveData<Integer> ViewModelAgreeImage, int fieldId) {
        // 0 means every field of the observed object
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and reset inside the lock, so a change that arrives during
            // binding sets fresh bits for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welsalia.camera.ui.vm.WeChatLoginVM viewModel = mViewModel;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelAgreeImage = null;
        int viewModelAgreeImageGetValue = 0;

        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.agreeImage
                    viewModelAgreeImage = viewModel.getIconRes();
                }
                // Registration runs even when the view model is null, so field 0 follows the
                // current LiveData or none at all.
                updateLiveDataRegistration(0, viewModelAgreeImage);

                if (viewModelAgreeImage != null) {
                    // read viewModel.agreeImage.getValue()
                    viewModelAgreeImageGetValue = safeUnbox(viewModelAgreeImage.getValue());
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            ViewBindingAdapters.bindRadius(this.llWechatLogin, 30.0f);
            ViewBindingAdapters.bindClick(this.llWechatLogin, mCallback15, null);
            ViewBindingAdapters.bindClick(this.mboundView2, mCallback16, null);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ImageBindingAdapter.bindImageResource(this.mboundView2, viewModelAgreeImageGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.welsalia.camera.ui.vm.WeChatLoginVM viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;

        switch(sourceId) {
            case 1: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.dispatchAction();
                }
                break;
            }
            case 2: {
                // viewModel != null
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {

                    viewModel.toggleAgreed();
                }
                break;
            }
        }
    }
    /**
     * Every bit starts set, but the constructor's invalidateAll replaces this with 0x4 before the
     * first bind.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.agreeImage
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): null
    flag mapping end*/
}

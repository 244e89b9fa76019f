/*
 * Keeps the confirm dialog's five views in step with a DialogConfig. setViewModel and
 * invalidateAll set a dirty bit and schedule a rebind. executeBindings then takes and clears the
 * bits under the lock and, if any bit is set, copies the four texts and two click handlers from
 * the model onto the views. Two reusable listener objects forward clicks to whichever model was
 * bound last.
 */
package com.welsalia.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.DialogConfig;

/**
 * Binds ahzy_dialog_common_confirm to a DialogConfig: viewModel.title [1], viewModel.massage [2], the negative
 * button [3] (negativeLabel, onNegativeClick) and the positive one [4] (positiveLabel, onPositiveClick).
 * Dirty bits: 0x1 viewModel, 0x2 full rebind.
 */
public class AhzyDialogCommonConfirmBindingImpl extends AhzyDialogCommonConfirmBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views bound only by
     * id; all five views are located by their binding tags.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // listeners
    private ViewModelOnNegativeClickListener mViewModelOnNegativeClickAndroidViewViewOnClickListener;
    private ViewModelOnPositiveClickListener mViewModelOnPositiveClickAndroidViewViewOnClickListener;
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;

    public AhzyDialogCommonConfirmBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the number of bound views: bindings[0] is the root layout and [1] to [4] are the
        // four text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private AhzyDialogCommonConfirmBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Each mapped view's tag is cleared once the view is captured; only the root gets a tag
        // again, through setRootTag.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The dirty field starts as all ones; this narrows it to 0x2, a full rebind, so the first
        // executeBindings fills every view even before a view model is set, writing null texts.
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
        // 28 is the only variable id this binding accepts; any other id returns false and changes
        // nothing.
        if (28 == variableId) {
            setViewModel((DialogConfig) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DialogConfig ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies with the same id 28 that setVariable accepts.
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked (the local field count is 0), so nothing here triggers
        // a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Because the bits are read and cleared under the lock, a setViewModel arriving during
            // a bind sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DialogConfig viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelMassage = null;
        java.lang.String viewModelNegativeLabel = null;
        java.lang.String viewModelPositiveLabel = null;
        android.view.View.OnClickListener viewModelOnNegativeClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnPositiveClickAndroidViewViewOnClickListener = null;

        // Bit 0x1 (view model set) or bit 0x2 (full rebind) triggers the reads. For example, after
        // setViewModel(null) the flags are 0x1 and every value stays null, so all four texts are
        // blanked and both buttons lose their click listener.
        if ((dirtyFlags & 0x3L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                    // read viewModel.massage
                    viewModelMassage = viewModel.getMassage();
                    // read viewModel.negativeLabel
                    viewModelNegativeLabel = viewModel.getNegativeLabel();
                    // read viewModel.positiveLabel
                    viewModelPositiveLabel = viewModel.getPositiveLabel();
                    // read viewModel::onNegativeClick
                    viewModelOnNegativeClickAndroidViewViewOnClickListener = (((mViewModelOnNegativeClickAndroidViewViewOnClickListener == null) ? (mViewModelOnNegativeClickAndroidViewViewOnClickListener = new ViewModelOnNegativeClickListener()) : mViewModelOnNegativeClickAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onPositiveClick
                    viewModelOnPositiveClickAndroidViewViewOnClickListener = (((mViewModelOnPositiveClickAndroidViewViewOnClickListener == null) ? (mViewModelOnPositiveClickAndroidViewViewOnClickListener = new ViewModelOnPositiveClickListener()) : mViewModelOnPositiveClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelMassage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNegativeLabel);
            // The listener is null when the model is null, which removes any earlier click
            // handler.
            this.mboundView3.setOnClickListener(viewModelOnNegativeClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelPositiveLabel);
            this.mboundView4.setOnClickListener(viewModelOnPositiveClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class ViewModelOnNegativeClickListener implements android.view.View.OnClickListener{
        private DialogConfig value;
        /**
         * One listener object per binding is reused and retargeted. setValue returns null for a
         * null model, so the view gets no listener.
         */
        public ViewModelOnNegativeClickListener setValue(DialogConfig value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // This calls the model bound at the last executeBindings. value is not null here,
            // because a listener holding null is never attached.
            this.value.onNegativeClick(arg0);
        }
    }
    public static class ViewModelOnPositiveClickListener implements android.view.View.OnClickListener{
        private DialogConfig value;
        public ViewModelOnPositiveClickListener setValue(DialogConfig value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPositiveClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}

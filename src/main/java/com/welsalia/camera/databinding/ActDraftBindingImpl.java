/*
 * Pushes DraftVM state into the act_draft views, using a long dirty mask to record what changed so
 * that executeBindings only redoes the affected parts. setViewModel and the four onChange handlers
 * set bits in the mask and ask for a rebind. executeBindings then takes and clears the mask under
 * the instance lock and re-registers observers on the model's four LiveData values. It turns their
 * values into visibility flags, icon resources and tab colours, and hands them to ViewAdapters,
 * TextAdapters and ImageLoader. A click on mboundView4 comes back through _internalCallbackOnClick
 * and calls toggleEditMode on the current model.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import callback.OnClickListener;
import image.ImageLoader;
import textadapter.TextAdapters;
import ui.helpers.ViewAdapters;

/**
 * Implements OnClickListener.Listener so the single click callback built in the constructor can
 * call back into this binding.
 */
public class ActDraftBindingImpl extends ActDraftBinding implements OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Views that have an id but no binding expression are located by id into these slots of
        // the bindings array; the other slots come from the views' binding tags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.welsalia.camera.R.id.imgBack, 16);
        sViewsWithIds.put(com.welsalia.camera.R.id.ll, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @NonNull
    private final androidx.core.widget.NestedScrollView mboundView10;
    @NonNull
    private final androidx.appcompat.widget.LinearLayoutCompat mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView12;
    @NonNull
    private final android.widget.ImageView mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // bits 0-3: isSelect, selectTabIndex, isEmpty, isSelectAll; bit 4: viewModel; bit 5: full rebind
    private long mDirtyFlags = -1L;

    public ActDraftBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 is the size of the bindings array, which covers slots 0 to 17 read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ActDraftBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots; ids 0 to 3 are the ones
        // updateLiveDataRegistration and onFieldChange use.
        super(bindingComponent, root, 4
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[2]
            , (android.widget.ImageView) bindings[16]
            , (android.widget.ImageView) bindings[15]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[17]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[5]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[1]
            );
        // Once mapBindings has found the views, their tags are cleared, since the references are
        // now held in fields.
        this.imageSelectAll.setTag(null);
        this.imgSelect.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.core.widget.NestedScrollView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (androidx.appcompat.widget.LinearLayoutCompat) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView12 = (android.widget.LinearLayout) bindings[12];
        this.mboundView12.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.ImageView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.parentSelect.setTag(null);
        this.tvDelete.setTag(null);
        this.tvSave.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        // Id 1 comes back as sourceId in _internalCallbackOnClick; the listener is created once
        // and reattached on each full rebind.
        mCallback1 = new OnClickListener(this, 1);
        // Sets only the full-rebind bit, so the first executeBindings runs every block, including
        // the one-time 0x20 setup.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // Replaces the mask rather than ORing into it, because 0x20 alone is enough: every block's
        // mask includes it.
        synchronized(this) {
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit, including the per-LiveData bits 0x1 to 0x8, means executeBindings still has
        // work to do.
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
        // 28 is the only variable id this binding accepts; any other id returns false, so the
        // caller knows the value was not applied.
        if (28 == variableId) {
            setViewModel((com.welsalia.camera.ui.vm.DraftVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.welsalia.camera.ui.vm.DraftVM ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x10 is in all four masks, so a new model makes the next pass re-read and
            // re-register all four LiveData values; notifyPropertyChanged uses the same id 28 as
            // setVariable.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration, and each cast matches the
        // LiveData type registered in that slot.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelIsSelect((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSelectTabIndex((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 2 :
                return onChangeViewModelIsEmpty((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onChangeViewModelIsSelectAll((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelIsSelect(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelect, int fieldId) {
        // LiveData changes arrive with BR._all; only then is bit 0x1 set and true returned, so the
        // base class schedules a rebind.
        if (fieldId == com.welsalia.camera.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSelectTabIndex(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelSelectTabIndex, int fieldId) {
        // Same rule as for isSelect, marking bit 0x2 for the tab index.
        if (fieldId == com.welsalia.camera.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsEmpty(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsEmpty, int fieldId) {
        // Same rule, marking bit 0x4 for isEmpty.
        if (fieldId == com.welsalia.camera.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelIsSelectAll(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelIsSelectAll, int fieldId) {
        // Same rule, marking bit 0x8 for isSelectAll.
        if (fieldId == com.welsalia.camera.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Takes the mask and clears it in one locked step, so a change flagged while binding runs
        // sets fresh bits and triggers another pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Every value defaults to null, false or 0, so with a null model the views are bound as if
        // isSelect, isEmpty and isSelectAll were false and the tab index were 0.
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelect = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsEmpty = null;
        androidx.lifecycle.LiveData<java.lang.Integer> viewModelSelectTabIndex = null;
        androidx.lifecycle.LiveData<java.lang.Boolean> viewModelIsSelectAll = null;
        java.lang.String viewModelTab0Stroke = null;
        java.lang.String viewModelTab2Text = null;
        java.lang.String viewModelTab2Stroke = null;
        boolean viewModelTab1 = false;
        boolean viewModelTab3 = false;
        java.lang.String viewModelTab3Text = null;
        java.lang.String viewModelTab3Stroke = null;
        int viewModelImgSelectAll = 0;
        int viewModelSelectIcon = 0;
        boolean viewModelIsSelectGetValue = false;
        boolean viewModelTab0 = false;
        com.welsalia.camera.ui.vm.DraftVM viewModel = mViewModel;
        boolean viewModelTab2 = false;
        java.lang.String viewModelTab1Text = null;
        int viewModelSelectTabIndexGetValue = 0;
        java.lang.String viewModelTab1Stroke = null;
        java.lang.String viewModelTab0Text = null;
        boolean viewModelIsSelectGetValueNot = false;
        boolean safeUnboxViewModelIsSelectGetValueNot = false;
        boolean viewModelIsEmptyGetValue = false;
        boolean viewModelIsEmptyGetValueNot = false;
        boolean viewModelIsSelectAllGetValue = false;

        // 0x3f covers the six low bits: the four LiveData bits, the model bit 0x10 and the
        // full-rebind bit 0x20.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 means isSelect changed, the model changed, or a full rebind was requested.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelect
                        viewModelIsSelect = viewModel.getIsSelect();
                    }
                // Moves the slot-0 observer to the current LiveData, or drops it when the model or
                // its LiveData is null.
                updateLiveDataRegistration(0, viewModelIsSelect);


                // safeUnbox turns a null value into false.
                if (viewModelIsSelect != null) {
                    // read viewModel.isSelect.getValue()
                    viewModelIsSelectGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelect.getValue());
                }
                viewModelIsSelectGetValueNot = !viewModelIsSelectGetValue;
            if((dirtyFlags & 0x31L) != 0) {
                if(viewModelIsSelectGetValueNot) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                safeUnboxViewModelIsSelectGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectGetValueNot);
                // Example: isSelect true makes the negation false, so the icon is ic_select_exit;
                // a false or unset value gives ic_checked.
                viewModelSelectIcon = ((viewModelIsSelectGetValueNot) ? (com.welsalia.camera.R.mipmap.ic_checked) : (com.welsalia.camera.R.mipmap.ic_select_exit));
            }

            if ((dirtyFlags & 0x32L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.selectTabIndex
                        viewModelSelectTabIndex = viewModel.getSelectTabIndex();
                    }
                updateLiveDataRegistration(1, viewModelSelectTabIndex);


                if (viewModelSelectTabIndex != null) {
                    // read viewModel.selectTabIndex.getValue()
                    viewModelSelectTabIndexGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelSelectTabIndex.getValue());
                }
                // Each tab flag is a plain equality test, so an index outside 0 to 3 leaves all
                // four false and every tab gets the unselected colours.
                viewModelTab1 = (viewModelSelectTabIndexGetValue == 1);
                viewModelTab0 = (viewModelSelectTabIndexGetValue == 0);
                viewModelTab3 = (viewModelSelectTabIndexGetValue == 3);
                viewModelTab2 = (viewModelSelectTabIndexGetValue == 2);
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelTab1) {
                        dirtyFlags |= 0x800000L;
                        dirtyFlags |= 0x2000000L;
                }
                else {
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x1000000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelTab0) {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x200000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x100000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelTab3) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0x32L) != 0) {
                if(viewModelTab2) {
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x20000L;
                }
                else {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                }
            }

                    // Example: index 2 makes viewModelTab2 true, so tab 2 gets "#FF232323" as Text
                    // and "#FFFFFFFF" as Stroke, while tabs 0, 1 and 3 get "#ffffff" and
                    // "#FF777777".
                    viewModelTab1Text = ((viewModelTab1) ? ("#FF232323") : ("#ffffff"));
                    viewModelTab1Stroke = ((viewModelTab1) ? ("#FFFFFFFF") : ("#FF777777"));
                    viewModelTab0Stroke = ((viewModelTab0) ? ("#FFFFFFFF") : ("#FF777777"));
                    viewModelTab0Text = ((viewModelTab0) ? ("#FF232323") : ("#ffffff"));
                    viewModelTab3Stroke = ((viewModelTab3) ? ("#FFFFFFFF") : ("#FF777777"));
                    viewModelTab3Text = ((viewModelTab3) ? ("#FF232323") : ("#ffffff"));
                    viewModelTab2Stroke = ((viewModelTab2) ? ("#FFFFFFFF") : ("#FF777777"));
                    viewModelTab2Text = ((viewModelTab2) ? ("#FF232323") : ("#ffffff"));
            }

            if ((dirtyFlags & 0x34L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isEmpty
                        viewModelIsEmpty = viewModel.getIsEmpty();
                    }
                updateLiveDataRegistration(2, viewModelIsEmpty);


                if (viewModelIsEmpty != null) {
                    // read viewModel.isEmpty.getValue()
                    viewModelIsEmptyGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsEmpty.getValue());
                }
                // Negated before unboxing, so a null isEmpty value counts as false and this flag
                // becomes true.
                viewModelIsEmptyGetValueNot = androidx.databinding.ViewDataBinding.safeUnbox(!viewModelIsEmptyGetValue);
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.isSelectAll
                        viewModelIsSelectAll = viewModel.getIsSelectAll();
                    }
                updateLiveDataRegistration(3, viewModelIsSelectAll);


                if (viewModelIsSelectAll != null) {
                    // read viewModel.isSelectAll.getValue()
                    viewModelIsSelectAllGetValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelIsSelectAll.getValue());
                }
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelIsSelectAllGetValue) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }
            }
                // isSelectAll true shows ic_checked; false or null shows ic_unchecked.
                viewModelImgSelectAll = ((viewModelIsSelectAllGetValue) ? (com.welsalia.camera.R.mipmap.ic_checked) : (com.welsalia.camera.R.mipmap.ic_unchecked));
            }
        }
        // Apply phase: each block repeats the mask of its compute block, so a view is touched only
        // when its inputs could have changed.
        if ((dirtyFlags & 0x31L) != 0) {

            // imageSelectAll and imgSelect receive isSelect itself, while mboundView12 and tvTitle
            // receive its negation, so a change of isSelect flips both groups together.
            ViewAdapters.bindVisible(this.imageSelectAll, viewModelIsSelectGetValue);
            ViewAdapters.bindGone(this.imgSelect, viewModelIsSelectGetValue);
            ViewAdapters.bindGone(this.mboundView12, safeUnboxViewModelIsSelectGetValueNot);
            ImageLoader.setImageRes(this.mboundView4, viewModelSelectIcon);
            ViewAdapters.bindVisible(this.tvTitle, safeUnboxViewModelIsSelectGetValueNot);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // mboundView10 gets isEmpty and mboundView11 gets its negation, so the two are always
            // passed opposite flags.
            ViewAdapters.bindGone(this.mboundView10, viewModelIsEmptyGetValue);
            ViewAdapters.bindGone(this.mboundView11, viewModelIsEmptyGetValueNot);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            ImageLoader.setImageRes(this.mboundView3, viewModelImgSelectAll);
        }
        // The constant setup (click listener, corner radii, delete-button stroke) runs only on a
        // full rebind, since none of the LiveData bits reaches this block.
        if ((dirtyFlags & 0x20L) != 0) {

            ViewAdapters.bindOnClick(this.mboundView4, mCallback1, null);
            ViewAdapters.bindRadius(this.mboundView6, 17.0f);
            ViewAdapters.bindRadius(this.mboundView7, 17.0f);
            ViewAdapters.bindRadius(this.mboundView8, 17.0f);
            ViewAdapters.bindRadius(this.mboundView9, 17.0f);
            ViewAdapters.bindRadius(this.parentSelect, 22.0f);
            ViewAdapters.bindStrokeBackground(this.tvDelete, "#ffffff", 8.0f, 1, "#FF232323");
            ViewAdapters.bindRadius(this.tvSave, 8.0f);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // Each tab's background takes its Text colour and its text colour takes its Stroke
            // colour.
            ViewAdapters.bindBackgroundColor(this.mboundView6, viewModelTab0Text);
            TextAdapters.bindTextColor(this.mboundView6, viewModelTab0Stroke);
            ViewAdapters.bindBackgroundColor(this.mboundView7, viewModelTab1Text);
            TextAdapters.bindTextColor(this.mboundView7, viewModelTab1Stroke);
            ViewAdapters.bindBackgroundColor(this.mboundView8, viewModelTab2Text);
            TextAdapters.bindTextColor(this.mboundView8, viewModelTab2Stroke);
            ViewAdapters.bindBackgroundColor(this.mboundView9, viewModelTab3Text);
            TextAdapters.bindTextColor(this.mboundView9, viewModelTab3Stroke);
        }
    }
    /**
     * sourceId is not checked, because 1 is the only callback id this binding creates.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // Reads mViewModel when the click happens, so a model set after binding is used, and a
        // click with no model does nothing.
        com.welsalia.camera.ui.vm.DraftVM viewModel = mViewModel;
        viewModelJavaLangObjectNull = (viewModel) != (null);



        if (viewModelJavaLangObjectNull) {




            viewModel.toggleEditMode();
        }
    }
}

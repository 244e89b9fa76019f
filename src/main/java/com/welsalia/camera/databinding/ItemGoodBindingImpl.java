/*
 * Binds a GoodInfoWrap item to a row made of a LinearLayout and four TextViews: name, real price,
 * struck-through original price and a bottom note. Each kind of change sets one bit of
 * mDirtyFlags. A fired select ObservableBoolean sets 0x1, setViewModel sets 0x2 and invalidateAll
 * sets 0x4. setViewModel and invalidateAll also call requestRebind. executeBindings takes and
 * clears the flags under the lock. It recomputes the selection values when any bit is set and the
 * goods values only when 0x2 or 0x4 is set, then writes only the views that match.
 */
package com.welsalia.camera.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welsalia.camera.BR;
import com.welsalia.camera.R;
import com.welsalia.common.data.bean.GoodInfoWrap;

import app.binding3.BindingAdapters;

import visibility.ViewVisibilityAdapter;

public class ItemGoodBindingImpl extends ItemGoodBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces it with 0x4 before
     * any bind runs.
     */
    private long mDirtyFlags = -1L;

    public ItemGoodBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped, indices 0 to 4 matching the mboundView fields; no included
        // layouts or id-only views take part, so both tables are null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemGoodBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot is reserved: slot 0, which holds the view model's select observable
        // once executeBindings registers it.
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared once the view is captured in its field; setRootTag then ties
        // the root view to this binding.
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so the first bind fills all five views even if no view model is
        // ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs; 0x4 alone is enough because the selection mask 0x7 and the
            // goods mask 0x6 both contain it.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including a select change that has not been bound
            // yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 28 is the only variable this layout accepts, and any other id returns false. A
        // non-null value that is not a GoodInfoWrap fails the cast with ClassCastException.
        if (28 == variableId) {
            setViewModel((GoodInfoWrap) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GoodInfoWrap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 makes both sections of executeBindings recompute, since the select
            // observable and goodInfo are both read from the new view model.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the select observable; no other slot exists, so every other id
                // falls through to false.
                return onChangeViewModelSelect((ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelSelect(ObservableBoolean ViewModelSelect, int fieldId) {
        // Only a BR._all change marks bit 0x1 and returns true; any other field id leaves the
        // flags untouched and returns false.
        if (fieldId == BR._all) {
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
            // Snapshots and clears the shared flags inside the lock, so a change arriving during
            // the bind sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        double androidxDatabindingViewDataBindingSafeUnboxViewModelGoodInfoOriginalPrice = 0;
        GoodInfoWrap viewModel = mViewModel;
        com.welsalia.common.data.bean.GoodInfo viewModelGoodInfo = null;
        double viewModelGoodInfoRealPrice = 0;
        java.lang.String viewModelRealPrice = null;
        java.lang.String viewModelOriginalPrice = null;
        boolean viewModelGoodInfoBottomCopyNotEmpty = false;
        java.lang.Double viewModelGoodInfoOriginalPrice = null;
        androidx.databinding.ObservableBoolean viewModelSelect = null;
        java.lang.String viewModelGoodInfoBottomCopy = null;
        java.lang.String viewModelGoodInfoName = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelSelectFalse = false;
        int viewModelSelectColor = 0;
        Drawable viewModelSelectBg = null;

        // Mask 0x7 covers every trigger, because the selection values depend on both the view
        // model reference and its select observable.
        long dirtyFlagsAndViewModelSelect = dirtyFlags & 0x7L;
        if (dirtyFlagsAndViewModelSelect != 0) {


            // With a null view model, select stays null and the flag stays false, so the row gets
            // the normal background and the unselected price color.
            if (viewModel != null) {
                // read viewModel.select
                viewModelSelect = viewModel.getSelect();
            }
            // Registers the current select observable in slot 0, so its later changes reach
            // onFieldChange with localFieldId 0 even when the view model object itself is
            // unchanged.
            updateRegistration(0, viewModelSelect);

            if (viewModelSelect != null) {
                // read viewModel.select.get()
                androidxDatabindingViewDataBindingSafeUnboxViewModelSelectFalse = viewModelSelect.get();
            }

            if((dirtyFlagsAndViewModelSelect & 0x7L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxViewModelSelectFalse) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }

            // The selected state gives the price text one fixed ARGB color and the unselected
            // state another; both are parsed from hex strings on each bind.
            viewModelSelectColor = androidxDatabindingViewDataBindingSafeUnboxViewModelSelectFalse ? android.graphics.Color.parseColor("#FFF60707") : android.graphics.Color.parseColor("#FF333333");
            // The drawable is loaded with the root view's context: bg_good_selected for a selected
            // row, bg_good_normal otherwise.
            viewModelSelectBg = androidxDatabindingViewDataBindingSafeUnboxViewModelSelectFalse ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_good_selected) : androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.bg_good_normal);
        }
        // Mask 0x6 leaves out the select bit, so toggling the selection alone never re-reads
        // goodInfo or re-sets the four texts.
        long dirtyFlagsAndViewModel = dirtyFlags & 0x6L;
        if (dirtyFlagsAndViewModel != 0) {


            if (viewModel != null) {
                // read viewModel.goodInfo
                viewModelGoodInfo = viewModel.getGoodInfo();
            }


            // A null goodInfo leaves name and bottomCopy null, realPrice 0 and originalPrice null,
            // which safeUnbox turns into 0, so the prices read "¥0.0" and "原价：¥0.0". For realPrice
            // 19.9 and originalPrice 29.0 the texts become "¥19.9" and "原价：¥29.0".
            if (viewModelGoodInfo != null) {
                // read viewModel.goodInfo.originalPrice
                viewModelGoodInfoOriginalPrice = viewModelGoodInfo.getOriginalPrice();
                // read viewModel.goodInfo.name
                viewModelGoodInfoName = viewModelGoodInfo.getName();
                // read viewModel.goodInfo.realPrice
                viewModelGoodInfoRealPrice = viewModelGoodInfo.getRealPrice();
                // read viewModel.goodInfo.bottomCopy
                viewModelGoodInfoBottomCopy = viewModelGoodInfo.getBottomCopy();
            }

            // read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.goodInfo.originalPrice)
            androidxDatabindingViewDataBindingSafeUnboxViewModelGoodInfoOriginalPrice = androidx.databinding.ViewDataBinding.safeUnbox(viewModelGoodInfoOriginalPrice);
            // read String.valueOf(viewModel.goodInfo.realPrice)
            viewModelRealPrice = java.lang.String.valueOf(viewModelGoodInfoRealPrice);
            // read viewModel.goodInfo.bottomCopy is not ""
            viewModelGoodInfoBottomCopyNotEmpty = !"".equals(viewModelGoodInfoBottomCopy);
            // read String.valueOf(viewModel.goodInfo.originalPrice)
            viewModelOriginalPrice = java.lang.String.valueOf(androidxDatabindingViewDataBindingSafeUnboxViewModelGoodInfoOriginalPrice);
            // read ("¥") + (String.valueOf(viewModel.goodInfo.realPrice))
            viewModelRealPrice = ("¥") + (viewModelRealPrice);
            // read ("原价：¥") + (String.valueOf(viewModel.goodInfo.originalPrice))
            viewModelOriginalPrice = ("原价：¥") + (viewModelOriginalPrice);
        }
        // Background and price color are rewritten on any dirty bit, the same mask that computed
        // them above.
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapter.setBackground(this.mboundView0, viewModelSelectBg);
            this.mboundView2.setTextColor(viewModelSelectColor);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelGoodInfoName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelRealPrice);
            // The original price goes through BindingAdapters.setStrikeText rather than plain
            // setText.
            BindingAdapters.setStrikeText(this.mboundView3, viewModelOriginalPrice);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelGoodInfoBottomCopy);
            // Visibility takes false only when bottomCopy is the empty string. A null bottomCopy
            // is not equal to "", so it passes true. The three trailing arguments are always null.
            ViewVisibilityAdapter.bindVisibility(this.mboundView4, viewModelGoodInfoBottomCopyNotEmpty, null, null, null);
        }
    }
}

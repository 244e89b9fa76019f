/*
 * Binds a payment dialog layout to seven variables: a selected pay channel, a countdown LiveData,
 * a product wrapper and four click listeners. Each setter stores its value, sets one bit in
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the flags under the
 * lock, and updates only the views whose bits, or the invalidate-all bit 0x80, are set. The
 * countdown is the only observed variable: its LiveData is registered as local field 0, so each
 * new value arrives through onFieldChange, sets bit 0x1 and triggers another pass. The constructor
 * maps every view before it calls invalidateAll, so the first pass can reach all of them.
 */
package com.welsalia.camera.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.welsalia.camera.R;
import com.welsalia.common.data.bean.GoodInfo;
import com.welsalia.common.data.bean.GoodInfoWrap;
import com.welsalia.common.data.bean.PayChannel;

import app.core.BuyViewModel;

public class DialogMemberOneBindingImpl extends DialogMemberOneBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have no binding expression are found by resource id and stored at slots 12 to
        // 19 of the bindings array, after slots 0 to 11, which hold the tagged views; the casts in
        // the constructor depend on these slot numbers.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.M, 12);
        sViewsWithIds.put(R.id.o0, 13);
        sViewsWithIds.put(R.id.a0, 14);
        sViewsWithIds.put(R.id.l, 15);
        sViewsWithIds.put(R.id.p, 16);
        sViewsWithIds.put(R.id.O, 17);
        sViewsWithIds.put(R.id.k, 18);
        sViewsWithIds.put(R.id.f, 19);
    }

    // dirty bits: 0x1 countDown, 0x2 pay, 0x4 onClickPay, 0x8 onClickVxPay,
    // 0x10 viewModel, 0x20 onClickClose, 0x40 onClickAliPay, 0x80 invalidate all
    private long mDirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView1;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView2;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton mboundView3;
    @NonNull
    private final android.widget.ImageView mboundView6;
    @NonNull
    private final android.widget.ImageView mboundView8;
    @NonNull
    private final com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout mboundView9;
    @NonNull
    private final android.widget.TextView mboundView10;
    @NonNull
    private final android.widget.ImageView mboundView11;

    public DialogMemberOneBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // An array of 20 covers slots 0 to 19; mapBindings walks the view tree under root once and
        // fills each slot with the view found by tag or through the id table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }
    private DialogMemberOneBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 1 because only the countdown LiveData is observed; the other
        // arguments are the views the base class exposes, picked by slot number.
        super(bindingComponent, root, 1
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[7]
            , (android.widget.LinearLayout) bindings[19]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[18]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.widget.RelativeLayout) bindings[16]
            , (android.widget.RelativeLayout) bindings[12]
            , (android.widget.ImageView) bindings[17]
            , (android.widget.LinearLayout) bindings[14]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[5]
            );
        // Removes the tag that mapBindings used to find each bound view; aliPay, tvMoney and wxPay
        // were already stored by the super call.
        this.aliPay.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (android.widget.TextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView11 = (android.widget.ImageView) bindings[11];
        this.mboundView11.setTag(null);
        this.mboundView2 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.ImageView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[9];
        this.mboundView9.setTag(null);
        this.tvMoney.setTag(null);
        this.wxPay.setTag(null);
        // Links root to this binding so that a later lookup of the binding from the root view
        // finds this instance.
        setRootTag(root);
        // This sets only the 0x80 bit, and every mask in executeBindings includes it, so the first
        // pass fills all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // It assigns rather than ORs, because 0x80 alone already selects every update
                // block.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // A binding is pending while any bit is set; the flags start at -1, and only
            // executeBindings resets them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (19 == variableId) {
            setPay((PayChannel) variable);
        }
        else if (2 == variableId) {
            setCountDown((MutableLiveData<Long>) variable);
        }
        else if (16 == variableId) {
            setOnClickPay((View.OnClickListener) variable);
        }
        else if (17 == variableId) {
            setOnClickVxPay((View.OnClickListener) variable);
        }
        else if (28 == variableId) {
            setViewModel((GoodInfoWrap) variable);
        }
        else if (14 == variableId) {
            setOnClickClose((View.OnClickListener) variable);
        }
        else if (12 == variableId) {
            setOnClickAliPay((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPay(@Nullable PayChannel Pay) {
        // Every setter runs the same steps in order: store the field, set its dirty bit under the
        // lock, announce the property change, then schedule a rebind, so the pass that follows
        // sees the new value.
        this.mPay = Pay;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setCountDown(@Nullable MutableLiveData<Long> CountDown) {
        // Moves the observer from any earlier LiveData to this one under local field 0, so only
        // the current countdown can trigger rebinds.
        updateLiveDataRegistration(0, (MutableLiveData<Long>) CountDown);
        this.mCountDown = CountDown;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setOnClickPay(@Nullable View.OnClickListener OnClickPay) {
        this.mOnClickPay = OnClickPay;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setOnClickVxPay(@Nullable View.OnClickListener OnClickVxPay) {
        this.mOnClickVxPay = OnClickVxPay;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable GoodInfoWrap ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }
    @Override
    public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
        this.mOnClickClose = OnClickClose;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }
    @Override
    public void setOnClickAliPay(@Nullable View.OnClickListener OnClickAliPay) {
        this.mOnClickAliPay = OnClickAliPay;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0, the countdown, is the only one; any other id returns false and causes no
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeCountDown((MutableLiveData<Long>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountDown(MutableLiveData<Long> CountDown, int fieldId) {
        // Field id 0 means the whole value changed, which is what a LiveData update reports;
        // returning true makes the caller schedule a rebind with bit 0x1 already set.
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
        // The flags are read and reset under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass and the change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local, so every block below uses the same values even
        // if a setter changes a field partway through the pass.
        PayChannel pay = mPay;
        LiveData<Long> countDown = mCountDown;
        View.OnClickListener onClickPay = mOnClickPay;
        View.OnClickListener onClickVxPay = mOnClickVxPay;
        GoodInfoWrap viewModel = mViewModel;
        View.OnClickListener onClickClose = mOnClickClose;
        View.OnClickListener onClickAliPay = mOnClickAliPay;
        GoodInfo goodInfo = null;
        Drawable aliPayCheckDrawable;
        Drawable wePayCheckDrawable;

        // Mask 0x82 means pay or invalidate-all. A null pay matches neither channel, so both icons
        // get the unchecked drawable.
        if ((dirtyFlags & 0x82L) != 0) {
            boolean payAliPay = pay == PayChannel.ALIPAY;
            boolean payWePay = pay == PayChannel.WEPAY;
            if (payAliPay) {
                dirtyFlags |= 0x800L;
            }
            else {
                dirtyFlags |= 0x400L;
            }
            if (payWePay) {
                dirtyFlags |= 0x200L;
            }
            else {
                dirtyFlags |= 0x100L;
            }
            // checked icon for the selected pay channel, unchecked for the other
            aliPayCheckDrawable = payAliPay ? AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.u)
                    : AppCompatResources.getDrawable(mboundView8.getContext(), R.drawable.s);
            wePayCheckDrawable = payWePay ? AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.u)
                    : AppCompatResources.getDrawable(mboundView6.getContext(), R.drawable.s);
        }
        else {
            // These stay null when pay is unchanged; the icon block below checks the same mask, so
            // the nulls are never applied to the views.
            wePayCheckDrawable = null;
            aliPayCheckDrawable = null;
        }

        long longCountDown;
        if ((dirtyFlags & 0x81L) != 0) {
            // A missing LiveData or a null value unboxes to 0, so the countdown views receive 0
            // and no NullPointerException is thrown.
            longCountDown = ViewDataBinding.safeUnbox(countDown != null ? countDown.getValue() : null);
        }
        else {
            longCountDown = 0;
        }

        String priceText;
        String memberPriceText;
        // Mask 0x90 means viewModel or invalidate-all. Because the price is a double, a real price
        // of 9.9 becomes the prefix followed by "9.9", and 10 becomes the prefix followed by
        // "10.0"; with no viewModel or no goodInfo the price falls back to 0.0. The second text
        // appends a slash and a fixed suffix to the first.
        if ((dirtyFlags & 0x90L) != 0) {
            if (viewModel != null) {
                goodInfo = viewModel.getGoodInfo();
            }
            priceText = "\u00a5" + (goodInfo != null ? goodInfo.getRealPrice() : 0.0);
            memberPriceText = priceText + "/\u6c38\u4e45";
        }
        else {
            memberPriceText = null;
            priceText = null;
        }

        // Each listener is rebound only when its own bit or 0x80 is set; mask 0xc0 pairs the
        // aliPay listener bit 0x40 with invalidate-all.
        if ((dirtyFlags & 0xc0L) != 0) {
            this.aliPay.setOnClickListener(onClickAliPay);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            // All three views receive the same countdown value, each through its own static
            // BuyViewModel adapter.
            BuyViewModel.bindCountDownMinute(mboundView1, longCountDown);
            BuyViewModel.bindCountDownSecond(mboundView2, longCountDown);
            BuyViewModel.bindCountDownMillis(mboundView3, longCountDown);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            // Both texts come from the same price, so they always change together.
            TextViewBindingAdapter.setText(this.mboundView10, memberPriceText);
            TextViewBindingAdapter.setText(this.tvMoney, priceText);
        }
        // Mask 0xa0 means onClickClose (0x20) or invalidate-all.
        if ((dirtyFlags & 0xa0L) != 0) {
            this.mboundView11.setOnClickListener(onClickClose);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            // Applies the drawables chosen above: mboundView6 shows the WEPAY state and
            // mboundView8 the ALIPAY state.
            ImageViewBindingAdapter.setImageDrawable(this.mboundView6, wePayCheckDrawable);
            ImageViewBindingAdapter.setImageDrawable(this.mboundView8, aliPayCheckDrawable);
        }
        // Mask 0x84 rebinds the listener on mboundView9, and mask 0x88 below does the same for
        // wxPay.
        if ((dirtyFlags & 0x84L) != 0) {
            this.mboundView9.setOnClickListener(onClickPay);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            this.wxPay.setOnClickListener(onClickVxPay);
        }
    }
}

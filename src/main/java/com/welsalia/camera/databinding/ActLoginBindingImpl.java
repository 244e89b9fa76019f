/*
 * Binds the login screen's views to a LoginViewModel and a WeChatLoginAct page. It drives the app
 * name text, the logo image, an agreement checkbox whose drawable, tint and click handler follow
 * the model, QQ and WeChat buttons shown according to the model's channel list, and a back image
 * that calls the page. Setters and LiveData change callbacks record what changed as bits in
 * mDirtyFlags and ask for a rebind. executeBindings then takes and clears those bits, recomputes
 * each value whose mask matches, and writes it to its view. The isAgree LiveData is registered
 * twice, as local fields 1 and 3, so one change to it dirties both the tint path and the drawable
 * path.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.welsalia.camera.R;

import ui.helpers.ViewAdapters;
import callback.OnClickListener;
import image.ImageLoader;
import visibility.ViewVisibilityAdapter;
import app.login.LoginViewModel;

/**
 * Implements OnClickListener.Listener so the two fixed click callbacks built in the constructor
 * can pass this binding as their listener, each with its own source id.
 */
public class ActLoginBindingImpl extends ActLoginBinding implements OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // R.id.E0 is the only view looked up by id. It fills slot 7 of the bindings array, which
        // the constructor passes to the base class as a TextView.
        sViewsWithIds.put(R.id.E0, 7);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Image in binding slot 1. executeBindings attaches the page's back listener to it.
     */
    @NonNull
    private final android.widget.ImageView mboundView1;
    // listeners
    private com.welsalia.camera.databinding.ActLoginBindingImpl.PageBackClickListener mPageOnClickBackAndroidViewViewOnClickListener;
    /**
     * Kept across passes so a later view model re-points the same AgreeClickListener instead of
     * creating a new one. It stays null until a non-null view model is first bound.
     */
    private com.welsalia.camera.databinding.ActLoginBindingImpl.AgreeClickListener mViewModelOnClickAgreeAndroidViewViewOnClickListener;

    // OnClickListener for binding

    private final android.view.View.OnClickListener mCallback2;

    // OnClickListener for binding

    private final android.view.View.OnClickListener mCallback3;

    /**
     * Local field 0 is registered on viewModel.getAppName(). A value change arrives with fieldId
     * 0, sets bit 0x1, which is used only by the app name text, and returns true to report the
     * change. Any other fieldId returns false and leaves the flags alone.
     */
    private boolean onChangeViewModelOAppName(androidx.lifecycle.MutableLiveData<java.lang.String> ViewModelOAppName, int fieldId) {
        if (fieldId == 0) {
            // mDirtyFlags is read and written under this lock throughout the class, so setters,
            // change callbacks and executeBindings each see a consistent set of bits.
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 1 is registered on viewModel.isAgree(). Its bit 0x2 drives the checkbox tint.
     */
    private boolean onChangeViewModelOIsAgree(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 2 is viewModel.getAppIcon(). Its bit 0x4 drives imgLogo.
     */
    private boolean onChangeViewModelOAppIcon(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelOAppIcon, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Local field 3 is also registered on viewModel.isAgree(), but its bit 0x8 drives the
     * checkbox drawable, so both bits come on when that value changes.
     */
    private boolean onChangeViewModelOIsAgree1(androidx.lifecycle.MutableLiveData<java.lang.Boolean> ViewModelOIsAgree, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Maps the layout under root into 8 view slots, numbered 0 to 7, using sViewsWithIds for the
     * one view found by id. It then hands the array to the private constructor.
     */
    public ActLoginBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActLoginBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData local fields, ids 0 to 3, that onFieldChange dispatches
        // on. Each slot is cast to the view type the base constructor expects, so a layout whose
        // views differ in type fails here with ClassCastException.
        super(bindingComponent, root, 4
            , (android.widget.TextView) bindings[3]
            , (com.qmuiteam.qmui.widget.QMUIRadiusImageView) bindings[2]
            , (android.widget.ImageView) bindings[4]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundLinearLayout) bindings[6]
            );
        // Tags on the bound views are cleared once mapBindings has located them.
        this.appName.setTag(null);
        this.imgLogo.setTag(null);
        this.ivCheckbox.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.qqLogin.setTag(null);
        this.wechatLogin.setTag(null);
        // Stores this binding on the root view so it can later be found from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new OnClickListener(this, 1);
        // Source ids 1 and 2 match the cases in _internalCallbackOnClick: 1 sends the QQ channel
        // and 2 sends the WeChat channel. executeBindings attaches these callbacks to qqLogin and
        // wechatLogin.
        mCallback3 = new OnClickListener(this, 2);
        // Called last, after every final field is assigned, so the first pass can safely touch all
        // views and callbacks.
        invalidateAll();
    }

    /**
     * Replaces whatever flags are pending with 0x40 alone and requests a pass. 0x40 is part of
     * every mask in executeBindings, so that pass recomputes and applies every value.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // For example, 0x40 & 0x61 = 0x40 and 0x40 & 0x50 = 0x40, both non-zero, so the
                // app name block and the back listener block both run.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is waiting, including bits a setter or change callback
            // set after the last executeBindings cleared them.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Id 18 selects the page and id 28 selects the view model; these are the same ids each setter
     * passes to notifyPropertyChanged. Any other id is ignored and reports false. A null variable
     * passes both casts, but an object of the wrong type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (18 == variableId) {
            setPage((com.welsalia.camera.ui.act.WeChatLoginAct) variable);
        }
        else if (28 == variableId) {
            setViewModel((LoginViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x10 appears only in mask 0x50, so a new page rebuilds and reattaches the back listener
     * without re-reading any view model value.
     */
    @Override
    public void setPage(@Nullable com.welsalia.camera.ui.act.WeChatLoginAct Page) {
        this.mPage = Page;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    /**
     * Bit 0x20 is in every view model mask: 0x61, 0x62, 0x60, 0x64 and 0x68. A new model therefore
     * re-reads and re-registers all four LiveData fields and the channel list. For example, 0x20 &
     * 0x64 = 0x20 re-runs the icon block.
     */
    @Override
    public void setViewModel(@Nullable LoginViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    /**
     * Routes a LiveData change by the local field id it was registered under in executeBindings.
     * Ids 1 and 3 both refer to isAgree but set different bits. Any unknown id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelOAppName((androidx.lifecycle.MutableLiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelOIsAgree((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
            case 2 :
                return onChangeViewModelOAppIcon((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
            case 3 :
                return onChangeViewModelOIsAgree1((androidx.lifecycle.MutableLiveData<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }

    /**
     * mViewModel is read once into a local, so the null check and the call use the same object. If
     * no view model is bound, the click does nothing. A source id other than 1 or 2 matches no
     * case and is ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        LoginViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        switch(sourceId) {
            case 1: {
                // viewModel.onChannelClick(LoginChannel.QQ)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onChannelClick(com.welsalia.common.data.bean.LoginChannel.QQ);
                }
                break;
            }
            case 2: {
                // viewModel.onChannelClick(LoginChannel.WECHAT)
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {



                    viewModel.onChannelClick(com.welsalia.common.data.bean.LoginChannel.WECHAT);
                }
                break;
            }
        }
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears the flags under the lock. A change that arrives during this pass
            // sets fresh bits and leads to a later pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree = false;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelOAppIcon
        int androidxDatabindingViewDataBindingSafeUnboxViewModelOAppIcon = 0;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1 = false;
        // androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1 ? @drawable/w : @drawable/x
        android.graphics.drawable.Drawable androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1IvCheckboxAndroidDrawableWIvCheckboxAndroidDrawableX = null;
        // page
        com.welsalia.camera.ui.act.WeChatLoginAct page = mPage;
        // ViewModelOIsAgree.getValue()
        java.lang.Boolean ViewModelOIsAgreeGetValueBoolean = null;
        // channels
        java.util.List<com.welsalia.common.data.bean.LoginChannel> channels = null;
        // viewModel.getAppIcon()
        LiveData<java.lang.Integer> viewModelGetIconRes = null;
        boolean channelsContainsWechat = false;
        // ViewModelOAppIcon.getValue()
        java.lang.Integer ViewModelOAppIconGetValueInt = null;
        // ViewModelOIsAgree1.getValue()
        java.lang.Boolean ViewModelOIsAgree1GetValueBoolean = null;
        com.welsalia.camera.databinding.ActLoginBindingImpl.PageBackClickListener pageOnClickBackAndroidViewViewOnClickListener = null;
        // viewModel.isAgree()
        LiveData<java.lang.Boolean> viewModelGetLoading = null;
        // viewModel.isAgree()
        LiveData<java.lang.Boolean> viewModelGetLoading1 = null;
        // viewModel
        LoginViewModel viewModel = mViewModel;
        // ViewModelOAppName.getValue()
        java.lang.String ViewModelOAppNameGetValue = null;
        boolean channelsContainsQq = false;
        // viewModel.getAppName()
        LiveData<java.lang.String> viewModelGetAppName1 = null;
        com.welsalia.camera.databinding.ActLoginBindingImpl.AgreeClickListener viewModelOnClickAgreeAndroidViewViewOnClickListener = null;

        // Mask 0x61 combines the appName LiveData (0x1), a new view model (0x20) and a full
        // invalidate (0x40).
        if ((dirtyFlags & 0x61L) != 0) {



                    // viewModel.getAppName()
                    if (viewModel != null) {
                        // read viewModel.getAppName()
                        viewModelGetAppName1 = viewModel.getAppName();
                    }
                // Registering under local field 0 sends later appName changes to onFieldChange
                // with id 0. With no view model, the LiveData stays null and the text is set to
                // null.
                updateLiveDataRegistration(0, viewModelGetAppName1);


                if (viewModelGetAppName1 != null) {
                    // read ViewModelOAppName.getValue()
                    ViewModelOAppNameGetValue = viewModelGetAppName1.getValue();
                }
        }
        // Mask 0x62 is the tint path: bit 0x2 from local field 1, plus a new view model or a full
        // invalidate.
        if ((dirtyFlags & 0x62L) != 0) {



                    // viewModel.isAgree()
                    if (viewModel != null) {
                        // read viewModel.isAgree()
                        viewModelGetLoading1 = viewModel.isAgree();
                    }
                updateLiveDataRegistration(1, viewModelGetLoading1);


                // A null LiveData and a null value both reach safeUnbox as null and come out
                // false, so an unset isAgree tints the checkbox as not agreed.
                if (viewModelGetLoading1 != null) {
                    // read ViewModelOIsAgree.getValue()
                    ViewModelOIsAgreeGetValueBoolean = viewModelGetLoading1.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOIsAgree.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree = ViewDataBinding.safeUnbox(ViewModelOIsAgreeGetValueBoolean);
        }
        // Mask 0x60 has no LiveData bit. The channel list and the agree listener are read only
        // when a view model is set or everything is invalidated, so later changes to what
        // getChannels returns are not observed by themselves.
        if ((dirtyFlags & 0x60L) != 0) {



                    // viewModel
                    if (viewModel != null) {
                        // read viewModel.getChannels()
                        channels = viewModel.getChannels();
                    }


                    // viewModel::onClickAgree
                    if (viewModel != null) {
                        // read viewModel::onClickAgree
                        viewModelOnClickAgreeAndroidViewViewOnClickListener = ((mViewModelOnClickAgreeAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAgreeAndroidViewViewOnClickListener = new com.welsalia.camera.databinding.ActLoginBindingImpl.AgreeClickListener()) : mViewModelOnClickAgreeAndroidViewViewOnClickListener).setValue(viewModel);
                    }
                    // channels.contains(LoginChannel.WECHAT)


                    if (channels != null) {
                        // read channels.contains(LoginChannel.WECHAT)
                        channelsContainsWechat = channels.contains(com.welsalia.common.data.bean.LoginChannel.WECHAT);
                        // read channels.contains(LoginChannel.QQ)
                        channelsContainsQq = channels.contains(com.welsalia.common.data.bean.LoginChannel.QQ);
                    }
        }
        // Mask 0x64 drives the logo. safeUnbox turns a null icon value into 0 before it is passed
        // to ImageLoader.setImageRes.
        if ((dirtyFlags & 0x64L) != 0) {



                    // viewModel.getAppIcon()
                    if (viewModel != null) {
                        // read viewModel.getAppIcon()
                        viewModelGetIconRes = viewModel.getAppIcon();
                    }
                updateLiveDataRegistration(2, viewModelGetIconRes);


                if (viewModelGetIconRes != null) {
                    // read ViewModelOAppIcon.getValue()
                    ViewModelOAppIconGetValueInt = viewModelGetIconRes.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOAppIcon.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOAppIcon = ViewDataBinding.safeUnbox(ViewModelOAppIconGetValueInt);
        }
        // Mask 0x68 chooses the checkbox drawable from the second isAgree registration. A value of
        // true gives R.drawable.w; false or null gives R.drawable.x. Both are loaded with
        // ivCheckbox's context through AppCompatResources.
        if ((dirtyFlags & 0x68L) != 0) {



                    // viewModel.isAgree()
                    if (viewModel != null) {
                        // read viewModel.isAgree()
                        viewModelGetLoading = viewModel.isAgree();
                    }
                updateLiveDataRegistration(3, viewModelGetLoading);


                if (viewModelGetLoading != null) {
                    // read ViewModelOIsAgree1.getValue()
                    ViewModelOIsAgree1GetValueBoolean = viewModelGetLoading.getValue();
                }
                // read androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOIsAgree1.getValue())
                androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1 = ViewDataBinding.safeUnbox(ViewModelOIsAgree1GetValueBoolean);


                if((dirtyFlags & 0x68L) != 0) {
                    if(androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }


                    // androidx.databinding.ViewDataBinding.safeUnbox(ViewModelOIsAgree1.getValue()) ? @drawable/w : @drawable/x
                    androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1IvCheckboxAndroidDrawableWIvCheckboxAndroidDrawableX = (androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1) ? (AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.w)) : (AppCompatResources.getDrawable(ivCheckbox.getContext(), R.drawable.x));
        }
        // Mask 0x50 combines a new page (0x10) and a full invalidate. With a null page the
        // listener stays null and the back image is bound with a null click listener.
        if ((dirtyFlags & 0x50L) != 0) {



                if (page != null) {
                    // read page::onClickBack
                    if (mPageOnClickBackAndroidViewViewOnClickListener == null) {
                        // read page::onClickBack
                        mPageOnClickBackAndroidViewViewOnClickListener = new com.welsalia.camera.databinding.ActLoginBindingImpl.PageBackClickListener();
                    }
                    // read page::onClickBack
                    pageOnClickBackAndroidViewViewOnClickListener = mPageOnClickBackAndroidViewViewOnClickListener.setValue(page);
                }
        }

        // Each apply block below reuses the mask of the block that computed its value, so a view
        // is written only when one of its inputs was marked dirty.
        if ((dirtyFlags & 0x61L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.appName, ViewModelOAppNameGetValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {

            ImageLoader.setImageRes(this.imgLogo, androidxDatabindingViewDataBindingSafeUnboxViewModelOAppIcon);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.ivCheckbox, androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree1IvCheckboxAndroidDrawableWIvCheckboxAndroidDrawableX);
        }
        // ivCheckbox is written by three blocks with different masks: drawable (0x68), tint (0x62)
        // and agree click (0x60). An isAgree change therefore redraws it without rebinding its
        // listener.
        if ((dirtyFlags & 0x62L) != 0) {

            LoginViewModel.bindTintPrimaryColor(this.ivCheckbox, androidxDatabindingViewDataBindingSafeUnboxViewModelOIsAgree);
        }
        // The visibility of qqLogin and wechatLogin is bound to whether the channel list contains
        // their channel. A null list leaves both flags false.
        if ((dirtyFlags & 0x60L) != 0) {

            ViewAdapters.bindOnClick(this.ivCheckbox, viewModelOnClickAgreeAndroidViewViewOnClickListener, null);
            ViewVisibilityAdapter.bindVisibility(this.qqLogin, channelsContainsQq, null, null, null);
            ViewVisibilityAdapter.bindVisibility(this.wechatLogin, channelsContainsWechat, null, null, null);
        }
        if ((dirtyFlags & 0x50L) != 0) {

            ViewAdapters.bindOnClick(this.mboundView1, pageOnClickBackAndroidViewViewOnClickListener, null);
        }
        // Only a full invalidate sets 0x40. The fixed QQ and WeChat callbacks are therefore
        // attached on the first pass and after invalidateAll, never on a plain setter call.
        if ((dirtyFlags & 0x40L) != 0) {

            ViewAdapters.bindOnClick(this.qqLogin, this.mCallback2, null);
            ViewAdapters.bindOnClick(this.wechatLogin, this.mCallback3, null);
        }
    }
    // Listener Stub Implementations
    public static class AgreeClickListener implements android.view.View.OnClickListener {
        /**
         * The model that clicks are forwarded to. setValue replaces it on each pass that has a
         * non-null view model.
         */
        public LoginViewModel value;

        /**
         * Stores the model and returns this listener. If the model is null it returns null, so no
         * click handler is bound to the checkbox.
         */
        public AgreeClickListener setValue(LoginViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickAgree(arg0);
        }
    }
    /**
     * Follows the same pattern as AgreeClickListener, but forwards clicks to the page's
     * onClickBack. It is cached in mPageOnClickBackAndroidViewViewOnClickListener.
     */
    public static class PageBackClickListener implements android.view.View.OnClickListener {
        public com.welsalia.camera.ui.act.WeChatLoginAct value;

        /**
         * Returns null for a null page, which leaves the back image without a click handler.
         */
        public PageBackClickListener setValue(com.welsalia.camera.ui.act.WeChatLoginAct value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.appName
        flag 1 (0x2L): viewModel.isAgree
        flag 2 (0x4L): viewModel.appIcon
        flag 3 (0x8L): viewModel.isAgree
        flag 4 (0x10L): page
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): safeUnbox(viewModel.isAgree) ? @drawable/w : @drawable/x (false)
        flag 8 (0x100L): safeUnbox(viewModel.isAgree) ? @drawable/w : @drawable/x (true)
    flag mapping end*/
}

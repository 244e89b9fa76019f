/*
 * Fills the views of the dialog_member_two layout from a product wrapper and two click listeners.
 * Each setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * takes and clears those bits under the lock, then updates only the views tied to the set bits or
 * to the invalidate-all bit 0x8. No variable is observed, so the views change only when a setter
 * or invalidateAll runs.
 */
package com.welsalia.camera.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welsalia.camera.R;
import com.welsalia.common.data.bean.GoodInfo;
import com.welsalia.common.data.bean.GoodInfoWrap;

public class DialogMemberTwoBindingImpl extends DialogMemberTwoBinding {

  @Nullable
  private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final android.util.SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Views without a bound expression are found by id and stored at slots 5 to 9, after the
    // tagged views in slots 0 to 4.
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(R.id.M, 5);
    sViewsWithIds.put(R.id.p0, 6);
    sViewsWithIds.put(R.id.Z, 7);
    sViewsWithIds.put(R.id.l, 8);
    sViewsWithIds.put(R.id.N, 9);
  }

  // dirty bits: 0x1 onClickPay, 0x2 viewModel, 0x4 onClickClose, 0x8 invalidate all
  private long mDirtyFlags = -1L;
  // views
  @NonNull
  private final android.widget.RelativeLayout mboundView0;

  @NonNull
  private final android.widget.TextView mboundView2;

  @NonNull
  private final android.widget.TextView mboundView3;

  @NonNull
  private final android.widget.ImageView mboundView4;

  public DialogMemberTwoBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // An array of 10 covers slots 0 to 9, which the constructor casts by index.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private DialogMemberTwoBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The local field count is 0 because no observable variable is registered.
      super(bindingComponent, root, 0
          , (android.widget.LinearLayout) bindings[1]
          , (android.widget.RelativeLayout) bindings[8]
          , (android.widget.RelativeLayout) bindings[5]
          , (com.qmuiteam.qmui.widget.roundwidget.QMUIRoundFrameLayout) bindings[9]
          , (android.widget.TextView) bindings[7]
          , (android.widget.TextView) bindings[6]
          );
      // Clears the tags that mapBindings used to find the bound views; buAction, at slot 1, was
      // already stored by the super call.
      this.buAction.setTag(null);
      this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
      this.mboundView0.setTag(null);
      this.mboundView2 = (android.widget.TextView) bindings[2];
      this.mboundView2.setTag(null);
      this.mboundView3 = (android.widget.TextView) bindings[3];
      this.mboundView3.setTag(null);
      this.mboundView4 = (android.widget.ImageView) bindings[4];
      this.mboundView4.setTag(null);
      setRootTag(root);
      // This sets 0x8, which every update mask includes, so the first pass fills all views.
      invalidateAll();
  }

  @Override
  public void invalidateAll() {
      synchronized(this) {
              mDirtyFlags = 0x8L;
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
      if (16 == variableId) {
          setOnClickPay((View.OnClickListener) variable);
      }
      else if (28 == variableId) {
          setViewModel((GoodInfoWrap) variable);
      }
      else if (14 == variableId) {
          setOnClickClose((View.OnClickListener) variable);
      }
      else {
          variableSet = false;
      }
          return variableSet;
  }

  @Override
  public void setOnClickPay(@Nullable View.OnClickListener OnClickPay) {
      this.mOnClickPay = OnClickPay;
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      notifyPropertyChanged(16);
      super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable GoodInfoWrap ViewModel) {
      this.mViewModel = ViewModel;
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      notifyPropertyChanged(28);
      super.requestRebind();
  }
  @Override
  public void setOnClickClose(@Nullable View.OnClickListener OnClickClose) {
      this.mOnClickClose = OnClickClose;
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      notifyPropertyChanged(14);
      super.requestRebind();
  }

  @Override
  public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
      // Always returns false, because no field is registered for observation.
      return false;
  }

  @Override
  public void executeBindings() {
      long dirtyFlags = 0;
      // The flags are read and reset under the lock, so a setter that runs during this pass keeps
      // its bit for the next pass.
      synchronized(this) {
          dirtyFlags = mDirtyFlags;
          mDirtyFlags = 0;
      }
      View.OnClickListener onClickPay = mOnClickPay;
      GoodInfoWrap viewModel = mViewModel;
      View.OnClickListener onClickClose = mOnClickClose;
      boolean nameEmpty = false;
      String nameText = null;
      String name;
      String priceText;

      // Mask 0xa means viewModel or invalidate-all. A missing wrapper or product leaves name null
      // and the price at 0.0.
      if ((dirtyFlags & 0xaL) != 0) {
          GoodInfo goodInfo;
          if (viewModel != null) {
              goodInfo = viewModel.getGoodInfo();
          }
          else {
              goodInfo = null;
          }
          double realPrice;
          if (goodInfo != null) {
              name = goodInfo.getName();
              realPrice = goodInfo.getRealPrice();
          }
          else {
              realPrice = 0.0;
              name = null;
          }
          // an empty product name falls back to the trial card title
          if ("".equals(name)) {
              nameEmpty = true;
          }
          // This is double concatenation: 9.9 gives "9.9元", 10 gives "10.0元", and no product gives
          // "0.0元".
          priceText = realPrice + "元";
          if (nameEmpty) {
              dirtyFlags |= 0x20L;
          }
          else {
              dirtyFlags |= 0x10L;
          }
      }
      else {
          name = null;
          priceText = null;
      }

      if ((dirtyFlags & 0xaL) != 0) {
          // The fallback is chosen after the empty check, so nameText stays null whenever the
          // viewModel block did not run.
          nameText = nameEmpty ? "七天体验卡" : name;
      }
      if ((dirtyFlags & 0x9L) != 0) {
          this.buAction.setOnClickListener(onClickPay);
      }
      if ((dirtyFlags & 0xaL) != 0) {
          TextViewBindingAdapter.setText(this.mboundView2, priceText);
          TextViewBindingAdapter.setText(this.mboundView3, nameText);
      }
      // Mask 0xc rebinds the close listener on its own bit 0x4 or on invalidate-all; mask 0x9
      // above does the same for the pay listener.
      if ((dirtyFlags & 0xcL) != 0) {
          this.mboundView4.setOnClickListener(onClickClose);
      }
  }
}

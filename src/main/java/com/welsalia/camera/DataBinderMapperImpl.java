/*
 * Tells the data-binding framework how to turn an inflated camera-module layout into its binding
 * object, and which other modules' mappers to consult as well. INTERNAL_LAYOUT_ID_LOOKUP first
 * maps a layout resource id to a local id from 1 to 25. getDataBinder then switches on that id,
 * checks the root view's tag and constructs the matching binding class. InnerLayoutIdLookup runs
 * the other way, from a tag string back to the resource id, and InnerBrLookup turns
 * binding-variable ids into names. The constants, both layout tables and the switch must all agree
 * for a layout to bind.
 */
package com.welsalia.camera;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welsalia.camera.databinding.ActAboutBindingImpl;
import com.welsalia.camera.databinding.ActAccountBindingImpl;
import com.welsalia.camera.databinding.ActBuyBindingImpl;
import com.welsalia.camera.databinding.ActDraftBindingImpl;
import com.welsalia.camera.databinding.ActFirstUseBindingImpl;
import com.welsalia.camera.databinding.ActGudieBindingImpl;
import com.welsalia.camera.databinding.ActImgDecodeBindingImpl;
import com.welsalia.camera.databinding.ActImgDetailBindingImpl;
import com.welsalia.camera.databinding.ActLoginBindingImpl;
import com.welsalia.camera.databinding.ActMainBindingImpl;
import com.welsalia.camera.databinding.ActSaveFinishBindingImpl;
import com.welsalia.camera.databinding.ActSettingBindingImpl;
import com.welsalia.camera.databinding.DialogDeleteBindingImpl;
import com.welsalia.camera.databinding.DialogExitBindingImpl;
import com.welsalia.camera.databinding.DialogLvjinBindingImpl;
import com.welsalia.camera.databinding.DialogMemberOneBindingImpl;
import com.welsalia.camera.databinding.DialogMemberTwoBindingImpl;
import com.welsalia.camera.databinding.FgFeedBindingImpl;
import com.welsalia.camera.databinding.ItemBannerBindingImpl;
import com.welsalia.camera.databinding.ItemBannerImgMarkBindingImpl;
import com.welsalia.camera.databinding.ItemDraftImgBindingImpl;
import com.welsalia.camera.databinding.ItemGoodBindingImpl;
import com.welsalia.camera.databinding.ItemLjImgBindingImpl;
import com.welsalia.camera.databinding.ItemLjTitleBindingImpl;
import com.welsalia.camera.databinding.ItemPriceBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout this mapper does not handle. Each value must stay unique so it picks
   * exactly one switch case.
   */
  public static final int LAYOUT_ACTABOUT = 1;

  public static final int LAYOUT_ACTACCOUNT = 2;

  public static final int LAYOUT_ACTBUY = 3;

  public static final int LAYOUT_ACTDRAFT = 4;

  public static final int LAYOUT_ACTFIRSTUSE = 5;

  public static final int LAYOUT_ACTGUDIE = 6;

  public static final int LAYOUT_ACTIMGDECODE = 7;

  public static final int LAYOUT_ACTIMGDETAIL = 8;

  public static final int LAYOUT_ACTLOGIN = 9;

  public static final int LAYOUT_ACTMAIN = 10;

  public static final int LAYOUT_ACTSAVEFINISH = 11;

  public static final int LAYOUT_ACTSETTING = 12;

  public static final int LAYOUT_DIALOGDELETE = 13;

  public static final int LAYOUT_DIALOGEXIT = 14;

  public static final int LAYOUT_DIALOGLVJIN = 15;

  public static final int LAYOUT_DIALOGMEMBERONE = 16;

  public static final int LAYOUT_DIALOGMEMBERTWO = 17;

  public static final int LAYOUT_FGFEED = 18;

  public static final int LAYOUT_ITEMBANNER = 19;

  public static final int LAYOUT_ITEMBANNERIMGMARK = 20;

  public static final int LAYOUT_ITEMDRAFTIMG = 21;

  public static final int LAYOUT_ITEMGOOD = 22;

  public static final int LAYOUT_ITEMLJIMG = 23;

  public static final int LAYOUT_ITEMLJTITLE = 24;

  public static final int LAYOUT_ITEMPRICE = 25;

  /**
   * Keyed by R.layout resource id and valued by the LAYOUT_ constants; the capacity of 25 matches
   * the 25 puts below.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(25);

  static {
    // Example: R.layout.act_about maps to 1, so getDataBinder later reaches case LAYOUT_ACTABOUT.
    // A layout with no entry here gets no binding from this mapper.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_about, LAYOUT_ACTABOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_account, LAYOUT_ACTACCOUNT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_buy, LAYOUT_ACTBUY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_draft, LAYOUT_ACTDRAFT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_first_use, LAYOUT_ACTFIRSTUSE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_gudie, LAYOUT_ACTGUDIE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_img_decode, LAYOUT_ACTIMGDECODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_img_detail, LAYOUT_ACTIMGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_login, LAYOUT_ACTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_main, LAYOUT_ACTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_save_finish, LAYOUT_ACTSAVEFINISH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.act_setting, LAYOUT_ACTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_delete, LAYOUT_DIALOGDELETE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_exit, LAYOUT_DIALOGEXIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_lvjin, LAYOUT_DIALOGLVJIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_one, LAYOUT_DIALOGMEMBERONE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_member_two, LAYOUT_DIALOGMEMBERTWO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fg_feed, LAYOUT_FGFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner_img_mark, LAYOUT_ITEMBANNERIMGMARK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_draft_img, LAYOUT_ITEMDRAFTIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_good, LAYOUT_ITEMGOOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lj_img, LAYOUT_ITEMLJIMG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_lj_title, LAYOUT_ITEMLJTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_price, LAYOUT_ITEMPRICE);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The mappers of the modules this app has: the data-binding adapters, advertising and common.
    // The other library modules' mappers are not here; their layouts are not part of this app.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.welsalia.advertising.DataBinderMapperImpl());
    result.add(new com.welsalia.common.DataBinderMapperImpl());
    return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Trace: a layoutId of R.layout.act_main gives 10. A layout id this table lacks gives 0, skips
    // the whole block and ends in the null return.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag is compared against an exact expected string below. A view with no tag
      // cannot be matched, so it fails with a RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTABOUT: {
          // Only this exact tag string is accepted. Any other non-null tag throws
          // IllegalArgumentException, so a view carrying a different layout's tag never gets this
          // binding.
          if ("layout/act_about_0".equals(tag)) {
            return new ActAboutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_about is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTACCOUNT: {
          if ("layout/act_account_0".equals(tag)) {
            return new ActAccountBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_account is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTBUY: {
          if ("layout/act_buy_0".equals(tag)) {
            return new ActBuyBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_buy is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTDRAFT: {
          if ("layout/act_draft_0".equals(tag)) {
            return new ActDraftBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_draft is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTFIRSTUSE: {
          if ("layout/act_first_use_0".equals(tag)) {
            return new ActFirstUseBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_first_use is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTGUDIE: {
          if ("layout/act_gudie_0".equals(tag)) {
            return new ActGudieBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_gudie is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIMGDECODE: {
          if ("layout/act_img_decode_0".equals(tag)) {
            return new ActImgDecodeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_img_decode is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIMGDETAIL: {
          if ("layout/act_img_detail_0".equals(tag)) {
            return new ActImgDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_img_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTLOGIN: {
          if ("layout/act_login_0".equals(tag)) {
            return new ActLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTMAIN: {
          // Example: an act_main root tagged layout/act_main_0 yields an ActMainBindingImpl built
          // on the given component and view.
          if ("layout/act_main_0".equals(tag)) {
            return new ActMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_main is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSAVEFINISH: {
          if ("layout/act_save_finish_0".equals(tag)) {
            return new ActSaveFinishBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_save_finish is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTSETTING: {
          if ("layout/act_setting_0".equals(tag)) {
            return new ActSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for act_setting is invalid. Received: " + tag);
        }
        // Dialog layouts follow the same pattern: one expected tag and one binding class, with
        // IllegalArgumentException for anything else.
        case  LAYOUT_DIALOGDELETE: {
          if ("layout/dialog_delete_0".equals(tag)) {
            return new DialogDeleteBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_delete is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGEXIT: {
          if ("layout/dialog_exit_0".equals(tag)) {
            return new DialogExitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_exit is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGLVJIN: {
          if ("layout/dialog_lvjin_0".equals(tag)) {
            return new DialogLvjinBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_lvjin is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERONE: {
          if ("layout/dialog_member_one_0".equals(tag)) {
            return new DialogMemberOneBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_one is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGMEMBERTWO: {
          if ("layout/dialog_member_two_0".equals(tag)) {
            return new DialogMemberTwoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_member_two is invalid. Received: " + tag);
        }
        case  LAYOUT_FGFEED: {
          if ("layout/fg_feed_0".equals(tag)) {
            return new FgFeedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fg_feed is invalid. Received: " + tag);
        }
        // Item layouts work the same way; each call constructs a new binding instance for the view
        // passed in.
        case  LAYOUT_ITEMBANNER: {
          if ("layout/item_banner_0".equals(tag)) {
            return new ItemBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBANNERIMGMARK: {
          if ("layout/item_banner_img_mark_0".equals(tag)) {
            return new ItemBannerImgMarkBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_banner_img_mark is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDRAFTIMG: {
          if ("layout/item_draft_img_0".equals(tag)) {
            return new ItemDraftImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_draft_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMGOOD: {
          if ("layout/item_good_0".equals(tag)) {
            return new ItemGoodBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_good is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLJIMG: {
          if ("layout/item_lj_img_0".equals(tag)) {
            return new ItemLjImgBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lj_img is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMLJTITLE: {
          if ("layout/item_lj_title_0".equals(tag)) {
            return new ItemLjTitleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_lj_title is invalid. Received: " + tag);
        }
        // Last case, local id 25. A new layout needs its own case here as well as entries in both
        // lookup tables.
        case  LAYOUT_ITEMPRICE: {
          if ("layout/item_price_0".equals(tag)) {
            return new ItemPriceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_price is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for ids missing from INTERNAL_LAYOUT_ID_LOOKUP, since each local id from 1 to
    // 25 has a case that either returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // Null or empty input returns before views[0] is read.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked, and for a known layout it must be non-null. The
      // method still returns null afterwards, just as it does for unknown ids.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 without touching the map.
    if (tag == null) {
      return 0;
    }
    // Reverse of the switch above: the tag layout/act_login_0 gives R.layout.act_login, while an
    // unknown tag gives null and so 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Returns null for any id outside 0 to 28.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  public static class InnerBrLookup {
    /**
     * Ids 0 to 28, with _all at 0 and the rest in alphabetical order; the capacity of 29 matches
     * the entries. The ids belong to this mapper alone: loadMoreState is 11 here but 1 in the
     * advertising mapper.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(29);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "checked");
      sKeys.put(2, "countDown");
      sKeys.put(3, "descColor");
      sKeys.put(4, "detail");
      sKeys.put(5, "goneImage");
      sKeys.put(6, "goneRight");
      sKeys.put(7, "icon");
      sKeys.put(8, "image");
      sKeys.put(9, "isGone");
      sKeys.put(10, "lineColor");
      sKeys.put(11, "loadMoreState");
      sKeys.put(12, "onClickAliPay");
      sKeys.put(13, "onClickBack");
      sKeys.put(14, "onClickClose");
      sKeys.put(15, "onClickJump");
      sKeys.put(16, "onClickPay");
      sKeys.put(17, "onClickVxPay");
      sKeys.put(18, "page");
      sKeys.put(19, "pay");
      sKeys.put(20, "price");
      sKeys.put(21, "ryLjImgVM");
      sKeys.put(22, "ryLjTitleVM");
      sKeys.put(23, "title");
      sKeys.put(24, "titleColor");
      sKeys.put(25, "tyLjImg");
      sKeys.put(26, "tyLjTitle");
      sKeys.put(27, "url");
      sKeys.put(28, "viewModel");
    }
  }

  public static class InnerLayoutIdLookup {
    /**
     * Holds the same 25 tag strings that getDataBinder compares against. A tag changed in one
     * place but not the other makes getLayoutId and getDataBinder disagree.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(25);

    static {
      sKeys.put("layout/act_about_0", R.layout.act_about);
      sKeys.put("layout/act_account_0", R.layout.act_account);
      sKeys.put("layout/act_buy_0", R.layout.act_buy);
      sKeys.put("layout/act_draft_0", R.layout.act_draft);
      sKeys.put("layout/act_first_use_0", R.layout.act_first_use);
      sKeys.put("layout/act_gudie_0", R.layout.act_gudie);
      sKeys.put("layout/act_img_decode_0", R.layout.act_img_decode);
      sKeys.put("layout/act_img_detail_0", R.layout.act_img_detail);
      sKeys.put("layout/act_login_0", R.layout.act_login);
      sKeys.put("layout/act_main_0", R.layout.act_main);
      sKeys.put("layout/act_save_finish_0", R.layout.act_save_finish);
      sKeys.put("layout/act_setting_0", R.layout.act_setting);
      sKeys.put("layout/dialog_delete_0", R.layout.dialog_delete);
      sKeys.put("layout/dialog_exit_0", R.layout.dialog_exit);
      sKeys.put("layout/dialog_lvjin_0", R.layout.dialog_lvjin);
      sKeys.put("layout/dialog_member_one_0", R.layout.dialog_member_one);
      sKeys.put("layout/dialog_member_two_0", R.layout.dialog_member_two);
      sKeys.put("layout/fg_feed_0", R.layout.fg_feed);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_banner_img_mark_0", R.layout.item_banner_img_mark);
      sKeys.put("layout/item_draft_img_0", R.layout.item_draft_img);
      sKeys.put("layout/item_good_0", R.layout.item_good);
      sKeys.put("layout/item_lj_img_0", R.layout.item_lj_img);
      sKeys.put("layout/item_lj_title_0", R.layout.item_lj_title);
      sKeys.put("layout/item_price_0", R.layout.item_price);
    }
  }
}

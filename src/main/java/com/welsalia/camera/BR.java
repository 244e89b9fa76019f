/*
 * Holds an integer id for each data-binding variable name used in the layouts; binding classes
 * compare the ids passed to setVariable against these. Apart from _all, the names are numbered
 * alphabetically from 1 to 28.
 */
package com.welsalia.camera;

/**
 * Variable ids of the app's layouts, the same numbers as DataBinderMapperImpl.InnerBrLookup.
 */
public class BR {
  /**
   * Id 0 stands for every variable at once, as in a notification that all properties changed.
   */
  public static final int _all = 0;

  public static final int checked = 1;

  public static final int countDown = 2;

  public static final int descColor = 3;

  public static final int detail = 4;

  public static final int goneImage = 5;

  public static final int goneRight = 6;

  public static final int icon = 7;

  public static final int image = 8;

  public static final int isGone = 9;

  public static final int lineColor = 10;

  public static final int loadMoreState = 11;

  public static final int onClickAliPay = 12;

  public static final int onClickBack = 13;

  public static final int onClickClose = 14;

  public static final int onClickJump = 15;

  public static final int onClickPay = 16;

  public static final int onClickVxPay = 17;

  public static final int page = 18;

  public static final int pay = 19;

  public static final int price = 20;

  public static final int ryLjImgVM = 21;

  public static final int ryLjTitleVM = 22;

  public static final int title = 23;

  public static final int titleColor = 24;

  public static final int tyLjImg = 25;

  public static final int tyLjTitle = 26;

  public static final int url = 27;

  public static final int viewModel = 28;
}

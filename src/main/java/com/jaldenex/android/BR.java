package com.jaldenex.android;

/**
 * Data-binding variable ids of this module. The bindings pass these numbers literally to
 * setVariable and notifyPropertyChanged, so each constant keeps the number the bindings use. One
 * number serves several variable names (20 above all). A few names are bound under more than one
 * number in different layouts; their constant holds the number most bindings use, and the others
 * are noted beside it.
 */
public class BR {
  public static final int _all = 0;

  // Also 6 in category_item (ItemNameBinding).
  public static final int category = 2;

  public static final int commentViewModel = 20;

  public static final int content = 1;

  public static final int enabled = 13;

  public static final int feature = 9;

  public static final int fileItem = 20;

  public static final int formModel = 20;

  public static final int icon = 11;

  public static final int imageUrl = 7;

  public static final int item = 20;

  public static final int itemModel = 17;

  public static final int items = 20;

  public static final int listViewModel = 19;

  public static final int listener = 20;

  public static final int moreViewModel = 20;

  public static final int navigator = 17;

  public static final int position = 8;

  public static final int presenter = 20;

  public static final int priceState = 20;

  // Also 20 in item_other_version (ProductItemBinding).
  public static final int product = 12;

  public static final int productDetails = 20;

  public static final int productViewModel = 20;

  // Also 10 in item_category__fragment_recycler (ItemCategoryBindingImpl).
  public static final int selected = 15;

  public static final int state = 18;

  public static final int store = 20;

  public static final int subtitle = 5;

  // Also 4 in item_banner (ItemImageBinding).
  public static final int title = 16;

  public static final int verificationViewModel = 20;

  // Also 3 (activity_audio_play), 14 (the sign-in forms), 17 and 18 (screens with a CounterViewModel).
  public static final int viewModel = 20;
}

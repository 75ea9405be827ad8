/*
 * Resolves an inflated layout resource to its generated binding object for Android data binding.
 * Each R.layout id is first turned into a dense internal number from 1 to 67 by
 * INTERNAL_LAYOUT_ID_LOOKUP. getDataBinder then sorts that number into a group of 50 and hands it
 * to one of two factory methods, which read the root view's tag to choose the binding class for
 * the exact resource variant that was inflated. getLayoutId runs the other way, from a root tag
 * string to an R.layout id through InnerLayoutIdLookup, and convertBrIdToString turns BR ids into
 * variable names through InnerBrLookup. The three tables are static and filled in static
 * initializers, the two nested ones on first use, and nothing in the class writes them afterward.
 */
package com.jaldenex.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The runtime calls getDataBinder after inflating a layout, getLayoutId when it starts from a tag
 * string, and collectDependencies to reach the mappers of other modules. The class keeps no
 * instance fields, so every instance gives the same answers and can be created freely.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal ids run from 1 to 67 without gaps, one per layout resource. Zero is left unused
   * because SparseIntArray.get returns 0 for a key it lacks, so getDataBinder can treat a result
   * of 0 as a layout this module does not bind. The gap-free range is also what lets (internalId -
   * 1) / 50 pick the factory group that holds the matching case.
   */
  private static final int LAYOUT_ACTIVITYAUDIOPLAY = 1;

  private static final int LAYOUT_ACTIVITYAUTHENTICATIONACIVITY = 2;

  private static final int LAYOUT_ACTIVITYMAIN = 3;

  private static final int LAYOUT_ACTIVITYPDFVIEWER = 4;

  private static final int LAYOUT_ACTIVITYSPLASHSCREEN = 5;

  private static final int LAYOUT_ACTIVITYVIDEOPLAYER = 6;

  private static final int LAYOUT_BOTTOMSHEET = 7;

  private static final int LAYOUT_CATEGORYBOTTOMSHEET = 8;

  private static final int LAYOUT_CATEGORYITEM = 9;

  private static final int LAYOUT_CHOOSEBOTTOMSHEET = 10;

  private static final int LAYOUT_CONFIGBOTTOMSHEET = 11;

  private static final int LAYOUT_DELETEFIELDBOTTOMSHEET = 12;

  private static final int LAYOUT_DIALOGCONTACTUS = 13;

  private static final int LAYOUT_FRAGMENTABOUTOSTOVANE = 14;

  private static final int LAYOUT_FRAGMENTAUTH = 15;

  private static final int LAYOUT_FRAGMENTBASESTORE = 16;

  private static final int LAYOUT_FRAGMENTCATEGORY = 17;

  private static final int LAYOUT_FRAGMENTCONFIRMFORGOTPASSCODE = 18;

  private static final int LAYOUT_FRAGMENTFORGOTPASSWORD = 19;

  private static final int LAYOUT_FRAGMENTFREQUENTLYASKEDQUESTION = 20;

  private static final int LAYOUT_FRAGMENTGUIDE = 21;

  private static final int LAYOUT_FRAGMENTLOGIN = 22;

  private static final int LAYOUT_FRAGMENTMOREINFO = 23;

  private static final int LAYOUT_FRAGMENTMYPRODUCT = 24;

  private static final int LAYOUT_FRAGMENTNEWPASSWORD = 25;

  private static final int LAYOUT_FRAGMENTORDERS = 26;

  private static final int LAYOUT_FRAGMENTOTHERVERSIONS = 27;

  private static final int LAYOUT_FRAGMENTPRODUCT = 28;

  private static final int LAYOUT_FRAGMENTPROFILE = 29;

  private static final int LAYOUT_FRAGMENTREGISTER = 30;

  private static final int LAYOUT_FRAGMENTREGISTERVERIFYSMSTOKEN = 31;

  private static final int LAYOUT_FRAGMENTREPLYCOMMENT = 32;

  private static final int LAYOUT_FRAGMENTSAVEDPRODUCT = 33;

  private static final int LAYOUT_FRAGMENTSEARCH = 34;

  private static final int LAYOUT_FRAGMENTSEEMORECOMMENTS = 35;

  private static final int LAYOUT_FRAGMENTSEEMOREPRODUCTS = 36;

  private static final int LAYOUT_FRAGMENTSHOWFILELIST = 37;

  private static final int LAYOUT_FRAGMENTSTORE = 38;

  private static final int LAYOUT_FRAGMENTUNAUTHENTICATED = 39;

  private static final int LAYOUT_FRAGMENTWALLET = 40;

  private static final int LAYOUT_GIFTDIALOG = 41;

  private static final int LAYOUT_ITEMALLCOMMENTS = 42;

  private static final int LAYOUT_ITEMBANNER = 43;

  private static final int LAYOUT_ITEMCATEGORYFRAGMENTRECYCLER = 44;

  private static final int LAYOUT_ITEMCATEGORYRELATEDPRODUCT = 45;

  private static final int LAYOUT_ITEMCOMMENTRECYCLER = 46;

  private static final int LAYOUT_ITEMFILE = 47;

  private static final int LAYOUT_ITEMHOMETOPCATEGORIES = 48;

  private static final int LAYOUT_ITEMMOREINFORECYCLER = 49;

  private static final int LAYOUT_ITEMMOREPRODUCT = 50;

  private static final int LAYOUT_ITEMMYPRODUCT = 51;

  private static final int LAYOUT_ITEMORDERRECYCLER = 52;

  private static final int LAYOUT_ITEMOTHERVERSION = 53;

  private static final int LAYOUT_ITEMPRODUCT = 54;

  private static final int LAYOUT_ITEMPRODUCTBOTTOMSHEETRECYCLER = 55;

  private static final int LAYOUT_ITEMPRODUCTRELATED = 56;

  private static final int LAYOUT_ITEMPRODUCTSEARCHRECYCLER = 57;

  private static final int LAYOUT_ITEMPROFILE = 58;

  private static final int LAYOUT_ITEMSAVEDPRODUCT = 59;

  private static final int LAYOUT_ITEMSHOPCATEGORY = 60;

  private static final int LAYOUT_ITEMUSERTITLE = 61;

  private static final int LAYOUT_ITEMWALLET = 62;

  private static final int LAYOUT_LISTVIEW = 63;

  private static final int LAYOUT_OPTTIMERBOTTOMSHEET = 64;

  private static final int LAYOUT_PRODUCTBOTTOMSHEET = 65;

  private static final int LAYOUT_PRODUCTFEATUREITEM = 66;

  /**
   * The highest internal id. It matches the 67 slots reserved for the lookup table below, and
   * being above 50 it falls into the second factory group, since (67 - 1) / 50 = 1.
   */
  private static final int LAYOUT_TOOLBAR = 67;

  /**
   * Maps each R.layout id to its internal id. Variant resources such as layout-land or
   * layout-sw600dp share the base resource's R.layout id, so one entry covers all of a layout's
   * variants, and the tag check inside the factory methods tells them apart.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(67);

  static {
    // Adding a layout takes four matching edits: a new constant, an entry here, a case in the
    // factory group that its number falls into, and its tag strings in InnerLayoutIdLookup. A
    // layout left out here makes getDataBinder return null for it even when a factory case exists.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_audio_play, LAYOUT_ACTIVITYAUDIOPLAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_authentication_acivity, LAYOUT_ACTIVITYAUTHENTICATIONACIVITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_main, LAYOUT_ACTIVITYMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_pdf_viewer, LAYOUT_ACTIVITYPDFVIEWER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_splash_screen, LAYOUT_ACTIVITYSPLASHSCREEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_video_player, LAYOUT_ACTIVITYVIDEOPLAYER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.bottom_sheet, LAYOUT_BOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_bottom_sheet, LAYOUT_CATEGORYBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.category_item, LAYOUT_CATEGORYITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.choose_bottom_sheet, LAYOUT_CHOOSEBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.config_bottomsheet, LAYOUT_CONFIGBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.delete_field_bottom_sheet, LAYOUT_DELETEFIELDBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_contact_us, LAYOUT_DIALOGCONTACTUS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_about_jaldenex, LAYOUT_FRAGMENTABOUTOSTOVANE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_auth, LAYOUT_FRAGMENTAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_base_store, LAYOUT_FRAGMENTBASESTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_category, LAYOUT_FRAGMENTCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_confirm_forgot_pass_code, LAYOUT_FRAGMENTCONFIRMFORGOTPASSCODE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_forgot_password, LAYOUT_FRAGMENTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_frequently_asked_question, LAYOUT_FRAGMENTFREQUENTLYASKEDQUESTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_guide, LAYOUT_FRAGMENTGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_login, LAYOUT_FRAGMENTLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_more_info, LAYOUT_FRAGMENTMOREINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_myproduct, LAYOUT_FRAGMENTMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_new_password, LAYOUT_FRAGMENTNEWPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_orders, LAYOUT_FRAGMENTORDERS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_other_versions, LAYOUT_FRAGMENTOTHERVERSIONS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_product, LAYOUT_FRAGMENTPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_profile, LAYOUT_FRAGMENTPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register, LAYOUT_FRAGMENTREGISTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_register_verify_sms_token, LAYOUT_FRAGMENTREGISTERVERIFYSMSTOKEN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reply_comment, LAYOUT_FRAGMENTREPLYCOMMENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_saved_product, LAYOUT_FRAGMENTSAVEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_search, LAYOUT_FRAGMENTSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_see_more_comments, LAYOUT_FRAGMENTSEEMORECOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_see_more_products, LAYOUT_FRAGMENTSEEMOREPRODUCTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_show_file_list, LAYOUT_FRAGMENTSHOWFILELIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_store, LAYOUT_FRAGMENTSTORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_un_authenticated, LAYOUT_FRAGMENTUNAUTHENTICATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_wallet, LAYOUT_FRAGMENTWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.gift_dialog, LAYOUT_GIFTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_all_comments, LAYOUT_ITEMALLCOMMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_banner, LAYOUT_ITEMBANNER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category__fragment_recycler, LAYOUT_ITEMCATEGORYFRAGMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_category_related_product, LAYOUT_ITEMCATEGORYRELATEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_comment_recycler, LAYOUT_ITEMCOMMENTRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_file, LAYOUT_ITEMFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_home_top_categories, LAYOUT_ITEMHOMETOPCATEGORIES);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_info_recycler, LAYOUT_ITEMMOREINFORECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_more_product, LAYOUT_ITEMMOREPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_my_product, LAYOUT_ITEMMYPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_order_recycler, LAYOUT_ITEMORDERRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_other_version, LAYOUT_ITEMOTHERVERSION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product, LAYOUT_ITEMPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_bottom_sheet_recycler, LAYOUT_ITEMPRODUCTBOTTOMSHEETRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_related, LAYOUT_ITEMPRODUCTRELATED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_product_search_recycler, LAYOUT_ITEMPRODUCTSEARCHRECYCLER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_profile, LAYOUT_ITEMPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_saved_product, LAYOUT_ITEMSAVEDPRODUCT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_shop_category, LAYOUT_ITEMSHOPCATEGORY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_user_title, LAYOUT_ITEMUSERTITLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_wallet, LAYOUT_ITEMWALLET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_view, LAYOUT_LISTVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.opt_timer_bottom_sheet, LAYOUT_OPTTIMERBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_bottom_sheet, LAYOUT_PRODUCTBOTTOMSHEET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.product_feature_item, LAYOUT_PRODUCTFEATUREITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.toolbar, LAYOUT_TOOLBAR);
  }

  /**
   * Builds bindings for internal ids 1 to 50. For a known id the tag must equal one of that
   * layout's expected root tags, and each accepted tag yields its own binding class. Any other
   * tag, including a tag object that is not a String, ends in IllegalArgumentException with the
   * received tag in the message.
   */
  private final ViewDataBinding createFirstGroupBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    // The switch value is the dense number from INTERNAL_LAYOUT_ID_LOOKUP, not the R.layout id,
    // which is why the case labels are the LAYOUT_ constants.
    switch (internalId) {
      case  LAYOUT_ACTIVITYAUDIOPLAY: {
        // Calling equals on the literal means a tag that is not a String fails the comparison
        // instead of throwing ClassCastException. A null tag never reaches this point because
        // getDataBinder rejects it first.
        if ("layout/activity_audio_play_0".equals(tag)) {
          return new com.jaldenex.android.binding.AudioPlayerBindingImpl(bindingComponent, view);
        }
        // Reached when the root view carries a tag for another layout or variant, for example
        // "layout/toolbar_0" arriving under activity_audio_play's id.
        throw new IllegalArgumentException("The tag for activity_audio_play is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYAUTHENTICATIONACIVITY: {
        if ("layout/activity_authentication_acivity_0".equals(tag)) {
          return new com.jaldenex.android.binding.LogoScreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_authentication_acivity is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYMAIN: {
        if ("layout/activity_main_0".equals(tag)) {
          return new com.jaldenex.android.binding.MainNavBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_main is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYPDFVIEWER: {
        if ("layout/activity_pdf_viewer_0".equals(tag)) {
          return new com.jaldenex.android.binding.PdfViewerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_pdf_viewer is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYSPLASHSCREEN: {
        // activity_splash_screen has three resource variants, each with its own binding class, and
        // the tag's directory prefix selects which one is built. The tags are tested in order, but
        // because they are distinct strings at most one can match.
        if ("layout/activity_splash_screen_0".equals(tag)) {
          return new com.jaldenex.android.binding.LogoGridBinding(bindingComponent, view);
        }
        if ("layout-large/activity_splash_screen_0".equals(tag)) {
          return new com.jaldenex.android.binding.LogoGridAltBinding(bindingComponent, view);
        }
        // A view inflated from layout-sw600dp gets GuidelineLayoutBinding, while one from
        // layout-large gets LogoGridAltBinding, even though both resolve to the same R.layout id
        // and internal id 5.
        if ("layout-sw600dp/activity_splash_screen_0".equals(tag)) {
          return new com.jaldenex.android.binding.GuidelineLayoutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_splash_screen is invalid. Received: " + tag);
      }
      case  LAYOUT_ACTIVITYVIDEOPLAYER: {
        if ("layout/activity_video_player_0".equals(tag)) {
          return new com.jaldenex.android.binding.VideoPlayerBinding(bindingComponent, view);
        }
        // The landscape variant of activity_video_player builds a different class from the default
        // variant. The class returned therefore depends on which resource the system inflated, for
        // example after a rotation, and not on the layout id the caller passed.
        if ("layout-land/activity_video_player_0".equals(tag)) {
          return new com.jaldenex.android.binding.VideoPlayerFullscreenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for activity_video_player is invalid. Received: " + tag);
      }
      case  LAYOUT_BOTTOMSHEET: {
        if ("layout/bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.BottomSheetBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYBOTTOMSHEET: {
        if ("layout/category_bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.CategoryListBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_CATEGORYITEM: {
        if ("layout/category_item_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemNameBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for category_item is invalid. Received: " + tag);
      }
      case  LAYOUT_CHOOSEBOTTOMSHEET: {
        if ("layout/choose_bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.LoginMethodBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for choose_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_CONFIGBOTTOMSHEET: {
        if ("layout/config_bottomsheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.ReaderConfigBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for config_bottomsheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DELETEFIELDBOTTOMSHEET: {
        if ("layout/delete_field_bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.DeleteItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for delete_field_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_DIALOGCONTACTUS: {
        if ("layout/dialog_contact_us_0".equals(tag)) {
          return new com.jaldenex.android.binding.ContactBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for dialog_contact_us is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTABOUTOSTOVANE: {
        if ("layout/fragment_about_jaldenex_0".equals(tag)) {
          return new com.jaldenex.android.binding.AboutBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_about_jaldenex is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTAUTH: {
        if ("layout/fragment_auth_0".equals(tag)) {
          return new com.jaldenex.android.binding.AuthPagerBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_auth is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTBASESTORE: {
        if ("layout/fragment_base_store_0".equals(tag)) {
          return new com.jaldenex.android.binding.StoreTypesBinding(bindingComponent, view);
        }
        // fragment_base_store has four variants under the single internal id 16. A default-layout
        // tag yields StoreTypesBinding, sw600dp yields StoreAnimationBinding, land yields
        // StoreListBinding2 and large yields StoreBinding.
        if ("layout-sw600dp/fragment_base_store_0".equals(tag)) {
          return new com.jaldenex.android.binding.StoreAnimationBinding(bindingComponent, view);
        }
        if ("layout-land/fragment_base_store_0".equals(tag)) {
          return new com.jaldenex.android.binding.StoreListBinding2(bindingComponent, view);
        }
        if ("layout-large/fragment_base_store_0".equals(tag)) {
          return new com.jaldenex.android.binding.StoreBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_base_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCATEGORY: {
        if ("layout/fragment_category_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_category is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTCONFIRMFORGOTPASSCODE: {
        if ("layout/fragment_confirm_forgot_pass_code_0".equals(tag)) {
          return new com.jaldenex.android.binding.ConfirmForgotPassCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_confirm_forgot_pass_code is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFORGOTPASSWORD: {
        if ("layout/fragment_forgot_password_0".equals(tag)) {
          return new com.jaldenex.android.binding.ForgotPasswordBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_forgot_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTFREQUENTLYASKEDQUESTION: {
        if ("layout/fragment_frequently_asked_question_0".equals(tag)) {
          return new com.jaldenex.android.binding.FaqBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_frequently_asked_question is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTGUIDE: {
        if ("layout/fragment_guide_0".equals(tag)) {
          return new com.jaldenex.android.binding.GuideBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTLOGIN: {
        if ("layout/fragment_login_0".equals(tag)) {
          return new com.jaldenex.android.binding.LoginFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMOREINFO: {
        if ("layout/fragment_more_info_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductMoreInfoBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_more_info is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTMYPRODUCT: {
        if ("layout/fragment_myproduct_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_myproduct is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTNEWPASSWORD: {
        if ("layout/fragment_new_password_0".equals(tag)) {
          return new com.jaldenex.android.binding.PasswordFormBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_new_password is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTORDERS: {
        if ("layout/fragment_orders_0".equals(tag)) {
          return new com.jaldenex.android.binding.OrderBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_orders is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTOTHERVERSIONS: {
        if ("layout/fragment_other_versions_0".equals(tag)) {
          return new com.jaldenex.android.binding.OtherVersionsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_other_versions is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPRODUCT: {
        if ("layout/fragment_product_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTPROFILE: {
        if ("layout/fragment_profile_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProfileFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTER: {
        if ("layout/fragment_register_0".equals(tag)) {
          return new com.jaldenex.android.binding.LoginFormBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREGISTERVERIFYSMSTOKEN: {
        if ("layout/fragment_register_verify_sms_token_0".equals(tag)) {
          return new com.jaldenex.android.binding.RegisterVerifySmsTokenBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_register_verify_sms_token is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTREPLYCOMMENT: {
        if ("layout/fragment_reply_comment_0".equals(tag)) {
          return new com.jaldenex.android.binding.ReviewItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_reply_comment is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSAVEDPRODUCT: {
        if ("layout/fragment_saved_product_0".equals(tag)) {
          return new com.jaldenex.android.binding.SavedProductsBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_saved_product is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEARCH: {
        if ("layout/fragment_search_0".equals(tag)) {
          return new com.jaldenex.android.binding.SearchFragmentBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_search is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEEMORECOMMENTS: {
        if ("layout/fragment_see_more_comments_0".equals(tag)) {
          return new com.jaldenex.android.binding.RecyclerToolbarBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_see_more_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSEEMOREPRODUCTS: {
        if ("layout/fragment_see_more_products_0".equals(tag)) {
          return new com.jaldenex.android.binding.AllProductsBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_see_more_products is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSHOWFILELIST: {
        if ("layout/fragment_show_file_list_0".equals(tag)) {
          return new com.jaldenex.android.binding.DownloadFilesBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_show_file_list is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTSTORE: {
        if ("layout/fragment_store_0".equals(tag)) {
          return new com.jaldenex.android.binding.StoreListBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_store is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTUNAUTHENTICATED: {
        if ("layout/fragment_un_authenticated_0".equals(tag)) {
          return new com.jaldenex.android.binding.LoginBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_un_authenticated is invalid. Received: " + tag);
      }
      case  LAYOUT_FRAGMENTWALLET: {
        if ("layout/fragment_wallet_0".equals(tag)) {
          return new com.jaldenex.android.binding.WalletBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for fragment_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_GIFTDIALOG: {
        if ("layout/gift_dialog_0".equals(tag)) {
          return new com.jaldenex.android.binding.VerificationCodeBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for gift_dialog is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMALLCOMMENTS: {
        if ("layout/item_all_comments_0".equals(tag)) {
          return new com.jaldenex.android.binding.CommentItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_all_comments is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMBANNER: {
        if ("layout/item_banner_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemImageBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_banner is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYFRAGMENTRECYCLER: {
        // The expected tag repeats the resource name exactly, including its double underscore. A
        // tag spelled any other way fails here with IllegalArgumentException.
        if ("layout/item_category__fragment_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemCategoryBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category__fragment_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCATEGORYRELATEDPRODUCT: {
        if ("layout/item_category_related_product_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_category_related_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMCOMMENTRECYCLER: {
        if ("layout/item_comment_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.ReviewItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_comment_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMFILE: {
        if ("layout/item_file_0".equals(tag)) {
          return new com.jaldenex.android.binding.FileItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_file is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMHOMETOPCATEGORIES: {
        if ("layout/item_home_top_categories_0".equals(tag)) {
          return new com.jaldenex.android.binding.HomeTopCategoriesItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_home_top_categories is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREINFORECYCLER: {
        if ("layout/item_more_info_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemMoreInfoRecyclerBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_more_info_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMMOREPRODUCT: {
        if ("layout/item_more_product_0".equals(tag)) {
          // item_more_product builds the same binding class that item_product builds in the second
          // group, so these two layouts share one generated type.
          return new com.jaldenex.android.binding.ProductCardBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_more_product is invalid. Received: " + tag);
      }
    }
    // Reached only for an id outside 1 to 50, and getDataBinder's grouping never sends such an id
    // here. Within that range each id has a case that either returns a binding or throws.
    return null;
  }

  /**
   * Builds bindings for internal ids 51 to 67 in the same way as createFirstGroupBinding. In this
   * group each layout accepts exactly one root tag, and any other tag throws
   * IllegalArgumentException naming the layout and the received tag.
   */
  private final ViewDataBinding createSecondGroupBinding(DataBindingComponent bindingComponent, View view,
      int internalId, Object tag) {
    switch (internalId) {
      case  LAYOUT_ITEMMYPRODUCT: {
        if ("layout/item_my_product_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductCardBindingImpl2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_my_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMORDERRECYCLER: {
        if ("layout/item_order_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductCardBinding3(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_order_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMOTHERVERSION: {
        if ("layout/item_other_version_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_other_version is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCT: {
        if ("layout/item_product_0".equals(tag)) {
          // Same binding class as item_more_product's case in the first group.
          return new com.jaldenex.android.binding.ProductCardBinding5(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTBOTTOMSHEETRECYCLER: {
        if ("layout/item_product_bottom_sheet_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.UserDetailBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_bottom_sheet_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTRELATED: {
        if ("layout/item_product_related_0".equals(tag)) {
          return new com.jaldenex.android.binding.ProductItemBinding2(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_related is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPRODUCTSEARCHRECYCLER: {
        if ("layout/item_product_search_recycler_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemProductSearchBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_product_search_recycler is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMPROFILE: {
        if ("layout/item_profile_0".equals(tag)) {
          return new com.jaldenex.android.binding.ImageItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_profile is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSAVEDPRODUCT: {
        if ("layout/item_saved_product_0".equals(tag)) {
          return new com.jaldenex.android.binding.ItemProductBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_saved_product is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMSHOPCATEGORY: {
        if ("layout/item_shop_category_0".equals(tag)) {
          return new com.jaldenex.android.binding.ShopCategoryBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_shop_category is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMUSERTITLE: {
        if ("layout/item_user_title_0".equals(tag)) {
          return new com.jaldenex.android.binding.UserTitleItemBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_user_title is invalid. Received: " + tag);
      }
      case  LAYOUT_ITEMWALLET: {
        if ("layout/item_wallet_0".equals(tag)) {
          return new com.jaldenex.android.binding.PriceHintBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for item_wallet is invalid. Received: " + tag);
      }
      case  LAYOUT_LISTVIEW: {
        if ("layout/list_view_0".equals(tag)) {
          return new com.jaldenex.android.binding.QuestionItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for list_view is invalid. Received: " + tag);
      }
      case  LAYOUT_OPTTIMERBOTTOMSHEET: {
        if ("layout/opt_timer_bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.VerificationBindingImpl(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for opt_timer_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTBOTTOMSHEET: {
        if ("layout/product_bottom_sheet_0".equals(tag)) {
          return new com.jaldenex.android.binding.ListItemBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_bottom_sheet is invalid. Received: " + tag);
      }
      case  LAYOUT_PRODUCTFEATUREITEM: {
        if ("layout/product_feature_item_0".equals(tag)) {
          return new com.jaldenex.android.binding.FeatureValueBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for product_feature_item is invalid. Received: " + tag);
      }
      case  LAYOUT_TOOLBAR: {
        if ("layout/toolbar_0".equals(tag)) {
          return new com.jaldenex.android.binding.ToolbarBinding(bindingComponent, view);
        }
        throw new IllegalArgumentException("The tag for toolbar is invalid. Received: " + tag);
      }
    }
    // As in the first group, only an id outside 51 to 67 falls through to null.
    return null;
  }

  /**
   * Returns a new list on each call, so a caller that changes the list does not affect later
   * calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The list holds one mapper, the one for the data binding library's base adapters module.
    // Layout ids and BR ids that this class cannot answer can then also be tried against that
    // module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns an R.layout id and an inflated root view into that layout's binding. It returns null for
   * layouts not in the table and throws RuntimeException for a root view without a tag. It also
   * passes on the IllegalArgumentException from the factory methods when the tag does not belong
   * to the layout.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // SparseIntArray.get yields 0 for a layout id that is not in the table, such as a layout that
    // does not use data binding, and the check below turns that into a null result.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Values stored in the table run from 1 to 67, so a real hit is always positive, and this test
    // only rejects the 0 that signals a miss.
    if(internalId <= 0) {
      return null;
    }
    // The root tag names the resource variant that was actually inflated. Without it no binding
    // class can be chosen, so a missing tag throws instead of returning null.
    Object tag = view.getTag();
    if(tag == null) {
      throw new RuntimeException("view must have a tag");
    }
    // Layouts are split into groups of 50 across the two factory methods
    int group = (internalId - 1) / 50;
    // Worked numbers: internalId 50 (item_more_product) gives (50 - 1) / 50 = 0 and goes to the
    // first group. 51 (item_my_product) gives 50 / 50 = 1 and goes to the second, and so does 67
    // (toolbar), with 66 / 50 = 1.
    switch(group) {
      case 0: {
        return createFirstGroupBinding(bindingComponent, view, internalId, tag);
      }
      case 1: {
        return createSecondGroupBinding(bindingComponent, view, internalId, tag);
      }
    }
    // Not reached for ids 1 to 67, which all give group 0 or 1. An internal id of 101 or more
    // would give group 2 or higher and land here.
    return null;
  }

  /**
   * Overload for a layout inflated as several root views. It runs the same id lookup and tag
   * presence check as the single-view overload, but only on the first view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is read only when at
    // least one view exists.
    if(views == null || views.length == 0) {
      return null;
    }
    // An unknown layout id gives 0 from the table and returns null, as in the single-view
    // overload.
    int internalId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(internalId <= 0) {
      return null;
    }
    // Only the first view's tag is checked, and if it is missing this throws the same
    // RuntimeException as the single-view overload.
    if(views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  /**
   * Returns the layout id for a root tag such as "layout/toolbar_0" or
   * "layout-land/fragment_base_store_0", or 0 for a tag this module does not know.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 before the nested map is touched, so it never triggers the
    // initialization of InnerLayoutIdLookup.
    if (tag == null) {
      return 0;
    }
    // Tags are compared as exact strings, so both the directory prefix and the _0 suffix must
    // match. All variant tags of a layout map to the same R.layout id, so
    // "layout/activity_video_player_0" and "layout-land/activity_video_player_0" both give
    // R.layout.activity_video_player.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get gives null for an unknown tag, and that is mapped to 0. Unboxing happens only on
    // a non-null value, so an unknown tag cannot cause a NullPointerException here.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the variable name for a BR id, or null for an id no binding uses. Where one id
   * serves several variable names, the name most bindings use for it is returned.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids 0 to 20 each have an entry, so null comes back only for ids outside that range.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  private static class InnerBrLookup {
    /**
     * Holds 21 entries keyed 0 to 20. As a nested class it is initialized on the first call to
     * convertBrIdToString, not when DataBinderMapperImpl itself loads.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0 maps to "_all", the name the data binding library uses for the id that stands for
      // every property at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "content");
      sKeys.put(2, "category");
      sKeys.put(3, "viewModel");
      sKeys.put(4, "title");
      sKeys.put(5, "subtitle");
      sKeys.put(6, "category");
      sKeys.put(7, "imageUrl");
      sKeys.put(8, "position");
      sKeys.put(9, "feature");
      sKeys.put(10, "selected");
      sKeys.put(11, "icon");
      sKeys.put(12, "product");
      sKeys.put(13, "enabled");
      sKeys.put(14, "viewModel");
      sKeys.put(15, "selected");
      sKeys.put(16, "title");
      sKeys.put(17, "viewModel");
      sKeys.put(18, "viewModel");
      sKeys.put(19, "listViewModel");
      sKeys.put(20, "viewModel");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Holds 73 entries: one default tag per layout plus the extra variant tags for
     * activity_splash_screen (two), activity_video_player (one) and fragment_base_store (three),
     * so 67 + 6 = 73. It is filled on the first getLayoutId call with a non-null tag.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(73);

    static {
      sKeys.put("layout/activity_audio_play_0", R.layout.activity_audio_play);
      sKeys.put("layout/activity_authentication_acivity_0", R.layout.activity_authentication_acivity);
      sKeys.put("layout/activity_main_0", R.layout.activity_main);
      sKeys.put("layout/activity_pdf_viewer_0", R.layout.activity_pdf_viewer);
      sKeys.put("layout/activity_splash_screen_0", R.layout.activity_splash_screen);
      // Variant tags carry the qualifier directory as a prefix. They must match the strings tested
      // in the factory methods exactly, or a view inflated from that variant would resolve here
      // but then fail the tag check there with IllegalArgumentException.
      sKeys.put("layout-large/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout-sw600dp/activity_splash_screen_0", R.layout.activity_splash_screen);
      sKeys.put("layout/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout-land/activity_video_player_0", R.layout.activity_video_player);
      sKeys.put("layout/bottom_sheet_0", R.layout.bottom_sheet);
      sKeys.put("layout/category_bottom_sheet_0", R.layout.category_bottom_sheet);
      sKeys.put("layout/category_item_0", R.layout.category_item);
      sKeys.put("layout/choose_bottom_sheet_0", R.layout.choose_bottom_sheet);
      sKeys.put("layout/config_bottomsheet_0", R.layout.config_bottomsheet);
      sKeys.put("layout/delete_field_bottom_sheet_0", R.layout.delete_field_bottom_sheet);
      sKeys.put("layout/dialog_contact_us_0", R.layout.dialog_contact_us);
      sKeys.put("layout/fragment_about_jaldenex_0", R.layout.fragment_about_jaldenex);
      sKeys.put("layout/fragment_auth_0", R.layout.fragment_auth);
      sKeys.put("layout/fragment_base_store_0", R.layout.fragment_base_store);
      sKeys.put("layout-sw600dp/fragment_base_store_0", R.layout.fragment_base_store);
      sKeys.put("layout-land/fragment_base_store_0", R.layout.fragment_base_store);
      sKeys.put("layout-large/fragment_base_store_0", R.layout.fragment_base_store);
      sKeys.put("layout/fragment_category_0", R.layout.fragment_category);
      sKeys.put("layout/fragment_confirm_forgot_pass_code_0", R.layout.fragment_confirm_forgot_pass_code);
      sKeys.put("layout/fragment_forgot_password_0", R.layout.fragment_forgot_password);
      sKeys.put("layout/fragment_frequently_asked_question_0", R.layout.fragment_frequently_asked_question);
      sKeys.put("layout/fragment_guide_0", R.layout.fragment_guide);
      sKeys.put("layout/fragment_login_0", R.layout.fragment_login);
      sKeys.put("layout/fragment_more_info_0", R.layout.fragment_more_info);
      sKeys.put("layout/fragment_myproduct_0", R.layout.fragment_myproduct);
      sKeys.put("layout/fragment_new_password_0", R.layout.fragment_new_password);
      sKeys.put("layout/fragment_orders_0", R.layout.fragment_orders);
      sKeys.put("layout/fragment_other_versions_0", R.layout.fragment_other_versions);
      sKeys.put("layout/fragment_product_0", R.layout.fragment_product);
      sKeys.put("layout/fragment_profile_0", R.layout.fragment_profile);
      sKeys.put("layout/fragment_register_0", R.layout.fragment_register);
      sKeys.put("layout/fragment_register_verify_sms_token_0", R.layout.fragment_register_verify_sms_token);
      sKeys.put("layout/fragment_reply_comment_0", R.layout.fragment_reply_comment);
      sKeys.put("layout/fragment_saved_product_0", R.layout.fragment_saved_product);
      sKeys.put("layout/fragment_search_0", R.layout.fragment_search);
      sKeys.put("layout/fragment_see_more_comments_0", R.layout.fragment_see_more_comments);
      sKeys.put("layout/fragment_see_more_products_0", R.layout.fragment_see_more_products);
      sKeys.put("layout/fragment_show_file_list_0", R.layout.fragment_show_file_list);
      sKeys.put("layout/fragment_store_0", R.layout.fragment_store);
      sKeys.put("layout/fragment_un_authenticated_0", R.layout.fragment_un_authenticated);
      sKeys.put("layout/fragment_wallet_0", R.layout.fragment_wallet);
      sKeys.put("layout/gift_dialog_0", R.layout.gift_dialog);
      sKeys.put("layout/item_all_comments_0", R.layout.item_all_comments);
      sKeys.put("layout/item_banner_0", R.layout.item_banner);
      sKeys.put("layout/item_category__fragment_recycler_0", R.layout.item_category__fragment_recycler);
      sKeys.put("layout/item_category_related_product_0", R.layout.item_category_related_product);
      sKeys.put("layout/item_comment_recycler_0", R.layout.item_comment_recycler);
      sKeys.put("layout/item_file_0", R.layout.item_file);
      sKeys.put("layout/item_home_top_categories_0", R.layout.item_home_top_categories);
      sKeys.put("layout/item_more_info_recycler_0", R.layout.item_more_info_recycler);
      sKeys.put("layout/item_more_product_0", R.layout.item_more_product);
      sKeys.put("layout/item_my_product_0", R.layout.item_my_product);
      sKeys.put("layout/item_order_recycler_0", R.layout.item_order_recycler);
      sKeys.put("layout/item_other_version_0", R.layout.item_other_version);
      sKeys.put("layout/item_product_0", R.layout.item_product);
      sKeys.put("layout/item_product_bottom_sheet_recycler_0", R.layout.item_product_bottom_sheet_recycler);
      sKeys.put("layout/item_product_related_0", R.layout.item_product_related);
      sKeys.put("layout/item_product_search_recycler_0", R.layout.item_product_search_recycler);
      sKeys.put("layout/item_profile_0", R.layout.item_profile);
      sKeys.put("layout/item_saved_product_0", R.layout.item_saved_product);
      sKeys.put("layout/item_shop_category_0", R.layout.item_shop_category);
      sKeys.put("layout/item_user_title_0", R.layout.item_user_title);
      sKeys.put("layout/item_wallet_0", R.layout.item_wallet);
      sKeys.put("layout/list_view_0", R.layout.list_view);
      sKeys.put("layout/opt_timer_bottom_sheet_0", R.layout.opt_timer_bottom_sheet);
      sKeys.put("layout/product_bottom_sheet_0", R.layout.product_bottom_sheet);
      sKeys.put("layout/product_feature_item_0", R.layout.product_feature_item);
      sKeys.put("layout/toolbar_0", R.layout.toolbar);
    }
  }
}

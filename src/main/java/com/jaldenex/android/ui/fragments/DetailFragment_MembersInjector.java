package com.jaldenex.android.ui.fragments;

public final class DetailFragment_MembersInjector {

  /**
   * Assigns the field directly, so passing null clears seeMoreDetailFragment.
   */
  public static void injectField(SeeMoreCommentsFragment instance, ReplyCommentFragment field) {
    instance.seeMoreDetailFragment = field;
  }
}

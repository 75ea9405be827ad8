package com.jaldenex.android.ui.fragments;

public final class DetailFragment_MembersInjector {

  /**
   * Assigns the field directly, so passing null clears replyCommentFragment.
   */
  public static void injectField(SeeMoreCommentsFragment instance, ReplyCommentFragment field) {
    instance.replyCommentFragment = field;
  }
}

/*
 * Interface that hands a selected ReplyCommentFragment to its listener.
 */
package com.jaldenex.android.ui.fragments;

public interface ReplyCommentCallback {
    void onReplyCommentSelected(ReplyCommentFragment fragment);
}

package com.jaldenex.android.ui.fragments;

public final class ReplyCommentFragmentProvider {
    /**
     * Returns a new fragment with no arguments. Callers must add "scoreSelected" before it is
     * shown.
     */
    public static ReplyCommentFragment newInstance() {
        return new ReplyCommentFragment();
    }
}

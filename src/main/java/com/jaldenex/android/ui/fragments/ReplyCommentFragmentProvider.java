package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class ReplyCommentFragmentProvider implements a {
    /**
     * Returns a new fragment with no arguments. Callers must add "scoreSelected" before it is
     * shown.
     */
    public static ReplyCommentFragment newInstance() {
        return new ReplyCommentFragment();
    }
}

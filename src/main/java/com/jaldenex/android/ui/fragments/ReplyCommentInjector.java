package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

public final class ReplyCommentInjector {

    /**
     * Sets target, the fragment that onSubmitClicked opens for users who are not logged in.
     */
    public static void injectTarget(ReplyCommentFragment fragment,
                                    UnAuthenticatedFragment unAuthenticatedFragment) {
        fragment.target = unAuthenticatedFragment;
    }
}

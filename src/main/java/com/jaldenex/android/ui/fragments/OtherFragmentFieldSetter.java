/*
 * Each static method writes its second argument directly into one package-visible field of the
 * given ProductFragment, with no null check, so a repeat call simply replaces the earlier value.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

// Sets the injected fields of ProductFragment
public final class OtherFragmentFieldSetter {
    /**
     * Setter names do not follow field names (this one fills userFragment), so match setters to
     * fields by parameter type; the eight setters are independent and may run in any order.
     */
    public static void setListener(ProductFragment member, MoreInfoFragment listener){
        member.userFragment = listener;
    }

    public static void setCallback(ProductFragment member, OrderFragment callback){
        member.loggedInFragment = callback;
    }

    public static void setOtherVersions(ProductFragment member, OtherVersionsFragment otherVersions){
        member.commentFragment = otherVersions;
    }

    public static void setNavigator(ProductFragment member, ReplyCommentFragment navigator){
        member.scoreFragment = navigator;
    }

    public static void setPlayer(ProductFragment member, SeeMoreCommentsFragment player){
        member.scoreListFragment = player;
    }

    public static void setFileListener(ProductFragment member, SeeMoreProductsFragment fm){
        member.productListFragment = fm;
    }

    public static void setVideoFragment(ProductFragment member, VideoFileListFragment fm){
        member.mediaFragment = fm;
    }

    public static void setHandler(ProductFragment member, UnAuthenticatedFragment handler){
        member.loginFragment = handler;
    }
}

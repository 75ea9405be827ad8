/*
 * Each static method copies one argument straight into a field of the given
 * SeeMoreProductsFragment, overwriting any earlier value and accepting null as is.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;

// Sets the injected fields of SeeMoreProductsFragment
public final class FileListFieldSetter {
    public static void setPresenter(SeeMoreProductsFragment member, OrderFragment presenter) {
        member.orderFragment = presenter;
    }

    public static void setHandler(SeeMoreProductsFragment member, UnAuthenticatedFragment handler){
        member.fallbackFragment = handler;
    }
}

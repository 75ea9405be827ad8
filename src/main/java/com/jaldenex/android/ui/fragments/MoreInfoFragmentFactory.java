package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class MoreInfoFragmentFactory implements a {

    /**
     * Returns a new fragment on every call. Nothing is cached.
     */
    public static MoreInfoFragment create() {
        return new MoreInfoFragment();
    }

}

package com.jaldenex.android.ui.fragments;

import i.a.a;

public final class CategoryFragmentFactory implements a {

    /**
     * Returns a new fragment on every call. It has no categories, so it loads from the view model.
     */
    public static CategoryFragment create() {
        return new CategoryFragment();
    }

}

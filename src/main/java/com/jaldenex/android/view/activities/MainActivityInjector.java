/*
 * Static setters, seven in all, that each write one dependency into a MainActivity field: six
 * fragments and a PreferencesHolder. Go by each body rather than by the method or parameter name
 * to know which field is filled.
 */
package com.jaldenex.android.view.activities;

import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.util.PreferencesHolder;

public final class MainActivityInjector {


    /**
     * Stores the CategoryFragment in searchFragment.
     */
    public static void injectMainRepository(MainActivity mainActivity,
                                            CategoryFragment searchFragment) {
        mainActivity.searchFragment = searchFragment;
    }

    /**
     * Stores the MyProductFragment in myProductsFragment.
     */
    public static void injectMainSession(MainActivity mainActivity,
                                         MyProductFragment myProductsFragment) {
        mainActivity.myProductsFragment = myProductsFragment;
    }

    /**
     * Stores the ProfileFragment in homeFragment.
     */
    public static void injectMainSettings(MainActivity mainActivity,
                                          ProfileFragment profileFragment) {
        mainActivity.homeFragment = profileFragment;
    }

    /**
     * Stores the SearchFragment in profileFragment.
     */
    public static void injectMainCache(MainActivity mainActivity,
                                       SearchFragment profileFragment) {
        mainActivity.profileFragment = profileFragment;
    }

    /**
     * Stores the PreferencesHolder in prefsHelper.
     */
    public static void injectMainPreferences(MainActivity mainActivity,
                                             PreferencesHolder preferencesHolder) {
        mainActivity.prefsHelper = preferencesHolder;
    }

    /**
     * Stores the StoreFragment2 in categoryFragment.
     */
    public static void injectMainApi(MainActivity mainActivity,
                                     StoreFragment2 categoryFragment) {
        mainActivity.categoryFragment = categoryFragment;
    }

    /**
     * Stores the UnAuthenticatedFragment in cartFragment.
     */
    public static void injectMainNavigator(MainActivity mainActivity,
                                           UnAuthenticatedFragment cartFragment) {
        mainActivity.cartFragment = cartFragment;
    }
}

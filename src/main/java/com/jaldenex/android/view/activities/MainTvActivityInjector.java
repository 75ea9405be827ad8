/*
 * Static setters, seven in all, that each place one dependency into a MainTvActivity field: six
 * fragments and a PreferencesHolder. The field each one fills is set by its body, not by its name
 * or parameter name.
 */
package com.jaldenex.android.view.activities;

import com.jaldenex.android.ui.fragments.MyProductFragment;
import com.jaldenex.android.ui.fragments.ProfileFragment;
import com.jaldenex.android.ui.fragments.SearchFragment;
import com.jaldenex.android.ui.fragments.StoreFragment2;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.ui.fragments.CategoryFragment;
import com.jaldenex.android.util.PreferencesHolder;

public final class MainTvActivityInjector {

    /**
     * Stores the CategoryFragment in searchFragment.
     */
    public static void injectTvRepository(MainTvActivity mainTVActivity,
                                          CategoryFragment searchFragment) {
        mainTVActivity.searchFragment = searchFragment;
    }

    /**
     * Stores the MyProductFragment in myProductsFragment.
     */
    public static void injectTvSession(MainTvActivity mainTVActivity,
                                       MyProductFragment myProductsFragment) {
        mainTVActivity.myProductsFragment = myProductsFragment;
    }

    /**
     * Stores the ProfileFragment in homeFragment.
     */
    public static void injectTvSettings(MainTvActivity mainTVActivity,
                                        ProfileFragment profileFragment) {
        mainTVActivity.homeFragment = profileFragment;
    }

    /**
     * Stores the SearchFragment in profileFragment.
     */
    public static void injectTvCache(MainTvActivity mainTVActivity,
                                     SearchFragment profileFragment) {
        mainTVActivity.profileFragment = profileFragment;
    }

    /**
     * Stores the PreferencesHolder in prefsHelper.
     */
    public static void injectTvPreferences(MainTvActivity mainTVActivity,
                                           PreferencesHolder preferencesHolder) {
        mainTVActivity.prefsHelper = preferencesHolder;
    }

    /**
     * Stores the StoreFragment2 in categoryFragment.
     */
    public static void injectTvApi(MainTvActivity mainTVActivity,
                                   StoreFragment2 categoryFragment) {
        mainTVActivity.categoryFragment = categoryFragment;
    }

    /**
     * Stores the UnAuthenticatedFragment in cartFragment.
     */
    public static void injectTvNavigator(MainTvActivity mainTVActivity,
                                         UnAuthenticatedFragment cartFragment) {
        mainTVActivity.cartFragment = cartFragment;
    }
}

/*
 * Static setters that each store one value in a package-private ProfileFragment field. The method
 * name does not always match the field: injectUserDependency sets savedProductFragment and
 * injectOrderDependency sets walletFragment.
 */
package com.jaldenex.android.ui.fragments;

import com.jaldenex.android.view.activities.AuthenticationActivity;

public final class MainFragmentMembers {
    public static void injectAboutFragment(ProfileFragment instance, AboutFragment aboutFragment) {
        instance.aboutFragment = aboutFragment;
    }

    public static void injectAuthenticationActivity(ProfileFragment instance, AuthenticationActivity authenticationActivity) {
        instance.authActivity2 = authenticationActivity;
    }

    public static void injectUserDependency(ProfileFragment instance, SavedProductFragment savedProductsFragment) {
        instance.savedProductFragment = savedProductsFragment;
    }

    /**
     * Sets faqFragment; injectTrackerDependency below sets guideFragment.
     */
    public static void injectCartDependency(ProfileFragment instance, FrequentlyAskedQuestionsFragment faqFragment) {
        instance.faqFragment = faqFragment;
    }

    public static void injectTrackerDependency(ProfileFragment instance, GuideFragment guideFragment) {
        instance.guideFragment = guideFragment;
    }

    /**
     * Sets orderFragment, and injectStoreFragment sets storeFragment.
     */
    public static void injectProductsFragment(ProfileFragment instance, OrderFragment orderFragment) {
        instance.orderFragment = orderFragment;
    }

    public static void injectStoreFragment(ProfileFragment instance, StoreFragment storeFragment) {
        instance.storeFragment = storeFragment;
    }

    public static void injectOrderDependency(ProfileFragment instance, WalletFragment walletFragment) {
        instance.walletFragment = walletFragment;
    }
}

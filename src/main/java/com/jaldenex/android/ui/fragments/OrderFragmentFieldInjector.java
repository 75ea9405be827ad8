/*
 * Sets OrderFragment's router field to the given WalletFragment, overwriting any earlier value.
 */
package com.jaldenex.android.ui.fragments;

public final class OrderFragmentFieldInjector {

    public static void injectField(OrderFragment instance, WalletFragment field) {
        instance.router = field;
    }

}

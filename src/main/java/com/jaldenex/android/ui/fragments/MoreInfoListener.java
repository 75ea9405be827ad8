/*
 * Callback contract with one method that receives a MoreInfoFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface MoreInfoListener {

    void onMoreInfoRequested(MoreInfoFragment infoFragment);

}

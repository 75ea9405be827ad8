/*
 * Callback interface with one method that receives a FrequentlyAskedQuestionsFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface SeeMoreCommentsListener {
    void onInjected(FrequentlyAskedQuestionsFragment fragment);
}

/*
 * Callback interface with one method that receives a MyProductFragment.
 */
package com.jaldenex.android.ui.fragments;

public interface FrequentlyAskedQuestionsListener {
    void onSelected(MyProductFragment fragment);
}

/*
 * Single-method interface whose callback receives a VideoFileListFragment instance.
 */
package com.jaldenex.android.ui.fragments;

// Injects a VideoFileListFragment.
public interface VideoFileListener {
    void onVideoFragmentChanged(VideoFileListFragment fragment);
}

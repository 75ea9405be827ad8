/*
 * Creates a new SeeMoreCommentsFragment on every call, with no arguments attached.
 */
package com.jaldenex.android.ui.fragments;

public final class SeeMoreCommentsFactory {
  public static SeeMoreCommentsFragment newInstance() {
    return new SeeMoreCommentsFragment();
  }
}

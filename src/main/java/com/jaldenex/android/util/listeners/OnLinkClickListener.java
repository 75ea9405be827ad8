/*
 * Callback delivering the link string of a clicked link.
 */
package com.jaldenex.android.util.listeners;

public interface OnLinkClickListener {

    void onLinkClick(String link);

}

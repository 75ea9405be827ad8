/*
 * Callback telling a listener which User was just selected.
 */
package com.jaldenex.android.util.listeners;

import com.jaldenex.android.model.api.User;

public interface OnUserListener {
    void onUserSelected(User user);
}

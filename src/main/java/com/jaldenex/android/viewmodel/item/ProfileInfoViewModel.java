/*
 * Reports the order value of a DetailItem to an OnPositionListener when saving.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import com.jaldenex.android.api.DetailItem;
import com.jaldenex.android.util.listeners.OnPositionListener;

public final class ProfileInfoViewModel extends AndroidViewModel {

    private DetailItem profile;

    private OnPositionListener listener;

    public ProfileInfoViewModel(Application application) {
        super(application);
    }

    public DetailItem getProfile() {
        return this.profile;
    }

    /**
     * Reads order from profile and hands it to the listener, so profile and listener must both be
     * non-null by this point.
     */
    public void onSave() {
        listener.onPositionChanged(profile.order);
    }

}

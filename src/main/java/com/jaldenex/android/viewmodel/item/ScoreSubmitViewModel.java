/*
 * Only passes the Application to BaseViewModel and adds nothing of its own.
 */
package com.jaldenex.android.viewmodel.item;

import android.app.Application;

import com.jaldenex.android.viewmodel.BaseViewModel;

public class ScoreSubmitViewModel extends BaseViewModel {
    public ScoreSubmitViewModel(Application application) {
        super(application);
    }
}

/*
 * Exposes four Boolean LiveData values and has AuthService write them. init passes first and
 * second to login, together with the Application. toggleThird passes third to logout, and
 * toggleFourth passes fourth to checkAppVersion. Only the service changes these values; the view
 * observes them through the getters.
 */
package com.jaldenex.android.viewmodel;

import android.app.Application;

import androidx.lifecycle.MutableLiveData;

import com.jaldenex.android.api.account.AuthService;

public class ToggleViewModel extends BaseViewModel {
    private MutableLiveData<Boolean> first = new MutableLiveData<>();
    private MutableLiveData<Boolean> second = new MutableLiveData<>();
    private MutableLiveData<Boolean> third = new MutableLiveData<>();
    private MutableLiveData<Boolean> fourth = new MutableLiveData<>();

    private AuthService repository;

    public ToggleViewModel(Application application) {
        super(application);

        repository = new AuthService();
    }

    public void toggleFourth() {
        repository.checkAppVersion(fourth);
    }

    public MutableLiveData<Boolean> getFirst() { return first; }

    public MutableLiveData<Boolean> getThird() { return third; }

    public MutableLiveData<Boolean> getSecond() { return second; }

    public MutableLiveData<Boolean> getFourth() { return fourth; }

    public void toggleThird() {
        repository.logout(third);
    }

    /**
     * Passes getApplication() so that login gets an application-scoped context rather than a
     * view's.
     */
    public void init() {
        repository.login(first, second, getApplication());
    }
}

package com.jaldenex.android.util;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base of the repositories' Retrofit callbacks. Subclasses call super first; it reports the end of
 * the request through the shared SessionStore states that BaseActivity and BaseFragment observe:
 * errorState (set true when a request starts, see ApiRepository) goes back to false, the JSON:API
 * errors of an HTTP error go to errorsLiveData, and a failed call raises the no-internet state
 * (downloadState) for network failures or the retry state (connectionState) otherwise.
 */
public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        SessionStore.errorState.setValue(false);
        if (!response.isSuccessful() && response.errorBody() != null) {
            SessionStore.errorsLiveData.setValue(ApiErrorParser.parseErrors(response.errorBody()));
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        SessionStore.errorState.setValue(false);
        if (t instanceof IOException) {
            SessionStore.downloadState.setValue(true);
        } else {
            SessionStore.connectionState.setValue(true);
        }
    }
}

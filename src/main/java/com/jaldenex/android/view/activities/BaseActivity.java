/*
 * Base activity that reacts to shared LiveData in SessionStore. Once onCreate has run, four
 * observers tied to this activity's lifecycle either show a retry dialog, a connectivity dialog or
 * the first API error, or dismiss the loading dialog. Null values are ignored. Before or after
 * showing a dialog, each handler sets its LiveData back to null, so a value delivered again to a
 * new observer does not show the dialog twice. Subclasses override onRetry to redo their own work
 * when a dialog asks for a retry.
 */
package com.jaldenex.android.view.activities;

import android.app.Dialog;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.SessionStore;

import java.util.List;

public class BaseActivity extends AppCompatActivity {
    private Dialog loadingDialog;
    /**
     * A true errorState calls onConnected only while this is true. Any other non-null errorState
     * dismisses the loading dialog.
     */
    public Boolean retryEnabled = false;

    private void dismissDialog() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }


    private void handleConnectionState(Boolean state) {
        if (state != null) {
            if (state && retryEnabled) {
                onConnected();
            } else {
                dismissDialog();
            }
        }
    }


    private Void onRetryRequested() {
        onRetry();
        return null;
    }

    private void handleRetryState(Boolean retryState) {
        if (retryState != null) {
            if (retryState) {
                // The value is cleared first, so the null this delivers back to the observer is
                // ignored and does not reopen the dialog.
                SessionStore.connectionState.setValue(null);
                AppUtils.showRetryDialog(this, () -> onRetryRequested());
            }
        }
    }

    private void showErrors(List<Error> errors) {
        if (errors != null && errors.size() > 0) {
            com.github.jasminb.jsonapi.models.errors.Error error = errors.get(0);
            AppUtils.showApiError(this, error);
            // The value is reset after the first error is shown; any later errors in the same list
            // are not displayed.
            SessionStore.errorsLiveData.setValue(null);
        }
    }


    private Void retryAfterUpdate() {
        onRetry();
        return null;
    }

    private void handleLogoutState(Boolean logoutState) {

        if (logoutState != null) {
            if (logoutState) {
                SessionStore.downloadState.setValue(null);
                AppUtils.showNoInternetDialog(this, () -> retryAfterUpdate());
            }
        }
    }




    /**
     * The observers are bound to this activity's lifecycle, so they stop when it is destroyed.
     */
    private void observeBaseState() {

        SessionStore.errorState.observe(this, state -> handleConnectionState(state));


        SessionStore.connectionState.observe(this, state -> handleRetryState(state));

        SessionStore.errorsLiveData.observe(this, errors -> showErrors(errors));

        SessionStore.downloadState.observe(this, state -> handleLogoutState(state));
    }

    private void onConnected() {
    }

    public void onRetry() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        observeBaseState();
    }
}

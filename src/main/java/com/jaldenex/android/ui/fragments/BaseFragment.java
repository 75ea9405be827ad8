/*
 * Abstract base for the app's fragments: it runs the subclass setup hooks once the host activity
 * exists and reacts to four shared SessionStore LiveData streams. onActivityCreated calls
 * loadContent, setListeners and observeViewModel in that order, then registers the session
 * observers on the view lifecycle owner. An expired or revoked flag is cleared before its dialog
 * is shown, and the dialog callbacks both lead to onSessionReset. An error list shows its first
 * error and is then cleared. onDestroy calls removeObservers with the fragment itself as owner.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Bundle;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.view.activities.AuthenticationActivity;

import java.util.List;

public abstract class BaseFragment extends Fragment {

    protected CounterViewModel sharedViewModel;
    protected AuthenticationActivity authActivity;
    private RelativeLayout rootLayout;
    private RelativeLayout loadingOverlay;

    /**
     * Returns Void so it can be passed as the no-argument callback to AppUtils.showRetryDialog;
     * null is returned because the callback yields no value.
     */
    private Void onSessionExpiredDismissed() {
        onSessionReset();
        return null;
    }

    /**
     * Both onSessionExpiredDismissed and onSessionRevokedDismissed lead here, so one override
     * covers both dialogs.
     */
    public void onSessionReset() {
        // Called after a session dialog callback; subclasses may override.
    }

    /**
     * Null and false are ignored. Setting connectionState back to null before the dialog stops the
     * same expiry from being shown again when LiveData re-delivers its latest value, for example
     * to a recreated view.
     */
    private void onSessionExpired(Boolean isExpired) {
        if (isExpired != null) {
            if (isExpired) {
                SessionStore.connectionState.setValue(null);
                AppUtils.showRetryDialog(getContext(), this::onSessionExpiredDismissed);
            }
        }
    }

    /**
     * Only the first error is shown, so a list of three shows errors.get(0) and drops the rest.
     * Clearing to null afterwards re-triggers this observer, which passes the null check and does
     * nothing.
     */
    private void showApiError(List<Error> errors) {
        if (errors != null) {
            if (errors.size() > 0) {
                AppUtils.showApiError(getContext(), errors.get(0));
                SessionStore.errorsLiveData.setValue(null);
            }
        }
    }

    private Void onSessionRevokedDismissed() {
        onSessionReset();
        return null;
    }

    /**
     * Same pattern as onSessionExpired, but for downloadState and the no-internet dialog; clearing
     * to null first prevents a repeat.
     */
    private void onSessionRevoked(Boolean isRevoked) {
        if (isRevoked != null) {
            if (isRevoked) {
                SessionStore.downloadState.setValue(null);
                AppUtils.showNoInternetDialog(getContext(), this::onSessionRevokedDismissed);
            }
        }
    }

    /**
     * A false state removes loadingOverlay from rootLayout if an overlay is set.
     */
    private void toggleLoading(Boolean state) {
        if (state) {
            boolean isStoreFragment = this instanceof StoreFragment;
        } else {
            if (loadingOverlay != null) {
                rootLayout.removeView(loadingOverlay);
            }
        }
    }

    /**
     * All four observers are tied to the view lifecycle owner.
     */
    private void observeEvents() {
        SessionStore.connectionState.observe(getViewLifecycleOwner(), this::onSessionExpired);
        SessionStore.errorsLiveData.observe(getViewLifecycleOwner(), this::showApiError);
        SessionStore.downloadState.observe(getViewLifecycleOwner(), this::onSessionRevoked);
        // errorState drives the loading overlay, not an error dialog.
        SessionStore.errorState.observe(getViewLifecycleOwner(), this::toggleLoading);
    }

    /**
     * Removes every observer on the four streams whose owner is this fragment instance.
     */
    private void removeObservers() {
        SessionStore.errorState.removeObservers(this);
        SessionStore.connectionState.removeObservers(BaseFragment.this);
        SessionStore.errorsLiveData.removeObservers(BaseFragment.this);
        SessionStore.downloadState.removeObservers(BaseFragment.this);
    }

    protected abstract void loadContent();

    protected abstract void observeViewModel();

    protected abstract void setListeners();

    /**
     * The order matters: subclasses build their content before they attach listeners and
     * observers. observeEvents comes last because getViewLifecycleOwner throws unless onCreateView
     * has returned a view.
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        loadContent();
        setListeners();
        observeViewModel();
        observeEvents();
    }

    /**
     * Observers tied to the view lifecycle owner are dropped by LiveData once the view is
     * destroyed, which happens before this call.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        removeObservers();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

}

/*
 * Splash screen that plays five entry animations, checks the device and session, and then opens
 * the TV or phone main screen. onCreate puts the stored token into
 * SessionStore.authorizationHeader, binds ToggleViewModel, and exits the process on a debuggable
 * build or when a debugger is attached. It then starts the view model unless a device check fails.
 * A CountdownAction of two controls when the screen moves on: one count comes from a two-second
 * timer, the other from navigateToNext, which view-model LiveData values trigger. Further
 * observers show an update prompt, a retry dialog or the first API error.
 */
package com.jaldenex.android.view.activities;

import android.annotation.SuppressLint;
import android.app.UiModeManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Debug;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.github.jasminb.jsonapi.models.errors.Error;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.GuidedImageBinding;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.util.CountdownAction;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.ToggleViewModel;

import e.b.a.j_2;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class SplashScreenActivity extends BaseActivity {

    private GuidedImageBinding binding;
    /**
     * Opens the next activity after two countDown calls. It is assigned in setupViews right after
     * startSplashTimer, and both counts arrive later, on the main thread or on the Timer thread.
     */
    private CountdownAction completionGate;
    private ImageView topLeftView, topRightView, logoView, bottomLeftView, bottomRightView;
    android.view.animation.Animation topLeftAnim,topRightAnim, logoAnim, bottomLeftAnim, bottomRightAnim;
    /**
     * Retry dialogs lead here, and this calls viewModel.init again.
     */
    @Override
    public void onRetry() {
        viewModel.init();
    }
    private UiModeManager uiModeManager;
    private ToggleViewModel viewModel;
    private Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        j_2.e(this, false);

        context = this;
        Intent logoutIntent = getIntent();

        // Set before init or toggleThird is called below. The header is the Bearer scheme followed
        // by the result of decryptPref.
        SessionStore.authorizationHeader = "Bearer " + SessionStore.decryptPref(SessionStore.authTokenKey, this);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_splash_screen);
        viewModel = new ViewModelProvider(this).get(ToggleViewModel.class);
        binding.setItem(viewModel);
        // Quit when the build is debuggable or a debugger is attached.
        int secure = getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE;
        boolean debugCode = Debug.isDebuggerConnected();
        if (secure != 0 || debugCode) {
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(1);
        }
        // When the device is rooted, or when the next check returns true, a 20000 ms snackbar is
        // shown and neither init nor toggleThird is called from onCreate.
        boolean isRooted = new com.scottyab.rootbeer.RootBeer(this).isRooted();
        if (isRooted) {
            AppUtils.showSnackbar(this, getString(R.string.no_root), 20000);
        } else if (e.f.a.f(this)) {
            AppUtils.showSnackbar(this, getString(R.string.no_emulator), 20000);
        } else {
            checkLogoutIntent(logoutIntent);
        }
        // setupViews and the observers still run after a failed device check, so the animations
        // and the splash timer start either way.
        setupViews();
        observeViewModel();
    }


    /**
     * Any non-null logout extra calls toggleThird instead of init.
     */
    private void checkLogoutIntent(Intent logoutIntent) {
        if (logoutIntent.getStringExtra("logout") != null) {
            viewModel.toggleThird();
        } else {
            viewModel.init();
        }
    }

    /**
     * Order matters. The views are assigned before startSplashTimer runs startAnimations, and
     * completionGate is created before any count can arrive.
     */
    private void setupViews() {
        topLeftView = binding.iconTwo;
        topRightView = binding.iconThree;
        logoView = binding.iconOne;
        bottomLeftView = binding.logo;
        bottomRightView = binding.background;

        startSplashTimer();
        // Leaves the splash screen after two count-downs: the timer and a ready signal.
        completionGate = new CountdownAction(2) {
            @Override
            protected void onCountdownFinished() {
                // TV mode opens MainTvActivity; any other mode opens MainActivity with a fade.
                // Both intents clear the task, and finish also closes the splash.
                uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
                if (uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION) {
                    Intent i = new Intent(getApplicationContext(), MainTvActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SplashScreenActivity.this.startActivity(i);
                } else {
                    Intent i = new Intent(getApplicationContext(), MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    SplashScreenActivity.this.startActivity(i);
                    SplashScreenActivity.this.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                }
                finish();
            }
        };
    }

    /**
     * Install button. It opens the app's store page with ACTION_VIEW and leaves the dialog and
     * this activity open.
     */
    private void openStore(DialogInterface dialog, int n) {
        Intent store = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=com.jaldenex.android"));
        startActivity(store);
    }
    /**
     * Cancel button. It dismisses the prompt and finishes the splash, so startup stops here.
     */
    private void closeApp(DialogInterface dialog, int n) {
        dialog.dismiss();
        finish();
    }
    /**
     * Fed by viewModel.getFourth. False shows the update prompt, true calls init, and null is
     * ignored.
     */
    private void handleUpdateState(Boolean updateState) {
        if (updateState != null) {
            if (!updateState) {
                MaterialAlertDialogBuilder alertDialog = new MaterialAlertDialogBuilder(this)
                        .setTitle(R.string.update_app)
                        .setMessage(R.string.new_version_available)
                        .setPositiveButton(R.string.install, (dialog, n) -> openStore(dialog, n))
                        .setNegativeButton(R.string.cancel, (dialog, n) -> closeApp(dialog, n));
                alertDialog.show();
            } else {
                viewModel.init();
            }
        }
    }

    /**
     * reviewedState is shared, so it is reset to null before toggleFourth, which makes the null
     * delivered next a no-op.
     */
    private void handleSessionClearedState(Boolean state) {
        if (state != null) {
            if (state) {
                SessionStore.reviewedState.setValue(null);
                viewModel.toggleFourth();
            }
        }
    }

    /**
     * Each of the three handlers here adds one count through navigateToNext: getFirst and getThird
     * on true, and getSecond on false.
     */
    private void handleReadyState(Boolean state) {
        if (state) {
            navigateToNext();
        }
    }

    private void handleNavigationState(Boolean state) {
        if (state) {
            navigateToNext();
        }
    }

    private void handleEmulatorState(Boolean state) {
        if (!state) {
            navigateToNext();
        }
    }



    /**
     * A null first element is skipped. errorsLiveData is not reset here, and the observer
     * registered by BaseActivity receives the same list.
     */
    private void showFirstError(List<Error> errors) {
        if (errors != null && errors.size() > 0) {
            com.github.jasminb.jsonapi.models.errors.Error firstError = errors.get(0);
            if (firstError != null) {
                AppUtils.showApiError(this, firstError);
            }
        }
    }


    private Void retryInit() {
        onRetry();
        return null;
    }

    /**
     * Follows the same flow as BaseActivity.handleRetryState, but this dialog calls retryInit.
     * Both observers are registered on connectionState.
     */
    private void handleRetryState2(Boolean retryState) {
        if (retryState != null) {
            if (retryState) {
                SessionStore.connectionState.setValue(null);
                AppUtils.showRetryDialog(this, () -> retryInit());
            }
        }
    }

    /**
     * Loads the five animations and attaches them with setAnimation. It relies on context and the
     * view fields, which are set in onCreate and setupViews before this runs.
     */
    private void startAnimations() {
        topLeftAnim = AnimationUtils.loadAnimation(context, R.anim.top_left_anim);
        topRightAnim = AnimationUtils.loadAnimation(context, R.anim.top_right_anim);
        logoAnim = AnimationUtils.loadAnimation(context, R.anim.logo_zoom_out);
        bottomLeftAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_left_anim);
        bottomRightAnim = AnimationUtils.loadAnimation(context, R.anim.bottom_right_anim);
        topLeftView.setAnimation(topLeftAnim);
        topRightView.setAnimation(topRightAnim);
        logoView.setAnimation(logoAnim);
        bottomLeftView.setAnimation(bottomLeftAnim);
        bottomRightView.setAnimation(bottomRightAnim);
    }




    private void observeViewModel() {
        viewModel.getFourth().observe(this, this::handleUpdateState);
        SessionStore.reviewedState.observe(this, this::handleSessionClearedState);
        viewModel.getFirst().observe(this, this::handleReadyState);
        viewModel.getThird().observe(this, this::handleNavigationState);
        viewModel.getSecond().observe(this, this::handleEmulatorState);
        SessionStore.errorsLiveData.observe(this, // Observe for errors.
                this::showFirstError);
        SessionStore.connectionState.observe(this, // Observes retry state.
                this::handleRetryState2);
    }
    @SuppressLint("StaticFieldLeak")
    public void navigateToNext() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }
            @Override
            protected void onPostExecute(Void result) {
                completionGate.countDown();
            }
        }.execute();
    }
    @SuppressLint("StaticFieldLeak")
    public void startSplashTimer() {
        new AsyncTask<Void, Void, Void>() {
            @Override
            protected Void doInBackground(Void... params) {
                return null;
            }

            @Override
            protected void onPostExecute(Void result) {
                final Timer timer = new Timer();
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        completionGate.countDown();
                        timer.cancel();
                    }
                }, 2000);
            }
        }.execute();
        runOnUiThread(() ->startAnimations());
    }


}

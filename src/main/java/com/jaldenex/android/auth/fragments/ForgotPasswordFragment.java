/*
 * Forgot-password step that reuses the activity's shared AuthViewModel. The send button asks the
 * view model to send a verification code. A non-empty response opens a confirmation dialog, and
 * confirming it calls viewModel.login with the entered mobile value. A true value from
 * getLoginSuccess then pushes the injected stepThreeFragment. LiveData values and observers are
 * reset when the view is destroyed, so a later view does not replay old results.
 */
package com.jaldenex.android.auth.fragments;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.BaseEditBinding;
import com.jaldenex.android.model.api.ForgotPasswordResponse;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.viewmodel.AuthViewModel;

import java.util.Objects;

public class ForgotPasswordFragment extends Hilt_ForgotPasswordFragment {

    private AuthViewModel viewModel;
    private BaseEditBinding binding;

    @Override
    protected void loadContent() {
        // Reads the binding, so onCreateView must already have run. The cast throws
        // ClassCastException if the host is not AuthenticationActivity.
        authActivity = (AuthenticationActivity) getActivity();
        viewModel = authActivity.viewModel;
        binding.setViewModel(viewModel);
    }

    @Override
    protected void observeViewModel() {
        // Observers use the fragment itself as lifecycle owner, not the view's, so they outlive
        // the view; onDestroyView removes them by hand.
        viewModel.getForgotPasswordResponse().observe(this, response -> showResetCodeDialog(response));
        viewModel.getLoginSuccess().observe(this, success -> navigateToStepThree(success));
        viewModel.getLoginToken().observe(this, message -> showToast(message));
    }

    @Override
    protected void setListeners() {
        binding.sendButton.setOnClickListener(v -> onSubmitClick(v));
    }

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_forgot_password, container, false);
        return binding.getRoot();
    }

    private void showResetCodeDialog(ForgotPasswordResponse response) {
        // Skips null, which onDestroyView writes, and a response with neither email nor mobile, so
        // a cleared value opens no dialog.
        if (response == null || !(response instanceof ForgotPasswordResponse) ||
                (response.getEmail() == null && response.getMobile() == null)) return;

        String identifier = viewModel.mobile.getValue();
        // Mobile wins when both are set; a response carrying only an email gives "email".
        String type = response.getMobile() != null ? "mobile" : "email";

        // identifier and type are captured now, so a later edit to viewModel.mobile does not
        // change what the positive button sends.
        new MaterialAlertDialogBuilder(getActivity(), R.style.RoundShapeTheme)
                .setTitle("کد تایید")
                .setMessage("ارسال کد تایید به " + viewModel.mobile.getValue())
                .setPositiveButton("تایید", (dialog, which) -> sendResetCode(identifier, type, dialog, which))
                .setNegativeButton("لغو", (dialog, which) -> dialog.dismiss())
                .show();
    }

    /**
     * Takes the dialog and which arguments only to match the click-listener shape; the result
     * arrives later through getLoginSuccess.
     */
    private void sendResetCode(String identifier, String type, DialogInterface dialog, int which) {
        viewModel.login(identifier, type);
    }

    /**
     * Package-private so ForgotPasswordFragmentFieldInjector can assign it. It must be set before
     * a true login result arrives.
     */
    ForgotPasswordCodeFragment stepThreeFragment;

    private void navigateToStepThree(Boolean success) {
        if (success == null || !success) return;

        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        // add, not replace, keeps this fragment underneath; the back-stack entry lets Back pop the
        // code step and return here.
        transaction.add(R.id.FragmentContainer, stepThreeFragment);
        transaction.addToBackStack("forgot_pass_step_three");
        transaction.commit();
    }

    private void showToast(String message) {
        if (message != null) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        viewModel.getForgotPasswordResponse().removeObservers(this);
        viewModel.getForgotPasswordResponse().setValue(null);
        viewModel.getLoginToken().removeObservers(this);
        viewModel.getLoginToken().setValue(null);
        viewModel.getLoginSuccess().removeObservers(this);
        viewModel.getLoginSuccess().setValue(null);
    }

    private void onSubmitClick(View v) {

        viewModel.sendVerificationCode();
    }
}

/*
 * Registration form bound to the shared AuthViewModel. Its getRegisterSuccess result decides
 * between pushing the injected verifySmsFragment and showing a failure snackbar. getMessage errors
 * appear on the second input. On each onStart, email and name arguments, which LoginFragment sets
 * after a Google sign-in with no account, overwrite identifier and fullName.
 */
package com.jaldenex.android.auth.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.EditProfileBinding;
import com.jaldenex.android.util.AppUtils;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.view.activities.AuthenticationActivity;

import java.util.Objects;

public class RegisterFragment extends Hilt_RegisterFragment {

    private EditProfileBinding binding;
    private AuthViewModel viewModel;
    /**
     * Injected through Hilt_RegisterFragment, and added to the container when registration
     * succeeds.
     */
    RegisterVerifySmsTokenFragment verifySmsFragment;

    @Override
    protected void loadContent() {
        // The cast requires an AuthenticationActivity host; the shared viewModel is also what
        // onStart writes into.
        authActivity = (AuthenticationActivity) getActivity();
        viewModel = authActivity.viewModel;
        binding.setEditViewModel(viewModel);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getRegisterSuccess().observe(this, success -> onRegisterResult(success));
        viewModel.getMessage().observe(this, message -> showEmailError(message));
    }

    /**
     * true pushes the SMS verification step. false and null both show R.string.registerNotSucceed
     * for 4000 ms.
     */
    private void onRegisterResult(Boolean success) {
        if (success != null && success) {
            // An identifier containing "@" counts as an email, so R.string.spam is shown for 6000
            // ms before moving on; a phone-number identifier skips the snackbar.
            if (viewModel.identifier.getValue().contains("@")) {
                FragmentActivity activity = getActivity();
                Objects.requireNonNull(activity);
                AppUtils.showSnackbar(
                        activity,
                        getString(R.string.spam),
                        6000);
            }
            // navigate to Verify SMS fragment
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // add with the "register_verify_sms_token" entry keeps this form underneath for Back.
            transaction.add(R.id.FragmentContainer, verifySmsFragment);
            transaction.addToBackStack("register_verify_sms_token");
            transaction.commit();
        } else {
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            AppUtils.showSnackbar(
                    activity,
                    getString(R.string.registerNotSucceed),
                    4000);
        }
    }

    private void showEmailError(String message) {
        if (message != null) {
            // Errors are shown on secondInput, whatever field they concern.
            binding.secondInput.setError(message);
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_register, container, false);

        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }


    @Override
    public void onStart() {
        super.onStart();

        // Arguments survive for the fragment's lifetime, so every onStart writes them into
        // identifier and fullName again, replacing anything typed since.
        if (getArguments() != null) {
            String email = getArguments().getString("email");
            viewModel.identifier.setValue(getArguments().getString("email"));

            String name = getArguments().getString("name");
            viewModel.fullName.setValue(getArguments().getString("name"));

        }

    }
}

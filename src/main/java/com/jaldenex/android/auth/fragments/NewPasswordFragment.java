/*
 * Final password-reset screen that binds the shared AuthViewModel to the password form. When
 * getPasswordChanged emits true, it shows a long toast, starts MainActivity on a cleared task and
 * finishes the authentication activity.
 */
package com.jaldenex.android.auth.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.PasswordFormBinding;
import com.jaldenex.android.ui.fragments.BaseFragment;
import com.jaldenex.android.viewmodel.AuthViewModel;
import com.jaldenex.android.view.activities.AuthenticationActivity;
import com.jaldenex.android.view.activities.MainActivity;

public class NewPasswordFragment extends BaseFragment {

    private PasswordFormBinding binding;
    private AuthViewModel viewModel;

    @Override
    protected void loadContent() {
        // Reuses the activity's AuthViewModel so values entered in earlier steps are still
        // present. The binding must already exist from onCreateView.
        authActivity = (AuthenticationActivity) getActivity();
        viewModel = authActivity.viewModel;
        binding.setViewModel(viewModel);
    }

    @Override
    protected void observeViewModel() {
        viewModel.getPasswordChanged().observe(this, success -> onPasswordUpdated(success));
    }

    /**
     * Only true acts. false leaves the user on the form with no feedback from this fragment.
     */
    private void onPasswordUpdated(Boolean success) {
        if (success) {
            Toast.makeText(requireContext(), "پسورد با موفقیت بروز رسانی شد.", Toast.LENGTH_LONG).show();
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // The cleared task means Back from MainActivity does not reopen any authentication
            // step.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            getActivity().finish();
        }
    }

    @Override
    protected void setListeners() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_new_password, container, false);
        // Lets LiveData-backed fields in the password layout refresh the views.
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }

}

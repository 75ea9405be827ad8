/*
 * Login screen backed by a LoginViewModel scoped to this fragment. Google sign-in runs in steps.
 * onViewCreated builds a client that requests an ID token and email and signs out any earlier
 * account. A click launches the sign-in intent with request code 85, and onActivityResult sends
 * the result to handleSignInResult, which passes the ID token to viewModel.forgotPassword. The
 * getForgotSuccess observer then opens MainActivity or a pre-filled RegisterFragment. Links push
 * the injected RegisterFragment or ForgotPasswordFragment on top of this one.
 */
package com.jaldenex.android.auth.fragments;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.tasks.Task;
import com.jaldenex.android.R;
import com.jaldenex.android.binding.LoginFormBinding2;
import com.jaldenex.android.view.activities.MainActivity;
import com.jaldenex.android.viewmodel.LoginViewModel;

import java.util.Objects;

public class LoginFragment extends Hilt_LoginFragment {

    private LoginViewModel viewModel;
    private LoginFormBinding2 binding;
    /**
     * Set through LoginFragmentFieldInjector. The same instance is added on every navigation to
     * it, so it must be non-null before a register click or an account-not-found result.
     */
    RegisterFragment registerFragment;
    ForgotPasswordFragment forgotPasswordFragment;
    // Google Sign-In fields
    private GoogleSignInClient signInClient;
    private GoogleSignInOptions signInOptions;
    /**
     * Aliases of the binding's inputs taken in loadContent. The error observers write to them, so
     * loadContent must run before any error value arrives.
     */
    private EditText emailField;
    private EditText passwordField;

    @Override
    @SuppressLint("ClickableViewAccessibility")
    protected void loadContent() {
        emailField = binding.mMobileInput;
        passwordField = binding.mPasswordInput;
    }

    /**
     * getResult rethrows a failed sign-in as ApiException. In that case account is not reassigned
     * and keeps any earlier value.
     */
    private void handleSignInResult(Task<GoogleSignInAccount> task) {
        try {
            account = task.getResult(ApiException.class);
            String idToken = account != null ? account.getIdToken() : null;
            Log.d("TAG", "signInResult:idToken present=" + (idToken != null));
            // With no ID token nothing is sent, so no forgot-success result follows.
            if (idToken != null)
                viewModel.forgotPassword(idToken);
        } catch (ApiException e) {
            Log.e("TAG", "signInResult:failed code=" + e.getMessage());
            Toast.makeText(requireContext(),
                    "failed" + e.getCause(), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Last Google account returned by sign-in. onAccountNotFound reads it to pre-fill
     * registration.
     */
    private GoogleSignInAccount account;

    @Override
    protected void observeViewModel() {
        viewModel.getLoginSuccess().observe(this, success -> onLoginSuccess(success));
        // A true value from getLoginFailed also leads to MainActivity, through onTokenSuccess.
        viewModel.getLoginFailed().observe(this, success -> onTokenSuccess(success));
        viewModel.getForgotSuccess().observe(this, success -> onAccountNotFound(success));
        viewModel.getUsernameError().observe(this, message -> showEmailError(message));
        viewModel.getPasswordError().observe(this, message -> showPasswordError(message));
    }

    private void onLoginSuccess(Boolean success) {
        if (success != null && success) {
            navigateToMain();
        }
    }

    private void onTokenSuccess(Boolean success) {
        if (success != null && success) {
            navigateToMain();
        }
    }

    /**
     * true opens MainActivity. false and null both open RegisterFragment, so a replayed non-true
     * value on re-observe opens registration again.
     */
    private void onAccountNotFound(Boolean success) {

        if (success != null && success) {
            navigateToMain();
        } else {
            // Without a Google account, RegisterFragment is added with whatever arguments it
            // already carried.
            if (account != null) {
                Bundle bundle = new Bundle();
                bundle.putString("email", account.getEmail());
                bundle.putString("name", account.getDisplayName());
                registerFragment.setArguments(bundle);
            }
            // navigate to Register Fragment
            FragmentActivity activity = getActivity();
            Objects.requireNonNull(activity);
            FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
            // add keeps LoginFragment underneath, and the "register_page" back-stack entry lets
            // Back return here.
            transaction.add(R.id.FragmentContainer, registerFragment);
            transaction.addToBackStack("register_page");
            transaction.commit();
        }

    }

    private void showEmailError(String message) {
        if (message != null) {
            emailField.setError(message);
        }
    }

    private void showPasswordError(String message) {
        if (message != null) {
            passwordField.setError(message);
        }
    }

    @Override
    protected void setListeners() {
        binding.mGoogleLoginText.setOnClickListener(v -> onGoogleSignInClick(v));
        binding.mForgotPasswordText.setOnClickListener(v -> onForgotPasswordClick(v));
        binding.mRegisterText.setOnClickListener(v -> onRegisterClick(v));
    }

    /**
     * Same navigation as the account-not-found path, but it sets no arguments.
     */
    private void onRegisterClick(View v) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.FragmentContainer, registerFragment);
        transaction.addToBackStack("register_page");
        transaction.commit();
    }

    private void onForgotPasswordClick(View v) {
        FragmentActivity activity = getActivity();
        Objects.requireNonNull(activity);
        FragmentTransaction transaction = activity.getSupportFragmentManager().beginTransaction();
        transaction.add(R.id.FragmentContainer, forgotPasswordFragment);
        transaction.addToBackStack("forgot_pass_step_one");
        transaction.commit();
    }

    private void onGoogleSignInClick(View v) {
        startGoogleSignIn();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 85 matches the code used in startGoogleSignIn; other results go only to super.
        if (requestCode == 85) {
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_login, container, false);
        // ViewModelProvider(this) scopes LoginViewModel to this fragment instead of sharing the
        // activity's AuthViewModel like the other auth screens.
        viewModel = new ViewModelProvider(this).get(LoginViewModel.class);
        binding.setViewModel(viewModel);
        // Needed so LiveData used in binding expressions updates the views.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }

    private void navigateToMain() {
        Intent intent = new Intent(getActivity(), MainActivity.class);
        // NEW_TASK with CLEAR_TASK drops the whole task stack, so Back from MainActivity cannot
        // return to login; finish then ends the host.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        getActivity().startActivity(intent);
        getActivity().finish();
    }


    @Override
    public void onDestroyView() {

        super.onDestroyView();
        // Removes observers before clearStates is called, so handlers in the removed set do not
        // run on the reset values.
        removeObservers2();
        viewModel.clearStates();
    }


    private void removeObservers2() {
        viewModel.getLoginFailed().removeObservers(this);
        viewModel.getUsernameError().removeObservers(this);
        viewModel.getPasswordError().removeObservers(this);
    }

    @Override
    public void onStart() {
        super.onStart();

        GoogleSignIn.getLastSignedInAccount(requireContext());

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // requestIdToken with the web client ID is what makes getIdToken non-null in
        // handleSignInResult; requestEmail supplies the email used for registration.
        signInOptions = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build();

        // Build a GoogleSignInClient with the options specified above.
        signInClient = GoogleSignIn.getClient(requireContext(), signInOptions);

        // Clears the account cached by the client, so each sign-in starts over rather than reusing
        // a previous choice.
        signInClient.signOut();

    }


    /**
     * start google sign-in activity
     */
    private void startGoogleSignIn() {
        // Depends on signInClient from onViewCreated; clicking before that point would dereference
        // null.
        Intent signInIntent = signInClient.getSignInIntent();
        startActivityForResult(signInIntent, 85);
    }
}

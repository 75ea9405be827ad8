/*
 * Hosts either the login or the register fragment in one container, chosen by the "key" string
 * extra, with an AuthViewModel bound to the layout. Back pops the fragment back stack when it has
 * entries and otherwise finishes the activity.
 */
package com.jaldenex.android.view.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.ImageFrameBinding;
import com.jaldenex.android.auth.fragments.LoginFragment;
import com.jaldenex.android.auth.fragments.RegisterFragment;
import com.jaldenex.android.viewmodel.AuthViewModel;

public final class AuthenticationActivity extends AuthenticationActivityBase {

    private ImageFrameBinding binding;
    public AuthViewModel viewModel;
    RegisterFragment registerFragment;
    LoginFragment loginFragment;

    protected void setupViews() {
    }

    /**
     * Each back press pops one back-stack entry; only when the stack is empty does the activity
     * finish.
     */
    @Override
    public void onBackPressed() {
        Log.d("back" , "@@@@@@ back stack entry count : " + getSupportFragmentManager().getBackStackEntryCount());
        if (getSupportFragmentManager().getBackStackEntryCount() != 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
    }

    //On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_authentication_acivity);
        // ViewModelProvider(this) scopes the AuthViewModel to this activity, so it survives
        // configuration changes.
        viewModel = new ViewModelProvider(this).get(AuthViewModel.class);
        binding.setViewModel(viewModel);
        binding.setLifecycleOwner(this);

        // The extra must be present, because key.equals is called on it. "login" adds the login
        // fragment tagged "login"; any other value replaces the container content with the
        // register fragment.
        String key = getIntent().getStringExtra("key");

        FragmentTransaction transaction;
        if (key.equals("login")) {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.add(R.id.FragmentContainer, loginFragment, "login");
        } else {
            transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.FragmentContainer, registerFragment, "register");
        }
        transaction.commit();
        setupViews();
    }
}

package com.jaldenex.android.view.activities;

import android.os.Bundle;
import android.util.Log;

import androidx.databinding.f_2;
import androidx.fragment.app.u;
import androidx.lifecycle.x;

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

    @Override
    public void onBackPressed() {
        Log.d("back" , "@@@@@@ back stack entry count : " + getSupportFragmentManager().b0());
        if (getSupportFragmentManager().b0() != 0) {
            getSupportFragmentManager().E0();
        } else {
            finish();
        }
    }

    //On Create
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = f_2.g(this, R.layout.activity_authentication_acivity);
        viewModel = new x(this).a(AuthViewModel.class);
        binding.setViewModel(viewModel);
        binding.M(this);

        String key = getIntent().getStringExtra("key");

        u transaction;
        if (key.equals("login")) {
            transaction = getSupportFragmentManager().i();
            transaction.c(R.id.FragmentContainer, loginFragment, "login");
        } else {
            transaction = getSupportFragmentManager().i();
            transaction.t(R.id.FragmentContainer, registerFragment, "register");
        }
        transaction.j();
        setupViews();
    }
}

/*
 * Wallet top-up screen. A list of preset credit options fills the amount field, the confirm button
 * opens the add-fund URL with the user's JWT and the amount, and the second button opens a code
 * dialog that passes the typed code to SearchViewModel.search. onCreateView builds the binding,
 * this fragment's SearchViewModel and the activity-scoped CounterViewModel held in
 * sharedViewModel. BaseFragment then runs loadContent to build the list, setListeners, and
 * observeViewModel, which only attaches ThousandsTextWatcher to the amount field.
 */
package com.jaldenex.android.ui.fragments;

import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.jaldenex.android.R;
import com.jaldenex.android.api.CreditOption;
import com.jaldenex.android.binding.FormBinding;
import com.jaldenex.android.model.api.User;
import com.jaldenex.android.ui.adapter.WalletAdapter;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.util.ThousandsTextWatcher;
import com.jaldenex.android.util.Utility;
import com.jaldenex.android.viewmodel.CounterViewModel;
import com.jaldenex.android.viewmodel.SearchViewModel;

import java.util.Objects;

public class WalletFragment extends BaseFragment implements WalletAdapter.OnWalletItemSelectedListener {

    private FormBinding binding;
    private SearchViewModel viewModel;

    @Override
    protected void loadContent() {
        setupRecyclerView();
    }

    @Override
    protected void observeViewModel() {
        // No LiveData is observed here; this hook attaches the amount formatter. onAddFundClicked
        // strips commas from the text before sending it.
        binding.searchInput.addTextChangedListener(new ThousandsTextWatcher(binding.searchInput));
    }

    private void setupRecyclerView() {
        RecyclerView recyclerView = binding.itemList;
        // The options come from a fresh CreditOption. With nested scrolling off, the list scrolls
        // with its parent instead of on its own.
        CreditOption creditOption = new CreditOption();
        WalletAdapter adapter = new WalletAdapter(getContext(), creditOption.getOptions());
        adapter.setListener(this);
        recyclerView.setNestedScrollingEnabled(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setListeners() {
        binding.confirmButton.setOnClickListener(this::onAddFundClicked);
        binding.cancelButton.setOnClickListener(this::onPresentCodeClicked);
        binding.headerToolbar.imageOne.setOnClickListener(this::goBack);
    }

    /**
     * The animation runs and loading becomes true on every tap, even with an empty field.
     * requireNonNull throws when no user is stored. For example, "1,500,000" is sent as
     * price=1500000.
     */
    private void onAddFundClicked(View view) {
        Animation slideOutAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.button_action);
        binding.confirmButton.startAnimation(slideOutAnimation);
        viewModel.loading.setValue(Boolean.TRUE);
        if (binding.searchInput.getText().toString().trim().length() > 0) {
            Utility.openUrlWithAuth(getActivity(),
                    "https://backend.store.example/api/v2/addfund?jwt_token=" + Objects.requireNonNull(
                            (User) SessionStore.getUserLiveData().get()).getJwt_token() + "&price="
                            + binding.searchInput.getText().toString().replace(",", ""));
        }
    }

    /**
     * A new AlertDialog is built on each tap; its transparent window background lets the custom
     * layout's own background show.
     */
    private void onPresentCodeClicked(View view) {
        Animation slideOutAnimation =
                AnimationUtils.loadAnimation(getContext(), R.anim.button_action);
        binding.cancelButton.startAnimation(slideOutAnimation);
        final AlertDialog dialog = new AlertDialog.Builder(getContext()).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        View customView = getLayoutInflater().inflate(R.layout.present_code_dialog, null);
        TextInputLayout commentInputLayout = customView.findViewById(R.id.edt_comment);
        commentInputLayout.setHint("کد هدیه را وارد کنید ");

        Button buttonSubmit = customView.findViewById(R.id.buttonSubmit);
        Button buttonCancel = customView.findViewById(R.id.buttonCancel);
        // Submit passes the code on but leaves the dialog open; only Cancel dismisses it.
        buttonSubmit.setOnClickListener(view1 -> onSubmitCode(commentInputLayout, view1));
        buttonCancel.setOnClickListener(view12 -> dialog.dismiss());
        dialog.setView(customView);
        dialog.show();
    }

    /**
     * getEditText() reaches the input inside the TextInputLayout, and its text is passed to search
     * untrimmed.
     */
    private void onSubmitCode(TextInputLayout binding1, View v) {
        viewModel.search(binding1.getEditText().getText().toString());
    }

    private void goBack(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * Called by WalletAdapter when a preset is tapped. setText fires the attached
     * ThousandsTextWatcher just as typing does.
     */
    @Override
    public void onSelected(String option) {
        binding.searchInput.setText(option);
    }

    /**
     * sharedViewModel is scoped to the activity, so fragments in the same activity share one
     * CounterViewModel; the binding uses it as the form navigator.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_wallet, container, false);
        viewModel = new ViewModelProvider(WalletFragment.this).get(SearchViewModel.class);
        binding.setFormModel(viewModel);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(CounterViewModel.class);
        binding.setFormNavigator(sharedViewModel);
        binding.setLifecycleOwner(this);
        return binding.getRoot();
    }
}

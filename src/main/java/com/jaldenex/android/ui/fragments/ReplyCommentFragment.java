/*
 * Shows one Score, passed in the "scoreSelected" argument, together with its replies, and lets the
 * user post a reply. loadContent reads the stored auth token to decide the login state, fills the
 * header from the score and asks ScoreViewModel for the replies. observeViewModel renders the
 * reply list and shows a toast once a submit is reported. The send button either takes a
 * logged-out user to target through FragmentNavigator or submits the trimmed text.
 */
package com.jaldenex.android.ui.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.AbstractReviewBinding2;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.ui.adapter.CommentAdapter;
import com.jaldenex.android.auth.fragments.UnAuthenticatedFragment;
import com.jaldenex.android.util.Utility;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.SessionStore;
import com.jaldenex.android.viewmodel.ScoreViewModel;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ReplyCommentFragment extends ShopComponentFragmentBase {

    private AbstractReviewBinding2 binding;
    /**
     * Fragment that is selected in the store tab when a logged-out user taps send;
     * ReplyCommentInjector.injectTarget assigns it.
     */
    UnAuthenticatedFragment target;
    private Score score;
    /**
     * Holds the value decrypted from the authTokenKey preference; an empty value means the user is
     * logged out.
     */
    public String theme;
    private ScoreViewModel viewModel;
    private RecyclerView recyclerView;
    private CommentAdapter adapter;
    /**
     * Starts true and is cleared only in loadContent when the stored token is empty.
     */
    private boolean loggedIn = Boolean.TRUE;
    private FragmentNavigator navigator;

    /**
     * The progress bar is hidden on every update, including null. Each non-null list gets a new
     * CommentAdapter and layout manager, and setComments is called only when the list has items.
     */
    private void showComments(@Nullable List replies) {
        binding.progress.setVisibility(View.GONE);
        if (replies != null) {
            adapter = new CommentAdapter();
            recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
            recyclerView.setAdapter(adapter);
            if (replies.size() > 0) {
                adapter.setComments(replies);
            }

        }
    }

    /**
     * Acts only on a non-null value, but it tests the flag read back from viewModel.getSubmitted()
     * rather than the parameter. When that flag is true it shows a centred long toast.
     */
    private void showSendReplyToast(Boolean submitted) {
        if (submitted != null) {
            if ((Boolean) viewModel.getSubmitted().getValue()) {
                Toast toast = Toast.makeText(getActivity(), getString(R.string.sendReply), Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
            }
        }
    }

    private void goBack(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    /**
     * A logged-out user is sent to target in the menu_store container and nothing is submitted.
     * Otherwise whitespace-only text is ignored: "  hi " is sent as "hi", and the field is cleared
     * right after replyToScore is called.
     */
    private void onSubmitClicked(View view) {
        if (!loggedIn) {
            FragmentManager fragmentManager = Objects.requireNonNull(getActivity()).getSupportFragmentManager();
            navigator = new FragmentNavigator(fragmentManager);
            navigator.selectTab(R.id.menu_store, target);
        } else {
            if (!binding.replyText.getText().toString().trim().equals("")) {
                String message = ((binding.replyText.getText().toString().trim()));
                viewModel.replyToScore(score, message);
                binding.replyText.setText("");
            }
        }
    }

    /**
     * The bar is reset to 0 and stays visible until showComments hides it when replies arrive.
     */
    private void showProgress() {
        binding.progress.setVisibility(View.VISIBLE);
        binding.progress.setProgress(0);
    }

    @Override
    protected void loadContent() {
        // An empty stored token switches the screen to logged-out mode, which changes what the
        // send button does.
        theme = SessionStore.decryptPref(SessionStore.authTokenKey, getContext());
        if (theme.length() == 0) {
            loggedIn = Boolean.FALSE;
        }
        recyclerView = binding.replyComments;
        new ArrayList<>();
        // The Score arrives serialized under "scoreSelected", and its id drives the replies
        // request.
        Bundle bundle = getArguments();
        if (bundle != null) {
            score = (Score) bundle.getSerializable("scoreSelected");
            viewModel.loadScores(score.getId());
        }
        binding.name.setText(score.getUser_name());
        binding.rating.setRating(score.getRank());
        binding.comment.setText(score.getComment());
        binding.dateScore.setText(Utility.formatDate(score.getDate_time()));

        // The avatar loads at high priority, is cached on disk in every form, is shown
        // untransformed, and falls back to R.drawable.avatar when loading fails.
        com.bumptech.glide.request.RequestOptions options = new com.bumptech.glide.request.RequestOptions()
                .error(R.drawable.avatar)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .priority(com.bumptech.glide.Priority.HIGH)
                .dontTransform();
        com.bumptech.glide.RequestBuilder<Drawable> requestBuilder =
                Glide.with(getContext()).load(score.getUser_image_url());
        requestBuilder.apply(options);
        requestBuilder.into(binding.avatar);

        // Called last, so the bar shows from the moment the header is filled until the replies
        // arrive.
        showProgress();
    }

    @Override
    protected void observeViewModel() {
        viewModel.getScores().observe(this, this::showComments);
        viewModel.getSubmitted().observe(this, this::showSendReplyToast);
    }

    @Override
    protected void setListeners() {
        binding.toolbar.imageOne.setOnClickListener(this::goBack);
        binding.sendButton.setOnClickListener(this::onSubmitClicked);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The binding and the view model are created here, before onActivityCreated runs
        // loadContent and observeViewModel, which both depend on them.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_reply_comment, container, false);
        viewModel = new ViewModelProvider(this).get(ScoreViewModel.class);
        binding.setViewModel(viewModel);
        return binding.getRoot();
    }

    /**
     * Hides the soft keyboard of the focused view when the view goes away. InputMethodManager is
     * fetched only on API 23 (M) and above, so on older versions nothing is hidden.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        View v = getActivity().getCurrentFocus();
        if (v != null) {
            InputMethodManager imm =
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? (InputMethodManager) getActivity().getSystemService(
                            Context.INPUT_METHOD_SERVICE) : null;
            if (imm != null) {
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        }
    }
}

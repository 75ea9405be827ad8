/*
 * Lists review comments passed in the fragment arguments and opens a reply screen for a chosen
 * one. loadComments turns the serialized Score list under scoreList into ReviewVoteViewModels,
 * each with this fragment as its report listener, and shows them through a ListItemAdapter. When
 * onScoreUpdated fires, the score is handed to seeMoreDetailFragment under scoreSelected and that
 * fragment is shown on the menu_store tab. onCreateView creates the binding that loadContent and
 * setListeners use, so it must run first.
 */
package com.jaldenex.android.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.model.api.Score;
import com.jaldenex.android.binding.RecyclerToolbarBinding;
import com.jaldenex.android.adapter.ListItemAdapter;
import com.jaldenex.android.util.FragmentNavigator;
import com.jaldenex.android.util.listeners.OnScoreUpdateListener;
import com.jaldenex.android.viewmodel.ProductViewModel;
import com.jaldenex.android.viewmodel.item.ReviewVoteViewModel;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class SeeMoreCommentsFragment extends ComponentFragmentBase2 implements
        OnScoreUpdateListener {

    /**
     * Package-visible and never assigned in this class, so it has to be set from outside before
     * onScoreUpdated runs.
     */
    ReplyCommentFragment seeMoreDetailFragment;

    private ProductViewModel viewModel;

    private RecyclerToolbarBinding binding;

    private List<Score> scores;

    private FragmentNavigator fragmentNavigator;


    private List<ReviewVoteViewModel> commentItems;

    private void onBackClicked(View view) {
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    protected void loadContent() {
        // A fresh list on each load keeps repeated calls from duplicating rows, and the adapter
        // holds this same list.
        commentItems = new ArrayList<>();
        loadComments();

    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {
        binding.mToolbar.imageOne.setOnClickListener(view -> onBackClicked(view));
    }

    public void loadComments() {

        Bundle bundle = getArguments();

        // Without arguments, nothing is listed and no adapter is attached.
        if (bundle != null) {
            scores = (List<Score>) bundle.getSerializable("scoreList");

            ReviewVoteViewModel itemViewModel;

            for (Score score : scores) {
                itemViewModel = new ReviewVoteViewModel(getActivity().getApplication());
                itemViewModel.bind(score);
                itemViewModel.setReportListener(this);

                commentItems.add(itemViewModel);

            }

            RecyclerView recyclerView = binding.mList;

            ListItemAdapter adapter = new ListItemAdapter(
                    commentItems, R.layout.item_all_comments);

            recyclerView.setLayoutManager(new LinearLayoutManager(getContext(),
                    RecyclerView.VERTICAL, false));
            recyclerView.setAdapter(adapter);
        }
    }

    @Override
    public void onScoreUpdated(Score score) {

        Bundle bundle = new Bundle();
        bundle.putSerializable("scoreSelected", score);
        // Replaces any arguments left from an earlier selection with the newly chosen score.
        seeMoreDetailFragment.setArguments(bundle);

        fragmentNavigator = new FragmentNavigator(
                requireActivity().getSupportFragmentManager());


        fragmentNavigator.selectTab(R.id.menu_store, seeMoreDetailFragment);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_see_more_comments, container, false);

        // The provider is scoped to this fragment, so the same ProductViewModel comes back for as
        // long as the fragment lives.
        viewModel = new ViewModelProvider(this).get(ProductViewModel.class);

        binding.setViewModel(viewModel);
        // Lets LiveData bound in the layout update the views while this fragment is active.
        binding.setLifecycleOwner(this);

        return binding.getRoot();
    }
}

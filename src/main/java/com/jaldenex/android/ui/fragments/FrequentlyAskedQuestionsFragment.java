/*
 * Shows a scrollable list of frequently asked questions built from two string array resources,
 * with a toolbar button that goes back. onCreateView inflates the layout and stores the binding,
 * which loadContent and setListeners then dereference, so both need to run after it. loadContent
 * reads the question and answer arrays and hands them to a QuestionAdapter on a vertical
 * LinearLayoutManager.
 */
package com.jaldenex.android.ui.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;
import com.jaldenex.android.binding.FaqBaseBinding;
import com.jaldenex.android.ui.adapter.QuestionAdapter;

import java.util.Objects;

public class FrequentlyAskedQuestionsFragment extends InjectedFragmentBaseTwo {

    private FaqBaseBinding binding;

    private String[] questions;
    private String[] answers;

    private void onBackClicked(View view) {
        // requireNonNull throws if the fragment is no longer attached to an activity.
        Objects.requireNonNull(getActivity()).onBackPressed();
    }

    @Override
    protected void loadContent() {

        Resources resources = getResources();

        questions = resources.getStringArray(R.array.text_question);
        answers = resources.getStringArray(R.array.text_answer);

        RecyclerView recyclerView = binding.questionsRecycler;

        QuestionAdapter adapter = new QuestionAdapter(questions, answers);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void observeViewModel() {

    }

    @Override
    protected void setListeners() {
        // The toolbar's first image acts as the back button.
        binding.toolbar.imageOne.setOnClickListener(view -> onBackClicked(view));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = DataBindingUtil.inflate(inflater,
                R.layout.fragment_frequently_asked_question, container, false);

        return binding.getRoot();
    }
}

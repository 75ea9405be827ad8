/*
 * Shows question and answer pairs from two parallel arrays, and tapping a row expands or collapses
 * its answer. The row count comes from questions, so answers needs at least as many entries, or
 * binding a row past its end throws.
 */
package com.jaldenex.android.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldenex.android.R;

public class QuestionAdapter extends RecyclerView.Adapter<QuestionAdapter.QuestionViewHolder> {

    private String[] questions;
    private String[] answers;

    public QuestionAdapter(String[] questions, String[] answers) {
        this.questions = questions;
        this.answers = answers;
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        holder.questionText.setText(questions[position]);
        holder.answerText.setText(answers[position]);
    }

    @NonNull
    @Override
    public QuestionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_view,parent,false);
        return new QuestionViewHolder(view);
    }

    @Override
    public int getItemCount() {
        return questions.length;
    }

    class QuestionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
        TextView questionText;
        TextView answerText;

        QuestionViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.text_question);
            answerText = view.findViewById(R.id.text_answer);
            // The whole row is the tap target, not only the question text.
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Toggles only between GONE and VISIBLE. An answer that starts INVISIBLE becomes GONE
            // on the first tap.
            answerText.setVisibility(answerText.getVisibility() == View.GONE? View.VISIBLE : View.GONE);
        }
    }
}

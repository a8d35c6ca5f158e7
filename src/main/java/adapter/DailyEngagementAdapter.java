/*
 * Shows the engagement's questions in a RecyclerView and feeds typed answers back into them.
 * questions() gives the list that both the item count and binding read. Each holder is its own
 * TextWatcher and writes into the question it was last bound to. Assigning engagement does not
 * refresh the rows by itself.
 */
package adapter;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellalix.pruviteveryday.R;

import java.util.Collections;
import java.util.List;

import api.dto.DailyEngagement;
import api.dto.DailyEngagementQuestion;

/**
 * One row per question of the engagement, with its answer. Typing writes the answer into the
 * question (the fragment's own copy) and tells the listener. Read-only rows cannot be edited.
 */
public final class DailyEngagementAdapter extends RecyclerView.Adapter<DailyEngagementAdapter.QuestionViewHolder> {
    public final Context context;
    public final EngagementListener listener;
    public final boolean readOnly;
    /**
     * A null engagement, a null validationOptions or a null questions list all show zero rows.
     */
    public DailyEngagement engagement;

    public DailyEngagementAdapter(Context context, EngagementListener listener, boolean readOnly) {
        this.context = context;
        this.listener = listener;
        this.readOnly = readOnly;
    }

    private List<DailyEngagementQuestion> questions() {
        if (engagement == null || engagement.validationOptions == null || engagement.validationOptions.questions == null) {
            return Collections.emptyList();
        }
        return engagement.validationOptions.questions;
    }

    @Override
    public QuestionViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.daily_engagement_question_row, parent, false);
        return new QuestionViewHolder(view);
    }

    @Override
    public void onBindViewHolder(QuestionViewHolder holder, int position) {
        // Cleared first because setText on the answer below fires afterTextChanged. With no
        // question attached, that echo is ignored instead of being written into the row's previous
        // question and reported to the listener.
        holder.question = null;
        // position indexes the same questions() list that getItemCount counted.
        DailyEngagementQuestion question = questions().get(position);
        // A question with localized text shows that text; one without shows the plain question.
        holder.questionText.setText(question.localizedQuestion != null ? question.localizedQuestion : question.question);
        holder.answer.setText(question.answer);
        // Disabling blocks typing, and afterTextChanged checks readOnly as well.
        holder.answer.setEnabled(!readOnly);
        holder.question = question;
    }

    @Override
    public int getItemCount() {
        return questions().size();
    }

    public final class QuestionViewHolder extends RecyclerView.ViewHolder implements TextWatcher {
        public final TextView questionText;
        public final EditText answer;
        DailyEngagementQuestion question;

        QuestionViewHolder(View view) {
            super(view);
            questionText = view.findViewById(R.id.questionText);
            answer = view.findViewById(R.id.answerEditText);
            // Added once per holder, so a recycled row keeps a single watcher that follows
            // whichever question is bound to it.
            answer.addTextChangedListener(this);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Runs on every edit, so the listener hears once per keystroke.
            if (question != null && !readOnly) {
                // This is the same object questions() returned, so the answer lands in the
                // engagement's own list.
                question.answer = s.toString();
                listener.onAnswerChanged();
            }
        }
    }
}

/*
 * Lists the user's quiz answers, showing each question's label and the label of its chosen answer.
 * The selection-mode flag is passed for the row's icon layout, and each item's checked flag picks
 * the selected or unselected icon. Tapping the icon layout toggles that flag, redraws the list and
 * reports the new checked count to the listener.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.content.Context;
import android.view.View;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.utils.ListUtils;

import d.q.a.a_2;
import d.q.a.c_2;

public class QuizQuestionAdapter extends c_2<IWQuizQuestion> {

    /**
     * 0 until either mode method runs, 1 when enabled and 2 when disabled; only 1 counts as
     * selection mode, so 0 and 2 behave alike.
     */
    private int selectionMode;
    private SelectionCountListener listener;

    public QuizQuestionAdapter(Context context, SelectionCountListener listener) {
        super(context, R.layout.item_my_quiz_answer);
        this.listener=  listener;
     }

    @Override
    protected void convert(a_2 holder, IWQuizQuestion item) {
        holder.a(R.id.question_title, IWQuizQuestion.questionLabel(item.getQuizId()));
        holder.a(R.id.question_answer, IWQuizQuestion.answerLabel(item.getQuizId(), item.getAnswerId()));

        if (selectionMode == 1) {
            holder.b(R.id.long_click_icon_layout, true);
        } else {
            holder.b(R.id.long_click_icon_layout, false);
        }

        if (item.isChecked()) {
            holder.a(R.id.quiz_answer_delete_icon, R.drawable.item_long_click_icon);
        } else {
            holder.a(R.id.quiz_answer_delete_icon, R.drawable.item_long_click_icon_not_selected);

        }

        // This click handler is set in every mode, so tapping the icon layout toggles the item
        // even when selection mode is off.
        holder.a(R.id.long_click_icon_layout,new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleSelection(item);
             }
        });
    }

    public void enableSelectionMode() {
        this.selectionMode = 1;
    }

    public void disableSelectionMode() {
        this.selectionMode = 2;
     }

    /**
     * Walks the whole data list on each call; a list that ListUtils judges empty gives 0.
     */
    private int countSelected() {
        int count = 0;
        if (ListUtils.isNotEmpty(data)) {
            for (IWQuizQuestion question : data) {
                if (question.isChecked()) {
                    count++;
                }
            }
        }

        return count;
    }

    /**
     * The listener is called without a null check, so the constructor must receive a non-null
     * listener before any toggle happens.
     */
    public void toggleSelection(IWQuizQuestion item) {
        item.setChecked(!item.isChecked());
        notifyDataSetChanged();
        int selectCount = countSelected();
        listener.onSelectionCountChanged(selectCount);
    }

    public boolean isSelectionMode() {
        return selectionMode == 1;
    }

    public interface SelectionCountListener{
        void onSelectionCountChanged(int count);
    }

}

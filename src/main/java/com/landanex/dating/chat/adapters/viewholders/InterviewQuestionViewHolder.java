/*
 * Shows one interview question and its answer, with an editable flag fixed at construction. bind
 * fills the texts, stores the question id and kind, and for EditInterviewQuestionItem data
 * switches between an edit-answer style and an answer style depending on whether an answer exists.
 * Clicks wired by InterviewQuestionViewHolder_ViewBinding post an EditRequestEvent with the last
 * bound id and kind.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.EditInterviewQuestionItem;
import com.landanex.dating.chat.adapters.items.InterviewItem;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.views.button.IWSingleColorButton;

import de.greenrobot.event.EventBus;

public class InterviewQuestionViewHolder extends BaseViewHolder<InterviewItem> {
    private int questionKind;
    public View titleBanner;
    public TextView question;
    public LatoRegularTextView answer;
    public IWSingleColorButton editButton;
    public View breakLine;
    private String questionId;
    private boolean editable;
    public InterviewQuestionViewHolder(View itemView, boolean mode) {
        super(itemView);
        editable = mode;
    }

    /**
     * Posts without checking editable. The edit button that calls it is visible only when editable
     * is true.
     */
    public void onEditClicked() {
        EventBus.getDefault().post(new EditRequestEvent(questionId, questionKind));
    }

    /**
     * Taps on the text and on the row go through here, so in read-only mode they do nothing.
     */
    public void onEditTextClicked() {
        if (editable) {
            EventBus.getDefault().post(new EditRequestEvent(questionId, questionKind));
        }
    }

    public static View createView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_view_interview, parent, false);
    }

    @Override
    public void bind(InterviewItem data, Context context) {
        questionId = data.getTitle();

        question.setText(data.getQuestion());
        answer.setText(data.getAnswer());
        editButton.setVisibility((editable) ? View.VISIBLE : View.GONE);
        if (EditInterviewQuestionItem.class.isInstance(data)) {
            // Checked after setText, so it tests the bound answer. TextView turns a null answer
            // into empty text, which takes the else branch.
            if (answer.getText().length() > 0) {
                editButton.setText(context.getString(R.string.ls_profile_button_edit_answer));
                FontManager.setLatoRegular(answer);
                answer.setTextColor(context.getResources().getColor(R.color.text_color_grey));
            } else {
                editButton.setText(context.getString(R.string.ls_profile_generic_button_answer));
                FontManager.setLatoItalic(answer);
                answer.setTextColor(context.getResources().getColor(R.color.text_color_grey_4));
                // The extra text is shown in place of the missing answer, in italics and a lighter
                // grey.
                answer.setText(data.getExtra());
            }
        }
        // Only kind 1 shows the title banner. The kind is also sent with every edit event.
        questionKind = data.getPosition();
        titleBanner.setVisibility((questionKind == 1) ? View.VISIBLE : View.GONE);
        breakLine.setVisibility((!editable) ? View.GONE : View.VISIBLE);
    }
}

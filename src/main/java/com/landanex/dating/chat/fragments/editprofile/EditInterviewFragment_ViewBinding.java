/*
 * Assigns EditInterviewFragment's toolbar, question, answer and character counter fields from the
 * inflated layout; each lookup throws if its id is missing or the view has another type. No
 * listeners are attached here, because the fragment wires the save button and text watcher itself.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.IWToolbar;

public class EditInterviewFragment_ViewBinding implements Unbinder {

    public EditInterviewFragment_ViewBinding(final EditInterviewFragment fragment, View view) {

        fragment.toolbar = Utils.findRequiredViewAsType(view, R.id.toolbar, "field 'toolbar'", IWToolbar.class);
        fragment.question = Utils.findRequiredViewAsType(view, R.id.interview_question, "field 'question'", TextView.class);
        fragment.answer = Utils.findRequiredViewAsType(view, R.id.interview_answer, "field 'answer'", EditText.class);
        fragment.characterCounter = Utils.findRequiredViewAsType(view, R.id.footer_text, "field 'characterCounter'", TextView.class);
    }

    @Override
    public void unbind() {
    }
}

/*
 * Collects a report about a user profile. The user picks one of three reason options, which behave
 * like radio buttons, and types an explanation that may not be empty. onCreateView binds the
 * views, builds one VoteReasonView per option string, checks the first one and installs the text
 * watcher. The next button hands the text and a one-based reason number to ReportReasonListener
 * and closes the dialog, while skip closes it without reporting. The listener is passed to
 * newInstance and kept in a field rather than in the arguments.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.VoteReasonView;

import java.util.ArrayList;
import java.util.List;

public class ReportUserProfileDialog extends BaseKeyDialog {

    /**
     * Filled in onCreateView. The order here sets the order of reasonViews and the number that is
     * reported.
     */
    private List<String> reasonOptions = new ArrayList<>();

    /**
     * Parallel to reasonOptions; the click handlers keep exactly one of these views checked.
     */
    List<VoteReasonView> reasonViews = new ArrayList<>();

    LoraRegularTextView voteMeBecauseTitle;

    LatoRegularTextView voteMeBecauseInfo;

    LinearLayout voteMeReasonLayout;

    LoraItalicEditTextView voteMeBecauseText;

    ImageView voteMeReasonDeleteIcon;

    FrameLayout voteMeBecauseLayout;

    LatoRegularTextView skipBtn;

    LatoRegularTextView nextBtn;

    /**
     * Returns the index of the last checked view plus one, so the third option gives 3. With
     * nothing checked it gives 1.
     */
    private int getSelectedReasonIndex() {
        int selected = 0;
        for (int i = 0; i < reasonViews.size(); i++) {
            if (reasonViews.get(i).isChecked()) {
                selected = i;
            }
        }
        return selected + 1;
    }

    private void setupListeners() {

        // The delete icon starts hidden, and the watcher below shows it only while the text has
        // non-blank content.
        voteMeReasonDeleteIcon.setVisibility(View.GONE);
        voteMeBecauseText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text made only of whitespace counts as empty: it disables next and shows the
                // error background.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    voteMeReasonDeleteIcon.setVisibility(View.VISIBLE);
                    nextBtn.setEnabled(true);
                    setReasonInputBackground(false);
                } else {
                    voteMeReasonDeleteIcon.setVisibility(View.GONE);
                    nextBtn.setEnabled(false);
                    setReasonInputBackground(true);
                }
            }
        });
        voteMeReasonDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the text fires the watcher, which hides the icon and disables next.
                voteMeBecauseText.setText("");
            }
        });
    }

    /**
     * hasLine is true for every option except the last, so separator lines only appear between
     * entries.
     */
    private void addReasonOption(final String option, boolean hasLine) {
        final VoteReasonView reasonView = new VoteReasonView(getActivity(), option, hasLine);
        voteMeReasonLayout.addView(reasonView);
        reasonViews.add(reasonView);
        reasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clicking the option that is already checked does nothing, so one option always
                // stays selected.
                if (reasonView.isChecked()) { //already checked
                    return; //just ignore it.
                }
                for (VoteReasonView view2 : reasonViews) {
                    view2.setChecked(false);
                }
                reasonView.setChecked(true);
            }
        });
    }

    ReportReasonListener listener;

    public static ReportUserProfileDialog newInstance(ReportReasonListener listener) {
        ReportUserProfileDialog dialog = new ReportUserProfileDialog();
        dialog.setListener(listener);
        return dialog;
    }

    public void setReasonInputBackground(boolean showReason) {
        // The pressed background doubles as the error state when showReason is true.
        int backgroundId = showReason ? R.drawable.form_text_view_bg_press : R.drawable.form_text_view_bg;

        voteMeBecauseText.setBackground(getResources().getDrawable(backgroundId));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View view = inflater.inflate(R.layout.dialog_report_user, container, false);
        // Binding comes first because the option loop below needs voteMeReasonLayout.
        ButterKnife.bind(this, view);

        reasonOptions.add(getString(R.string.ls_profile_option_report_1));
        reasonOptions.add(getString(R.string.ls_profile_option_report_2));
        reasonOptions.add(getString(R.string.ls_profile_option_report_3));

        for (int i = 0; i < reasonOptions.size(); i++) {
            // With three options, indices 0 and 1 get a line and index 2 does not.
            boolean notLast = !(i == reasonOptions.size() - 1);
            addReasonOption(reasonOptions.get(i), notLast);
        }

        // The first option starts checked, so getSelectedReasonIndex gives 1 if the user changes
        // nothing.
        reasonViews.get(0).setChecked(true);

        setupListeners();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();

        int height = getResources().getDimensionPixelSize(R.dimen.dialog_report_user_profile_height);
        int width = getDialogWidth();
        getDialog().getWindow().setLayout(width, height);
    }

    public void skipVoteMe() {
        // Allowing state loss keeps skip from throwing when the fragment state has already been
        // saved.
        dismissAllowingStateLoss();
    }

    public void voteMe() {
        String reason = voteMeBecauseText.getText().toString();
        // Empty text shows the error background and keeps the dialog open.
        if (TextUtils.isEmpty(reason)) {
            setReasonInputBackground(true); //let show error
            return;
        }

        // Without a listener the click does nothing and the dialog stays open.
        if (listener != null) {
            // The keyboard is hidden before dismissing, while the input view is still attached.
            KeyboardUtils.hideKeyboardForView(voteMeBecauseText);
            listener.onReasonSubmitted(reason, getSelectedReasonIndex());
            dismissAllowingStateLoss();
        }
    }

    public void setListener(ReportReasonListener listener) {
        this.listener = listener;
    }

    public interface ReportReasonListener {
        void onReasonSubmitted(String answer, int selectedIndex);
    }
}

/*
 * Edits one interview answer, chosen by a question id from 1 to 5 that newInstance passes in the
 * arguments. onCreateView shows the matching question and hint, loads the current answer and keeps
 * a character counter and the toolbar save button in step with the text. Saving an unchanged
 * answer just returns with result 1; a changed answer is written to the matching interview field
 * of the profile account and sent as an AccountUpdateRequest, and the screen closes only when a
 * ProfileErrorHolder event carries a profile. EventBus delivery and the keyboard opening both
 * start again on each resume.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.ProfileErrorHolder;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.request.account.AccountUpdateRequest;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.StringUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import de.greenrobot.event.EventBus;

/**
 * Allows editing given interview answer
 */
public class EditInterviewFragment extends BaseFragment2 {

    /**
     * Selects both the question text in bindQuestion and the profile field written in saveAnswer;
     * an id outside 1..5 leaves the question view untouched and writes no field, but a changed
     * text is still sent.
     */
    private int questionId;
    /**
     * The answer as it was when the screen opened; it is never null, because newInstance and the
     * getString default both turn null into an empty string, which lets saveAnswer call equals on
     * it.
     */
    private String currentAnswer;

    IWToolbar toolbar;

    TextView question;

    EditText answer;

    TextView characterCounter;

    /**
     * Sets the result and navigates back
     */
    private void reloadInterview() {
        setResult(1, null);
        goBack();
    }

    /**
     * Sets correct question for currently selected interview screen
     */
    private void bindQuestion(int questionId) {
        switch (questionId) {
            case 1:
                question.setText(getContext().getString(R.string.ls_profile_question_interview_1));
                answer.setHint(getContext().getString(R.string.ls_profile_textfield_interview_1));
                break;
            case 2:
                question.setText(getContext().getString(R.string.ls_profile_question_interview_2));
                answer.setHint(getContext().getString(R.string.ls_profile_textfield_interview_2));
                break;

            case 3:
                question.setText(getContext().getString(R.string.ls_profile_question_interview_3));
                answer.setHint(getContext().getString(R.string.ls_profile_textfield_interview_3));
                break;

            case 4:
                question.setText(getContext().getString(R.string.ls_profile_question_interview_4));
                answer.setHint(getContext().getString(R.string.ls_profile_textfield_interview_4_android));
                break;
            case 5:
                question.setText(getContext().getString(R.string.ls_profile_question_interview_5));
                answer.setHint(getContext().getString(R.string.ls_profile_textfield_interview_5));
                break;
        }
    }

    /**
     * User clicked save button, start an request
     */
    public void saveAnswer() {
        // The blacklisted word that was found becomes the format argument of the notification
        // text.
        String blackListdWord = StringUtils.findBlacklistedWord(getContext(), answer.getText().toString());
        if (blackListdWord != null) {
            sendMessage(String.format(getContext()
                    .getString(R.string.ls_profile_notification_word_blacklist_android), blackListdWord));
            return;
        }
        // Comparing with the opening text avoids sending a request when nothing changed.
        if (!currentAnswer.equals(answer.getText().toString())) {
            IWMyProfile profile = getMyProfile();
            switch (questionId) {
                case 1:
                    profile.getAccount().getDetail_info().setInterview1(answer.getText().toString());
                    break;
                case 2:
                    profile.getAccount().getDetail_info().setInterview2(answer.getText().toString());
                    break;

                case 3:
                    profile.getAccount().getDetail_info().setInterview3(answer.getText().toString());
                    break;

                case 4:
                    profile.getAccount().getDetail_info().setInterview4(answer.getText().toString());
                    break;

                case 5:
                    profile.getAccount().getDetail_info().setInterview5(answer.getText().toString());
                    break;
            }
            // refreshChat runs before the request, and the screen stays open until a
            // ProfileErrorHolder event with a profile arrives.
            refreshChat();
            sendRequest(new AccountUpdateRequest(profile.getAccount(), 3, getContext()));
        } else {
            reloadInterview();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.profile_edit_interview, container, false);
        ButterKnife.bind(this, view);
        // The arguments come from newInstance; if none were set, getArguments returns null and
        // this line throws.
        questionId = getArguments().getInt(BUNDLE_QUESTION_ID);
        currentAnswer = getArguments().getString(BUNDLE_CURRENT_ANSWER, "");
        toolbar
                .setCloseNavigationIcon()
                .setTitleText(getString(R.string.ls_profile_edit_title_interview_android))
                .setNavigationBackAction(this)
                .setRightText(getString(R.string.ls_generic_save_capital))
                .setRightTextClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        saveAnswer();
                    }
                });
        bindQuestion(questionId);
        answer.setText(currentAnswer);
        // Puts the cursor after the last character, for example at position 12 for a 12-character
        // answer.
        answer.setSelection(currentAnswer.length());
        // The counter and save state are set once for the initial text, because the watcher added
        // next only fires on later edits.
        updateCharacterCounter(currentAnswer);
        updateSaveButton(currentAnswer);
        answer.addTextChangedListener(new SimpleTextWatcher(){
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                updateCharacterCounter(s);
                updateSaveButton(s);

            }
        });
        return view;
    }

    public void onEvent(ProfileErrorHolder holder) {
        hideLoading();
        // A profile in the event closes the screen; otherwise its error message is shown and the
        // edit stays open.
        if (holder.hasProfile()) {
            reloadInterview();
        } else {
            sendMessage(holder.getErrorMessage());
        }
    }

    private static final String BUNDLE_QUESTION_ID = "QUESTION_ID";
    private static final String BUNDLE_CURRENT_ANSWER = "CURRENT_ANSWER";

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // The listener fires on the next layout of the field, opens the keyboard and removes
        // itself, so it runs once per resume.
        answer.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v,
                    int left, int top, int right, int bottom,
                    int oldLeft, int oldTop, int oldRight, int oldBottom) {
                KeyboardUtils.showKeyboard(answer);
                answer.removeOnLayoutChangeListener(this);
            }
        });
    }

    public static EditInterviewFragment newInstance(int questionId, String currentAnswer) {
        EditInterviewFragment interviewFragment = new EditInterviewFragment();
        Bundle arguments = new Bundle();
        arguments.putInt(BUNDLE_QUESTION_ID, questionId);
        // Null or empty becomes "", so the stored answer is never null.
        arguments.putString(BUNDLE_CURRENT_ANSWER, TextUtils.isEmpty(currentAnswer) ? "" :currentAnswer);
        interviewFragment.setArguments(arguments);
        return interviewFragment;
    }

    private void updateSaveButton(CharSequence s) {
        // Disabled for empty text, for example after every character has been deleted.
        toolbar.getRightTextBtn().setEnabled(s.length() != 0);
    }

    private void updateCharacterCounter(CharSequence s) {
        // Shown from 450 characters, as "450 / 500", with the length counted against 500.
        characterCounter.setVisibility(s.length() >= 450 ? View.VISIBLE : View.GONE);
        characterCounter.setText(AppUtils.formatUs("%d / %d", s.length(), 500));

    }
}

/*
 * Lets the user give a vote reason, either by picking one of three preset reasons or by typing
 * one. A random preset starts checked. Typing unchecks every preset, clearing the text checks the
 * preset at selectedIndex again, and tapping a preset clears the text, so while the text is empty
 * exactly one preset is checked. The next button sends the typed text, or the checked preset when
 * the text is empty, to the parent fragment as a VoteMeListener; skip only dismisses.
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
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.VoteReasonView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class VoteMeBecauseDialog extends BaseKeyDialog {

    private VoteMeListener listener;

    LoraRegularTextView voteMeBecauseTitle;

    LatoRegularTextView voteMeBecauseInfo;

    LoraItalicEditTextView voteMeBecauseText;

    ImageView voteMeReasonDeleteIcon;

    FrameLayout voteMeBecauseLayout;

    LoraItalicTextView orTv;

    RelativeLayout orTextLayout;

    LinearLayout voteMeReasonLayout;

    LatoRegularTextView skipBtn;

    LatoRegularTextView nextBtn;

    private List<String> reasons = new ArrayList<>();
    /**
     * Index into reasonViews of the last preset chosen, used to restore the check when the typed
     * text is cleared.
     */
    private int selectedIndex = 0;

    private List<VoteReasonView> reasonViews = new ArrayList<>();

    public VoteMeBecauseDialog() { }

    /**
     * Returns null while text is typed, because then no preset is checked. The voteMe method calls
     * it only when the text is empty, when one preset is always checked.
     */
    private VoteReasonView getSelectedOption() {
        for (VoteReasonView option: reasonViews) {
            if (option.isChecked()) {
                return option;
            }
        }
        return null;
    }

    private void setupListeners() {
        voteMeReasonDeleteIcon.setVisibility(View.GONE);
        voteMeBecauseText.addTextChangedListener(new SimpleTextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (!TextUtils.isEmpty(s)) {
                    for (VoteReasonView option: reasonViews) {
                        option.setChecked(false);
                    }
                    voteMeReasonDeleteIcon.setVisibility(View.VISIBLE);
                } else {
                    // Restores the preset at selectedIndex. For example, if preset 1 was chosen
                    // before typing, deleting the text checks preset 1 again.
                    reasonViews.get(selectedIndex).setChecked(true);
                    voteMeReasonDeleteIcon.setVisibility(View.GONE);
                }
            }
        });

        // clear reason input
        voteMeReasonDeleteIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text runs the watcher's empty branch, which re-checks a preset and
                // hides this icon.
                voteMeBecauseText.setText("");
            }
        });
    }

    public static VoteMeBecauseDialog newInstance() {
        return new VoteMeBecauseDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A parent that is not a VoteMeListener fails here with a clearer message. With no parent
        // fragment, the cast of null succeeds and listener stays null, so voteMe sends nothing.
        try {
            listener = (VoteMeListener) getParentFragment();
        } catch (ClassCastException e) {
            throw new ClassCastException("Calling fragment must implement Callback interface");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        // Back presses and outside taps do not close the dialog; the skip button is its own way
        // out.
        setCancelable(false);
        View view = inflater.inflate(R.layout.dialog_vote_me_because, container, false);
        ButterKnife.bind(this, view);

        reasons.add(getString(R.string.ls_profile_answer_vote_1));
        reasons.add(getString(R.string.ls_profile_answer_vote_2));
        reasons.add(getString(R.string.ls_profile_answer_vote_3));

        // Gives 0, 1 or 2 for the three reasons.
        selectedIndex = new Random().nextInt(reasons.size());

        for (int i = 0; i < reasons.size(); i++) {
            // Every option except the last shows a divider: with three reasons, options 0 and 1
            // get one and option 2 does not.
            VoteReasonView reasonOption = createReasonOption(reasons.get(i), i != reasons.size() - 1);
            if (i == selectedIndex) {
                reasonOption.setChecked(true);
            }
        }

        // Runs after the options exist, because the watcher's empty branch indexes reasonViews.
        setupListeners();
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getDialogWidth();
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_vote_me_because_height);
        getDialog().getWindow().setLayout(width, height);
    }

    public void skipVoteMe() {
        dismissAllowingStateLoss();
    }

    /**
     * Sends the reason but does not dismiss the dialog here.
     */
    public void voteMe() {
        String reason = voteMeBecauseText.getText().toString();
        if (TextUtils.isEmpty(reason)) {
            reason = getSelectedOption().getReason();
        }
        if (listener != null) {
            listener.onVoteReason(reason);
        }
    }

    /**
     * Adds the view to the layout and to reasonViews in creation order, so an index in reasonViews
     * matches the same index in reasons.
     */
    private VoteReasonView createReasonOption(final String reason, boolean showDivider) {
        final VoteReasonView reasonView = new VoteReasonView(getActivity(), reason, showDivider);
        voteMeReasonLayout.addView(reasonView);

        reasonViews.add(reasonView);

        reasonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the already checked preset changes nothing.
                if (reasonView.isChecked()) {
                    return;
                }
                for (VoteReasonView option: reasonViews) {
                    option.setChecked(false);
                }
                reasonView.setChecked(true);
                // Updated before the text is cleared, because clearing runs the watcher that
                // re-checks the preset at selectedIndex.
                selectedIndex = reasonViews.indexOf(reasonView);

                voteMeBecauseText.setText("");
            }
        });
        return reasonView;
    }

    public interface VoteMeListener {
        void onVoteReason(String reason);
    }
}

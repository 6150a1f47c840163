/*
 * Two-step tutorial for the vote button: the first tap on the animation area moves from
 * STATE_FIRST to STATE_LAST and switches arrows, header and button text, and the next tap closes
 * the activity. The layout is picked from an intent extra before binding, and every resume
 * disables touch on the vote button and hides the right arrow.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.views.VoteButton;

public class VoteTutorialActivity extends BaseActivity {
    VoteButton voteButton;
    TextView nextButton;
    TextView headerText;
    View animationGroup;
    View leftArrow;
    View rightArrow;
    private static int STATE_FIRST = 0;
    private static int STATE_LAST = 1;
    private int currentState = STATE_FIRST;
    public static String FROM_USER_PROFILE_EXTRA = "IS_FROM_USER_PROFILE";


    @Override
    protected boolean isXmppEnabled(){
        return false;
    }

    /**
     * Second step: hides the left arrow, shows the right one, reveals the vote button's categories
     * and relabels the button as done.
     */
    private void isSplashScreen() {
        leftArrow.setVisibility(View.GONE);
        rightArrow.setVisibility(View.VISIBLE);
        voteButton.showCategories();
        nextButton.setText(getResources().getString(R.string.ls_generic_done));
        headerText.setText(getResources().getString(R.string.ls_vote_tutorial_explanation2));
    }

    private void resetTutorialState(){
        voteButton.disableTouch();
        rightArrow.setVisibility(View.GONE);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int vote_tutorial_layout_id = R.layout.vote_tutorial_fragment;
        // The extra defaults to true, so only an explicit false picks the vote-screen layout; no
        // extras or no key keep vote_tutorial_fragment.
        if(getIntent().getExtras() != null){
            if(!getIntent().getExtras().getBoolean(FROM_USER_PROFILE_EXTRA, true)) {
                vote_tutorial_layout_id = R.layout.vote_tutorial_votescreen_fragment;
            }
        }
        setContentView(vote_tutorial_layout_id);

        ButterKnife.bind(this);
    }


    public void onNextClicked() {
        if(currentState == STATE_FIRST) {
            currentState = STATE_LAST;
            isSplashScreen();
        }else  if(currentState == STATE_LAST) {
            finish();
        }else{
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        resetTutorialState();
    }


}

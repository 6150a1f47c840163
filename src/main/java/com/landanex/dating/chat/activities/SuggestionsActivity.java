/*
 * Feedback screen that lets the user type a suggestion, shows how many of 500 characters remain,
 * and submits it as a support question job with a progress indicator and an error message on
 * failure. Its views come from SuggestionsActivity_ViewBinding when onCreate calls
 * ButterKnife.bind after setContentView. Leaving by the back key, the toolbar navigation or a
 * BlockBase event writes the same two rate-prompt preferences, keyed by a prefix plus the current
 * user id so each user has their own.
 */
package com.landanex.dating.chat.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.BlockBase;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.r.notification.SubmitSupportQuestionJob;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import de.greenrobot.event.EventBus;

public class SuggestionsActivity extends BaseActivity {

    EditText suggestion;
    TextView counter;
    IWToolbar toolbar;
    TextView submitSuggestions;

    // Marks the rate prompt as shown and postpones its next showing indefinitely.
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        SharedPrefs.put(getBaseContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
        SharedPrefs.put(getBaseContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_give_feedback);
        // Binding must follow setContentView, since the binding searches the inflated layout and
        // throws on any missing view.
        ButterKnife.bind(this);


        toolbar.setBackNavigationIcon().setTitleText(getString(R.string.ls_onboard_header_feedback)).setCloseNavigationIcon()
            .setNavigationClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a clicked view whose id is -1 (View.NO_ID) stores the rate flags and
                // closes; a navigation click on a view with an id does nothing here.
                if(v.getId() == -1){
                    SharedPrefs.put(getBaseContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
                    SharedPrefs.put(getBaseContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
                    finish();
                }
            }
        });

        suggestion.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Remaining count is 500 minus the current length: 12 typed characters show 488.
                // The submit label takes the disabled colour whenever the box is empty.
                counter.setText(AppUtils.formatUs("%d", 500 - s.length()));
                if(TextUtils.isEmpty(s)){
                    submitSuggestions.setTextColor(getResources().getColor(R.color.disabled_color));
                }else{
                    submitSuggestions.setTextColor(getResources().getColor(R.color.text_color_middle_purple));
                }
            }
        });
    }


    /**
     * greenrobot EventBus delivers events to a method named onEvent by parameter type, so this
     * runs for BlockBase events while the activity is registered.
     */
    public void onEvent(BlockBase accountIsNotReal){
        EventBus.getDefault().post(new PositionTimestamp(1, -2L, false));
        SharedPrefs.put(getBaseContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
        SharedPrefs.put(getBaseContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
        // Result code 1 is set before finish so the calling activity receives it.
        setResult(1);
        finish();
    }

    public void onSubmitClick() {
        // An empty box sends nothing; the grey label is only visual, so this check is what blocks
        // an empty submit.
        if(suggestion.length() > 0) {
            showProgress();
            sendCommand(new SubmitSupportQuestionJob(1, suggestion.getText().toString(), this, new BaseApiJob.JobErrorCallback() {
                @Override
                public void onError(IWError error) {
                    dismissProgress();
                    showErrorMessage(getString(R.string.ls_set_notification_question_error));
                }
            }));

        }
    }
}

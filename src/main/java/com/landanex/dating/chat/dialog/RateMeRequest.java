/*
 * Runs a rate-the-app flow as a chain of non-cancellable dialogs. The layout, size and button
 * behaviour of each dialog depend on the RateDialogType stored in the arguments. On the start
 * dialog, yes or no posts a RateMeRequestHolder carrying the next type on the EventBus and tracks
 * the choice. The later dialogs write per-user SharedPrefs keys that limit future showings, and
 * then open the store page or SuggestionsActivity. Every lifecycle method and click handler reads
 * the type back from the arguments, so newInstance is the required way to build the dialog.
 */
package com.landanex.dating.chat.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Optional;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SuggestionsActivity;
import com.landanex.dating.chat.o.ratemedialog.RateMeRequestHolder;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import de.greenrobot.event.EventBus;

public class RateMeRequest extends BaseKeyDialog {

    public enum RateDialogType {
        RATE_US_START_POP,
        RATE_US_NO_FEEDBACK_POP,
        RATE_US_CUSTOM_POP, RATE_US_UPDATE_CUSTOM_POP
    }

    /**
     * Throws when the type key is absent, so a dialog built without newInstance fails as soon as
     * its view is created.
     */
    private RateDialogType getRequestType() {
        if (!getArguments().containsKey("REQUEST_TYPE")) {
            throw new IllegalArgumentException("Unknown Rate State");
        }
        return (RateDialogType) getArguments().getSerializable("REQUEST_TYPE");
    }

    public static RateMeRequest newInstance(RateDialogType type) {

        RateMeRequest custom = new RateMeRequest();
        Bundle args = new Bundle();
        args.putSerializable("REQUEST_TYPE", type);
        custom.setArguments(args);
        return custom;
    }

    @Optional
    public void onClickLater() {

        // Keys carry the current user id as a suffix, so each account on the device has its own
        // schedule.
        SharedPrefs.put(getContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
        // One week in milliseconds: 60*60*1000*24*7 = 604,800,000. This still fits in an int
        // before it is added to the server time as a long.
        SharedPrefs.put(getContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), DateUtils.currentServerTimeMillis() + (60 * 60 * 1000 * 24 * 7)); // Show after a week again
        dismiss();
    }

    public void onClickNo() {

        dismiss();
        switch (getRequestType()) {
            // A sad face on the start dialog leads to the no-feedback dialog rather than to the
            // store.
            case RATE_US_START_POP:
                EventBus.getDefault().post(new RateMeRequestHolder(RateDialogType.RATE_US_NO_FEEDBACK_POP));
                postRateAction(EventTrackCode.RATE_US_UNHAPPY_FACE);
                break;

            case RATE_US_NO_FEEDBACK_POP:
                // Never show the rate pop-up again
                SharedPrefs.put(getContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
                // With Long.MAX_VALUE as the next show time, no current time can ever reach it.
                SharedPrefs.put(getContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
                break;

            // Declining the store prompt also stops future prompts, as in the no-feedback case.
            case RATE_US_CUSTOM_POP:
            case RATE_US_UPDATE_CUSTOM_POP:
                SharedPrefs.put(getContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
                SharedPrefs.put(getContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
                break;
        }
    }

    public void onClickYes() {

        dismiss();
        switch (getRequestType()) {
            // A happy face leads on to the store prompt.
            case RATE_US_START_POP:
                EventBus.getDefault().post(new RateMeRequestHolder(RateDialogType.RATE_US_CUSTOM_POP));
                postRateAction(EventTrackCode.RATE_US_HAPPY_FACE);
                break;

            case RATE_US_NO_FEEDBACK_POP:
                // The activity starts SuggestionsActivity, so the result for request code 9801
                // goes to the activity and not to this fragment.
                Intent mIntent = new Intent(getActivity(), SuggestionsActivity.class);
                getActivity().startActivityForResult(mIntent, 9801);
                break;

            case RATE_US_CUSTOM_POP:
            case RATE_US_UPDATE_CUSTOM_POP:

                SharedPrefs.put(getContext(), "RATE_START_POP_SHOWN" + IWAccessToken.getMyUserId(), true);
                SharedPrefs.put(getContext(), "RATE_NEXT_SHOW" + IWAccessToken.getMyUserId(), Long.MAX_VALUE);
                // Besides blocking the normal prompt, these two keys record an allow-next-version
                // flag and a version value for this user.
                SharedPrefs.put(getContext(), "RATE_ALLOW_NEXT_VERSION_SHOW" + IWAccessToken.getMyUserId(), true);
                SharedPrefs.put(getContext(), "RATE_VERSION" + IWAccessToken.getMyUserId(), 2431);

                Uri uri = Uri.parse("market://details?id=" + getContext().getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // Open the store in its own task without keeping it in history
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                        Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                // When no app handles market: links, the same page is opened over http instead.
                try {
                    startActivity(goToMarket);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getContext().getPackageName())));
                }
                postRateAction(EventTrackCode.RATE_US_NOW_BUTTON_CLICKED);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window feature has to be requested before any content is set.
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View mView;

        switch (getRequestType()) {
            case RATE_US_START_POP:
                mView = inflater.inflate(R.layout.dialog_rate_us_start, container, false);
                break;

            case RATE_US_NO_FEEDBACK_POP:
                mView = inflater.inflate(R.layout.dialog_rate_happy_no, container, false);
                break;

            // Both custom types share one layout and the same body text.
            case RATE_US_CUSTOM_POP:
                mView = inflater.inflate(R.layout.dialog_rate_rate_now, container, false);
                ((TextView) mView.findViewById(R.id.dialog_body))
                        .setText(getContext().getResources().getString(R.string.ls_onboard_text_rate_popup));
                break;

            case RATE_US_UPDATE_CUSTOM_POP:
                mView = inflater.inflate(R.layout.dialog_rate_rate_now, container, false);
                ((TextView) mView.findViewById(R.id.dialog_body))
                        .setText(getContext().getResources().getString(R.string.ls_onboard_text_rate_popup));
                break;

            default:
                throw new IllegalArgumentException("Unknown Rate State");
        }

        // Binding after inflation lets the binding hook up whichever buttons this layout contains.
        ButterKnife.bind(this, mView);
        return mView;
    }

    @Override
    public void onStart() {
        super.onStart();

        int height = 0;
        int width = getDialogWidth();
        // Each type gets a fixed height from dimens that matches the layout chosen in
        // onCreateView; the width comes from the inherited getDialogWidth.
        switch (getRequestType()) {

            case RATE_US_START_POP:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_rate_start);
                break;
            case RATE_US_NO_FEEDBACK_POP:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_rate_happy_no);
                break;
            case RATE_US_CUSTOM_POP:
            case RATE_US_UPDATE_CUSTOM_POP:
                height = getContext().getResources().getDimensionPixelSize(R.dimen.dialog_rate_rate_now);
                break;
        }

        getDialog().getWindow().setLayout(width, height);
        // Set on every start, so back and outside taps don't close the rate dialog.
        setCancelable(false);
    }

    private void postRateAction(EventTrackCode code) {
        IWApplication.getInstance().getHttpClientFactory().trackEvent(code);
    }
}

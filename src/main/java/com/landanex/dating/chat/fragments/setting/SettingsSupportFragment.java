/*
 * Runs a support-request form: the user picks a category from a dialog, types an inquiry and can
 * submit it only when the trimmed text is non-empty, differs from the placeholder string and a
 * category id other than 0 is set. A text watcher keeps a remaining-characters counter and
 * re-checks the submit button on each edit, and the category callback re-checks it too. Submitting
 * starts a SubmitSupportQuestionJob. A BlockBase event received through EventBus between onStart
 * and onStop posts a PositionTimestamp, sets an OK result and goes back. Keyboard openings scroll
 * the form toward its bottom.
 */
package com.landanex.dating.chat.fragments.setting;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;
import com.landanex.dating.chat.dialog.SettingsSupportDialog;
import com.landanex.dating.chat.events.BlockBase;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.r.notification.SubmitSupportQuestionJob;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.views.IWToolbar;

import de.greenrobot.event.EventBus;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class SettingsSupportFragment extends BaseFragment2 {

    IWToolbar toolbar;

    LatoRegularTextView mTvShowCategory;

    LoraItalicEditTextView mEtInquiry;

    LatoItalicTextView mTvTextAmount;

    LatoRegularTextView mTvSendToSupport;

    ScrollView mScrollView;

    LinearLayout mLlContainer;

    /**
     * Zero means no category has been chosen yet, and updateSubmitButton keeps the button disabled
     * while it stays zero.
     */
    private int categoryId = 0;

    /**
     * Snapshot of the edit text, taken each time the button is enabled; submitInquiry sends this
     * value rather than reading the field again.
     */
    private String inquiryText;

    public SettingsSupportFragment() {
        // Required empty public constructor
    }

    /**
     * The counter shows this limit minus the current length, for example 120 characters shows 380;
     * the subtraction is not clamped, so 520 characters would show -20.
     */
    private static final int maxVisibleAmountLength = 500;

    private void setupInquiryWatcher() {
        mEtInquiry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Each edit first paints the button disabled, then onTextChanged repaints it
                // according to updateSubmitButton.
                mTvSendToSupport.setBackgroundResource(R.color.btn_unable_submit);
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateSubmitButton();
            }

            @Override
            public void afterTextChanged(Editable s) {
                int leftAmount = maxVisibleAmountLength - s.length();
                mTvTextAmount.setText(String.valueOf(leftAmount));
            }
        });
    }

    private void updateSubmitButton() {
        // Disabling also clears the click listener, so a tap does nothing rather than only looking
        // grey; any one of empty text, placeholder text or category 0 is enough.
        if ("".equals(mEtInquiry.getText().toString().trim()) ||
                getString(R.string.ls_set_textbox_question).equals(mEtInquiry.getText().toString().trim()) ||
                categoryId == 0) {
            mTvSendToSupport.setBackgroundResource(R.color.btn_unable_submit);
            mTvSendToSupport.setOnClickListener(null);
        } else {
            mTvSendToSupport.setBackgroundResource(R.color.btn_submit);
            // Stores the untrimmed text; because onTextChanged calls this on every edit, the
            // snapshot follows the latest valid text.
            inquiryText = String.valueOf(mEtInquiry.getText());
            mTvSendToSupport.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    submitInquiry();
                }
            });
        }
    }

    private void showMaxTextAmount() {
        mTvTextAmount.setText(String.valueOf(maxVisibleAmountLength));
    }

    public static SettingsSupportFragment newInstance() {
        return new SettingsSupportFragment();
    }

    @Override
    public boolean onBackPressed() {
        // The keyboard is hidden before the base class handles the back press.
        KeyboardUtils.hideKeyboardForView(mEtInquiry);
        return super.onBackPressed();
    }

    public void go2SupportFaq() {
        Intent intent = new Intent(getActivity(), SettingsLegalShowHtmlActivity.class);
        intent.putExtra("htmlId", 4);
        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_settings_support, container, false);
        // Fills the view fields through SettingsSupportFragment_ViewBinding; it must run before
        // the toolbar, counter and watcher setup below, which dereference those fields.
        ButterKnife.bind(this, view);
        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_header_support))
                .setNavigationBackAction(this);
        observeKeyboard();
        showMaxTextAmount();
        setupInquiryWatcher();
        return view;
    }

    public void onEvent(BlockBase event){
        // Posts the PositionTimestamp first, then hides progress, returns RESULT_OK and leaves the
        // screen.
        EventBus.getDefault().post(new PositionTimestamp(1, -2L, false));
        hideProgress();
        setResult(Activity.RESULT_OK, null);
        goBack();
    }

    /** Check keyboard's open/close event to scroll down. */
    private void observeKeyboard() {
        KeyboardVisibilityEvent.setEventListener(getChatActivity(), new KeyboardVisibilityEventListener() {
            @Override
            public void onVisibilityChanged(boolean isOpen) {
                if (isOpen) {
                    if (mEtInquiry != null && mEtInquiry.hasFocus()) {
                        // When the inquiry field has focus, the jump to the very bottom waits 100
                        // ms after the keyboard opens; otherwise the scroll offset is computed
                        // from the container height.
                        new Handler().postDelayed(() -> {
                            mScrollView.fullScroll(View.FOCUS_DOWN);
                        }, 100);

                    } else {
                        scrollToBottom(mScrollView, mLlContainer);
                    }
                }
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering only between onStart and onStop means BlockBase events are delivered to
        // onEvent only while the fragment is started.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    private void scrollToBottom(final View scrollView, final View childView) {
        new Handler().post(() -> {
            if (scrollView != null && childView != null) {
                // Offset is container height minus viewport height: 1400 and 900 scroll to 500,
                // while a container shorter than the viewport gives a negative value that is
                // clamped to 0.
                int delta = childView.getMeasuredHeight() - scrollView.getHeight();
                if (delta < 0) {
                    delta = 0;
                }
                scrollView.scrollTo(0, delta);
            }
        });
    }

    public void selectCategory() {
        showCategoryDialog();
    }

    private void showCategoryDialog() {
        // The current categoryId is handed to the dialog; on selection the callback stores the new
        // id, shows its label and re-evaluates the submit button.
        getDialogHelper().showSettingsSupportDialog(categoryId, getChatActivity(), new SettingsSupportDialog.CategoryListener() {
            @Override
            public void onCategorySelected(int id, String category) {
                SettingsSupportFragment.this.categoryId = id;
                mTvShowCategory.setText(category);
                updateSubmitButton();
            }
        });
    }

    private void submitInquiry() {
        refreshChat();
        // Uses the stored inquiryText and categoryId; this callback covers only the error path,
        // hiding progress and showing an error message.
        BaseApiJob job = new SubmitSupportQuestionJob(categoryId, inquiryText, getChatActivity(), new BaseApiJob.JobErrorCallback() {
            @Override
            public void onError(IWError error) {
                hideProgress();
                sendMessage(getString(R.string.ls_set_notification_question_error));
            }
        });

        startJob(job);
    }
}

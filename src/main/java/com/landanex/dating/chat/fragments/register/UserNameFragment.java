/*
 * Drives the registration step where the user enters a name and then picks a sign-up method. A
 * click on the input's button runs local checks and, if they pass, hands the text to the host
 * activity through UserNameCallback. confirmUserName then slides the name into a compact decided
 * label and staggers in the email, Google and Facebook options. Tapping the decided label calls
 * changeUserName, which plays the same animators in reverse to bring the input back. The
 * nameChangeActive and nameDecidedActive flags are set when a transition starts and cleared by
 * animation listeners, which keeps the two transitions from overlapping.
 */
package com.landanex.dating.chat.fragments.register;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.RegistrationActivity;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.animation.ViewAnimationUtils;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.font.LatoItalicTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.Validator;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.viewmodel.register.RegisterViewModel;
import com.landanex.dating.chat.views.IWMyUserNameText;

public class UserNameFragment extends BaseFragment2 {
    /**
     * Set from the host activity in onAttach. The validated name and all four sign-up routes leave
     * the fragment through it.
     */
    private UserNameCallback callback;
    RelativeLayout backgroundView;
    /**
     * Read from a dimension in onCreateView. The decided-name holder and text both slide up by
     * this amount, so it must be set before confirmUserName runs.
     */
    private float moveDistance;
    ImageView decoLandscapeIv;
    View facebookRegisterBtn;
    TextView facebookRegisterInfo;
    /**
     * These three animators are created during confirmUserName's delayed step and reused by
     * showUserNameInput, which reverses them to undo the collapse.
     */
    private ViewAnimationBuilder userNameAnimator;
    private ViewAnimationBuilder decidedNameAnimator;
    private ViewAnimationBuilder decidedTextAnimator;
    View mViewGoogleRegister;
    IWMyUserNameText myUserName;
    TextView myUserNameDecided;
    LatoItalicTextView myUserNameDescTv;
    TextView myUserNameTitle;
    TextView orTv;
    TextView registerEmailBtn;
    View registrationLayout;
    private RegisterViewModel registrationManager;
    View userNameLayout;
    View mViewUserDecidedName;
    /**
     * Wait in milliseconds between the name slide-in and the collapse. The first confirm waits
     * 500, later confirms wait 0, and resetInput puts it back to 500.
     */
    private long animationDelay = 500L;
    /**
     * True from the moment the collapse begins until the reverse animation in showUserNameInput
     * finishes. dismissInput checks it.
     */
    private boolean nameDecidedActive = false;
    // true while the name input and the decided name are being swapped
    private boolean nameChangeActive = false;

    /**
     * The name row and the background share the same listener, so while registering, a tap on
     * either marks the input failed and is consumed.
     */
    private void setTouchListeners() {
        this.userNameLayout.setOnTouchListener(new OutsideTouchListener());
        this.backgroundView.setOnTouchListener(new OutsideTouchListener());
    }

    private void animateUserNameLayout() {
        ViewAnimationBuilder animator = new ViewAnimationBuilder(this.userNameLayout);
        animator.scaleX(1.0f, 1.0f);
        animator.scaleY(1.0f, 1.531915f);
        animator.setDuration(250);
        this.userNameAnimator = animator;
        this.userNameAnimator.start2();
    }

    private void animateDecidedName() {
        ViewAnimationBuilder animator = new ViewAnimationBuilder(this.mViewUserDecidedName);
        animator.show();
        animator.scaleX(1.0f, 1.0f);
        animator.scaleY(1.0f, 1.8181819f);
        animator.translationY(0.0f, -this.moveDistance);
        animator.setDuration(250);
        this.decidedNameAnimator = animator;
        this.decidedNameAnimator.start2();
    }

    public static UserNameFragment newInstance() {
        return new UserNameFragment();
    }

    /**
     * Marks a name change in progress and slides the name into place. After animationDelay it
     * hides the input, title and description, collapses the row, moves the decided label up and
     * starts the staggered reveal. nameChangeActive stays true until the last reveal animation
     * ends, so changeUserName ignores taps for the whole sequence.
     */
    public void confirmUserName() {
        enableConfirmButton();
        this.nameChangeActive = true;
        this.myUserName.showCheckFailure();
        this.myUserName.slideInName(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                // Posting with the delay lets the slide-in settle first. With the default 500, the
                // collapse starts half a second after the slide ends; on later confirms it starts
                // at once.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        UserNameFragment.this.myUserName.setVisibility(View.GONE);
                        UserNameFragment.this.myUserName.setBackgroundResource(R.drawable.form_text_view_bg);
                        UserNameFragment.this.myUserNameTitle.setVisibility(View.GONE);
                        UserNameFragment.this.myUserNameDescTv.setVisibility(View.GONE);
                        UserNameFragment.this.animateUserNameLayout();
                        UserNameFragment.this.animateDecidedName();
                        // 250 sets both the duration and the stagger of the reveal: email at once,
                        // decoration at 500 ms, Google at 750 ms and Facebook at 1000 ms, each
                        // lasting 250 ms.
                        UserNameFragment.this.animateDecidedNameIn(250L);
                        UserNameFragment.this.nameDecidedActive = true;
                        // Later confirms skip the wait until resetInput restores it.
                        UserNameFragment.this.animationDelay = 0;
                        ((RegistrationActivity) UserNameFragment.this.getChatActivity()).createStatusBarView(R.string.ls_reg_actionbar_reg_android);
                        // The username is stored in the register model only here, after the
                        // collapse has started, not when the input was submitted.
                        UserNameFragment.this.registrationManager.getRegisterModel2().setUsername(UserNameFragment.this.myUserName.getText());
                    }
                }, UserNameFragment.this.animationDelay);
            }
        });
    }

    public IWMyUserNameText getMyUserName() {
        return this.myUserName;
    }

    /**
     * True while either transition animates; changeUserName uses it to drop taps mid-animation.
     */
    public boolean isChangingName() {
        return this.nameChangeActive;
    }

    public boolean isNameDecided() {
        return this.nameDecidedActive;
    }

    /**
     * Puts the email button back to its unpressed background and purple text. The press handler in
     * onCreateView swaps these for the selected background and white text.
     */
    public void highlightRegisterEmail() {
        this.registerEmailBtn.setBackgroundResource(R.drawable.user_name_register_by_email_bg);
        this.registerEmailBtn.setTextColor(getResources().getColor(R.color.text_color_purple));
    }

    /**
     * The null check lets this run before onCreateView has bound the views.
     */
    public void resetInput() {
        if (this.myUserName != null) {
            this.myUserName.showCheckFailure();
        }
        this.animationDelay = 500;
    }

    /**
     * Must run only after confirmUserName's delayed step, because it reverses userNameAnimator,
     * decidedTextAnimator and decidedNameAnimator, which that step creates. It hides every sign-up
     * option at once, then reverses the three animators. When the decided holder finishes, the
     * input, title and description return and the name slides back out.
     */
    public void showUserNameInput() {
        enableConfirmButton();
        this.nameChangeActive = true;
        this.userNameLayout.setVisibility(View.VISIBLE);
        this.facebookRegisterInfo.setVisibility(View.GONE);
        this.facebookRegisterBtn.setVisibility(View.GONE);
        this.mViewGoogleRegister.setVisibility(View.GONE);
        this.orTv.setVisibility(View.GONE);
        this.decoLandscapeIv.setVisibility(View.GONE);
        this.registrationLayout.setVisibility(View.GONE);
        ViewAnimationBuilder animator = this.userNameAnimator;
        animator.setDuration(250);
        animator.reverse();
        animator = this.decidedTextAnimator;
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                UserNameFragment.this.myUserNameDecided.setVisibility(View.GONE);
            }
        });
        animator.setDuration(250);
        animator.reverse();
        animator = this.decidedNameAnimator;
        animator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                UserNameFragment.this.mViewUserDecidedName.setVisibility(View.GONE);
                UserNameFragment.this.myUserName.setVisibility(View.VISIBLE);
                UserNameFragment.this.myUserNameDescTv.setVisibility(View.VISIBLE);
                UserNameFragment.this.myUserNameTitle.setVisibility(View.VISIBLE);
                // The title starts transparent so it can fade in after the slide-out.
                UserNameFragment.this.myUserNameTitle.setAlpha(0.0f);
                UserNameFragment.this.myUserName.slideOutName(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animator) {
                        // Shifts the title 20 down instantly, then animates it back to 0 while
                        // fading in, so it rises into place.
                        ViewAnimationUtils.translateYInstant(UserNameFragment.this.myUserNameTitle, 20.0f);
                        UserNameFragment.this.myUserNameTitle.animate().alpha(1.0f).translationY(0.0f).setDuration(250).start();
                        // Both flags clear only here, at the very end, so a new confirm or change
                        // can start.
                        UserNameFragment.this.nameDecidedActive = false;
                        UserNameFragment.this.nameChangeActive = false;
                    }
                });
            }
        });
        animator.setDuration(250);
        animator.reverse();
    }

    public void dismissInput() {
        // Skipped once a name is decided, since the input is hidden then.
        if (!this.nameDecidedActive && this.myUserName != null) {
            this.myUserName.showCheckSuccessIcon();
        }
    }

    /**
     * Bound to clicks on the decided-name holder. Taps while nameChangeActive is true do nothing.
     */
    public void changeUserName() {
        if (!isChangingName()) {
            showUserNameInput();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.registrationManager = RegisterViewModel.get(getChatActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_name, container, false);
        ButterKnife.bind(this, view);
        this.moveDistance = getResources().getDimension(R.dimen.user_name_move_distance);
        this.myUserName.setBtnOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in order and stop at the first failure: a short name, then
                // non-alphanumeric text, then a digits-only name. Each failure sends its own
                // message and disables the confirm button; only text that passes all three reaches
                // onUserNameSubmitted.
                if (Validator.isShortString(UserNameFragment.this.myUserName.getText())) {
                    UserNameFragment.this.sendTextMessage(UserNameFragment.this.getString(R.string.ls_reg_notification_username_short));
                    UserNameFragment.this.disableConfirmButton();
                } else if (Validator.isNotAlphanumeric(UserNameFragment.this.myUserName.getText())) {
                    UserNameFragment.this.sendTextMessage(UserNameFragment.this.getString(R.string.ls_reg_textfield_reg_name_description));
                    UserNameFragment.this.disableConfirmButton();
                } else if (Validator.isDigitsOnly(UserNameFragment.this.myUserName.getText())) {
                    UserNameFragment.this.sendTextMessage(UserNameFragment.this.getString(R.string.ls_reg_notification_username_wrong));
                    UserNameFragment.this.disableConfirmButton();
                } else {
                    UserNameFragment.this.callback.onUserNameSubmitted(UserNameFragment.this.myUserName.getText());
                }
            }
        });
        // 13 is passed as the input's maximum length.
        this.myUserName.setMaxLength(13);
        FontManager.setLatoRegular(this.registerEmailBtn);
        this.registerEmailBtn.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Action 0 is MotionEvent.ACTION_DOWN and 1 is ACTION_UP. Pressing shows the
                // selected look; lifting tracks the event and starts email registration. Returning
                // false leaves the event unconsumed, so the view's own touch handling still runs.
                if (event.getAction() == 0) {
                    UserNameFragment.this.registerEmailBtn.setBackgroundResource(R.drawable.user_name_register_by_email_bg_selected);
                    UserNameFragment.this.registerEmailBtn.setTextColor(UserNameFragment.this.getResources().getColor(R.color.white));
                } else if (event.getAction() == 1) {
                    UserNameFragment.this.trackEvent(EventTrackCode.REGISTRATION_STEP_FOUR_REGISTER_BY_EMAIL);
                    UserNameFragment.this.callback.onRegisterByEmail();
                }
                return false;
            }
        });
        setTouchListeners();
        return view;
    }

    public void registerByFacebook() {
        trackEvent(EventTrackCode.REGISTRATION_STEP_FOUR_REGISTER_BY_FACEBOOK);
        this.callback.onRegisterByFacebook();
    }

    public void registerByGoogle() {
        trackEvent(EventTrackCode.REGISTRATION_STEP_FOUR_REGISTER_BY_GOOGLE);
        this.callback.onRegisterByGoogle();
    }

    /**
     * Copies the typed name into the decided label, moves it up by moveDistance and grows its text
     * size from 14 to 18. When that ends, the sign-up options appear one after another, each
     * lasting delay and starting at a multiple of delay. With delay 250: email 0 to 250 ms,
     * decoration 500 to 750, Google 750 to 1000, Facebook 1000 to 1250.
     */
    private void animateDecidedNameIn(final long delay) {
        this.myUserNameDecided.setText(this.myUserName.getText());
        ViewAnimationBuilder animator = new ViewAnimationBuilder(this.myUserNameDecided);
        animator.show();
        animator.translationY(0.0f, -this.moveDistance);
        animator.property("textSize", new float[]{14.0f, 18.0f});
        animator.setDuration(250);
        // Kept in a field so showUserNameInput can reverse it later.
        this.decidedTextAnimator = animator;
        this.decidedTextAnimator.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                UserNameFragment.this.registrationLayout.setVisibility(View.VISIBLE);
                ViewAnimationBuilder animator = new ViewAnimationBuilder(UserNameFragment.this.registerEmailBtn);
                animator.show();
                animator.translationY(-20.0f, 0.0f);
                animator.setDuration(delay);
                animator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        UserNameFragment.this.orTv.setVisibility(View.VISIBLE);
                    }
                });
                animator.start2();
                ViewAnimationBuilder animator2 = new ViewAnimationBuilder(UserNameFragment.this.decoLandscapeIv);
                // The decoration widens from zero to a factor that ViewUtils.getScaleForLength
                // derives from the or-label's text.
                animator2.scaleX(0.0f, ViewUtils.getScaleForLength(UserNameFragment.this.orTv.getText().toString()));
                animator2.setDuration(delay);
                animator2.setStartDelay(delay * 2L);
                animator2.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // Made visible only when its delayed start fires, so it stays hidden
                        // during the 2 × delay wait.
                        UserNameFragment.this.decoLandscapeIv.setVisibility(View.VISIBLE);
                    }
                });
                animator2.start2();
                // A builder without a target only holds settings; createAnimator applies them to
                // the given view.
                animator2 = new ViewAnimationBuilder();
                animator2.translationY(-20.0f, 0.0f);
                animator2.setDuration(delay);
                animator2.setStartDelay(delay * 3L);
                animator2.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        UserNameFragment.this.mViewGoogleRegister.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The Facebook views are shown here, at the end of the Google animation,
                        // just before their own delayed animation begins.
                        UserNameFragment.this.facebookRegisterBtn.setVisibility(View.VISIBLE);
                        UserNameFragment.this.mViewGoogleRegister.setVisibility(View.VISIBLE);
                        UserNameFragment.this.facebookRegisterInfo.setVisibility(View.VISIBLE);
                    }
                });
                animator2.createAnimator(UserNameFragment.this.mViewGoogleRegister).start();
                animator = new ViewAnimationBuilder();
                animator.translationY(-20.0f, 0.0f);
                animator.setDuration(delay);
                // Starts last. Its end clears nameChangeActive, which completes the sequence begun
                // in confirmUserName.
                animator.setStartDelay(delay * 4L);
                animator.setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        UserNameFragment.this.nameChangeActive = false;
                    }
                });
                // One builder drives both Facebook views, so the button and its info text move
                // with the same timing.
                animator.createAnimator(UserNameFragment.this.facebookRegisterBtn).start();
                animator.createAnimator(UserNameFragment.this.facebookRegisterInfo).start();
            }
        });
        this.decidedTextAnimator.start2();
    }

    public void setCallback(UserNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Turns a host that does not implement UserNameCallback into a ClassCastException with a
        // readable message at attach time, instead of failing on the first button press.
        try {
            setCallback((UserNameCallback) getChatActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException("UserNameFragment -  Activity does not extend UserNameFragment.Callback");
        }
    }

    /**
     * Disabling also clears the success mark. enableConfirmButton sets both back, and
     * confirmUserName and showUserNameInput call it first.
     */
    public void disableConfirmButton() {
        this.myUserName.setBtnEnabled(false);
        this.myUserName.setCheckSuccess(false);
    }

    public void enableConfirmButton() {
        this.myUserName.setBtnEnabled(true);
        this.myUserName.setCheckSuccess(true);
    }

    // Consumes touches outside the name input while registration is in progress
    private class OutsideTouchListener implements View.OnTouchListener {
        private OutsideTouchListener() {
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Lets the touch pass through when the activity is gone or registration is not in
            // progress. Otherwise it marks the input failed and consumes the touch.
            if (!UserNameFragment.this.isActivityAlive() || !((RegistrationActivity) UserNameFragment.this.getChatActivity()).isRegistering()) {
                return false;
            }
            UserNameFragment.this.myUserName.showCheckFailure();
            return true;
        }
    }

    /**
     * Implemented by the host activity and checked in onAttach. There is one method for each way
     * out of this step.
     */
    public interface UserNameCallback {
        void onRegisterByEmail();

        void onRegisterByFacebook();

        void onRegisterByGoogle();

        void onUserNameSubmitted(String str);
    }
}

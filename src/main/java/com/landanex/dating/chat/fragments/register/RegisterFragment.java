/*
 * Runs the last registration screen in two stages. Stage 1 shows email and password; stage 2
 * slides those fields out and asks for birthday and city before handing control back to the host
 * activity through Callback. Social sign-in enters through onSocialDataReceived, which sets
 * registrationStep (1 is Google, 2 is Facebook, resetViews sets 3 for the email path) and jumps
 * straight to stage 2. The register model of the shared RegisterViewModel collects email, register
 * type, password, birthday, city and coordinates as each stage completes. The city comes either
 * from a location job that answers through EventBus events tagged with eventTag, or from
 * SearchCityActivity through onActivityResult.
 */
package com.landanex.dating.chat.fragments.register;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.RegistrationActivity;
import com.landanex.dating.chat.activities.SearchCityActivity;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.app.events.LocationEvent;
import com.landanex.dating.chat.events.LocationTimeoutEvent;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.location.GoogleGeocodeJob;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.cache.FileCache;
import com.landanex.dating.chat.models.IWLocation;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.DimensionUtils;
import com.landanex.dating.chat.utils.FileDownloader;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.NetUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.Validator;
import com.landanex.dating.chat.utils.WeakActivityTask;
import com.landanex.dating.chat.utils.photo.PhotoHelper;
import com.landanex.dating.chat.viewmodel.register.RegisterViewModel;
import com.landanex.dating.chat.views.IWCheckEditText;
import com.landanex.dating.chat.views.IWCheckTextView;
import com.landanex.dating.chat.views.IWEyePasswordText;
import com.landanex.dating.chat.views.IWRegisterButton;
import com.landanex.dating.chat.views.ShadowLayout;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import java.io.File;
import java.util.Calendar;
import java.util.Date;
import de.greenrobot.event.EventBus;

public class RegisterFragment extends BaseFragment2 {

    IWCheckEditText userEmailTv;
    TextView mTvBirthdayTitle;
    IWEyePasswordText userPasswordTv;
    ViewGroup mViewRegisterForm;
    IWCheckTextView mTvBirthdayPick;
    IWRegisterButton registerBtn;
    ImageView registerBackground;
    DiamondImageRoundCornerView userAvatarDiamondIv;
    ImageView registerBackgroundMask;
    ShadowLayout mShadowLayout;

    private Callback callback;
    private RegisterViewModel userSession;

    /**
     * 1 while the email and password fields are shown, 2 once finishEmailRegistration has switched
     * to the birthday stage; onNextClicked and goBack3 branch on it.
     */
    private int formStage = 1;

    /**
     * 1 for Google, 2 for Facebook, and any other value takes the email path. getChatMode returns
     * it and callback.goToStep receives it.
     */
    private int registrationStep;

    private int screenWidth;

    /**
     * Horizontal slide distance for the email and password fields. It is computed only in
     * finishEmailRegistration, so a slideInView that runs before then uses 0 and the fields do not
     * move.
     */
    private int centerX;

    /**
     * Guards the first-step tracking event so it goes out at most once per fragment instance.
     */
    private boolean emailStepSent = false;

    /**
     * Same once-only guard for the email birthday-finish event.
     */
    private boolean finishSent = false;

    /**
     * Last device position from a LocationEvent, kept across instance-state saves. applyLocation
     * falls back to it when the chosen city has no coordinates.
     */
    private double latitude;

    private double longitude;
    /**
     * Passed to LocationController and compared by reference in both onEvent handlers, so that
     * location events not started by this fragment are ignored.
     */
    private Object eventTag = RegisterFragment.class.getName();

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    public int getChatMode() {
        return registrationStep;
    }

    /**
     * Clears the email check mark, then enables the button only when both email and password hold
     * text.
     */
    public void resetButtonState() {
        userEmailTv.setCheckSuccess(false);
        registerBtn.setEnabled(!TextUtils.isEmpty(userEmailTv.getText()) && !TextUtils.isEmpty(userPasswordTv.getText()));
    }

    public IWRegisterButton getRegisterButton() {
        return registerBtn;
    }

    /**
     * Returns the form to the email path (step 3). It clears both images, all three inputs and the
     * birthday mark, then goes back to stage 1.
     */
    public void resetViews() {
        registrationStep = 3;
        registerBackground.setImageBitmap(null);
        userAvatarDiamondIv.setImageBitmap(null);
        registerBackgroundMask.setVisibility(View.GONE);

        userEmailTv.clearText();

        userPasswordTv.clearText();


        mTvBirthdayPick.clearText();
        mTvBirthdayPick.hideCheckIcon();

        registerBtn.setEnabled(!TextUtils.isEmpty(userEmailTv.getText()) && !TextUtils.isEmpty(userPasswordTv.getText()));

        userEmailTv.requestFocus();

        // A duration of 0 makes the fields reappear without a visible slide.
        returnToEmailForm(0);
    }

    /**
     * In stage 2 of the email path, back slides the email fields in again over 300 ms. In stage 1,
     * or on the Google and Facebook steps, the host activity moves back a page instead.
     */
    public void goBack3() {
        if (formStage == 2 && 1 != registrationStep && 2 != registrationStep) {
            returnToEmailForm(300);
        } else {
            // Skipped when the fragment has no activity; otherwise the host is cast to
            // RegistrationActivity.
            if (getChatActivity() != null) {
                ((RegistrationActivity) getChatActivity()).goBackPage();
            }
        }
    }

    private void bindListeners() {
        userEmailTv.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                // Same enable rule as resetButtonState and returnToEmailForm: both email and
                // password must be non-empty.
                registerBtn.setEnabled(!TextUtils.isEmpty(userEmailTv.getText()) && !TextUtils.isEmpty(userPasswordTv.getText()));

                // Any edit makes an earlier check result stale, so the icon is hidden until the
                // next check.
                userEmailTv.hideCheckIcon();
            }
        });

        userPasswordTv.addTextWatcher(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                registerBtn.setEnabled(!TextUtils.isEmpty(userEmailTv.getText()) && !TextUtils.isEmpty(userPasswordTv.getText()));

                userPasswordTv.setEyeVisible(!TextUtils.isEmpty(userPasswordTv.getText()));
            }
        });

        userPasswordTv.setOnFocusChangeCallback(new IWEyePasswordText.OnFocusChangeCallback() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Email is checked when the password field gains focus, which is typically when
                // the user moves on from email. Nothing happens if email is still empty.
                if (!hasFocus || TextUtils.isEmpty(userEmailTv.getText())) {
                    return;
                }
                //set email target state
                if (Validator.isInvalidEmail(userEmailTv.getText())) {
                    userEmailTv.setCheckSuccess(false);
                } else {
                    userEmailTv.setCheckSuccess(true);
                }
            }
        });

        // Both clicks go through onNextClicked, which acts on the current formStage.
        registerBtn.setClickListener(new RegisterButtonClickListener());

        mViewRegisterForm.setOnClickListener(new DismissFocusClickListener());
        registerBackground.setOnClickListener(new DismissFocusClickListener());
    }

    /**
     * Tapping the form background or the background image shows the keyboard for the email field.
     */
    private class DismissFocusClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {
            userEmailTv.showKeyboard();
        }
    }

    public class RegisterButtonClickListener implements View.OnClickListener {
        @Override
        public void onClick(View view) {

            // The event is sent on the first stage-1 click even if validation then fails, and
            // never again afterwards.
            if (formStage == 1 && !emailStepSent) {
                sendCommand(EventTrackCode.REGISTRATION_STEP_FIVE_EMAIL_FIRST_STEP);
                emailStepSent = true;
            }

            onNextClicked();
        }
    }

    /**
     * Opens a date picker preset to the day 18 years ago. Selectable dates run from 95 years ago
     * up to today, so the callback must reject anyone younger than 18 itself.
     */
    public void chooseBirthday() {
        Calendar minDate = DateUtils.calendarYearsAgo(18);
        // A theme id of 0 lets DatePickerDialog use its default theme on older platform versions.
        int style = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            style = R.style.MyDatePickerDialogTheme;
        }
        DatePickerDialog dpd = new DatePickerDialog(getChatActivity(), style, (view, year, monthOfYear, dayOfMonth) -> {
            // The chosen day is set on a Calendar that keeps the current time of day. The same-day
            // check below therefore accepts exactly 18 years even when the time differs from
            // minDate.
            Calendar selected = Calendar.getInstance();
            selected.set(year, monthOfYear, dayOfMonth);
            String humanDate = DateUtils.formatIsoDate(selected.getTime());

            // The selected date must be at least 18 years ago
            if (DateUtils.isBefore(selected.getTime(), minDate.getTime()) || DateUtils.isSameCalendarDay(selected, minDate)) {
                mTvBirthdayPick.setText(humanDate);
                mTvBirthdayPick.setCheckSuccess(true);

                // In stage 2 only the birthday matters, so the button depends on it alone.
                registerBtn.setEnabled(!TextUtils.isEmpty(mTvBirthdayPick.getText()));

                userSession.getRegisterModel2().setBirthday(selected.getTime());
            } else {
                // A too-young date is still displayed, but with a failed mark, a notice and the
                // button disabled. The model keeps whatever birthday it had before.
                mTvBirthdayPick.setText(humanDate);
                mTvBirthdayPick.setCheckSuccess(false);
                sendTextMessage(getString(R.string.ls_reg_notification_age_young_android));
                registerBtn.setEnabled(false);
            }
        }, minDate.get(Calendar.YEAR), minDate.get(Calendar.MONTH), minDate.get(Calendar.DAY_OF_MONTH));
        Calendar minDatePicker = Calendar.getInstance();
        // Oldest selectable birth date: 95 years before now.
        minDatePicker.add(Calendar.YEAR, -95);
        dpd.getDatePicker().setMinDate(minDatePicker.getTimeInMillis());

        Calendar maxDatePicker = Calendar.getInstance();
        // Today is the latest pickable day. Days between today and the 18-year limit go to the
        // else branch above.
        dpd.getDatePicker().setMaxDate(maxDatePicker.getTimeInMillis());

        dpd.show();
    }

    /**
     * Request code 3 matches openCitySearch. The picked city arrives as a serialized IWLocation
     * under "SELECTED_CITY_FROM_GPS".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 3 && data.getExtras().containsKey("SELECTED_CITY_FROM_GPS")) {
                IWLocation newLocation = (IWLocation) data.getExtras().getSerializable("SELECTED_CITY_FROM_GPS");
                applyLocation(newLocation);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host activity must implement Callback; otherwise attaching fails with this
            // explicit message.
            setCallback((Callback) getChatActivity());
        } catch (ClassCastException e) {
            throw new ClassCastException("RegisterFragment Activity does not extend RegisterFragment.Callback");
        }
        // Touch handling for the activity is decided by the password view's isTouchOutside.
        getChatActivity().setTouchInterceptor(event -> userPasswordTv.isTouchOutside(event));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The view model is fetched for the host activity, and every later step writes into its
        // register model.
        userSession = RegisterViewModel.get(getChatActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // Fills the view fields through RegisterFragment_ViewBinding. They are null before this
        // line, so the setup and bindListeners must come after it.
        ButterKnife.bind(this, view);

        userEmailTv.setHintText(R.string.ls_reg_textfield_mail);

        KeyboardUtils.setEmailInputType(userEmailTv.getEditText());

        mTvBirthdayPick.setHintText(R.string.ls_reg_textfield_bday);

        bindListeners();

        return view;
    }

    /**
     * Handles a device position from the job started in finishEmailRegistration. It stores the
     * coordinates and then reverse-geocodes them. Success applies the city; failure opens the
     * manual city search.
     */
    public void onEvent(LocationEvent event) {
        if (event.getValue() != eventTag) {
            return;
        }

        // The event is posted sticky, so it is removed here once consumed.
        EventBus.getDefault().removeStickyEvent(event);

        latitude = event.getLocation().getLatitude();
        longitude = event.getLocation().getLongitude();

        // Both callbacks switch to the UI thread because they hide progress and touch views or
        // start an activity.
        GoogleGeocodeJob geocodeJob = new GoogleGeocodeJob(event.getLocation(), false, getChatActivity(), new GoogleGeocodeJob.LocationCallback() {
            @Override
            public void onSuccess(IWLocation location) {
                getChatActivity().runOnUiThread(() -> {
                    hideProgress();
                    applyLocation(location);
                });
            }

            @Override
            public void onFailure() {
                getChatActivity().runOnUiThread(() -> {
                    hideProgress();
                    openCitySearch();
                });
            }
        });
        runJob(geocodeJob);
    }

    /**
     * Unregisters from the bus, pairing with register in onResume, so location events reach this
     * fragment only while it is resumed.
     */
    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Coordinates are saved only when both are non-zero. onViewStateRestored reads back the
        // same two keys.
        if (latitude != 0 && longitude != 0) {
            outState.putDouble("SAVE_INSTANCE_LAT", latitude);
            outState.putDouble("SAVE_INSTANCE_LNG", longitude);
        }
    }

    @Override
    public void onViewStateRestored(Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        if (savedInstanceState != null) {
            if (savedInstanceState.containsKey("SAVE_INSTANCE_LAT") && savedInstanceState.containsKey("SAVE_INSTANCE_LNG")) {
                latitude = savedInstanceState.getDouble("SAVE_INSTANCE_LAT");
                longitude = savedInstanceState.getDouble("SAVE_INSTANCE_LNG");
            }
        }
    }

    /**
     * Shows stage 1 again. It restores the registration title, re-evaluates the button, slides
     * both fields in from -centerX over the given duration, and sets formStage to 1 with the
     * register label.
     */
    private void returnToEmailForm(long duration) {

        ((RegistrationActivity) getActivity()).createStatusBarView(R.string.ls_reg_actionbar_reg_android);

        registerBtn.setEnabled(!TextUtils.isEmpty(userEmailTv.getText()) && !TextUtils.isEmpty(userPasswordTv.getText()));

        slideInView(userEmailTv, duration);
        slideInView(userPasswordTv, duration);
        formStage = 1;
        registerBtn.setRegisterText();
    }

    /**
     * In stage 1, email and then password are validated. The first failure shows a notice, marks
     * the field and stops. In stage 2, the path-specific data and tracking are recorded, then
     * callback.goToStep gets registrationStep.
     */
    private void onNextClicked() {
        if (formStage == 1) {

            // An invalid email is reported first; the password is only checked once the email
            // passes.
            if (Validator.isInvalidEmail(userEmailTv.getText())) {
                sendTextMessage(getString(R.string.ls_reg_notification_mail_wrong_format));
                userEmailTv.setCheckSuccess(false);
                return;
            } else if (Validator.isInvalidPassword(userPasswordTv.getText(), getChatActivity())) {
                sendTextMessage(getString(R.string.ls_reg_notification_pw_wrong_format_android));
                userPasswordTv.setCheckSuccess(false);
                return;
            } else {
                registerBtn.setBtnBackgroundColor(getResources().getColor(R.color.purple_black));
                // The button is disabled only when the network is available; offline it stays
                // enabled.
                if (NetUtils.isNetworkAvailable()) {
                    registerBtn.setEnabled(false);
                }
                callback.showMessage(userEmailTv.getText());
            }
        } else {

            if (2 == registrationStep) {

                // On the Facebook path the current Facebook access token goes into the register
                // model.
                userSession.getRegisterModel2().setFb_access_token(FacebookUtils.getFacebookAccessToken());

                sendCommand(EventTrackCode.REGISTRATION_STEP_FIVE_FACEBOOK_REGISTER_FINISH);

            } else if (1 == registrationStep) {

                sendCommand(EventTrackCode.REGISTRATION_STEP_FIVE_GOOGLE_REGISTER_FINISH);

            } else {

                // On the email path the password reaches the model only now, at the final step.
                userSession.getRegisterModel2().setPassword(userPasswordTv.getText());

                if (!finishSent) {
                    sendCommand(EventTrackCode.REGISTRATION_STEP_FIVE_EMAIL_BIRTHDAY_FINISH);
                    finishSent = true;
                }
            }

            IWApplication.getInstance().getHttpClientFactory().cancelAll();

            registerBtn.setBtnBackgroundColor(getResources().getColor(R.color.purple_black));
            // Birthday and location analytics are taken from the model as filled so far, just
            // before the step change.
            AnalyticsManager.getInstance().trackBirthdayLocation(userSession.getRegisterModel2(), getChatActivity());

            callback.goToStep(registrationStep);
        }
    }

    /**
     * When locating times out, progress is hidden and the user picks a city manually. It uses the
     * same tag filter and sticky removal as the LocationEvent handler.
     */
    public void onEvent(LocationTimeoutEvent event) {
        if (event.getValue() != eventTag) {
            return;
        }

        EventBus.getDefault().removeStickyEvent(event);

        hideProgress();

        openCitySearch();
    }

    /**
     * Entry point for social sign-in data. It sets the path, clears old images, fills or asks for
     * the birthday, switches to stage 2, and downloads the avatar when a URI is given.
     */
    public void onSocialDataReceived(int registrationType, Uri avatarUri, String formattedBirthdayDate, String userEmail) {
        registrationStep = registrationType;

        registerBackground.setImageBitmap(null);
        userAvatarDiamondIv.setImageBitmap(null);
        registerBackgroundMask.setVisibility(View.GONE);

        // Set birthdate
        Date birthdayDate = DateUtils.parseFacebookDate(formattedBirthdayDate);
        // A parsable birthday is shown in its original received form. Dates from the picker are
        // shown in ISO format instead.
        if (birthdayDate != null) {
            mTvBirthdayPick.setText(formattedBirthdayDate);
            mTvBirthdayPick.setCheckSuccess(true);

            userSession.getRegisterModel2().setBirthday(birthdayDate);
        } else {
            // Without a usable date the picker opens. It can appear together with the city search
            // started later in finishEmailRegistration.
            mTvBirthdayPick.clearText();
            mTvBirthdayPick.hideCheckIcon();
            chooseBirthday();
        }

        finishEmailRegistration(registrationType, userEmail);

        if (null != avatarUri) {
            new AvatarDownloadTask(getActivity(), avatarUri).executeParallel();
        }
    }

    /**
     * Downloads the avatar in the background to "user_avatar.jpg" in the external cache folder,
     * reusing that same file name each time. It also records the URL under "FB_AVATAR_URL", then
     * shows the picture on the UI side.
     */
    private class AvatarDownloadTask extends WeakActivityTask {
        private Uri avatarUri;
        private File avatarFile;

        public AvatarDownloadTask(Activity activity, Uri avatarUri) {
            super(activity);
            this.avatarUri = avatarUri;
        }

        @Override
        protected void onPreExecute() {
            refreshChat();
        }

        @Override
        protected Object runInBackground() {
            File ourFolder = FileCache.getExternalDir(getChatActivity());
            avatarFile = new File(ourFolder, "user_avatar.jpg");
            FileDownloader.downloadFile(avatarUri.toString(), avatarFile);

            SharedPrefs.put(getContext(), "FB_AVATAR_URL", avatarUri.toString());

            // A failed download is only logged. onResult still runs, and showAvatar then shows
            // nothing unless a bitmap decodes.
            if (!avatarFile.exists()) {
                d.s.a.f_2.b("RegisterFragment download facebook avatar fail !");
            }

            return null;
        }

        @Override
        protected void onResult(Object result) {
            hideProgress();
            showAvatar(avatarFile);
        }
    }

    /**
     * Only the background and its mask are set, and only when decoding produced a bitmap; the
     * diamond avatar view is left empty.
     */
    private void showAvatar(File avatarFile) {
        Bitmap avatarBmp = PhotoHelper.decodeSampledBitmap(avatarFile.getAbsolutePath(), 450, 450);
        if (avatarBmp != null) {
            registerBackground.setImageBitmap(blurBitmap(avatarBmp));
            registerBackgroundMask.setVisibility(View.VISIBLE);
        }
    }

    private Bitmap blurBitmap(Bitmap bitmap) {
        d.j.a.c_2 rsb = new d.j.a.c_2(bitmap);
        rsb.a(10);
        Bitmap blurBmp = rsb.a();
        return blurBmp;
    }

    /**
     * Switches to stage 2. It maps the type to register_type (2 facebook, 1 google, otherwise
     * client), stores the email, marks both fields valid, slides them out and starts finding the
     * city.
     */
    public void finishEmailRegistration(int registrationType, String userEmail) {

        if (2 == registrationType) {
            userSession.getRegisterModel2().setRegister_type("facebook");
        } else if (1 == registrationType) {
            userSession.getRegisterModel2().setRegister_type("google");

            sendCommand(EventTrackCode.REGISTRATION_STEP_FIVE_GOOGLE_REGISTER_FINISH);
        } else {
            userSession.getRegisterModel2().setRegister_type("client");
        }

        userSession.getRegisterModel2().setEmail(userEmail);

        AnalyticsManager.getInstance().trackEmailRegister(userSession.getRegisterModel2(), getChatActivity());

        ((RegistrationActivity) getChatActivity()).createStatusBarView(R.string.ls_reg_actionbar_last_android);

        userEmailTv.setCheckSuccess(true);
        userPasswordTv.setCheckSuccess(true);

        userEmailTv.showKeyboard();

        screenWidth = ScreenUtils.getScreenWidth(getChatActivity());

        // A centered field has its left edge at (W - w) / 2. Shifting by (W + w) / 2 puts its
        // right edge exactly at x = 0. For example, W = 1080 and w = 900 give centerX = 990,
        // moving the field from 90 to -900.
        centerX = (screenWidth + userEmailTv.getWidth()) / 2;

        slideOutView(userEmailTv);
        slideOutView(userPasswordTv);
        formStage = 2;
        registerBtn.setPublishText();

        // The button now depends only on the birthday, so social data with a valid date enables it
        // at once.
        registerBtn.setEnabled(!TextUtils.isEmpty(mTvBirthdayPick.getText()));

        // The city comes from the device position (onEvent LocationEvent / LocationTimeoutEvent),
        // or from the city search when location may not be used.
        com.landanex.dating.chat.location.LocationController locating =
                new com.landanex.dating.chat.location.LocationController(getChatActivity(), eventTag);
        // With location permission, progress shows until a LocationEvent or LocationTimeoutEvent
        // tagged with eventTag arrives. Without it, the user picks a city manually.
        if (locating.hasLocationPermission()) {
            showProgress();
            locating.startLocationJob();
        } else {
            openCitySearch();
        }
    }

    /**
     * Slides a field left by centerX, taking 0 ms on the social paths and 300 ms on the email
     * path. At the end it hides the field, shows the birthday views and shrinks the shadow to 248
     * dp.
     */
    private void slideOutView(final View view) {
        long timeMillis = (2 == registrationStep || 1 == registrationStep ? 0 : 300);
        ViewAnimationBuilder builder = new ViewAnimationBuilder(view);
        builder.translationX(0, -centerX);
        builder.setDuration(timeMillis);
        builder.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.GONE);
                mTvBirthdayPick.setVisibility(View.VISIBLE);
                mTvBirthdayTitle.setVisibility(View.VISIBLE);
                setShadowHeight(248);
            }
        });

        builder.start2();
    }

    /**
     * Converts the height from dp to pixels. The cast requires mShadowLayout to sit in a
     * RelativeLayout.
     */
    private void setShadowHeight(float height) {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mShadowLayout.getLayoutParams();
        lp.height = DimensionUtils.dpToPx(getChatActivity(), height);
        mShadowLayout.setLayoutParams(lp);
    }

    /**
     * Slides a field back from -centerX to its place. It is made visible at the start so it is
     * seen while moving; the birthday views hide and the shadow grows to 290 dp.
     */
    private void slideInView(final View view, long duration) {
        ViewAnimationBuilder builder = new ViewAnimationBuilder(view);
        builder.translationX(-centerX, 0);
        builder.setDuration(duration);
        builder.setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                view.setVisibility(View.VISIBLE);
                mTvBirthdayPick.setVisibility(View.GONE);
                mTvBirthdayTitle.setVisibility(View.GONE);
                setShadowHeight(290);
            }
        });
        builder.start2();
    }

    /**
     * Request code 3 is the one onActivityResult checks for the picked city.
     */
    private void openCitySearch() {
        Intent intent = new Intent(getChatActivity(), SearchCityActivity.class);
        startActivityForResult(intent, 3);
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Copies city, country ISO and country into the model. Coordinates come from the location when
     * it has them; otherwise they come from the device position, and useIpGeo is set.
     */
    private void applyLocation(IWLocation location) {
        userSession.getRegisterModel2().setCity(location.getCity());
        userSession.getRegisterModel2().setCountry_iso(location.getCountryISO());
        userSession.getRegisterModel2().setCountry(location.getCountry());

        // A custom city has no coordinates; use the last known position instead
        if (location.getLat() == 0 && location.getLon() == 0) {
            d.s.a.f_2.a("RegisterFragment  use custom city name : " + location.getCity());
            // If no position was ever received or restored, both values are still 0 here.
            userSession.getRegisterModel2().setLat(latitude);
            userSession.getRegisterModel2().setLon(longitude);

            userSession.getRegisterModel2().setUseIpGeo(true);
        } else {
            userSession.getRegisterModel2().setLat(location.getLat());
            userSession.getRegisterModel2().setLon(location.getLon());

            userSession.getRegisterModel2().setUseIpGeo(false);
        }
    }


    /**
     * Host contract. showMessage gets the validated email after stage 1; goToStep gets
     * registrationStep after stage 2.
     */
    public interface Callback {

        void showMessage(String email);

        void goToStep(int stepId);
    }
}

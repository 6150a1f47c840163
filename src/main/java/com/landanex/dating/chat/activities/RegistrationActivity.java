/*
 * Runs the multi-step sign-up flow as a four-page pager: gender, username, registration form and
 * picture upload. The page fragments call back into this activity, which moves the pager, retitles
 * the toolbar and sends tracking events. Google and Facebook sign-up first pass through a policy
 * screen, then try the social token as a login. An existing account goes straight to
 * finishRegistration; error 20004 instead opens the form page prefilled with the social data.
 * After a RegistrationEvent, the activity may save credentials to Smart Lock and then either
 * finishes or shows the picture page. Form state lives in a shared RegisterViewModel that is saved
 * on every stop.
 */
package com.landanex.dating.chat.activities;

import android.app.ActivityOptions;
import android.content.Intent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookAuthorizationException;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.Profile;
import com.facebook.ProfileTracker;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.common.api.ResolvableApiException;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.events.EmailValidatedEvent;
import com.landanex.dating.chat.events.RegistrationEvent;
import com.landanex.dating.chat.events.UsernameValidatedEvent;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.fragments.RegisterPictureUploadFragment;
import com.landanex.dating.chat.fragments.register.GenderFragment;
import com.landanex.dating.chat.fragments.register.RegisterFragment;
import com.landanex.dating.chat.fragments.register.UserNameFragment;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.IWRegister;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.app.requests.AvatarRequest;
import com.landanex.dating.chat.request.callback.ResultCallback;
import com.landanex.dating.chat.request.callback.SuccessCallback;
import com.landanex.dating.chat.app.requests.UpdateProfileRequest;
import com.landanex.dating.chat.app.requests.UserActionJob;
import com.landanex.dating.chat.app.requests.UserFetchJob;
import com.landanex.dating.chat.app.requests.UserProfileLoadJob;
import com.landanex.dating.chat.app.requests.UserProfileRefreshJob;
import com.landanex.dating.chat.analytics.AnalyticsManager;
import com.landanex.dating.chat.googlesignin.GoogleLoginManager;
import com.landanex.dating.chat.smartlock.SmartLockManager;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.tracking.TrackingParams;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.viewmodel.register.RegisterViewModel;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.IWViewPager;

import d.s.a.f_2;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class RegistrationActivity extends BaseActivity
        implements GenderFragment.Callback, UserNameFragment.UserNameCallback, RegisterFragment.Callback {

    /**
     * Assigned by RegistrationActivity_ViewBinding during ButterKnife.bind in onCreate, so this
     * and toolbar are null before that call.
     */
    IWViewPager mPager;

    IWToolbar toolbar;

    private boolean registering;

    private CallbackManager callbackManager;

    private RegisterViewModel registerHelper;
    /**
     * Filled by RegistrationPagerAdapter.instantiateItem, so each getter below returns null until
     * the pager has created that page. Its length is also the adapter's page count.
     */
    private Fragment[] fragments = new Fragment[4];
    private PagerAdapter pagerAdapter;

    @Override
    protected boolean isXmppEnabled() {
        return false;
    }

    /**
     * Builds the pages on demand and records each live instance in fragments, so the activity can
     * call the page fragments directly.
     */
    private class RegistrationPagerAdapter extends FragmentStatePagerAdapter {

        public RegistrationPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // The instance is taken from super rather than from getItem because
            // FragmentStatePagerAdapter can restore a saved fragment without calling getItem.
            // Storing super's result keeps fragments pointing at the page actually on screen.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            switch (position) {
                case 0:
                    fragments[0] = fragment;
                    break;
                case 1:
                    fragments[1] = fragment;
                    break;
                case 2:
                    fragments[2] = fragment;
                    break;
                case 3:
                    fragments[3] = fragment;
                    break;
            }
            return fragment;
        }

        @Override
        public Fragment getItem(int position) {
            // This order fixes the page indices used across the activity: 0 gender, 1 username, 2
            // registration form, 3 picture upload. Any other position throws.
            switch (position) {
                case 0:
                    return GenderFragment.newInstance();
                case 1:
                    return UserNameFragment.newInstance();
                case 2:
                    return RegisterFragment.newInstance();
                case 3:
                    return RegisterPictureUploadFragment.newInstance();
                default:
                    throw new IllegalArgumentException("Registration process is broken");
            }
        }

        @Override
        public int getCount() {
            return fragments.length;
        }
    }

    /**
     * Back handling for each page, shared by the toolbar arrow and the system back key, so both
     * behave the same.
     */
    private void navigateBack() {
        int currentPosition = mPager.getCurrentItem();
        UserNameFragment fragment = getUserNameFragment();
        RegisterFragment registerFragment = getRegisterFragment();

        if (currentPosition == 0) { // gender page
            goToSplash();

        } else if (currentPosition == 1) { // name page
            // While the name is still being edited, back is swallowed and nothing changes.
            if (fragment.isChangingName()) {
                return;
            }

            if (fragment.isNameDecided()) {
                // when it's already decided name, we show the username input instead, and change the ab title
                fragment.showUserNameInput();
                toolbar.setTitle(R.string.ls_reg_header_username_android);
            } else {
                // go back to gender page
                fragment.resetInput();
                mPager.setCurrentItem(currentPosition - 1);
                toolbar.setTitle(R.string.ls_reg_header_orientation_android);
            }
        } else if (currentPosition == 2) { // registration page
            // On the form page, back is handled by the username and register fragments instead of
            // by moving the pager.
            fragment.highlightRegisterEmail();
            registerFragment.goBack3();

        } else if (currentPosition == 3) {
            // On the picture page, back ends the flow as a completed registration.
            finish();
            finishRegistration();
        } else {
            // navigate to previous page
            goBackPage();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration);
        setDefaultStatusBarColor();
        // Must follow setContentView so the bound views exist; toolbar and mPager are used right
        // below.
        ButterKnife.bind(this);

        // Obtained before any step reads getRegisterData, because every registration field goes
        // through this view model.
        registerHelper = RegisterViewModel.get(getActivity2());

        toolbar.setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_reg_header_gender_android))
                .setNavigationClickListener(view -> navigateBack());

        pagerAdapter = new RegistrationPagerAdapter(getSupportFragmentManager());
        mPager.setAdapter(pagerAdapter);
        // A limit of 4 keeps all four pages attached once created, so the references in fragments
        // are not left pointing at destroyed pages.
        mPager.setOffscreenPageLimit(4);
        mPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int i) {
            }

            @Override
            public void onPageSelected(int i) {
                if (i == 1) {
                    // Page 1 may not be instantiated yet, so its fragment is checked for null
                    // first.
                    if (getUserNameFragment() != null) {
                        getUserNameFragment().dismissInput();
                    }
                } else if (i == 3) {
                    // The toolbar is hidden on the picture page, and nothing in this class shows
                    // it again.
                    toolbar.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrolled(int i, float offset, int offsetPixels) {
            }
        });

        // Registered during creation so callbackManager exists before onActivityResult forwards
        // results to it.
        initFacebookLogin();
    }

    private void initFacebookLogin() {
        // The returned CallbackManager is the object onActivityResult feeds, which is how these
        // Facebook callbacks get triggered.
        callbackManager = registerFacebookCallback(new FacebookUtils.DefaultFacebookCallback() {

            @Override
            public void onSuccess(LoginResult loginResult) {
                sendCommand(EventTrackCode.FACEBOOK_DATA_ACCESS_GRANTED);
                // Right after login the Facebook profile may not be loaded yet. A one-shot tracker
                // waits for it, stops itself, stores the profile and only then continues. This
                // lets loginWithFacebook read the profile picture later.
                if (Profile.getCurrentProfile() == null) {
                    ProfileTracker profileTracker = new ProfileTracker() {
                        @Override
                        protected void onCurrentProfileChanged(Profile profile, Profile profile2) {
                            stopTracking();
                            Profile.setCurrentProfile(profile2);
                            loginWithFacebook();
                        }
                    };
                    profileTracker.startTracking();

                } else {
                    loginWithFacebook();
                }
            }

            @Override
            public void onCancel() {
                f_2.a("facebook login cancel. ");
                sendCommand(EventTrackCode.FACEBOOK_DATA_ACCESS_DENIED);
            }

            @Override
            public void onError(FacebookException error) {
                // The message is logged and shown only when it is non-empty; the token cleanup
                // below runs either way.
                if (error != null && !TextUtils.isEmpty(error.getMessage())) {
                    f_2.b("facebook login error : " + error.getMessage());
                    showErrorMessage(error.getMessage());
                }

                // on an authorization error, log out the cached token
                if (error != null && error instanceof FacebookAuthorizationException) {
                    if (AccessToken.getCurrentAccessToken() != null) {
                        LoginManager.getInstance().logOut();
                    }
                }
            }
        });
    }

    @Override
    public void onRegisterByGoogle() {
        // Both social paths show the policy screen first. The type travels as the
        // SIGN_IN_ACCOUNT_TYPE extra and returns in the result, where it picks the login to start.
        startRegistrationPolicy(1);
    }

    @Override
    public void onRegisterByFacebook() {
        startRegistrationPolicy(2);
    }

    @Override
    public void onGenderSelected() {
        toolbar.setTitle(R.string.ls_reg_header_orientation_android);
    }

    private void startRegistrationPolicy(int loginType) {
        Intent registrationPolicyIntent = new Intent(getActivity2(), RegistrationPolicyActivity.class);
        registrationPolicyIntent.putExtra("SIGN_IN_ACCOUNT_TYPE", loginType);
        // Request code 256 is matched in onActivityResult to read the account type the policy
        // screen returns.
        startActivityForResult(registrationPolicyIntent, 256);
    }

    private void googleLogin() {
        GoogleSignInClient gLogin = GoogleLoginManager.getInstance(getApplicationContext()).getClient();
        Intent signInIntent = gLogin.getSignInIntent();
        // Matched in onActivityResult to read the Google account from the returned intent.
        int requestCode = 16;
        startActivityForResult(signInIntent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        f_2.a("Registration activity requestCode : " + requestCode + " , resultCode : " + resultCode);
        // Every result is handed to Facebook's CallbackManager first, whatever its request code,
        // before the checks below.
        callbackManager.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 16 && data != null) {
            GoogleLoginManager googleLoginManager = GoogleLoginManager.getInstance(getApplicationContext());
            GoogleSignInAccount signInAccount = googleLoginManager.getSignInAccountFromIntent(data);
            // If no account can be read, the flow stops silently and the user stays on the current
            // page.
            if (signInAccount == null) {
                return;
            }
            // The token and email are stored before the login attempt so the 20004 branch of
            // registerWithGoogleToken can prefill the email.
            getRegisterData().setG_id_token(signInAccount.getIdToken());
            getRegisterData().setEmail(signInAccount.getEmail());
            registerWithGoogleToken(signInAccount.getIdToken());

        } else if (requestCode == 4) {
            // Request code 4 is the Smart Lock resolution started in onEvent(RegistrationEvent);
            // whatever its result code, registration continues.
            onRegisterSuccess();

        } else if (requestCode == 256
                && resultCode == RESULT_OK && ViewUtils.hasExtra("SIGN_IN_ACCOUNT_TYPE", data)) {
            // Only an OK result carrying the extra gets here. Type 3 submits the profile via
            // isSplashScreen, 1 starts Google sign-in and 2 starts Facebook login; any other value
            // does nothing.
            int accountType = data.getExtras().getInt("SIGN_IN_ACCOUNT_TYPE");

            switch (accountType) {
                case 3:
                    isSplashScreen();
                    break;
                case 1:
                    googleLogin();
                    break;
                case 2:
                    FacebookUtils.facebookLogin(this);
                    break;
            }
        }
    }

    /**
     * Asks the Graph API asynchronously for only the birthday and email of the current token's
     * user; the callback runs when the response arrives.
     */
    private void requestFacebookProfile(GraphRequest.GraphJSONObjectCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(
                AccessToken.getCurrentAccessToken(), callback);
        Bundle parameters = new Bundle();
        parameters.putString("fields", "birthday,email");
        request.setParameters(parameters);
        request.executeAsync();
    }

    private void loginWithFacebook() {
        showProgress();
        // Tries the Facebook token as a login. On success it tracks the login and leaves via
        // finishRegistration without any registration pages.
        addJob(new UserProfileLoadJob(FacebookUtils.getFacebookAccessToken(), new SuccessCallback<IWMyProfile>() {
            @Override
            public void onSuccess(IWMyProfile myProfile) {
                dismissProgress();
                Map<String, String> props = TrackingParams.loginParams(getAccessToken(), getMyUserId());
                sendCommand(EventTrackCode.LOGIN_WITH_FACEBOOK, props);
                finishRegistration();
            }
        }, new ResultCallback<IWError>() {
            @Override
            public void accept(IWError error) {
                dismissProgress();
                // on error 20004 the registration continues with the facebook data
                if (error.getError_code() == 20004) {
                    // The 450x450 picture URI is read before the asynchronous Graph call and
                    // captured by the callback. This relies on the current profile set in
                    // initFacebookLogin.
                    Uri facebookPhotoUri = Profile.getCurrentProfile().getProfilePictureUri(450, 450);
                    mPager.setCurrentItem(2);
                    requestFacebookProfile(new GraphRequest.GraphJSONObjectCallback() {
                        @Override
                        public void onCompleted(JSONObject object, GraphResponse response) {
                            if (response.getError() != null) {
                                // On a Graph error the form still gets the photo, with an empty
                                // birthday and email.
                                getRegisterFragment().onSocialDataReceived(2, facebookPhotoUri, "", "");
                                return;
                            }
                            String email = object.optString("email", "");
                            String facebookBirthday = object.optString("birthday", "");
                            // The Facebook birthday string is converted by DateUtils before it
                            // reaches the form; a missing birthday arrives here as "".
                            String birthday = DateUtils.convertDateString(facebookBirthday);
                            getRegisterFragment().onSocialDataReceived(2, facebookPhotoUri, birthday, email);
                        }
                    });
                    f_2.a("user register with facebook account. ");
                } else {
                    showErrorMessage(error.getMessageByErrorCode());
                }
            }
        }, getActivity2()));
    }

    @Override
    public void proceed() {
        // Called by the gender page. Orientation is tracked from the view model before moving to
        // the username page.
        AnalyticsManager.getInstance().trackGenderOrientation(registerHelper.getRegisterModel2(), getBaseContext());
        mPager.setCurrentItem(1, true);
        toolbar.setTitle(R.string.ls_reg_header_username_android);
        getGenderFragment().reset();
        // Refreshes the username page's input as that page comes into view.
        getUserNameFragment().getMyUserName().refresh();
        sendCommand(EventTrackCode.REGISTRATION_STEP_TWO);
    }

    private GenderFragment getGenderFragment() {
        return (GenderFragment) fragments[0];
    }

    private UserNameFragment getUserNameFragment() {
        return (UserNameFragment) fragments[1];
    }

    private IWRegister getRegisterData() {
        return registerHelper.getRegisterModel2();
    }

    public void onEvent(UsernameValidatedEvent event) {
        // The name is stored before trackNickname runs, so the analytics call sees the validated
        // username.
        getRegisterData().setUsername(event.getText());
        AnalyticsManager.getInstance().trackNickname(getRegisterData(), getActivity2());
        sendCommand(EventTrackCode.REGISTRATION_STEP_THREE);
        getUserNameFragment().confirmUserName();
    }

    public void onEvent(EmailValidatedEvent event) {
        // Passes 3 as the first argument; the social paths pass 2 for Facebook and 1 for Google to
        // onSocialDataReceived.
        getRegisterFragment().finishEmailRegistration(3, event.getText());
    }

    public void onEvent(RegistrationEvent event) {
        AnalyticsManager.getInstance().trackRegisterSuccess(getMyUserId(), getActivity2());
        dismissProgress();
        String emailAddress = getRegisterData().getEmail();
        String password = getRegisterData().getPassword();
        // Without both an email and a password, such as on social sign-up, Smart Lock is skipped.
        if (TextUtils.isEmpty(emailAddress) || TextUtils.isEmpty(password)) {
            onRegisterSuccess();
            return;
        }
        // The email is kept in shared prefs even if the Smart Lock save then fails or needs
        // confirmation.
        SharedPrefs.put(getApplicationContext(), "USER_EMAIL_ADDRESS", emailAddress);
        SmartLockManager.getInstance(this).saveCredential(emailAddress, password, new SmartLockManager.SaveCallback() {
            @Override
            public void onSuccess() {
                onRegisterSuccess();
            }

            @Override
            public void onResolutionRequired(ResolvableApiException e) {
                // If Smart Lock needs user confirmation, the dialog uses request code 4, and
                // onActivityResult resumes with onRegisterSuccess. If it cannot be started, the
                // flow continues at once.
                try {
                    e.startResolutionForResult(RegistrationActivity.this, 4);
                } catch (IntentSender.SendIntentException sendException) {
                    onRegisterSuccess();
                }
            }
        });
    }

    private void registerWithGoogleToken(String ggTokenId) {
        // An empty token returns before the progress indicator is shown, so nothing is left
        // spinning.
        if (TextUtils.isEmpty(ggTokenId)) {
            return;
        }
        showProgress();
        addJob(new UserProfileRefreshJob(ggTokenId, new SuccessCallback<IWMyProfile>() {
            @Override
            public void onSuccess(IWMyProfile myProfile) {
                dismissProgress();
                Map<String, String> props = TrackingParams.loginParams(getAccessToken(), getMyUserId());
                sendCommand(EventTrackCode.LOGIN_WITH_GOOGLE, props);
                finishRegistration();
            }
        }, new ResultCallback<IWError>() {
            @Override
            public void accept(IWError error) {
                dismissProgress();
                // on error 20004 the registration continues with the google account
                if (error.getError_code() == 20004) {
                    mPager.setCurrentItem(2);
                    // Google gives no photo or birthday here, so only the email stored in
                    // onActivityResult is prefilled.
                    getRegisterFragment().onSocialDataReceived(1, null, "", getRegisterData().getEmail());
                    f_2.a("user register with google account. ");
                } else {
                    showErrorMessage(error.getMessageByErrorCode());
                    GoogleLoginManager.getInstance(getApplicationContext()).signOut2();
                }
            }
        }, getActivity2()));
    }

    private void onRegisterSuccess() {
        // Sends the referrer and demographic tracking for the new user id, then picks the next
        // step from the form's chat mode.
        long myUserId = getMyUserId();
        f_2.a("register success , user id : " + myUserId);
        // send tracking event
        Map<String, String> params = TrackingParams.userParams(myUserId);
        sendCommand(EventTrackCode.REGISTER_BY_REFERRER, params);

        // send gender and age
        xmppMessenger.trackRegistration(getRegisterData().getGender(), getRegisterData().getAge());
        trackRegistrationDemographics(getRegisterData().getGender(), getRegisterData().getAge(), getRegisterData().getOrientation());

        // For chat mode 2, an avatar download is queued from the FB_AVATAR_URL pref if set, and
        // the flow finishes. Any other mode goes to the picture upload page.
        if (2 == getRegisterFragment().getChatMode()) {
            // download the facebook avatar
            String avatarFbUrl = SharedPrefs.getString2(getBaseContext(), "FB_AVATAR_URL");
            if (!TextUtils.isEmpty(avatarFbUrl)) {
                addJob(new AvatarRequest(avatarFbUrl, true, getBaseContext()));
            } else {
                f_2.b("can't download facebook avatar when register success ");
            }
            finishRegistration();
        } else {
            mPager.setCurrentItem(3);
        }
    }

    public boolean isRegistering() {
        return registering;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Saving on every stop lets the entered data survive if the activity is destroyed
        // mid-flow.
        registerHelper.save();
    }

    public void isSplashScreen() {
        // Submits the collected data as a profile update, with vote_for_me preset to a fixed
        // answer. The progress dialog cannot be cancelled while the update runs. On error, the
        // register button is enabled again so the user can retry.
        setProgressCancelable(false);
        getRegisterData().setVote_for_me(getString(R.string.ls_profile_answer_vote_1));
        addJob(new UpdateProfileRequest(getRegisterData(), getActivity2(), error -> {
            dismissProgress();
            showErrorMessage(error.getMessageByErrorCode());
            getRegisterFragment().getRegisterButton().setEnabled(true);
        }));
    }

    public void finishRegistration() {
        // The first registration time is stored under a per-user key only when none exists, which
        // the -1 default signals. A later call keeps the earlier date.
        long dateRegistration = SharedPrefs.getLong2(getBaseContext(), "RATE_REGISTRATION_DAY" + getMyUserId(), -1L);
        if (dateRegistration == -1L) {
            SharedPrefs.put(getBaseContext(), "RATE_REGISTRATION_DAY" + getMyUserId(), Long.valueOf(DateUtils.currentServerTimeMillis()));
        }
        getRegisterData().clearObject();
        Intent activityIntent;
        // The next screen depends on system config: subscription onboarding or home. Both get the
        // new-registration extras below.
        if (SystemConfigHelper.isOnboardingSubscriptionEnabled(this)) {
            activityIntent = new Intent(this, SubscriptionOnBoardingActivity.class);
        } else {
            activityIntent = new Intent(this, HomeActivity.class);
        }
        activityIntent.putExtra("NEW_REGISTRATION", true);
        activityIntent.putExtra("NEW_REGISTRATION_GENDER", getRegisterData().getGender());
        activityIntent.putExtra("NEW_REGISTRATION_LOOKING_FOR", resolveRegistrationType(getRegisterData().getOrientation()));
        startActivity(activityIntent);
        finish();
    }

    public void goBackPage() {
        int currentPosition = mPager.getCurrentItem();
        mPager.setCurrentItem(currentPosition - 1);
    }

    private void goToSplash() {
        Intent intent = new Intent(getActivity2(), SplashActivity.class);
        // A custom slide-down animation bundle is passed so the splash screen animates in as this
        // screen closes.
        Bundle bundle = ActivityOptions.makeCustomAnimation(
                getBaseContext(), R.anim.slide_down_bg, R.anim.slide_down)
                .toBundle();

        startActivity(intent, bundle);
        androidx.core.app.ActivityCompat.finishAfterTransition(this);
        finish();
    }

    @Override
    public void goToStep(int type) {
        // Types 1 and 2 submit the profile directly. Type 3 first shows the policy screen, whose
        // OK result with type 3 also ends in isSplashScreen. Other values do nothing.
        if (type == 1 || type == 2) {
            isSplashScreen();
        } else if (type == 3) {
            startRegistrationPolicy(3);
        }

    }

    @Override
    public void showMessage(String messageId) {
        // Queues a UserActionJob for the given id. On error it shows the message and restores the
        // register button's enabled and visual state.
        addJob(new UserActionJob(messageId, getActivity2(), error -> {
            showErrorMessage(error.getMessageByErrorCode());
            getRegisterFragment().getRegisterButton().setEnabled(true);
            getRegisterFragment().resetButtonState();
        }));
    }

    public void createStatusBarView(int res) {
        toolbar.setTitle(getString(res));
    }

    // maps the selected genders to the looking-for value
    private int resolveRegistrationType(Set<Integer> orientations) {
        // A single value 2 maps to 1, a single 1 to 2 and any other single value to 3. The pairs
        // {1,2}, {2,3} and {1,3} map to 4, 6 and 5, and any other pair to 7. Empty or larger sets
        // map to 7. For example, {1,3} fails the first two pair tests and returns 5.
        switch (orientations.size()) {
            case 1:
                if (orientations.contains(2)) {
                    return 1;
                } else if (orientations.contains(1)) {
                    return 2;
                } else {
                    return 3;
                }
            case 2:
                if (orientations.contains(2) && orientations.contains(1)) {
                    return 4;
                } else if (orientations.contains(2) && orientations.contains(3)) {
                    return 6;
                } else if (orientations.contains(1) && orientations.contains(3)) {
                    return 5;
                } else {
                    return 7;
                }
            default:
                return 7;
        }
    }

    @Override
    public void onUserNameSubmitted(String userName) {
        // The submit button stays disabled while the name lookup runs; only the error callback
        // shown here enables it again.
        getUserNameFragment().getMyUserName().setBtnEnabled(false);
        addJob(new UserFetchJob(userName, getActivity2(), (ResultCallback<IWError>) error -> {
            showErrorMessage(error.getMessageByErrorCode());
            getUserNameFragment().getMyUserName().setBtnEnabled(true);
            getUserNameFragment().disableConfirmButton();
        }));
    }

    @Override
    public void onBackPressed() {
        navigateBack();
    }

    @Override
    public void onRegisterByEmail() {
        // The email path skips the policy screen and jumps straight to the form page with its
        // views reset.
        mPager.setCurrentItem(2, true);
        toolbar.setTitle(R.string.ls_reg_actionbar_reg_android);
        getRegisterFragment().resetViews();
    }

    private RegisterFragment getRegisterFragment() {
        return (RegisterFragment) fragments[2];
    }

    /**
     * Joins the orientation labels in the fixed order 2, 1, 3, whatever the set's order, with ", "
     * between them. For {3,2} this gives the label for 2, then ", ", then the label for 3. An
     * empty set yields an empty string, and age is sent as a decimal string.
     */
    public void trackRegistrationDemographics(int sex, int age, Set<Integer> orientations) {
        Map<String, String> params = new HashMap<>();
        params.put("Gender", AccountHelper.getGender(sex, getBaseContext()));
        params.put("Age", Integer.toString(age));
        StringBuilder sb = new StringBuilder();
        if (orientations.contains(2)) {
            sb.append(AccountHelper.getGender(2, getBaseContext()));
        }
        if (orientations.contains(1)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(AccountHelper.getGender(1, getBaseContext()));
        }
        if (orientations.contains(3)) {
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append(AccountHelper.getGender(3, getBaseContext()));
        }
        params.put("Orientation", sb.toString());
        xmppMessenger.trackSignUp(params);
    }
}

/*
 * Shows the top-level profile editing list and routes taps on its rows either to detail editors or
 * to photo upload flows. createItems builds the rows from the profile snapshot in myProfile: an
 * avatar banner or empty placeholder, username and vote rows, an about-me card, hash tags and five
 * interview questions. Row taps arrive as EventBus events carrying the row's tag, and text rows
 * open EditProfileActivity with request code 1. Upload results come back as main-thread events
 * that close the upload dialog, show a message and store the new avatar before the list is
 * rebuilt.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.EditProfileActivity;
import com.landanex.dating.chat.adapters.HashTagAdapter2;
import com.landanex.dating.chat.adapters.ProfileEditAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.EditAboutMeItem;
import com.landanex.dating.chat.adapters.items.EditHashTagsItem;
import com.landanex.dating.chat.adapters.items.EditInterviewQuestionItem;
import com.landanex.dating.chat.adapters.items.GalleryEmptyItem;
import com.landanex.dating.chat.adapters.items.GalleryPopulatedItem;
import com.landanex.dating.chat.adapters.items.HeaderTitleItem;
import com.landanex.dating.chat.adapters.items.NavigationEditProfileItem;
import com.landanex.dating.chat.adapters.items.builders.ProfileBuilder;
import com.landanex.dating.chat.adapters.items.builders.QuestionBuilder;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.events.AvatarEvent;
import com.landanex.dating.chat.app.events.AvatarNameEvent;
import com.landanex.dating.chat.app.events.AvatarProvider;
import com.landanex.dating.chat.app.events.ErrorEvent;
import com.landanex.dating.chat.events.GalleryResetEvent;
import com.landanex.dating.chat.events.OpenGalleryEvent;
import com.landanex.dating.chat.app.events.PhotoUploadFailedEvent;
import com.landanex.dating.chat.o.imagepicker.Caption;
import com.landanex.dating.chat.o.imagepicker.EditRequestEvent;
import com.landanex.dating.chat.o.imagepicker.ImageSourceHolder;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWAvatarEntity;
import com.landanex.dating.chat.models.IWError;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.utils.UploadDialogController;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Every handler reads the single profile snapshot in myProfile and rebuilds the list from it.
 * onCreate must run before any event arrives, because it loads that snapshot and creates the
 * upload dialog controller.
 */
public class EditProfileMainFragment extends EditProfileParent {
    public static EditProfileMainFragment newInstance() {
        EditProfileMainFragment f = new EditProfileMainFragment();
        // An empty Bundle is attached so getArguments() returns a bundle rather than null.
        f.setArguments(new Bundle());
        return f;
    }

    /**
     * Called by onBackPressed in place of normal back handling; the host sets it through
     * setDismissListener.
     */
    public interface DismissListener {
        void onDismiss();
    }

    private IWMyProfile myProfile;
    private HashTagViewHolder.OnHashTagClickListener hashTagListener;
    private DismissListener dismissListener;
    private UploadDialogController uploadController;
    /**
     * Marks uploads started here. The AvatarNameEvent and PhotoUploadFailedEvent handlers compare
     * against it to decide whether to close the dialog and report the outcome. Because it is the
     * class name, every instance shares the same tag.
     */
    private String uploadTag = EditProfileMainFragment.class.getName();

    @Override
    public void setAdapter(ProfileEditAdapter adapter) {
        // The adapter passed in is ignored and a HashTagAdapter2 over a freshly built item list is
        // installed. The hash tag listener is read at this moment, so one set later through
        // setHashTagListener does not reach this adapter.
        super.setAdapter(new HashTagAdapter2(createItems(), hashTagListener, getChatActivity()));
    }

    public void setHashTagListener(HashTagViewHolder.OnHashTagClickListener hashTagListener) {
        this.hashTagListener = hashTagListener;
    }

    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    public void updateAvatar(IWAvatarEntity avatar) {
        // Does nothing unless the avatar has an image with a non-empty public id, is flagged as an
        // avatar, and the fragment is visible. When all of these hold, a profile object is
        // obtained, given the avatar, saved and used as the new snapshot before the list is
        // rebuilt.
        if (avatar != null && avatar.getImage() != null && !TextUtils.isEmpty(avatar.getImage().getPublic_id()) && isVisible() && avatar.isAvatar()) {
            myProfile = (IWMyProfile) new IWMyProfile().getObject();
            myProfile.getAccount().setAvatar(avatar);
            myProfile.saveObject(myProfile);
            refreshAdapter();
        }
    }

    @Override
    public boolean onBackPressed() {
        if (dismissListener != null) {
            dismissListener.onDismiss();
        }
        // Returns true whether or not a listener is set, so closing this screen is left entirely
        // to the dismiss listener.
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is used by both editor launches below. For it the snapshot is reloaded
        // and the list rebuilt regardless of resultCode, so even a cancelled edit causes a
        // refresh.
        switch (requestCode) {
            case 1:
                myProfile = getMyProfile();
                refreshAdapter();
                hideProgress();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Created here so both the image source handler and the upload result handlers can use it,
        // tagged with this fragment's uploadTag.
        uploadController = new UploadDialogController(this, uploadTag);

        myProfile = getMyProfile();
        setToolbarHidden(true);
        setBackgroundResId(R.drawable.settings_rounded_bg);
    }

    public void onEvent(final AvatarProvider avatarEvent) {
        avatarEvent.getAvatar();
        // Always throws a NullPointerException.
        throw null;
    }

    public void onEvent(ImageSourceHolder imageHolder) {
        // Avatar taps open the upload dialog in avatar mode and camera icon taps open it in photo
        // mode. Gallery taps are re-posted as an OpenGalleryEvent for another subscriber, and any
        // other source does nothing.
        switch (imageHolder.getSource()) {
            case AVATAR:
                uploadController.show(UploadDialogController.UploadType.UPLOAD_AVATAR, true);
                break;
            case CAMERA_ICON:
                uploadController.show(UploadDialogController.UploadType.UPLOAD_PHOTO, false);
                break;
            case GALLERY:
                EventBus.getDefault().post(new OpenGalleryEvent());
                break;
        }
    }

    public void onEvent(GalleryResetEvent e) {
        // Clears the avatar, empties the gallery and sets its total to 0 in the snapshot, then
        // saves the snapshot before rebuilding the list.
        myProfile.getAccount().setAvatar(null);
        myProfile.getAccount().setGallery(new ArrayList<>());
        myProfile.getAccount().setGallery_total(0);
        myProfile.saveObject(myProfile);
        refreshAdapter();
    }

    public void onEvent(Caption caption) {
        Intent intent = new Intent(getActivity(), EditProfileActivity.class);
        // Maps the tapped row's tag to a launch screen code, adding the current nickname or vote
        // text as a starting value where that editor needs one. An unrecognised tag still starts
        // the activity, only without a screen extra.
        switch (caption.getText()) {
            case "USERNAME_TAG":
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN", 2);
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getNickname());
                break;
            case "VOTE_ME_TAG":
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN", 3);
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getVote_for_me());
                break;
            case "HASH_TAG_TAG":
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN", 5);
                break;
            case "ABOUT_ME_TAG":
                intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN", 1);
                break;
        }
        startActivityForResult(intent, 1);
    }

    public void onEvent(EditRequestEvent request) {
        // Only interview rows are handled. The event value, 1 to 5, is sent as the interview id
        // and also picks which stored answer prefills the editor. For example, a tap on question 3
        // sends screen 4, id 3 and the interview3 answer, and any other number throws.
        if (request.getTag().equals("INTERVIEW_EDIT_TAG")) {
            Intent intent = new Intent(getActivity(), EditProfileActivity.class);
            intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN", 4);
            intent.putExtra("EDIT_INTERVIEW_ID", request.getValue());

            switch (request.getValue()) {
                case 1:
                    intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getInterview1());
                    break;
                case 2:
                    intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getInterview2());
                    break;
                case 3:
                    intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getInterview3());
                    break;
                case 4:
                    intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getInterview4());
                    break;
                case 5:
                    intent.putExtra("EDIT_PROFILE_LAUNCH_SCREEN_VALUE", myProfile.getAccount().getDetail_info().getInterview5());
                    break;
                default:
                    throw new IllegalArgumentException("interviewQuestion - IWSelectableClickEvent - SHOULD NEVER BE THIS");
            }

            startActivityForResult(intent, 1);
        }
    }

    @Override
    protected String getTitle() {
        return getContext().getResources().getString(R.string.ls_menu_button_edit_profile);
    }

    @Override
    protected List<BaseItem> createItems() {
        List<BaseItem> items = new ArrayList<>();

        final Context context = getContext();
        // Without a snapshot or a context the list stays empty and the screen renders blank;
        // otherwise rows are added in display order.
        if (myProfile != null && context != null) {
            BaseAccount account = myProfile.getAccount();

            // A non-empty avatar public id becomes a 16:9 image URL for the banner; without one,
            // the empty gallery row is shown instead.
            if (!TextUtils.isEmpty(account.getAvatarPublicId())) {
                String path = CloudinaryImageUrl.getInstance().getUrl(account.getAvatarPublicId(), CloudinaryImageUrl.ImageRatio.RATIO_16_9);
                items.add(new GalleryPopulatedItem("GALLERY_TAG", path));
            } else {
                items.add(new GalleryEmptyItem("EMPTY_GALLERY_TAG"));
            }

            items.add(new HeaderTitleItem(context.getString(R.string.ls_reg_header_username_android)));
            items.add(new NavigationEditProfileItem("USERNAME_TAG", account.getNickname(), null));

            items.add(new HeaderTitleItem(context.getString(R.string.ls_profile_text_vote_android)));
            items.add(new NavigationEditProfileItem("VOTE_ME_TAG", account.getDetail_info().getVote_for_me(), null));

            final ProfileBuilder profileBuilder = new ProfileBuilder();
            profileBuilder.setBaseInfo(AccountHelper.getBaseInformation(account, true, context));
            profileBuilder.setIntro(account.getHometown(context));
            profileBuilder.setSummary(account.getCurrent_city());
            profileBuilder.setOrientation(AccountHelper.getOccupationAndJob(context, account));
            profileBuilder.setDetail(account.getPreferenceStr(context));
            profileBuilder.setFooter(account.getOrientationStr(context));

            items.add(new EditAboutMeItem("ABOUT_ME_TAG", context, profileBuilder));

            items.add(new EditHashTagsItem("HASH_TAG_TAG", account));

            items.add(createInterviewItem(1));
            items.add(createInterviewItem(2));
            items.add(createInterviewItem(3));
            items.add(createInterviewItem(4));
            items.add(createInterviewItem(5));

        }
        return items;
    }

    /**
     * Looks up the question text, hint and saved answer for one number and packs them, with the
     * number as question id, into a QuestionBuilder. Every interview row shares the
     * INTERVIEW_EDIT_TAG tag, so the id is what tells the rows apart, and a number outside 1 to 5
     * throws IllegalArgumentException.
     */
    private BaseItem createInterviewItem(int interviewNumber) {
        String question;
        String hintText;
        String value;

        switch (interviewNumber) {
            case 1:
                question = getContext().getString(R.string.ls_profile_question_interview_1);
                hintText = getContext().getString(R.string.ls_profile_textfield_interview_1);
                value = myProfile.getAccount().getDetail_info().getInterview1();
                break;
            case 2:
                question = getContext().getString(R.string.ls_profile_question_interview_2);
                hintText = getContext().getString(R.string.ls_profile_textfield_interview_2);
                value = myProfile.getAccount().getDetail_info().getInterview2();
                break;
            case 3:
                question = getContext().getString(R.string.ls_profile_question_interview_3);
                hintText = getContext().getString(R.string.ls_profile_textfield_interview_3);
                value = myProfile.getAccount().getDetail_info().getInterview3();
                break;
            case 4:
                question = getContext().getString(R.string.ls_profile_question_interview_4);
                hintText = getContext().getString(R.string.ls_profile_textfield_interview_4_android);
                value = myProfile.getAccount().getDetail_info().getInterview4();
                break;
            case 5:
                question = getContext().getString(R.string.ls_profile_question_interview_5);
                hintText = getContext().getString(R.string.ls_profile_textfield_interview_5);
                value = myProfile.getAccount().getDetail_info().getInterview5();
                break;
            default:
                throw new IllegalArgumentException("interviewQuestion - SHOULD NEVER BE THIS");
        }

        QuestionBuilder questionBuilder = new QuestionBuilder();
        questionBuilder.setQuestionId(interviewNumber);
        questionBuilder.setQuestion(question);
        questionBuilder.setLabel(value);
        questionBuilder.setHint(hintText);

        return new EditInterviewQuestionItem("INTERVIEW_EDIT_TAG", questionBuilder);
    }

    private void dismissUploadDialog() {
        // Progress and the upload dialog are always closed together; each upload result handler
        // below goes through here.
        hideProgress();
        uploadController.dismiss();
    }

    public void onEventMainThread(AvatarNameEvent event) {
        // The sticky event is removed first so a later registration does not receive it again. The
        // success message appears only when the event names this fragment's tag, but the avatar is
        // offered to updateAvatar in every case.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getName().equals(uploadTag)) {
            dismissUploadDialog();
            sendAction(getString(R.string.ls_picture_upload_success));
        }

        updateAvatar(event.getAvatar());
    }

    public void onEventMainThread(PhotoUploadFailedEvent event) {
        // The sticky failure is removed whatever its tag, but its message is shown only for this
        // fragment's uploads.
        EventBus.getDefault().removeStickyEvent(event);

        if (event.getTag().equals(uploadTag)) {
            dismissUploadDialog();
            sendMessage(event.getMessage());
        }
    }

    public void onEventMainThread(AvatarEvent event) {
        // Not filtered by tag: any AvatarEvent closes the dialog and shows success, and
        // updateAvatar then decides whether the avatar is applied.
        dismissUploadDialog();
        updateAvatar(event.getAvatar());
        sendAction(getString(R.string.ls_picture_upload_success));
    }

    public void onEventMainThread(ErrorEvent event) {
        // Any error closes the dialog, but a message is shown only when the error maps to
        // non-empty text.
        dismissUploadDialog();
        IWError error = event.getError();
        if (error != null && !TextUtils.isEmpty(error.getMessageByErrorCode())) {
            sendMessage(error.getMessageByErrorCode());
        }
    }
}

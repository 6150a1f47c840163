/*
 * Process-wide entry point that shows the app's dialog fragments. Each show method looks up a
 * fragment under a fixed tag in the given FragmentManager, reuses it if found or builds a new one
 * from its arguments, and then calls show with that same tag. Listeners, ids and texts passed in
 * therefore reach only newly built dialogs. The dialog last handled by each method is kept in a
 * field, and dismissVoteMeBecauseDialog closes the one kept by showVoteMeBecauseDialog.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;

import androidx.fragment.app.FragmentManager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.BaseActivity;
import com.landanex.dating.chat.requests.messaging.SendMessageJob;
import com.landanex.dating.chat.utils.SharedPrefs;

public final class DialogManager {

    /**
     * volatile makes the fully constructed instance visible to every thread once getInstance
     * publishes it under the lock.
     */
    private static volatile DialogManager instance;

    /**
     * Each field holds the dialog most recently found or built by its show method, and every call
     * overwrites it.
     */
    private FullExpulsionDialog fullExpulsionDialog;
    private VoteMeBecauseDialog voteMeBecauseDialog;
    private LegalDocumentsDialog legalActionDialog;
    private OneWeekExpulsionDialog redCardDialog;
    private ConfirmDialog purchaseSuccessDialog;
    private SettingsDeleteReasonsDialog deleteReasonsDialog;
    private ReportUserProfileDialog reportUserProfileDialog;
    private SettingsDeleteQusetionDialog deleteQuestionsDialog;
    private SettingsSupportDialog supportDialog;
    private InviteSuccessDialog inviteSuccessDialog;
    private SettingsDeleteActionDialog deleteActionDialog;
    private FriendlyWordsForLogoutDialog friendlyWordsForLogoutDialog;
    private UnblockUserConfirmDialog unblockUserConfirmDialog;
    private CantDeleteApprovedPhotosDialog cantDeleteApprovedPhotosDialog;
    private GalleryActionsDialog galleryMenuDialog;
    private DeleteProfilePhotoDialog deleteAllPhotoDialog;
    private ActivatedAccountDialog deactivateDialog;
    private AgeRangeDialog ageRangeDialog;
    private SwitchOffNotificationDialog switchOffNotificationDialog;

    private DialogManager() {
    }

    /**
     * The outer null check skips locking once the instance exists. The inner one, inside the lock,
     * stops two threads that both saw null from each creating an instance.
     */
    public static DialogManager getInstance() {
        if (instance == null) {
            synchronized (DialogManager.class) {
                if (instance == null)
                    instance = new DialogManager();
            }
        }

        return instance;
    }

    /**
     * Every show method that takes a BaseActivity uses that activity's support FragmentManager.
     */
    private FragmentManager getFragmentManager(BaseActivity activity) {
        return activity.getSupportFragmentManager();
    }

    /**
     * The fragment is a ConfirmDialog stored under the purchase_success_dialog tag. The listener
     * reaches it only when nothing is found under that tag.
     */
    public void showConfirmDialog(BaseActivity activity, ConfirmDialog.ConfirmDialogListener listener) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "purchase_success_dialog";

        purchaseSuccessDialog = (ConfirmDialog) manager.findFragmentByTag(tag);

        if (purchaseSuccessDialog == null) {
            purchaseSuccessDialog = ConfirmDialog.newInstance(listener);
        }

        purchaseSuccessDialog.show(manager, tag);
    }

    /**
     * Shows the access dialog with its general text (no particular permission).
     */
    public void showAccessDialog(BaseActivity activity, AccessDialog.Callback callback) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "access_dialog";

        AccessDialog accessDialog = (AccessDialog) manager.findFragmentByTag(tag);

        // The callback is used only for a newly built AccessDialog; a found one keeps its own.
        if (accessDialog == null) {
            accessDialog = AccessDialog.newInstance(null, callback);
        }

        accessDialog.show(manager, tag);
    }

    public void showFullExpulsionDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "full_expulsion_dialog";

        fullExpulsionDialog = (FullExpulsionDialog) manager.findFragmentByTag(tag);

        if (fullExpulsionDialog == null) {
            fullExpulsionDialog = FullExpulsionDialog.newInstance();
        }

        fullExpulsionDialog.show(manager, tag);
    }

    /**
     * Takes the FragmentManager directly instead of deriving it from a BaseActivity.
     */
    public void showVoteMeBecauseDialog(FragmentManager manager) {
        final String tag = "vote_me_because_dialog";

        voteMeBecauseDialog = (VoteMeBecauseDialog) manager.findFragmentByTag(tag);

        if (voteMeBecauseDialog == null) {
            voteMeBecauseDialog = VoteMeBecauseDialog.newInstance();
        }

        voteMeBecauseDialog.show(manager, tag);
    }

    public void showLegalActionDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "legal_Action_dialog";

        legalActionDialog = (LegalDocumentsDialog) manager.findFragmentByTag(tag);

        if (legalActionDialog == null) {
            legalActionDialog = LegalDocumentsDialog.newInstance();
        }

        legalActionDialog.show(manager, tag);
    }

    public void showChatConfirmPaymentDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        // This dialog is tagged with its class name rather than a fixed string.
        ConfirmPaymentDialog confirmPaymentDialog = (ConfirmPaymentDialog) manager.findFragmentByTag(ConfirmPaymentDialog.class.getName());

        if (confirmPaymentDialog == null) {
            confirmPaymentDialog = ConfirmPaymentDialog.newInstance();

            // A lambda may capture only effectively final locals, and confirmPaymentDialog is
            // assigned twice, so the lambda captures this copy.
            ConfirmPaymentDialog finalConfirmPaymentDialog = confirmPaymentDialog;
            confirmPaymentDialog.setConfirmListener(v -> {
                // A click on the confirm button closes the dialog and saves
                // CHAT_FIRST_UNLOCK_BY_CONVERSATION_CREDIT as true, using the activity as context.
                if (v.getId() == R.id.btn_dialog_chat_confirm_payment) {
                    finalConfirmPaymentDialog.dismiss();

                    SharedPrefs.put(activity, "CHAT_FIRST_UNLOCK_BY_CONVERSATION_CREDIT", true);
                }
            });
        }

        // Unlike most methods here, this one calls show only when the fragment is not already
        // added.
        if (!confirmPaymentDialog.isAdded()) {
            confirmPaymentDialog.show(manager, ConfirmPaymentDialog.class.getName());
        }
    }

    /**
     * The red card tag maps to a OneWeekExpulsionDialog.
     */
    public void showRedCardDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "red_card_dialog";

        redCardDialog = (OneWeekExpulsionDialog) manager.findFragmentByTag(tag);

        if (redCardDialog == null) {
            redCardDialog = OneWeekExpulsionDialog.newInstance();
        }

        redCardDialog.show(manager, tag);
    }

    public void showSettingsDeleteQuestionsDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "settings_delete_questions_dialog";

        deleteQuestionsDialog = (SettingsDeleteQusetionDialog) manager.findFragmentByTag(tag);

        if (deleteQuestionsDialog == null) {
            deleteQuestionsDialog = SettingsDeleteQusetionDialog.newInstance();
        }

        deleteQuestionsDialog.show(manager, tag);
    }

    public void showInviteSuccessDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "invite_success_dialog";

        inviteSuccessDialog = (InviteSuccessDialog) manager.findFragmentByTag(tag);

        if (inviteSuccessDialog == null) {
            inviteSuccessDialog = InviteSuccessDialog.newInstance();
        }

        inviteSuccessDialog.show(manager, tag);
    }

    /**
     * categoryId and listener reach only a newly built dialog.
     */
    public void showSettingsSupportDialog(int categoryId, BaseActivity activity, SettingsSupportDialog.CategoryListener listener) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "settings_support_dialog";

        supportDialog = (SettingsSupportDialog) manager.findFragmentByTag(tag);

        if (supportDialog == null) {
            supportDialog = SettingsSupportDialog.newInstance(categoryId, listener);
        } else if (supportDialog.isVisible()) {
            return;
        }

        supportDialog.show(manager, tag);
    }

    public void showGalleryMenuDialog(FragmentManager manager) {
        final String tag = "gallery_menu_dialog";

        galleryMenuDialog = (GalleryActionsDialog) manager.findFragmentByTag(tag);

        if (galleryMenuDialog == null) {
            galleryMenuDialog = GalleryActionsDialog.newInstance();
        }

        galleryMenuDialog.show(manager, tag);
    }

    public void showFriendlyWordsForLogoutDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "friendly_words_for_logout_dialog";

        friendlyWordsForLogoutDialog = (FriendlyWordsForLogoutDialog) manager.findFragmentByTag(tag);

        if (friendlyWordsForLogoutDialog == null) {
            friendlyWordsForLogoutDialog = FriendlyWordsForLogoutDialog.newInstance();
        }

        friendlyWordsForLogoutDialog.show(manager, tag);
    }

    /**
     * actionId and listener go only into a new dialog; a found one keeps the values it was built
     * with.
     */
    public void showSettingsDeleteActionDialog(int actionId, BaseActivity activity, SettingsDeleteActionDialog.ActionListener listener) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "settings_delete_action_dialog";

        deleteActionDialog = (SettingsDeleteActionDialog) manager.findFragmentByTag(tag);

        if (deleteActionDialog == null) {
            deleteActionDialog = SettingsDeleteActionDialog.newInstance(actionId, listener);
        }

        deleteActionDialog.show(manager, tag);
    }

    /**
     * Like showGalleryMenuDialog, it takes the FragmentManager directly. The dialog is a
     * DeleteProfilePhotoDialog.
     */
    public void showGalleryDeleteAllPhotoDialog(FragmentManager manager) {
        final String tag = "gallery_delete_all_photo_dialog";

        deleteAllPhotoDialog = (DeleteProfilePhotoDialog) manager.findFragmentByTag(tag);

        if (deleteAllPhotoDialog == null) {
            deleteAllPhotoDialog = DeleteProfilePhotoDialog.newInstance();
        }

        deleteAllPhotoDialog.show(manager, tag);
    }

    /**
     * reasonId and listener are likewise used only when nothing is found under the tag.
     */
    public void showSettingsDeleteReasonsDialog(int reasonId, BaseActivity activity, SettingsDeleteReasonsDialog.ReasonListener listener) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "settings_delete_reasons_dialog";

        deleteReasonsDialog = (SettingsDeleteReasonsDialog) manager.findFragmentByTag(tag);

        if (deleteReasonsDialog == null) {
            deleteReasonsDialog = SettingsDeleteReasonsDialog.newInstance(reasonId, listener);
        }

        deleteReasonsDialog.show(manager, tag);
    }

    public void showReportUserProfileDialog(long receiverId, BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "report_user_profile_dialog";

        reportUserProfileDialog = (ReportUserProfileDialog) manager.findFragmentByTag(tag);

        if (reportUserProfileDialog == null) {
            // The listener captures this call's receiverId and activity. A dialog found under the
            // tag keeps the listener, and so the receiver, from the call that built it.
            reportUserProfileDialog = ReportUserProfileDialog.newInstance(new ReportUserProfileDialog.ReportReasonListener() {
                @Override
                public void onReasonSubmitted(String message, int reasonId) {
                    // A submitted reason and message are sent as a SendMessageJob through the
                    // activity's sendCommand.
                    activity.sendCommand(new SendMessageJob(receiverId, reasonId, message, activity));
                }
            });
        }

        reportUserProfileDialog.show(manager, tag);
    }

    public void dismissVoteMeBecauseDialog() {
        if (voteMeBecauseDialog != null) {
            // dismissAllowingStateLoss also works after the activity has saved its state, where
            // dismiss would throw, though that dismissal may then be lost from the saved state.
            voteMeBecauseDialog.dismissAllowingStateLoss();
        }
    }

    /**
     * userId, username and listener reach only a newly built confirm dialog.
     */
    public void showUnblockUserConfirmDialog(long userId, String username, BaseActivity activity, UnblockUserConfirmDialog.UnblockConfirmListener listener) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "unblock_user_confirm_dialog";

        unblockUserConfirmDialog = (UnblockUserConfirmDialog) manager.findFragmentByTag(tag);

        if (unblockUserConfirmDialog == null) {
            unblockUserConfirmDialog = UnblockUserConfirmDialog.newInstance(userId, username, listener);
        }

        unblockUserConfirmDialog.show(manager, tag);
    }

    public void showCantDeleteApprovedPhotosDialog(BaseActivity activity) {
        FragmentManager manager = getFragmentManager(activity);
        final String tag = "cant_delete_all_approved_photos_dialog";

        cantDeleteApprovedPhotosDialog = (CantDeleteApprovedPhotosDialog) manager.findFragmentByTag(tag);

        if (cantDeleteApprovedPhotosDialog == null) {
            cantDeleteApprovedPhotosDialog = CantDeleteApprovedPhotosDialog.newInstance();
        }

        // show is skipped while the fragment is already added.
        if (!cantDeleteApprovedPhotosDialog.isAdded()) {
            cantDeleteApprovedPhotosDialog.show(manager, tag);
        }
    }

    public void showNotEnoughDiamondsDialog(BaseActivity activity, View.OnClickListener listener) {
        FragmentManager manager = getFragmentManager(activity);

        // The dialog shown here is a DeleteHashTagDialog, tagged with its class name and built
        // with the given listener.
        DeleteHashTagDialog cancelDialog = ((DeleteHashTagDialog) manager.findFragmentByTag(DeleteHashTagDialog.class.getName()));

        if (cancelDialog == null) {
            cancelDialog = DeleteHashTagDialog.newInstance(listener);
        }

        cancelDialog.show(manager, DeleteHashTagDialog.class.getName());
    }

    public void showDeactivateDialog(FragmentManager manager) {
        String tag = "deactivate_dialog";

        // The fragment shown under the deactivate tag is an ActivatedAccountDialog.
        deactivateDialog = (ActivatedAccountDialog) manager.findFragmentByTag(tag);

        if (deactivateDialog == null) {
            deactivateDialog = ActivatedAccountDialog.newInstance();
        }

        deactivateDialog.show(manager, tag);
    }

    public void showAgeRangeDialog(FragmentManager fragmentManager, AgeRangeDialog.AgeRangeDialogListener listener) {
        // A null manager makes the call do nothing.
        if (fragmentManager == null)
            return;

        String tag = "age_range_dialog";

        ageRangeDialog = (AgeRangeDialog) fragmentManager.findFragmentByTag(tag);

        // The listener reaches only a newly created dialog.
        if (ageRangeDialog == null) {
            ageRangeDialog = AgeRangeDialog.createWithListener(listener);
        }

        ageRangeDialog.show(fragmentManager, tag);
    }

    public void showSwitchOffNotificationDialog(FragmentManager fragmentManager, SwitchOffNotificationDialog.SwitchOffNotificationListener listener) {
        // As in showAgeRangeDialog, a null manager is ignored, and the listener below reaches only
        // a new dialog.
        if (fragmentManager == null) {
            return;
        }

        String tag = "SwitchOffNotificationDialog";

        switchOffNotificationDialog = (SwitchOffNotificationDialog) fragmentManager.findFragmentByTag(tag);

        if (null == switchOffNotificationDialog) {
            switchOffNotificationDialog = SwitchOffNotificationDialog.newInstance(listener);
        }

        switchOffNotificationDialog.show(fragmentManager, tag);
    }
}

/*
 * Shows an invite list under a header: a mail row, a WhatsApp row only when that app is installed,
 * and a Facebook row. It starts the chosen share route. Row clicks are throttled to the first per
 * second. A Facebook row logs in first, and the login success callback then shares a link through
 * the message dialog, or the share dialog if the first can't show. onActivityResult feeds
 * callbackManager, which serves both login and share. A completed share is tracked and confirmed
 * with a dialog.
 */
package com.landanex.dating.chat.fragments.setting;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginResult;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.MessageDialog;
import com.facebook.share.widget.ShareDialog;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.InviteFriendAdapter;
import com.landanex.dating.chat.facebook.FacebookLoginSuccessCallback;
import com.landanex.dating.chat.facebook.FacebookUtils;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.IWInviteInfo;
import com.landanex.dating.chat.r.notification.UserInviteJob;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.views.IWToolbar;

import com.jakewharton.rxbinding2.widget.RxAdapterView;
import d.q.a.a_2;
import d.s.a.f_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class SettingsShareFragment extends BaseFragment2 {
    IWToolbar toolbar;
    ListView invitesLv;

    private CallbackManager callbackManager;
    private MessageDialog messageDialog;
    private ShareDialog shareDialog;

    private List<IWInviteInfo> inviteList;

    /**
     * Must run before any Facebook row can be clicked, because the login result uses
     * callbackManager and both dialogs. onCreateView calls it first.
     */
    private void setupShareDialogs() {
        callbackManager = getChatActivity().registerFacebookLoginCallback(new FacebookLoginSuccessCallback() {
            @Override
            public void onSuccess(LoginResult result) {
                ShareLinkContent content = new ShareLinkContent.Builder()
                        .setContentUrl(Uri.parse(AppUtils.buildInviteLink("iqeseb")))
                        .build();
                // The message dialog wins when both can show, and if neither can, nothing is
                // shown.
                if (MessageDialog.canShow(ShareLinkContent.class)) {
                    messageDialog.show(content);
                } else if (ShareDialog.canShow(ShareLinkContent.class)) {
                    shareDialog.show(content);
                }
            }
        });

        // Both dialogs register on the login's callbackManager with one facebookCallback, so a
        // single onActivityResult forward serves the login and the share.
        messageDialog = new MessageDialog(this);
        messageDialog.registerCallback(callbackManager, facebookCallback);
        shareDialog = new ShareDialog(this);
        shareDialog.registerCallback(callbackManager, facebookCallback);
    }

    /**
     * Result of a Facebook share.
     */
    private FacebookCallback facebookCallback = new FacebookCallback() {
        @Override
        public void onCancel() {
            f_2.a("facebook share cancel ! ");
        }

        @Override
        public void onError(FacebookException er) {

            // A null exception or an empty message is reported without the message suffix.
            if (null == er || TextUtils.isEmpty(er.getMessage())) {
                f_2.b("facebook share error ! ");
            } else {
                f_2.b("facebook share error ! " + er.getMessage());
            }
        }

        @Override
        public void onSuccess(Object object) {
            f_2.a("facebook share success ! ");

            trackEvent(EventTrackCode.INVITE_FACEBOOK);

            getDialogHelper().showInviteSuccessDialog(getChatActivity());
        }
    };

    public static SettingsShareFragment newInstance() {
        return new SettingsShareFragment();
    }

    /**
     * Handles a click on an invite row; position 0 is the list header.
     *
     * @param pos the clicked list position
     */
    public void onInviteSelected(int pos) {
        // Position 0 is the header added in onCreateView, so row pos maps to inviteList index pos
        // - 1. For example, pos 2 is index 1.
        if (pos == 0) return;

        // Queued for every row click before the branch, including a Facebook login the user later
        // cancels.
        addJob(new UserInviteJob(getChatActivity()));

        // Branches on the row's label resource, so the row order built in onCreateView doesn't
        // matter.
        switch (inviteList.get(pos - 1).getInviteMethodResId()) {
            case R.string.ls_set_button_fb:
                FacebookUtils.facebookLogin(this);
                break;

            case R.string.ls_set_button_mail:
                trackEvent(EventTrackCode.INVITE_MAIL);
                AppUtils.sendEmail(
                        "",
                        getString(R.string.ls_mail_subject_invitation),
                        getString(R.string.ls_mail_text_invitation)
                                + " "
                                + AppUtils.buildInviteLink("equpu3"),
                        new AppUtils.FallbackCallback() {
                            @Override
                            public void onFallback() {
                                sendMessage(getString(R.string.ls_set_notification_no_mail));
                            }
                        },
                        getChatActivity());
                break;

            case R.string.ls_set_button_wa:
                trackEvent(EventTrackCode.INVITE_WHATSAPP);
                // The intent is limited to the package set on it. If that app is missing,
                // startActivity throws ActivityNotFoundException and a message is shown instead.
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("text/plain");
                shareIntent.setPackage("com.whatsapp");
                shareIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        getString(R.string.ls_mail_text_invitation_wa)
                                + " "
                                + AppUtils.buildInviteLink("3o03c7"));
                try {
                    startActivity(shareIntent);
                } catch (ActivityNotFoundException e) {
                    sendMessage(getString(R.string.ls_set_notification_no_wa));
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Needed for both the Facebook login and the two share dialogs to report back.
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_invite_friends, container, false);
        ButterKnife.bind(this, view);

        setupShareDialogs();

        toolbar
                .setBackNavigationIcon()
                .setTitleText(getString(R.string.ls_set_header_invite))
                .setNavigationBackAction(this);

        inviteList = new ArrayList<>();

        inviteList.add(
                new IWInviteInfo(
                        R.drawable.icon_share_mail,
                        R.string.ls_set_button_mail));

        // Checked once when the view is built. Without the app, the list has two rows, mail then
        // Facebook.
        if (AppUtils.isWhatsAppInstalled(getChatActivity())) {
            inviteList.add(
                    new IWInviteInfo(
                            R.drawable.icon_share_whatsapp,
                            R.string.ls_set_button_wa)
            );
        }

        inviteList.add(
                new IWInviteInfo(
                        R.drawable.icon_share_facebook,
                        R.string.ls_set_button_fb)
        );

        // The header is added before setAdapter, as ListView required on older platform versions,
        // and it shifts row positions by one.
        invitesLv.addHeaderView(getLayoutInflater().inflate(R.layout.layout_invites_header, null));
        // Only the first click in each one-second window is handled, so a double tap doesn't start
        // two invites.
        RxAdapterView.itemClicks(invitesLv).throttleFirst(1L, TimeUnit.SECONDS).subscribe(integer -> onInviteSelected(integer));
        d.q.a.b_2<IWInviteInfo, a_2> adapter = new InviteFriendAdapter(getChatActivity());
        invitesLv.setAdapter(adapter);

        // The rows reach the adapter only after it is set on the list.
        adapter.addAll(inviteList);
        return view;
    }

}

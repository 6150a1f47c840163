/*
 * Shows one chat thread and lets the user send text and images in it. The thread and chat user
 * come from the fragment arguments, and messages are paged from the local message DAO through a
 * PagedList whose loadRange queues FetchMessagesRequest jobs. EventBus events (FlagPair,
 * StatusHolder, MessageFlags, MessageStatusEvent, ChatThreadState and others) then rebuild the
 * list or patch single rows. In an existing thread a send is saved locally, shown at once and
 * queued as a SendMessageRequest. In a new chat the send first passes a credit check and
 * RecoverThreadTask, and the MessageItem event that follows switches to the existing-thread path.
 * The fragment listens to the bus only between onResume and onPause, and it keeps the unsent text
 * of each thread in SharedPrefs.
 */
package com.landanex.dating.chat.fragments.chat;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatMessageCallback;
import com.landanex.dating.chat.activities.ChatReviewImagesActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.adapters.chatthread.MessageAdapter;
import com.landanex.dating.chat.adapters.chatthread.OpeningLineAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.ChatHeaderItem;
import com.landanex.dating.chat.adapters.items.ChatMessageItem;
import com.landanex.dating.chat.adapters.items.LoadMoreItem;
import com.landanex.dating.chat.adapters.viewholders.Callback;
import com.landanex.dating.chat.animation.ViewAnimationBuilder;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatMessageStatus;
import com.landanex.dating.chat.dao.IWChatMessageStatusDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.navigation.Screen;
import com.landanex.dating.chat.dialog.AccessDialog;
import com.landanex.dating.chat.dialog.AvatarDialog;
import com.landanex.dating.chat.dialog.ChatButtonDialog;
import com.landanex.dating.chat.dialog.DialogManager;
import com.landanex.dating.chat.events2.ChatListener;
import com.landanex.dating.chat.events2.ChatThreadState;
import com.landanex.dating.chat.events2.ChatUserState;
import com.landanex.dating.chat.events2.CountHolder;
import com.landanex.dating.chat.events2.ErrorHolder;
import com.landanex.dating.chat.events2.FlagPair;
import com.landanex.dating.chat.events2.MessageFlags;
import com.landanex.dating.chat.events2.MessageItem;
import com.landanex.dating.chat.events2.MessageStatusEvent;
import com.landanex.dating.chat.events2.StatusHolder;
import com.landanex.dating.chat.events2.StructureFlag;
import com.landanex.dating.chat.events2.UserHolder;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.fragments.setting.SettingsAgeRangeFragment;
import com.landanex.dating.chat.models.AvatarDialogType;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWAccessToken;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.models.structures.ChatAdapterStructure;
import com.landanex.dating.chat.models.system.SystemConfigHelper;
import com.landanex.dating.chat.app.requests.AccountLoadJob;
import com.landanex.dating.chat.app.requests.BaseApiJob;
import com.landanex.dating.chat.requests.NotificationQuestionJob;
import com.landanex.dating.chat.r.recovery.FetchMessagesRequest;
import com.landanex.dating.chat.r.recovery.MessageStatusRequest;
import com.landanex.dating.chat.r.recovery.PagedList;
import com.landanex.dating.chat.r.recovery.RecoverChatUserTask;
import com.landanex.dating.chat.r.recovery.RecoverThreadRequest;
import com.landanex.dating.chat.r.recovery.RecoverThreadTask;
import com.landanex.dating.chat.r.recovery.SendMessageRequest;
import com.landanex.dating.chat.service.NotificationChannels;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.PermissionHelper;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.photo.PhotoHelper;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;
import com.landanex.dating.chat.views.UserProfilePopupWindow;
import com.landanex.dating.chat.views.chat.ChatXMPPStatusBar;
import com.landanex.dating.chat.xmpp.XMPPService;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import de.greenrobot.event.EventBus;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Implements the header, load-more and chat item listener interfaces, so the list items built in
 * refreshChatList call back into this fragment.
 */
public class ChatFragment extends BaseFragment2 implements ChatHeaderItem.ChatHeaderListener, LoadMoreItem.LoadMoreListener, ChatListener {
    /**
     * Result code that onSelectionChanged puts on the host activity before finishing it for the
     * listed deep-link screens.
     */
    public static int resultCode = 1;
    ChatXMPPStatusBar chatXMPPStatusBar;
    IWToolbar toolbar;
    RecyclerView mRvOpeningLines;
    RecyclerView mRvChatList;
    EditText mEtMessageBox;
    ImageView mIvSendMessage;
    View mViewSendMessageLayout;
    RelativeLayout mRlNotificationEnable;
    TextView mTvNotificationEnable;
    View mViewPopWindowBase;
    private MenuItem attachMenuItem;
    private MenuItem moreMenuItem;
    /**
     * True while the hide animation runs, so hideOpeningLines does not start a second hide on top
     * of the first.
     */
    private boolean openingLinesAnimating;
    private MessageAdapter messageAdapter;
    /**
     * File path of the image picked or taken; sendPendingImage and onConfirmImageResult read it,
     * and an empty value stops both.
     */
    String pendingImagePath;
    /**
     * Checked in onResume: when set, the matching access dialog is shown instead of loading
     * messages, then the flag is cleared.
     */
    boolean pendingPhotoPermission = false;
    boolean pendingCameraPermission = false;
    PhotoHelper pickedImageHelper;
    private IWChatThreadDaoWrapper threadDao;
    private IWChatUserDaoWrapper userDao;
    private IWChatMessageDaoWrapper messageDao;
    /**
     * Local cache of this thread's messages, newest at index 0 (new messages are inserted there)
     * and oldest at the end, which loadRange walks backwards.
     */
    private PagedList<IWChatMessage> messageLoader;
    private IWChatThread chatThread;
    private IWChatUser chatUser;
    private UsersEntity userEntity;
    /**
     * isLoadingMore follows StatusHolder TRIGGERED/COMPLETE events; loadMorePending records a
     * load-more request made while a load was running, replayed on COMPLETE.
     */
    private boolean isLoadingMore = false;
    private boolean loadMorePending = false;
    /**
     * isNewChat means no server thread is attached yet, so sends go through sendMessageOrPay;
     * skipCreditCheck comes from ChatUserState.isMuted or a flagged ChatThreadState; canSendImage
     * gates pickImage for users other than support.
     */
    private boolean isNewChat, skipCreditCheck = false, isMatchOfTheDay = false, canSendImage = false, showWhoCanSeeMe = false;
    /**
     * pendingCreditPrompt holds the isPaidSend of the last send for MessageStatusEvent; popupShown
     * limits the avatar dialog to once per fragment; pendingPaidSend tells the MessageItem handler
     * to show the credit info.
     */
    private boolean pendingCreditPrompt = false, popupShown = false, pendingPaidSend, ageRangePromptShown = false;
    /**
     * False only until the first loadMessages call and after onThreadChanged; while true,
     * loadMessages clears the cache before loading.
     */
    private boolean needsReload;
    /**
     * Set in onAttach; onAttach throws when the host does not implement ChatMessageCallback, so a
     * non-null value is the usual case.
     */
    private ChatMessageCallback activityInterface;
    /**
     * Created lazily on the first refreshChatList and reused, so its selected state survives list
     * rebuilds.
     */
    private ChatHeaderItem headerAdapter;

    public ChatFragment() {
        // Uses the singleton DAOs and passes a null list, so the constructor builds its own
        // loader.
        this(IWChatThreadDaoWrapper.getInstance(), IWChatUserDaoWrapper.getInstance(), IWChatMessageDaoWrapper.getInstance(), null);
    }

    /**
     * Lets the DAOs and the message list be passed in; with a null list, initMessageLoader builds
     * the anonymous PagedList tied to chatThread.
     */
    @SuppressLint("ValidFragment")
    public ChatFragment(IWChatThreadDaoWrapper threadDao, IWChatUserDaoWrapper userDao, IWChatMessageDaoWrapper messageDao, PagedList<IWChatMessage> messageList) {
        this.threadDao = threadDao;
        this.userDao = userDao;
        this.messageDao = messageDao;
        if (messageList != null) {
            this.messageLoader = messageList;
        } else {
            initMessageLoader();
        }
    }

    /**
     * Stores only the thread id; readArguments looks the thread and its user up again from the
     * DAOs.
     */
    public static ChatFragment newInstance(IWChatThread chatThread, boolean whoCanSeeMe, boolean isMatchOfTheDay) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putInt("THREAD_ID_KEY", chatThread.getThreadId());
        args.putBoolean("WHO_CAN_SEE_ME", whoCanSeeMe);
        args.putBoolean("CHAT_MATCH_OF_THE_DAY", isMatchOfTheDay);
        chatFragment.setArguments(args);
        return chatFragment;
    }

    /**
     * Stores the whole user entity; readArguments decides whether a thread with that user already
     * exists locally.
     */
    public static ChatFragment newInstance(UsersEntity user, boolean whoCanSeeMe, boolean isMatchOfTheDay) {
        ChatFragment chatFragment = new ChatFragment();
        Bundle args = new Bundle();
        args.putSerializable("USER_DETAIL_KEY", user);
        args.putBoolean("WHO_CAN_SEE_ME", whoCanSeeMe);
        args.putBoolean("CHAT_MATCH_OF_THE_DAY", isMatchOfTheDay);
        chatFragment.setArguments(args);
        return chatFragment;
    }

    @Override
    public void goBack() {
        // Saves the draft before leaving, because after super.goBack the fragment may be gone.
        saveDraft();
        super.goBack();
    }

    /**
     * Save the current message to the shared preferences
     */
    private void saveDraft() {
        // Drafts are keyed by thread id, so nothing is saved while a new chat has no thread yet.
        if (chatThread != null)
            SharedPrefs.put(getContext(), "CHAT_DRAFT_" + chatThread.getThreadId(), mEtMessageBox.getText().toString());
    }

    private void updateNotificationBar() {
        // The banner asking to enable notifications is visible only while the named channel is
        // disabled.
        boolean enable = NotificationChannels.isChannelEnabled(getChatActivity(), "KOKO_CHANNEL_1");
        mRlNotificationEnable.setVisibility(enable ? View.GONE : View.VISIBLE);
    }

    /**
     * Open the screen for users to buy membership
     */
    private void openBuyMemberScreen() {
        Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
        intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "MESSAGE_SCREEN");
        // Request code 1 has no branch in onActivityResult here; only the
        // XMPPService.setActive(false) call at its end applies.
        startActivityForResult(intent, 1);
    }

    /**
     * Check whether the logged in user has credits to be able to send messages
     *
     * @return true - able to send free messages
     */
    private boolean hasConvoCredits() {
        // A missing profile or account counts as no credits, and so does a balance of zero; only a
        // positive convo_credits value returns true.
        IWMyProfile profile = (IWMyProfile) new IWMyProfile().getObject();
        return profile != null && profile.getAccount() != null && profile.getAccount().getConvo_credits() > 0;
    }

    /**
     * Hides the opening lines message box
     */
    private void hideOpeningLines() {
        // Hides only a visible list that is not already animating; otherwise a repeated call would
        // restart the animation mid-way.
        if (mRvOpeningLines.getVisibility() == View.VISIBLE && !openingLinesAnimating) {
            ViewAnimationBuilder builder = new ViewAnimationBuilder(mRvOpeningLines);
            builder.alpha(new float[]{1f, 0.5f});
            // Slides the list down 400 px, fades it to half alpha and collapses it vertically over
            // 150 ms; the view is set GONE only when the animation ends.
            builder.translationY(0f, 400f);
            builder.scaleY(1f, 0f);
            builder.setListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationEnd(Animator animation) {
                    mRvOpeningLines.setVisibility(View.GONE);
                    openingLinesAnimating = false;
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    super.onAnimationStart(animation);
                    openingLinesAnimating = true;
                }
            });
            builder.setDuration(150L);
            builder.start2();
        }
    }

    /**
     * Add the message box listeners and load previously saved message
     */
    private void setupMessageBox() {
        mEtMessageBox.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // The send icon follows the trimmed text, so a box holding only spaces shows the
                // "off" icon.
                if (mEtMessageBox.getText().toString().trim().length() == 0) {
                    AppUtils.loadImageResource(mIvSendMessage, R.drawable.icon_send_off);
                } else {
                    AppUtils.loadImageResource(mIvSendMessage, R.drawable.icon_send_on);
                }
            }
        });
        // check if there is any saved draft
        if (chatThread != null) {
            String savedDraft = SharedPrefs.getString(getContext(), "CHAT_DRAFT_" + chatThread.getThreadId());
            if (!TextUtils.isEmpty(savedDraft)) {
                mEtMessageBox.setText(savedDraft);
                mEtMessageBox.setSelection(savedDraft.length());
            }
        }

        // Needs chatUser to be set by readArguments; a blocked or deleted user makes the box
        // neither clickable nor focusable.
        mEtMessageBox.setClickable(!chatUser.getIsBlocked() && !chatUser.getIsDeleted());
        mEtMessageBox.setFocusable(!chatUser.getIsBlocked() && !chatUser.getIsDeleted());
        mEtMessageBox.setOnTouchListener((v, event) -> {
            // On touch down a blocked user gets an error and the event is consumed, so the
            // keyboard stays closed; otherwise the keyboard opens and the list scrolls to the
            // newest message, and returning false lets the EditText handle the touch as usual.
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                if (chatUser != null && chatUser.getIsBlocked()) {
                    getChatActivity().showErrorMessage(getString(R.string.ls_message_notification_user_blocked));
                    return true;
                }
                KeyboardUtils.showKeyboard(mEtMessageBox);
                scrollListToTop();
            }
            return false;
        });
    }

    /**
     * With force set, the page size is the current cache size, so a reload keeps as many messages
     * as were shown: 45 cached gives clear() and then loadMore(45, 0). Without force the first
     * page is 20.
     */
    private void loadMessages(boolean force) {
        int pageSize = 20;
        if (force) {
            pageSize = messageLoader.getSize();
        }
        if (needsReload) {
            messageLoader.clear();
        }
        needsReload = true;
        // Hits the DB and server only for a real thread with an empty cache; otherwise it just
        // rebuilds the adapter from the cached items.
        if (chatThread != null && chatThread.getThreadId() > 0 && messageLoader.getSize() == 0) {
            messageLoader.loadMore(pageSize, 0);
        } else {
            refreshChatList();
        }
    }

    @SuppressLint("CheckResult")
    private void setupRecyclerViews() {
        Context context = getContext();
        // Returns when the fragment is detached, since the adapter and layout managers need a
        // context.
        if (null == context) return;

        messageAdapter = new MessageAdapter(context);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        // Reverse layout draws position 0 at the bottom, so the newest message sits at adapter
        // index 0; sendMessageWithText compares against getItem(0), and scrollListToTop scrolls to
        // 0.
        linearLayoutManager.setReverseLayout(true);
        linearLayoutManager.setStackFromEnd(true);
        mRvChatList.setLayoutManager(linearLayoutManager);
        mRvChatList.setAdapter(messageAdapter);
        mRvChatList.setOnTouchListener((v, event) -> {
            int action = event.getAction();
            // Touching the list only hides the keyboard; returning false keeps normal scrolling.
            if (action == MotionEvent.ACTION_DOWN)
                KeyboardUtils.hideKeyboardForView(mEtMessageBox);
            return false;
        });
        // Change animations are off because status updates call notifyItemChanged and full
        // rebuilds replace every row.
        RecyclerView.ItemAnimator itemAnimator = mRvChatList.getItemAnimator();
        if (itemAnimator instanceof SimpleItemAnimator) {
            // don't animate when refreshing the list
            ((SimpleItemAnimator) itemAnimator).setSupportsChangeAnimations(false);
        }
        LinearLayoutManager llm = new LinearLayoutManager(getContext());
        llm.setOrientation(RecyclerView.VERTICAL);
        mRvOpeningLines.setLayoutManager(llm);
        OpeningLineAdapter openingLineAdapter = new OpeningLineAdapter(getContext());
        mRvOpeningLines.setAdapter(openingLineAdapter);
        openingLineAdapter.notifyDataSetChanged();
        // Picking an opening line puts it in the box, hides the lines and sends it at once through
        // onChatMessageClicked, then tracks the line's text id.
        openingLineAdapter.setListener(openingLineItem -> {
            if (null != openingLineItem) {
                // when an item is clicked, put the message in the chat box
                // also hide the opening lines
                mEtMessageBox.setText(openingLineItem.getMessage());
                hideOpeningLines();
                onChatMessageClicked();
                Map<String, String> params = new HashMap<>();
                params.put("text_id", openingLineItem.getTextId());
                trackEvent(EventTrackCode.CLICK_OPEN_LINES, params);
            }
        });
        // Opening lines appear only for a thread with no messages (no last message id and a count
        // of zero), a user who is neither deleted nor blocked, and a chat that is not new; the 500
        // ms timer shows them on the main thread. New chats get them from onEvent(ChatThreadState)
        // instead.
        if (null != chatThread && chatThread.getLastMessageId() <= 0 && chatThread.getMessageCount() <= 0) {
            // there are no messages between the user and his match, show the opening lines
            if (null != chatUser && (chatUser.getIsDeleted() || chatUser.getIsBlocked())) {
                return;
            }
            if (!isNewChat)
                Observable
                        .timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> showOpeningLines());
        }
    }

    /**
     * Has three outcomes: a thread id argument gives an existing thread; a user entity with a
     * stored chat user gives that user's thread; a user entity without one gives a new chat, where
     * chatUser is built from the entity and chatThread stays null until onEvent(ChatThreadState)
     * or the MessageItem event sets it.
     */
    private void readArguments() {
        showWhoCanSeeMe = getBooleanArgumentOr("WHO_CAN_SEE_ME", false);
        isMatchOfTheDay = getBooleanArgumentOr("CHAT_MATCH_OF_THE_DAY", false);
        if (hasArgument("THREAD_ID_KEY")) {
            // the fragment was passed a message thread id, get the thread object
            isNewChat = false;
            chatThread = threadDao.findThread(getIntArgument("THREAD_ID_KEY"));
            if (null != chatThread) {
                // get the chat user
                chatUser = userDao.findByThreadId(chatThread.getThreadId());
            }
        } else if (hasArgument("USER_DETAIL_KEY")) {
            // the fragment was passed a user object, check if the user already has a thread with the logged in user
            userEntity = (UsersEntity) getSerializableArgument("USER_DETAIL_KEY");
            chatUser = userDao.findByUserId(userEntity.getUser_id());
            if (null != chatUser) {
                // there's an already created thread with the logged in user
                isNewChat = false;
                chatThread = threadDao.findThread(chatUser.getChatThreadId());
            } else {
                // create a new thread object
                isNewChat = true;
                chatUser = IWChatUser.fromEntity(userEntity);
                // For a new chat, thread recovery for that user id and a reload of the own account
                // are queued at once.
                addJob(new RecoverThreadRequest(getActivity(), userEntity.getUser_id()));
                AccountLoadJob job = new AccountLoadJob(myProfile -> d.s.a.f_2.a("ChatFragment get my profile success"), getChatActivity());
                addJob(job);
            }
        }
    }

    private void setupToolbar() {
        // Menu items exist only after withMenu, so the lookups below must follow it;
        // updateToolbarForUser then shows or hides them.
        toolbar.setCloseNavigationIcon().setTwoLineTextStyle().setNavigationBackAction(this).withMenu(R.menu.menu_chat_view);
        toolbar.setOnMenuItemClickListener(item -> {
            int id = item.getItemId();
            switch (id) {
                case R.id.tool_bar_attach_btn:
                    pickImage();
                    break;
                case R.id.tool_bar_more_btn:
                    // Opens the profile popup for this chat user, anchored at mViewPopWindowBase.
                    new UserProfilePopupWindow(chatUser.getUserId(), getContext()).showAt(mViewPopWindowBase);
                    break;
            }
            return true;
        });
        attachMenuItem = toolbar.getMenu().findItem(R.id.tool_bar_attach_btn);
        moreMenuItem = toolbar.getMenu().findItem(R.id.tool_bar_more_btn);
    }

    /**
     * Type 0 comes from refreshChatList and type 1 from the MessageStatusEvent handler; the dialog
     * shows the user's square image, and its action opens the membership screen with the
     * "INCREASED_VISIBILITY" start name.
     */
    private void showAvatarDialog(@AvatarDialogType int type) {
        // No fragment manager means the fragment is detached, so the dialog is skipped.
        if (null == getFragmentManager()) return;
        AvatarDialog.newInstance(type, CloudinaryImageUrl.getInstance().getUrl(chatUser.getImagePublicId(), CloudinaryImageUrl.ImageRatio.RATIO_1_1), () -> {
            Intent i = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
            i.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "INCREASED_VISIBILITY");
            startActivity(i);
        }).show(getFragmentManager(), "message_sent_dialog");
    }

    private void updateToolbarForUser() {
        if (chatUser == null) {
            return;
        }
        // check if it's the Admin or Support account
        if (chatUser.isAdmin()) {
            toolbar.setTitle(getString(R.string.ls_message_name_admin));
            toolbar.setSubtitle("");
            moreMenuItem.setVisible(false);
            attachMenuItem.setVisible(false);
            mViewSendMessageLayout.setVisibility(View.GONE);
            return;
        } else if (chatUser.isSupport()) {
            toolbar.setTitle(getString(R.string.ls_message_header_support));
            toolbar.setSubtitle("");
            moreMenuItem.setVisible(false);
            // hide the attach item when image upload to support is not allowed
            attachMenuItem.setVisible(SystemConfigHelper.getSupportUploadImageAllowed(getContext()));
            return;
        }
        toolbar.setTitle(chatUser.getNickname());
        moreMenuItem.setVisible(true);
        // For a regular user, attach and more depend only on the deleted state; the blocked check
        // below can still hide them.
        attachMenuItem.setVisible(!chatUser.getIsDeleted());
        moreMenuItem.setVisible(!chatUser.getIsDeleted());
        updateToolbarSubtitle(chatUser);
        // Tapping the toolbar opens the profile the same way as tapping the chat header.
        toolbar = toolbar.setToolbarClickListener(view -> {
            onChatHeaderClick();
        });
        if (chatThread != null) {
            // Queues a refresh of this thread's chat user, but only when a thread exists; a new
            // chat has none yet.
            addJob(new RecoverChatUserTask(getContext(), chatThread));
        }
        /*
         * If the user is deleted, hide the message box
         * If a user is blocked, clear the subtitle and hide the menu items
         */
        if (chatUser != null) {
            if (chatUser.getIsDeleted()) {
                mViewSendMessageLayout.setVisibility(View.GONE);
            }
            if (chatUser.getIsBlocked()) {
                toolbar.setSubtitle("");
                moreMenuItem.setVisible(false);
                attachMenuItem.setVisible(false);
            }
        }
    }

    private void pickImage() {
        // Checks run in order: a deleted user fails silently, a blocked user gets an error, and
        // then images need either a support chat or canSendImage.
        if (chatUser.getIsDeleted()) return;
        if (chatUser.getIsBlocked()) {
            getChatActivity().showErrorMessage(getString(R.string.ls_message_notification_user_blocked));
            return;
        }
        // images can only be sent to support or once sending images is allowed in this chat
        if (!chatUser.isSupport() && !canSendImage) {
            getChatActivity().showErrorMessage(getString(R.string.ls_message_notification_error_pic));
            return;
        }
        //Open dialog for choosing picture
        final FragmentManager fm = getChatActivity().getSupportFragmentManager();
        final ChatButtonDialog dialog = ChatButtonDialog.create(getString(R.string.ls_generic_new_pic),
                getString(R.string.ls_generic_gallery_ios));
        dialog.setHeaderText(getString(R.string.ls_message_actionsheet_hint_sending_picture));
        dialog.setButtonListener(view -> {
            switch (view.getId()) {
                case R.id.top_button:
                    // to open the camera and take a picture
                    if (!PermissionHelper.checkCameraPermission(getChatActivity()) || !PermissionHelper.checkPhotoPermission(getChatActivity())) {
                        return;
                    }
                    PermissionHelper.requestPermissions(
                            new ChatCameraPermissionCallback(this),
                            this,
                            Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE);

                    break;
                case R.id.bottom_button:
                    // to open the photo gallery and pick an existing
                    if (!PermissionHelper.checkPhotoPermission(getChatActivity())) {
                        return;
                    }
                    PermissionHelper.requestPermissions(
                            new ChatGalleryPermissionCallback(this),
                            this,
                            Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
            dialog.dismiss();
        });
        dialog.show(fm, ChatButtonDialog.class.getName());
    }

    @SuppressLint("CheckResult")
    private void scrollListToTop() {
        // Runs 150 ms later on the main thread, so the scroll starts after the row just added and
        // any keyboard resize have been laid out.
        Observable
                .timer(150L, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mRvChatList.smoothScrollToPosition(0);
                });
    }

    private void initMessageLoader() {
        // fetchItems and loadRange read the thread from chatThread when called and use the
        // singleton message DAO, not the messageDao field; without a thread, fetchItems returns
        // null and loadRange does nothing.
        messageLoader = new PagedList<IWChatMessage>() {

            @Override
            public List<IWChatMessage> fetchItems(int offset, int size) {
                if (chatThread != null) {
                    return IWChatMessageDaoWrapper.getInstance().getThreadMessagesPage(chatThread.getThreadId(), offset, size);
                } else {
                    return null;
                }
            }

            @Override
            public void loadRange(int offset, int limit) {
                if (chatThread != null) {
                    // block any further requests if all messages have been fetched
                    if (chatThread.getMessageCount() > 0 && IWChatMessageDaoWrapper.getInstance().countThreadMessages(chatThread.getThreadId()) >= chatThread.getMessageCount()) {
                        messageLoader.setHasMore(false);
                    }
                    FetchMessagesRequest request = null;
                    if (messageLoader.getSize() != 0) {
                        //first try to find the last non-temp message
                        for (int i = messageLoader.getSize() - 1; i >= 0; i--) {
                            IWChatMessage msg = messageLoader.getItems().get(i);
                            if (msg.getMessageId() != null && msg.getMessageId() != 0) {//this is not a temp local message, so set the boundary to this one
                                int msgID = msg.getMessageId();
                                request = new FetchMessagesRequest(getActivity(), messageLoader, chatThread.getThreadId(), limit, msgID, "lt");
                                break;
                            }
                        }
                    } else {
                        // An empty cache asks for a plain offset page; a cache holding only unsent
                        // messages leaves request null, so no job is queued.
                        request = new FetchMessagesRequest(getActivity(), messageLoader, chatThread.getThreadId(), limit, offset);
                    }
                    if (request != null)
                        addJob(request);
                }
            }

            @Override
            protected boolean matches(IWChatMessage item, int id) {
                // Items are matched by server message id; a null item never matches.
                return item != null && id == item.getMessageId();
            }

            @Override
            public void onLoadResult(boolean appended, int totalItems) {
                // Posts a FlagPair carrying whether the load returned zero items;
                // onEventMainThread(FlagPair) rebuilds the list from it.
                EventBus.getDefault().post(new FlagPair(true, totalItems == 0));
            }
        };
    }

    @Override
    public void onLoadMore() {
        // Does nothing while the cache is empty, and defers while a load runs; with 40 cached it
        // asks for 20 more at offset 40.
        int itemCount = messageLoader.getSize();
        if (itemCount > 0) { //Don't load more if there is no data.
            if (!isLoadingMore) {
                messageLoader.loadMore(20, messageLoader.getSize());
            } else {
                loadMorePending = true;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 6701 sends the image already in pendingImagePath; 6702 first turns the gallery URI into
        // a file path; 180 with result 1 comes back from the image review started in
        // onThreadChanged and reloads the same number of messages.
        if (requestCode == 6701 && resultCode == Activity.RESULT_OK) {
            sendPendingImage();
        } else if (requestCode == 6702 && resultCode == Activity.RESULT_OK) {
            pendingImagePath = PhotoHelper.getRealPath(getActivity(), data.getData());
            sendPendingImage();
        } else if (requestCode == 180 && resultCode == 1) {
            needsReload = true;
            loadMessages(true);
        }
        // Runs for every result, whatever the request code.
        XMPPService.setActive(false);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement ChatMessageCallback; any other host fails fast here.
        if (context instanceof ChatMessageCallback) {
            activityInterface = (ChatMessageCallback) context;
        } else {
            throw new IllegalArgumentException("activity not implement ChatActivityInterface");
        }
    }

    public void onChatMessageClicked() {
        // Blank or whitespace-only text is ignored, and so is any send to a blocked user.
        if (TextUtils.isEmpty(mEtMessageBox.getText().toString().trim())) return;
        if (chatUser.getIsBlocked()) return;

        IWChatMessage message = new IWChatMessage();
        message.setMessage(mEtMessageBox.getText().toString().trim());
        message.setSenderId((int) IWAccessToken.getMyUserId());
        // A new chat has no thread yet, so thread id 0 is stored; the MessageItem handler later
        // resends it with the created thread.
        message.setThreadId(chatThread != null ? chatThread.getThreadId() : 0);
        message.setCreatedAt(DateUtils.currentServerDate());
        message.setDeleted(false);
        message.setMessageFailed(false);
        message.setSynced(false);
        message.setReceiptSent(true);
        message.setReceiptSent(true);
        // For a new chat the box is not cleared here; the MessageItem handler clears it once the
        // thread exists. An existing thread clears at once and bumps the read state to count + 1
        // to include this message.
        if (isNewChat) {
            sendMessageOrPay(message);
        } else {
            sendMessage(message, false);
            mEtMessageBox.setText("");
            if (chatThread != null)
                threadDao.updateReadState(chatThread.getThreadId(), chatThread.getMessageCount() + 1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_chat_view, container, false);
        ButterKnife.bind(this, view);
        pickedImageHelper = new PhotoHelper();
        // Order matters: the toolbar menu must exist before updateToolbarForUser, and
        // readArguments must set chatUser and chatThread before the toolbar, list and message box
        // read them.
        setupToolbar();
        readArguments();
        updateToolbarForUser();
        setupRecyclerViews();
        setupMessageBox();
        showAgeRangePrompt();
        return view;
    }

    /**
     * Plain onEvent runs on the posting thread, so view changes are posted to the main looper.
     */
    public void onEvent(CountHolder holder) {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            chatXMPPStatusBar.setState(holder.getCount(), false);
            // A visible connection status bar hides the notification banner; otherwise the banner
            // follows the channel state.
            if (chatXMPPStatusBar.isShown()) {
                mRlNotificationEnable.setVisibility(View.GONE);
            } else {
                updateNotificationBar();
            }
        });
    }

    public void onEventMainThread(ChatUserState state) {
        // take over the updated user only when it is the user of this chat
        if (chatUser != null && state.getUser() != null && state.getUser().getUserId().equals(chatUser.getUserId())) {
            chatUser = state.getUser();
            if (!chatUser.getIsBlocked())
                updateToolbarSubtitle(chatUser);
            // canSendImage is taken from the event's unread flag here, which can also turn sending
            // images off.
            canSendImage = state.isUnread();
        }
        skipCreditCheck = state.isMuted();
        // The header is a row of the main list, so its new selected state needs a full adapter
        // refresh.
        if (headerAdapter != null) {
            headerAdapter.setSelected(skipCreditCheck);
            messageAdapter.notifyDataSetChanged();
        }
    }

    public void onNotificationClick() {
        Activity activity = getChatActivity();
        try {
            Intent intent = new Intent();
            // On API 26 and later the settings extras for package and channel are added; the
            // package and uid extras are added for every version.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                intent.putExtra(Settings.EXTRA_CHANNEL_ID, activity.getApplicationInfo().uid);
            }
            intent.putExtra("app_package", activity.getPackageName());
            intent.putExtra("app_uid", activity.getApplicationInfo().uid);
            intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
            startActivity(intent);
        } catch (Exception e) {
            Intent intent2 = new Intent();
            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent2.setData(Uri.fromParts("package", activity.getPackageName(), null));
            startActivity(intent2);
        }
    }

    @Override
    public void onPause() {
        // Unregistered before saving, so no bus event touches the views while the fragment is
        // paused.
        EventBus.getDefault().unregister(this);
        saveDraft();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
        // A pending permission result shows its access dialog and skips loading messages for this
        // resume; only one flag is handled per resume.
        if (pendingPhotoPermission) {
            getChatActivity().showAccessDialog(AccessDialog.PermissionType.ACCESS_PHOTO);
            pendingPhotoPermission = false;
        } else if (pendingCameraPermission) {
            getChatActivity().showAccessDialog(AccessDialog.PermissionType.ACCESS_CAMERA);
            pendingCameraPermission = false;
        } else {
            loadMessages(false);
        }
        // The status bar shows the activity's current connection state, and the banner is hidden
        // while the bar is visible.
        chatXMPPStatusBar.setState(getChatActivity().getXmppState(), true);
        if (chatXMPPStatusBar.isShown()) {
            mRlNotificationEnable.setVisibility(View.GONE);
        } else {
            updateNotificationBar();
        }
    }

    @Override
    public void onRefresh() {
        // A refresh request opens the user's profile, the same as a header tap.
        onChatHeaderClick();
    }

    @Override
    public void onChatHeaderClick() {
        // blocked and deleted users don't open the profile
        if (chatUser.getIsBlocked() || chatUser.getIsDeleted()) return;
        // Posts the full entity when the fragment was opened with one, otherwise just the user id.
        UserHolder userHolder = userEntity != null ? new UserHolder(userEntity) : new UserHolder(chatUser.getUserId());
        EventBus.getDefault().post(userHolder);
    }

    public void onEvent(StructureFlag flag) {
        // Marks the local copy deleted and force-reloads, so the cache comes back at its current
        // size without the deleted message.
        messageDao.markDeleted(flag.getStructure().getLocalID());
        loadMessages(true);
    }

    private void updateToolbarSubtitle(IWChatUser user) {
        Context context = getContext();
        // getString needs an attached fragment, so a detached one returns without touching the
        // toolbar.
        if (null == context) return;
        if (user != null && user.getIsOnline()) {
            toolbar.setSubtitle(getString(R.string.ls_message_information_online_now));
        } else {
            toolbar.setSubtitle("");
        }
    }

    public void onEvent(ErrorHolder error) {
        // Every error message is shown; code 23016 also rebuilds the list from the cached
        // messages.
        showMessage(error.getError().getMessageByErrorCode());
        if (error.getError().getError_code() == 23016) {
            refreshChatList();
        }
    }

    public void onEvent(ChatThreadState state) {
        // Any thread state updates isNewChat; a flagged state only turns on skipCreditCheck, while
        // an unflagged one adopts its thread if none was set and loads messages.
        isNewChat = !state.isThreadAttached();
        if (state.isFlagged()) skipCreditCheck = true;
        else if (state.getThread() != null && chatThread == null) {
            chatThread = state.getThread();
            loadMessages(false);
        }
        if (headerAdapter != null) {
            headerAdapter.setSelected(skipCreditCheck);
            messageAdapter.notifyDataSetChanged();
        }
        // A state without a thread shows the opening lines, whatever the other flags are.
        if (state.getThread() == null) {
            showOpeningLines();
        }
    }

    @SuppressLint("CheckResult")
    public void onEventMainThread(FlagPair flag) {
        // Only selected flags refresh; an expanded one waits 500 ms on the main thread before
        // rebuilding.
        if (flag.isSelected()) {
            if (flag.isExpanded()) {
                Observable
                        .timer(500L, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> refreshChatList());
            } else {
                refreshChatList();
            }
        }
    }

    private void showOpeningLines() {
        // Shows only a list that is fully GONE, using the reverse of the hide animation;
        // openingLinesAnimating is not set here.
        if (View.GONE == mRvOpeningLines.getVisibility()) {
            ViewAnimationBuilder builder = new ViewAnimationBuilder(mRvOpeningLines);
            builder.show();
            builder.alpha(new float[]{0.5f, 1f});
            builder.translationY(400f, 0f);
            builder.scaleY(0f, 1f);
            builder.setDuration(150L);
            builder.start2();
        }
    }

    private void sendPendingImage() {
        if (!TextUtils.isEmpty(pendingImagePath)) {
            // Opens the confirm screen with request 32768, which onConfirmImageResult handles; an
            // empty path shows an error and logs it.
            startFragmentForResult(ChatConfirmImageFragment.newInstance(pendingImagePath), 32768);
        } else {
            showMessage(getString(R.string.ls_set_notification_question_error));
            d.s.a.f_2.b("Bitmap failed while sending image: path is null");
        }
    }

    private void refreshChatList() {
        ArrayList<BaseItem> chatList = new ArrayList<>();
        // Rebuilds the whole list from the cache: the header, one load-more row, then one row per
        // generated structure, finally reversed for the reversed layout.
        boolean showMessageBox = true;
        List<ChatAdapterStructure> chatMessageList = ChatAdapterStructure.generateList(messageLoader.getItems(), getMyProfile());
        if (chatThread != null && !isNewChat) {
            // The avatar dialog needs every condition: no age prompt or popup shown yet, chat not
            // ready, user neither admin nor support, a thread with messages, not flagged, and the
            // last message sent by me. For example, a reply from the other user as last message
            // makes lastUserId differ from my id and drops it.
            boolean present = !ageRangePromptShown && !popupShown;
            if (present)
                present &= !isChatReady();
            if (present && chatUser != null)
                present &= !(chatUser.isAdmin() || chatUser.isSupport());
            if (present)
                present &= chatThread.getLastMessageId() > 0 || chatThread.getMessageCount() > 0;
            if (present && !chatThread.getFlagged()) {
                IWMyProfile profile = getMyProfile();
                // Without a loaded profile or account the sender check is skipped and present
                // keeps its value.
                if (profile != null && profile.getAccount() != null) {
                    present &= (profile.getAccount().getUser_id() == chatThread.getLastUserId());
                }
            } else present = false;
            // The config switch is checked last; popupShown keeps the dialog to one showing per
            // fragment.
            if (present && SystemConfigHelper.isPopupPriorityEnable(getChatActivity())) {
                popupShown = true;
                showAvatarDialog(0);
            }
        }
        if (headerAdapter == null) {
            headerAdapter = new ChatHeaderItem(chatUser, isMatchOfTheDay, ChatFragment.this);
        }
        chatList.add(headerAdapter);
        // The load-more row gets this fragment as listener only while more can be loaded and some
        // messages are shown; its third argument is true when there is no thread or nothing more
        // to load.
        chatList.add(new LoadMoreItem(false, (messageLoader.hasMore() && chatMessageList.size() > 0) ? ChatFragment.this : null, (chatThread == null || !messageLoader.hasMore()) & showMessageBox));
        for (ChatAdapterStructure structure : chatMessageList) {
            ChatMessageItem item = new ChatMessageItem(structure, ChatFragment.this);
            chatList.add(item);
        }
        // After reversing, the header and load-more rows sit at the highest positions, which the
        // reversed layout draws at the top.
        Collections.reverse(chatList);
        messageAdapter.setItems(chatList);
    }

    private void showAgeRangePrompt() {

        // Needs the WHO_CAN_SEE_ME argument and the config switch; the shared flag is set before
        // the dialog opens, so it appears once per install.
        if (showWhoCanSeeMe && SystemConfigHelper.isAgeRangeEnable(getChatActivity())) {
            Context context = getChatActivity();
            if (!SharedPrefs.getBoolean(context, "WHO_CAN_SEE_ME", false)) {
                SharedPrefs.put(getChatActivity(), "WHO_CAN_SEE_ME", Boolean.valueOf(true));
                ageRangePromptShown = true;
                DialogManager.getInstance().showAgeRangeDialog(getFragmentManager(), () -> {
                    // Its action opens the age-range settings (unless that fragment is already
                    // shown) when the chat is ready, otherwise the membership screen.
                    if (isChatReady()) {
                        SettingsAgeRangeFragment settingsAgeRangeFragment = SettingsAgeRangeFragment.newInstance();
                        if (findFragment(SettingsAgeRangeFragment.class) == null) {
                            showFragment(settingsAgeRangeFragment);
                        }
                    } else {
                        Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
                        intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "WHO_CAN_SEE_ME");
                        startActivity(intent);
                    }
                });
            }
        }
    }

    public void sendMessage(IWChatMessage message, boolean isPaidSend) {
        // A text-only send passes an empty image path, so the text request form is used.
        sendMessageWithText(message, "", isPaidSend);
    }

    private void sendMessageWithText(IWChatMessage message, String imagePath, boolean isPaidSend) {
        // Kept for the next MessageStatusEvent, which decides on the payment or avatar prompt.
        pendingCreditPrompt = isPaidSend;
        // images are allowed once the logged in user has sent a message in this thread
        if (chatThread != null && !canSendImage && messageDao.hasSenderMessage(chatThread.getThreadId(), getMyProfile().getAccount().getUser_id())) {
            canSendImage = true;
        }
        // For a new chat the image path is kept in extraInfo; the MessageItem handler reads it
        // back after the thread is created.
        if (isNewChat) {
            // keep the image path until the thread has been created
            message.setExtraInfo(imagePath);
            sendMessageOrPay(message);
        } else {
            // Saved before the structure is built, so the local row has its local id for later
            // lookups by findMessage with flag 1.
            messageDao.save(message);
            if (!TextUtils.isEmpty(imagePath)) {
                // For an image the local thumbnail becomes the local URL and the remote URLs are
                // cleared, so the row shows the local file until the upload finishes.
                message.setAttachmentLocalUrl(message.getAttachmentThumbnailUrl());
                message.setAttachmentUrl("");
                message.setAttachmentThumbnailUrl("");
            }
            ChatAdapterStructure structure = ChatAdapterStructure.createEntry(message, IWAccessToken.getMyUserId());
            // A date banner is shown when there is no earlier message row or the newest one is on
            // another day.
            BaseItem item = messageAdapter.getItem(0);
            if (item instanceof ChatMessageItem) {
                ChatMessageItem chatMessageItem = (ChatMessageItem) item;
                ChatAdapterStructure previousStructure = chatMessageItem.getStructure();
                if (!DateUtils.isSameDate(structure.getMessageTime(), previousStructure.getMessageTime())) {
                    structure.setShowDateBanner(true);
                }
            } else {
                structure.setShowDateBanner(true);
            }
            hideOpeningLines();
            messageAdapter.addItem(new ChatMessageItem(structure, ChatFragment.this));
            // The same message goes to the adapter and to index 0 of the cache, keeping both
            // newest-first.
            messageLoader.insertItem(0, message);
            scrollListToTop();
            // An empty path sends text; otherwise the request also carries the image file path.
            addJob(TextUtils.isEmpty(imagePath) ? new SendMessageRequest(chatUser.getUserId(), message, getActivity()) : new SendMessageRequest(chatUser.getUserId(), message, imagePath, getActivity()));
            trackEvent(EventTrackCode.EVERY_TIME_SEND_MESSAGE);
        }
    }

    public void onEventMainThread(StatusHolder holder) {
        // TRIGGERED marks a running load; COMPLETE clears it and replays one deferred load-more of
        // 20 at the current size.
        switch (holder.getStatus()) {
            case TRIGGERED:
                isLoadingMore = true;
                break;
            case COMPLETE:
                isLoadingMore = false;
                if (loadMorePending) {
                    messageLoader.loadMore(20, messageLoader.getSize());
                    loadMorePending = false;
                }
                break;
        }
    }

    public void onEventMainThread(MessageStatusEvent event) {
        // With the first-message-free flag off, a paid send shows the payment confirm dialog once;
        // with it on, the avatar dialog (type 1) may show instead.
        boolean firstMessageFree = SharedPrefs.getBoolean(getContext(), "CHAT_FIRST_UNLOCK_BY_CONVERSATION_CREDIT", false);
        if (!firstMessageFree) {
            if (pendingCreditPrompt) {
                pendingCreditPrompt = false;
                DialogManager.getInstance().showChatConfirmPaymentDialog(getChatActivity());
            }
        } else {
            BaseAccount baseAccount = getMyProfile().getAccount();
            boolean isGenderTwo = false;
            if (baseAccount != null) {
                if (2 == baseAccount.getGender()) {
                    isGenderTwo = true;
                }
            }
            boolean isNotSupport = !(chatUser != null && (chatUser.isAdmin() || chatUser.isSupport()));
            // Requires a chat user that is neither admin nor support, a pending paid send, account
            // gender 2, a chat that is not ready, and no earlier age prompt or popup.
            if (isNotSupport && pendingCreditPrompt && isGenderTwo && !isChatReady() && !ageRangePromptShown && !popupShown) {
                popupShown = true;
                if (SystemConfigHelper.isPopupMessageSentEnable(getChatActivity())) {
                    showAvatarDialog(1);
                }
            }
        }

        long messageId;
        int flag;
        // without a local id the message is looked up by its server id
        if (event.getLocalId() == -1L) {
            messageId = event.getMessageId();
            flag = 2;
        } else {
            messageId = event.getLocalId();
            flag = 1;
        }
        ChatMessageItem messageItem = (ChatMessageItem) messageAdapter.findMessage(flag, messageId);
        if (messageItem != null) {
            // Statuses are read by thread and server message id; the first one found sets the
            // row's status and its server id, and only that row is redrawn. A missing row or an
            // empty status list changes nothing.
            List<IWChatMessageStatus> messageStatuses = IWChatMessageStatusDaoWrapper.getInstance().getStatusesByMessage(event.getThreadId(), event.getMessageId());
            if (messageStatuses.size() > 0) {
                messageItem.getStructure().setMessageStatus(messageStatuses.get(0).getMessageStatus());
                messageItem.getStructure().setMessageID(event.getMessageId());
                messageAdapter.notifyItemChanged(messageAdapter.indexOfMessage(messageItem));
            }
        }
    }

    private void sendMessageOrPay(IWChatMessage message) {
        // A ready chat or skipCreditCheck sends free; otherwise positive convo credits send as
        // paid, and no credits opens the membership screen.
        if (isChatReady() || skipCreditCheck) {
            sendToServer(message, false);
        } else {
            if (hasConvoCredits()) {
                sendToServer(message, true);
            } else {
                openBuyMemberScreen();
            }
        }
    }

    private void sendToServer(IWChatMessage message, boolean isPaidSend) {
        // Stored for the MessageItem handler, which shows the credit information only for paid
        // sends.
        pendingPaidSend = isPaidSend;
        // The send icon stays disabled until sendCallback reports an error or the MessageItem
        // handler re-enables it, blocking double sends while the thread is created.
        mIvSendMessage.setEnabled(false);
        addJob(new RecoverThreadTask(getChatActivity(), chatUser, message, isMatchOfTheDay, sendCallback));
    }

    private BaseApiJob.JobErrorCallback sendCallback = error -> {
        // Ignored when the fragment is no longer added, since it touches views.
        if (!isAdded()) return;
        mIvSendMessage.setEnabled(true);
        // Code 20819 opens the membership screen; 20804 queues a notification question job and
        // shows a message; other codes only re-enable sending.
        if (error.getError_code() == 20819) {
            openBuyMemberScreen();
        } else if (error.getError_code() == 20804) {
            NotificationQuestionJob job = new NotificationQuestionJob(getChatActivity());
            addJob(job);
            showMessage(getString(R.string.ls_set_notification_question_error));
        }
    };

    public void onEventMainThread(final MessageFlags flag) {
        // Messages for other threads, or any message while no thread is set, are ignored.
        if (chatThread == null) return;
        if (!flag.getMessage().getThreadId().equals(chatThread.getThreadId()))
            return;
        // Any message in this thread, incoming or outgoing, allows images from then on.
        canSendImage = true;
        if (flag.isIncoming()) {
            ChatAdapterStructure structure = ChatAdapterStructure.createEntry(flag.getMessage(), IWAccessToken.getMyUserId());
            BaseItem item = messageAdapter.getItem(0);
            // An incoming message with no earlier message row gets a date banner and avatar;
            // otherwise it shows a banner on a day change and the avatar when the newest row was a
            // text or image sent by me.
            if (!(item instanceof ChatMessageItem)) {
                structure.setShowDateBanner(true);
                structure.setShowAvatar(true, chatUser);
            } else {
                ChatMessageItem chatMessageItem = (ChatMessageItem) item;
                ChatAdapterStructure previousStructure = chatMessageItem.getStructure();
                if (!DateUtils.isSameDate(structure.getMessageTime(), previousStructure.getMessageTime())) {
                    structure.setShowDateBanner(true);
                }
                if (previousStructure.getMessageType() == ChatAdapterStructure.MessageType.SENT_MESSAGE_IMAGE ||
                        previousStructure.getMessageType() == ChatAdapterStructure.MessageType.SENT_MESSAGE_TEXT) {
                    structure.setShowAvatar(true, chatUser);
                }
            }
            // An unread message is appended in place and the read state bumps to count + 1; an
            // already-read one forces a full reload of the current cache size.
            if (!flag.isRead()) {
                messageAdapter.addItem(new ChatMessageItem(structure, ChatFragment.this));
                messageLoader.insertItem(0, flag.getMessage());
                scrollListToTop();
                threadDao.updateReadState(chatThread.getThreadId(), chatThread.getMessageCount() + 1);
            } else {
                needsReload = true;
                loadMessages(true);
            }
        } else messageAdapter.notifyDataSetChanged();
        // The host activity hears about every message that passes the thread check.
        if (activityInterface != null) activityInterface.onChatMessage(flag.getMessage());
    }

    public void onEventMainThread(MessageItem item) {
        trackEvent(EventTrackCode.UNLOCKED_CONVERSATION_BY_CREDITS);
        if (isMatchOfTheDay) {
            trackEvent(EventTrackCode.MATCH_OF_THE_DAY);
        }

        // For a paid send, a daily-chat note is shown when the event is unread, otherwise the
        // remaining balance from getTotal formatted into the balance text.
        if (pendingPaidSend) {
            String freeMessageInfo;
            if (item.isUnread()) {
                freeMessageInfo = getString(R.string.ls_message_notification_daily_chat);
            } else {
                int balance = item.getTotal();
                freeMessageInfo = AppUtils.formatUs(getString(R.string.ls_message_notification_chat_balance), new Object[]{balance});
            }
            sendAction(freeMessageInfo);
        }
        // Adopting the thread and clearing isNewChat first makes the resend below take the
        // existing-thread path in sendMessageWithText instead of looping back into
        // sendMessageOrPay.
        chatThread = item.getThread();
        isNewChat = false;
        // A non-empty extraInfo holds the image path stored while the chat was new, so the message
        // is resent as an image.
        if (item.getMessage().getExtraInfo() != null && !TextUtils.isEmpty(item.getMessage().getExtraInfo())) {
            sendMessageWithText(item.getMessage(), item.getMessage().getExtraInfo(), true);
        } else {
            sendMessage(item.getMessage(), true);
        }
        mEtMessageBox.setText("");
        mIvSendMessage.setEnabled(true);
        // For a match of the day, the unlocked user's id is saved in shared preferences.
        if (isMatchOfTheDay && chatUser != null) {
            SharedPrefs.put(getContext(), "match_of_the_day_unlocked_user_id", chatUser.getUserId());
        }
        int position = item.getPosition();
        // Position -1 tracks nothing; 0 and 3 share one event, 1 and 2 each have their own, and
        // other values are ignored.
        if (position != -1) {
            switch (position) {
                case 0:
                case 3:
                    trackEvent(EventTrackCode.CRUSH_START_CONVERSATION);
                    break;
                case 1:
                    trackEvent(EventTrackCode.UNLOCKED_CONVERSATION_BY_DIAMONDS);
                    break;
                case 2:
                    trackEvent(EventTrackCode.KOKO_MEMBER_START_CONVERSATION);
                    break;
            }
        }
    }

    private void showResendDeleteDialog(ChatAdapterStructure structure) {
        final FragmentManager fm = getChatActivity().getSupportFragmentManager();
        final ChatButtonDialog dialog = ChatButtonDialog.create("Resend", "Delete");
        dialog.setButtonListener(view -> {
            switch (view.getId()) {
                case R.id.bottom_button:
                    //If message wasn't sent to the server, just delete it from database
                    if (structure.getMessageID() > 0) {
                        if (chatThread != null)
                            addJob(new MessageStatusRequest(getActivity(), chatThread.getThreadId(), structure));
                    } else {
                        messageAdapter.removeMessage(1, structure.getLocalID());
                        messageDao.markDeleted(structure.getLocalID());
                    }
                    break;
                case R.id.top_button:
                    //Set status as resending and send message to server
                    ChatMessageItem messageItem = (ChatMessageItem) messageAdapter.findMessage(1, structure.getLocalID());
                    messageItem.getStructure().setMessageStatus(1);
                    messageAdapter.notifyItemChanged(messageAdapter.indexOfMessage(messageItem));
                    IWChatMessage message = messageDao.getById(structure.getLocalID());
                    String imageUrl = message.getAttachmentUrl();
                    if (imageUrl != null && imageUrl.contains("file:///"))
                        imageUrl = imageUrl.substring(imageUrl.indexOf("file:///") + 7);
                    addJob(new SendMessageRequest(chatUser.getUserId(), message, imageUrl, getActivity()));
                    trackEvent(EventTrackCode.EVERY_TIME_SEND_MESSAGE);
                    break;
            }
            dialog.dismiss();
        });
        dialog.show(fm, ChatButtonDialog.class.getName());
    }

    private void showSaveImageDialog(ChatAdapterStructure structure, Callback callback) {
        final FragmentManager fm = getChatActivity().getSupportFragmentManager();
        final ChatButtonDialog dialog = ChatButtonDialog.create(getString(R.string.ls_message_timestamp_pic_android),
                getString(R.string.ls_generic_save));
        dialog.setButtonListener(view -> {
            // The dialog closes before either action; the top button runs the row's callback, and
            // the bottom one saves the image after storage read permission is requested.
            dialog.dismiss();
            switch (view.getId()) {
                case R.id.top_button:
                    callback.onAction();
                    break;
                case R.id.bottom_button:
                    //To check necessary permission
                    if (!PermissionHelper.checkPhotoPermission(getChatActivity())) {
                        // A false check returns without requesting permission; the dialog is
                        // already dismissed.
                        return;
                    }
                    PermissionHelper.requestPermissions(new ChatSaveImagePermissionCallback(ChatFragment.this), this, Manifest.permission.READ_EXTERNAL_STORAGE);
                    break;
            }
        });

        dialog.show(fm, ChatButtonDialog.class.getName());
    }

    @Override
    public void onItemEvent(int event, ChatAdapterStructure structure, Callback callback) {
        // Event 0 opens resend/delete, event 1 opens save-image only when a callback is given, and
        // other events are ignored.
        switch (event) {
            case 0:
                showResendDeleteDialog(structure);
                break;
            case 1:
                if (null != callback) {
                    showSaveImageDialog(structure, callback);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onThreadChanged(long targetId) {
        // Opens the thread's image review at the tapped image with request 180; needsReload set
        // false makes the next loadMessages keep the cache instead of clearing it.
        if (chatThread != null) {
            Intent intent = new Intent(getActivity(), ChatReviewImagesActivity.class);
            intent.putExtra("REVIEW_IMAGE_THREAD_ID", chatThread.getThreadId());
            intent.putExtra("REVIEW_IMAGE_SELECTED_IMAGE_ID", targetId);
            startActivityForResult(intent, 180);
            needsReload = false;
        }
    }

    @Override
    public void onSelectionChanged(Screen screen) {
        // The listed screens finish the activity and hand the screen back in the result; any other
        // screen opens through the activity's deep-link handling.
        switch (screen) {
            case MY_USER:
            case NEW_MENU:
            case MESSAGE_THREAD:
            case MY_DETAIL:
            case UNKNOWN:
                Intent intent = new Intent();
                intent.putExtra("DEEPLINK_INTENT_KEY", screen);
                getActivity().setResult(resultCode, intent);
                getActivity().finish();
                break;
            default:
                getChatActivity().openDeepLinkScreen(screen);
                break;

        }
    }

    @Override
    public void onConfirmImageResult(int requestCode, int resultCode, Bundle bundle) {
        // Handles only an accepted confirm for 32768 while a picked path exists; the confirm
        // screen's thumbnail path, turned into a file URI, is preferred over the picked path.
        if (requestCode == 32768 && resultCode == Activity.RESULT_OK && !TextUtils.isEmpty(pendingImagePath)) {
            IWChatMessage message = new IWChatMessage();
            message.setAttachmentUrl(pendingImagePath);
            String bundlePath = bundle.getString("CHAT_IMAGE_THUMBNAIL_FILEPATH");
            if (bundlePath != null) {
                message.setAttachmentThumbnailUrl(Uri.fromFile(new File(bundlePath)).toString());
                message.setAttachmentLocalUrl(Uri.fromFile(new File(bundlePath)).toString());
            } else {
                message.setAttachmentThumbnailUrl(pendingImagePath);
                message.setAttachmentLocalUrl(pendingImagePath);
            }
            message.setSenderId((int) IWAccessToken.getMyUserId());
            message.setThreadId(chatThread != null ? chatThread.getThreadId() : 0);
            message.setCreatedAt(DateUtils.currentServerDate());
            message.setSynced(false);
            // The caption from the confirm screen becomes the message text, and the picked path
            // goes on as the upload path of an unpaid send.
            message.setMessage(bundle.getString("CHAT_CONFIRM_CAPTION"));
            message.setDeleted(false);
            message.setMessageFailed(false);
            message.setReceiptSent(true);
            sendMessageWithText(message, pendingImagePath, false);
        }
    }
}

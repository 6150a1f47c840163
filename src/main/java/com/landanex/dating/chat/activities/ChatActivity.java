/*
 * Opens one conversation. onCreate reads the launch extras and shows a ChatFragment for a saved
 * thread, a passed user, or a user id looked up in the local chat tables, and finishes when none
 * applies. An id with no stored thread sets pendingUserLoad; onResume then forwards a
 * NearbyUsersJob, and a matching UserPreviewEvent shows the chat. When the XMPP service is present
 * at resume or connects, delivery receipts go out for the open thread's unacknowledged messages.
 * The onEvent handlers cover blocking, reporting, profile display and the result flag that finish
 * reads.
 */
package com.landanex.dating.chat.activities;

import android.content.Intent;
import android.os.Bundle;

import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.dao.IWBlockList;
import com.landanex.dating.chat.dao.IWChatMessage;
import com.landanex.dating.chat.dao.IWChatMessageDaoWrapper;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.app.events.LongEvent;
import com.landanex.dating.chat.events.ProfileReloadEvent;
import com.landanex.dating.chat.app.events.UserPreviewEvent;
import com.landanex.dating.chat.events2.MessageItem;
import com.landanex.dating.chat.events2.PositionTimestamp;
import com.landanex.dating.chat.events2.UserHolder;
import com.landanex.dating.chat.o.time.TimeHolder;
import com.landanex.dating.chat.o.time.TimeStub;
import com.landanex.dating.chat.fragments.chat.ChatFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.app.requests.AccountLoadJob;
import com.landanex.dating.chat.requests.ChatLoadJob;
import com.landanex.dating.chat.app.requests.NearbyUsersJob;
import com.landanex.dating.chat.t.runonce.RunOnceHelper;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;

import d.s.a.f_2;

import de.greenrobot.event.EventBus;

import org.jivesoftware.smack.packet.Message;
import org.jivesoftware.smackx.receipts.DeliveryReceipt;

/**
 * Chat screen for a single conversation.
 */
public class ChatActivity extends BaseActivity implements ChatMessageCallback {

  /**
   * Read once in the constructor, before onCreate; onResume reads its coordinates, so it must be
   * non-null while a user load is pending.
   */
  protected IWMyProfile myProfile;
  /**
   * Set from CHAT_THREAD, from the user-id lookup or from saved state; null when the chat was
   * opened with a user entity or an id with no stored thread.
   */
  IWChatThread chatThread;
  /**
   * Cleared only by a UserPreviewEvent from the chat source, so each onResume before that forwards
   * another NearbyUsersJob.
   */
  boolean pendingUserLoad = false;
  /**
   * Holds the selection of the last MessageItem; finish reads it to decide whether to set
   * RESULT_OK.
   */
  private boolean resultRequested = false;
  protected IWChatThreadDaoWrapper threadDaoWrapper = IWChatThreadDaoWrapper.getInstance();
  protected IWChatUserDaoWrapper userDaoWrapper = IWChatUserDaoWrapper.getInstance();

  public ChatActivity() {
    this.myProfile = getMyProfile();
  }

  @Override
  public boolean isTouchInterceptEnabled() {
    return false;
  }

  private void showChatFragment(IWChatThread chatThread, boolean isChatPopupNotification) {
    ChatFragment f = ChatFragment.newInstance(chatThread, isChatPopupNotification, getIntent().getBooleanExtra("CHAT_MATCH_OF_THE_DAY", false));
    a(R.id.fragment_container, f);
  }

  private void showUserChatFragment(UsersEntity user) {
    a(R.id.fragment_container, ChatFragment.newInstance(user, false, getIntent().getBooleanExtra("CHAT_MATCH_OF_THE_DAY", false)));
  }

  @Override
  protected void onXmppConnected() {
    super.onXmppConnected();
    // Resend the receipts of messages that have not been acknowledged yet
    if (chatThread != null) {
      for (IWChatMessage unsentMessage : IWChatMessageDaoWrapper.getInstance()
          .getMessagesWithoutReceipt(chatThread.getThreadId().intValue())) {
        // onChatMessage sets receiptSent on each message and saves it right after its receipt is
        // sent.
        onChatMessage(unsentMessage);
      }
    }
  }

  @Override
  public void finish() {
    // Only a selected MessageItem sets RESULT_OK here; otherwise the result is left as set
    // elsewhere, for example by the block handler.
    if (resultRequested) {
      setResult(RESULT_OK);
    }
    super.finish();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_chat);
    Intent blockIntent = getIntent();
    Bundle bundle = blockIntent.getExtras();

    // Extras are parsed only on a fresh start; on recreation only the thread is restored from
    // saved state, and this method adds no fragment.
    if (savedInstanceState == null && bundle != null) {
      if (bundle.containsKey("CHAT_THREAD")) {
        chatThread = (IWChatThread) bundle.getSerializable("CHAT_THREAD");
        if (chatThread != null) {
          // A popup notification needs a thread user id other than -1 and -2 and at least one
          // unread message. For example, user 42 with 3 unread gives true, and user -1 gives
          // false.
          boolean isChatPopupNotification = -1L != chatThread.getThisUserId() && -2L != chatThread.getThisUserId()
              && 0 < chatThread.getUnreadMshNum();
          showChatFragment(chatThread, isChatPopupNotification);
        }
      } else if (bundle.containsKey("USER_ENTITY")) {
        UsersEntity user = (UsersEntity) bundle.getSerializable("USER_ENTITY");
        showUserChatFragment(user);
      } else if (bundle.containsKey("USER_ID")) {
        long userId = bundle.getLong("USER_ID");
        IWChatUser chatUser = userDaoWrapper.findByUserId(userId);

        if (chatUser != null) {
          // Both the chat user and its thread must exist locally; otherwise control falls through
          // to the -1 check below.
          chatThread = threadDaoWrapper.findThread(chatUser.getChatThreadId().intValue());
          if (chatThread != null) {
            // Reset unread messages counter in opened thread.
            chatThread = threadDaoWrapper.updateUnreadCount(chatThread.getThreadId().intValue(), 0);
            // Only the id is checked here, because the unread count was just reset to 0.
            boolean isChatPopupNotification =  -1L != userId && -2L != userId;
            showChatFragment(chatThread, isChatPopupNotification);

            return;
          }
        }
        // An id of -1 gets a placeholder entity with that id and no fetch; any other id waits for
        // onResume to forward the load.
        if (userId == -1L) {
          UsersEntity entity = new UsersEntity();
          entity.setUser_id(-1L);
          showUserChatFragment(entity);
        } else {
          // fetch user profile
          pendingUserLoad = true;
        }
      } else {
        // An unrecognised key closes the screen, as does a fresh start with no extras below.
        finish();
      }
    } else if (savedInstanceState == null) {
      finish();
    } else {
      // Reads the same key that onSaveInstanceState writes.
      chatThread = (IWChatThread) savedInstanceState.get("CHAT_THREAD_KEY");
    }
  }

  public void onEvent(UserHolder holder) {
    UsersEntity profile = holder.getUser();
    if (profile != null) {
      showUserProfile(profile);
    }
  }

  @Override
  public void onPause() {
    if (chatThread != null) {
      // Mark thread as read when activity paused.
      threadDaoWrapper.updateUnreadCount(chatThread.getThreadId().intValue(), 0);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    super.onResume();
    // When the service is already bound at resume, the receipt pass runs here too, so it can run
    // on every resume as well as on connect.
    if (xmppService != null) {
      onXmppConnected();
    }

    if (pendingUserLoad) {
      // Reads USER_ID from the extras again, so the launch intent must still hold that extra.
      forwardEvent(new NearbyUsersJob(getIntent().getExtras().getLong("USER_ID"), myProfile
          .getLat(), myProfile.getLon(), NearbyUsersJob.ListSource.CHAT, this));
    }

    handleDeepLink(getIntent());
  }

  @Override
  public void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    outState.putSerializable("CHAT_THREAD_KEY", chatThread);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // The ChatLoadJob is created only if RunOnceHelper, given id 1770 and this activity, runs the
    // lambda.
    RunOnceHelper.runOnce(1770, () -> forwardEvent(new ChatLoadJob(getRequestTag())), this);
  }

  /**
   * Blocks the user whose id the TimeHolder carries. It stores a block-list row, and if that user
   * is a known chat user it marks them blocked, saves them and posts PositionTimestamp(0). It then
   * returns RESULT_OK and closes.
   */
  public void onEvent(TimeHolder timeHolder) {
    IWBlockList block = new IWBlockList();
    block.setUserId(timeHolder.getTime());
    IWApplication.getInstance().getDaoSession().getBlockListDao().h(block);

    IWChatUser user = userDaoWrapper.findByUserId(timeHolder.getTime());
    if (user != null) {
      user.setIsBlocked(true);
      userDaoWrapper.save(user);
      EventBus.getDefault().post(new PositionTimestamp(0));
    }
    setResult(RESULT_OK);
    finish();
  }

  private void showUserProfile(UsersEntity usersEntity) {
    // The keyboard is hidden before the profile fragment is shown.
    KeyboardUtils.hideKeyboardForActivity(this);

    k.b.a.c_2 fragment = UserProfileVerticalFragment.newInstanceForUser(usersEntity);
    a(fragment);
  }

  @Override
  public void onChatMessage(IWChatMessage message) {
    // Addresses the receipt to sender@host, taking host from xmpp_host, and ids it as
    // threadId-messageId. For example, sender 17, thread 4 and message 99 give 17@host and 4-99.
    String cleanThreadId = AppUtils.formatUs("%s@%s", message.getSenderId(), getString(R.string.xmpp_host));
    Message xmppMessage = new Message(cleanThreadId,
        Message.Type.chat);
    DeliveryReceipt receipt =
        new DeliveryReceipt(AppUtils.formatUs("%s-%s", message.getThreadId(),
            message.getMessageId()));
    xmppMessage.addExtension(receipt);
    sendXmppMessage(xmppMessage);
    message.setReceiptSent(true);
    IWChatMessageDaoWrapper.getInstance().save(message);
  }

  public void onEvent(LongEvent event) {
    getDialogHelper().showReportUserProfileDialog(event.getValue(), this);
  }

  public void onEvent(UserPreviewEvent event) {
    // Events from other list sources are ignored, so only the chat's own NearbyUsersJob clears
    // pendingUserLoad.
    if (event.getScreen() == NearbyUsersJob.ListSource.CHAT) {
      showUserChatFragment(event.getUser().getAccount());
      pendingUserLoad = false;
    }
  }

  public void onEvent(TimeStub timeStub) {
    EventBus.getDefault().post(new PositionTimestamp(1, -2L, false));
    showSuccessMessage(getString(R.string.ls_profile_notification_report_sent));
  }

  public void onEvent(ProfileReloadEvent event) {
    // The lambda parameter shadows the myProfile field, which stays unchanged; success is only
    // logged.
    forwardEvent(new AccountLoadJob(myProfile -> f_2.a("ChatActivity get my profile success"), getRequestTag()));
  }

  public void onEvent(MessageItem messageItem) {
    // Each MessageItem overwrites the flag, so the last one before finish decides the result.
    resultRequested = messageItem.isSelected();
  }

}

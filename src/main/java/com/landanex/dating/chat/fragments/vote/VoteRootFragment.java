/*
 * Runs a swipeable voting deck. Pages of candidate users are requested with SearchVoteJob, arrive
 * as VoteHolder events, and are held in the users list, whose head is treated as the top card of
 * the CardStackAdapter. Swipes and vote-button releases pass through onCardSwiped, which either
 * sends a vote job at once or queues a PendingVote so the last choice can still be undone.
 * flushPendingVotes later sends the queued votes, and bus events (VoteEvent, VoteFailedEvent,
 * TimestampFlag) drop them or mark them for resending. The loading flag keeps batch requests from
 * overlapping, and a filter result from VoteSearchFragment empties the deck and reloads it from
 * page zero.
 */
package com.landanex.dating.chat.fragments.vote;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChangeHometownActivity;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.activities.FullScreenGalleryActivity;
import com.landanex.dating.chat.activities.PaymentBuyMemberActivity;
import com.landanex.dating.chat.activities.VoteTutorialActivity;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.events.VoteFailedEvent;
import com.landanex.dating.chat.app.events.UserPreviewEvent;
import com.landanex.dating.chat.communities.VoteEvent;
import com.landanex.dating.chat.values.LongHolder;
import com.landanex.dating.chat.values.TimestampFlag;
import com.landanex.dating.chat.values.VoteHolder;
import com.landanex.dating.chat.fragments.CrushAnimationFragment;
import com.landanex.dating.chat.fragments.NearbyProfileFragment;
import com.landanex.dating.chat.fragments.profile.UserProfileVerticalFragment;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.app.requests.NearbyUsersJob;
import com.landanex.dating.chat.job.vote.SearchVoteJob;
import com.landanex.dating.chat.job.vote.SkipVoteJob;
import com.landanex.dating.chat.job.vote.VoteForJob;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWMyProfile;
import com.landanex.dating.chat.models.payment.IWFreeTrialChance;
import com.landanex.dating.chat.models.search.IWSearchUserCondition;
import com.landanex.dating.chat.models.vote.IWVoteModel;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.utils.ClickUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.views.IWRefreshLayout;
import com.landanex.dating.chat.views.VoteButton;
import com.landanex.dating.chat.views.swipeablecards.CardStackAdapter;
import com.landanex.dating.chat.views.swipeablecards.SwipeFlingView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import de.greenrobot.event.EventBus;

/**
 * Registers with the EventBus in onCreateView and unregisters in onDestroy; the public onEvent
 * methods are its subscribers. As a StartChattingListener it receives the crush dialog's request
 * to open a conversation.
 */
public class VoteRootFragment extends NearbyProfileFragment implements CrushAnimationFragment.StartChattingListener {
	/**
	 * Passed as the sender tag to each VoteForJob and compared in onEvent(VoteEvent), so votes
	 * this fragment sent itself do not remove cards a second time.
	 */
	private static final String TAG = VoteRootFragment.class.getName();

	SwipeFlingView  swipeFlingView;
	VoteButton      voteButton;
	IWRefreshLayout refreshLayout;

	View mViewVoteArea;

	TextView mTvVoteMeStatement;

	RelativeLayout mRlDislike;

	RelativeLayout mRlGo2Chat;

	View mViewHeader;

	ImageView mIvUndoBtn;

	View mViewVoteForMeHeader;

	View mViewNoLocation;

	View mViewOmg;

	View mViewPressedSkip;

	ImageView filterButton;

	private CardStackAdapter                       cardAdapter;
	/**
	 * Index of the next batch to request; reset to 0 on a fresh load or filter change, and
	 * incremented after each successful VoteHolder.
	 */
	private int                                    page;
	/**
	 * Remaining deck; index 0 is the user that chat, gallery, crush and swipe actions all act on.
	 */
	private ArrayList<IWVoteModel.IWVoteModelUser> users;
	private CrushAnimationFragment crushFragment;
	/**
	 * Chooses the target of onEvent(UserPreviewEvent): true (set by the LongHolder event) opens a
	 * profile fragment, false (set by onStartChatting) opens a chat.
	 */
	private boolean                profileAction;
	private boolean filterActive;
	private IWSearchUserCondition searchCondition;

	/**
	 * Votes chosen by swiping but not yet confirmed; the newest one is held back so undo can
	 * cancel it.
	 */
	private ArrayList<PendingVote> pendingVotes = new ArrayList<>();
	/**
	 * True from queuing a SearchVoteJob until its VoteHolder is handled or the fragment pauses.
	 */
	private boolean loading = false;
	/**
	 * Set when a batch comes back with zero users; it stops further loads and shows mViewOmg once
	 * the deck empties.
	 */
	private boolean noMoreUsers = false;
	/**
	 * Adapter item of the last undoable card; null means onUndo does nothing.
	 */
	private Object lastUndoItem = null;
	private IWVoteModel.IWVoteModelUser lastVotedUser = null;
	/**
	 * Keeps onFilterClick from opening a second search fragment before onFragmentResult reports
	 * back.
	 */
	private boolean filterOpen = false;

	private void showVoteTutorial() {
		// The flag is stored before the launch, so the tutorial is attempted only once even if the
		// fragment is detached at that moment.
		if (!SharedPrefs.getBoolean(getContext(), "VOTE_TUTORIAL_SHOWN_600", false)) {
			SharedPrefs.put(getContext(), "VOTE_TUTORIAL_SHOWN_600", true);
			Intent intent = new Intent(getChatActivity(), VoteTutorialActivity.class);
			intent.putExtra(VoteTutorialActivity.FROM_USER_PROFILE_EXTRA, false);
			if (isAdded()) {
				startActivityForResult(intent, 1051);
			}
		}
	}

	private void loadVoteBatch() {
		// Skipped while a request is in flight or before the profile is available; loading is set
		// here and cleared by onEvent(VoteHolder) or onPause.
		if (!loading && getMyProfile() != null) {
			addJob(new SearchVoteJob(getContext(), page, filterActive, searchCondition));
			loading = true;
		}
	}

	private void bindSwipeListener() {
		// Installed from onResume each time a fresh deck is loaded, replacing any earlier
		// listener.
		swipeFlingView.setFlingListener(new SwipeFlingView.OnSwipeListener() {
			@Override
			public void onCardExited(Object dataObject, float x, float y) {
				onCardSwiped(0, x, y);
			}

			@Override
			public void onAdapterCountChanged(int count) {
				// Every count change while cards remain and no request is running asks for the
				// next page, so the deck refills ahead of the user.
				if (!noMoreUsers && count != 0 && users != null && !loading) {
					loadVoteBatch();
				}
				if (count == 0) {
					// Deck empty and server exhausted: passing true also sends the vote for
					// lastVotedUser, which is otherwise kept back for undo.
					if (noMoreUsers) {
						mViewOmg.setVisibility(View.VISIBLE);
						voteButton.setVisibility(View.GONE);
						mRlDislike.setVisibility(View.GONE);
						mRlGo2Chat.setVisibility(View.GONE);
						flushPendingVotes(true);
					} else {
						showEmptyView();
					}
				} else {
					mViewOmg.setVisibility(View.INVISIBLE);
					voteButton.setVisibility(View.VISIBLE);
					mRlDislike.setVisibility(View.VISIBLE);
					mRlGo2Chat.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onDragStarted() {
				// The enabled check makes the fade-out run once per drag; onCardRestored
				// re-enables the button when the card snaps back.
				if (voteButton.isEnabled()) {
					setHeaderSkipState(true);

					voteButton.setEnabled(false);
					fadeOut(voteButton);
					fadeOut(mRlDislike);
					fadeOut(mRlGo2Chat);
				}
			}

			@Override
			public void onVoteCast(int dir) {
				if (!ListUtils.isNotEmpty(users)) {
					return;
				}

				IWVoteModel.IWVoteModelUser currentUser = users.get(0);
				// A crush is shown only for a real vote (dir not 0) on a user whose received vote
				// has a nonzero category.
				if (dir != 0 && currentUser.getReceived_vote() != null && currentUser.getReceived_vote().getCategory() != 0) {
					final FragmentManager fragmentManager = getChildFragmentManager();
					// An existing dialog found by tag is reused instead of creating a second one.
					crushFragment = (CrushAnimationFragment) fragmentManager.findFragmentByTag(CrushAnimationFragment.class.getName());
					if (crushFragment == null) {
						IWMyProfile myProfile = getMyProfile();
						crushFragment = CrushAnimationFragment.newInstance(currentUser, myProfile.getAccount().getDefaultSquareAvatarUrl(), myProfile.getAccount().getGender(), dir, true);
					}
					crushFragment.show(fragmentManager, CrushAnimationFragment.class.getName());

					trackEvent(EventTrackCode.CRUSH_ON_VOTING_SCREEN);
				}
			}

			@Override
			public void onCardRestored() {
				fadeIn(voteButton);
				fadeIn(mRlDislike);
				fadeIn(mRlGo2Chat);
				voteButton.setEnabled(true);
			}

			@Override
			public void onDragEnded() {
				setHeaderSkipState(false);
			}

			@Override
			public void onCardMoved() {

			}

			@Override
			public void onDismiss() {
				// The statement and controls are hidden by alpha only, so their layout space is
				// kept.
				mTvVoteMeStatement.setAlpha(0f);

				voteButton.setAlpha(0f);
				mRlDislike.setAlpha(0f);
				mRlGo2Chat.setAlpha(0f);
			}

			@Override
			public void onCardVotedOut(int voteCategory, int x, int y) {
				onCardSwiped(voteCategory, x, y);
			}

			@Override
			public void onCardClicked() {
				if (ListUtils.isNotEmpty(users)) {
					Intent intent = new Intent(getChatActivity(), FullScreenGalleryActivity.class);
					intent.putExtra("GALLERY_SHOW_USER_PROFILE", true);
					intent.putExtra("GALLERY_PHOTO_INDEX", 0);
					intent.putExtra("USER_PROFILE", (Serializable) users.get(0));
					getChatActivity().startActivity(intent);
				}
			}
		});
	}

	private void bindDislikeButton() {
		// Same path as a left swipe, which reaches onCardExited and is recorded as a skip with
		// category 0.
		ClickUtils.setDebouncedClick(mRlDislike, v -> swipeFlingView.swipeLeft());
	}

	private void saveFilterPreference() {
		SharedPrefs.put(getContext(), "VOTE_SEARCH_FILTER_SAVED", filterActive);
	}

	private void updateFilterIcon() {
		if (filterActive) {
			filterButton.setImageDrawable(getResources().getDrawable(R.drawable.ls_ic_vote_filter_selected));
		} else {
			filterButton.setImageDrawable(getResources().getDrawable(R.drawable.ls_ic_vote_filter_button));
		}
	}

	private void updateVoteStatement() {
		// Example: a vote_for_me of Hi is shown as " Hi " between quotes, faded in over 500 ms; an
		// empty deck hides both the header and the text.
		if (ListUtils.isNotEmpty(users) && users.get(0) != null) {
			mTvVoteMeStatement.setAlpha(0f);
			mViewVoteForMeHeader.setAlpha(1f);
			mTvVoteMeStatement.setText(String.format("\" %s \"", users.get(0).getVote_for_me()));

			mTvVoteMeStatement.animate().alpha(1f).setDuration(500).start();
		} else {
			mTvVoteMeStatement.setAlpha(0f);
			mViewVoteForMeHeader.setAlpha(0f);
		}
	}

	public static VoteRootFragment newInstance() {
		return new VoteRootFragment();
	}

	public void go2Chat() {
		if (ListUtils.isNotEmpty(users)) {
			BaseAccount voteAccount = users.get(0);
			IWChatThread thread = null;
			// A known chat user opens their existing thread; otherwise the account itself is
			// passed so ChatActivity can start a new one.
			IWChatUser user = IWChatUserDaoWrapper.getInstance().findByUserId(voteAccount.getUser_id());
			if (user != null) {
				thread = IWChatThreadDaoWrapper.getInstance().findThread(user.getChatThreadId().intValue());
			}
			Intent intent = new Intent(getChatActivity(), ChatActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			if (thread != null) {
				intent.putExtra("CHAT_THREAD", thread);
			} else {
				intent.putExtra("USER_ENTITY", voteAccount);
			}
			startActivity(intent);
		}
	}

	public void onCityButtonClicked() {
		Intent intent = new Intent(getActivity(), ChangeHometownActivity.class);
		intent.putExtra("UPDATE_LOCATION_TYPE", 0);
		startActivity(intent);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final View view = inflater.inflate(R.layout.fragment_vote_root, container, false);
		ButterKnife.bind(this, view);
		EventBus.getDefault().register(this);

		users = new ArrayList<>();

		// The adapter is built on the first global layout pass and the listener removes itself, so
		// this runs once; cardAdapter stays null until then.
		view.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
			@Override
			public void onGlobalLayout() {
				cardAdapter = new CardStackAdapter(getContext(), users, mViewVoteArea);
				swipeFlingView.setAdapter(cardAdapter);

				view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
			}
		});

		// Controls start invisible and disabled; onEvent(VoteHolder) fades them in and enables the
		// vote button once the first batch lands.
		mIvUndoBtn.setVisibility(View.INVISIBLE);
		voteButton.setEnabled(false);
		voteButton.setAlpha(0f);
		mRlDislike.setAlpha(0f);
		mRlGo2Chat.setAlpha(0f);
		voteButton.setVoteButtonListener(new VoteButton.VoteButtonListener() {
			@Override
			public void onVoteReleased(boolean vote, int voteCategory) {
				swipeFlingView.setVoting(false);
				// A confirmed vote cancels any drag and votes out the top card; undo and the
				// button stay disabled until onCardSwiped and onCardRestored turn them back on.
				if (vote) {
					swipeFlingView.cancelDrag();
					swipeFlingView.voteTopCard(voteCategory);
					mIvUndoBtn.setEnabled(false);
					voteButton.setEnabled(false);
				}
			}

			@Override
			public void onVoteCancelled() {
				swipeFlingView.setVoting(false);
			}

			@Override
			public void onVoteStarted() {
				swipeFlingView.setVoting(true);
			}

			@Override
			public void onVoteDown() {
			}
		});
		refreshLayout.setRetryHandler(() -> loadVoteBatch());

		// Restores the saved vote search condition, or builds one from the profile and saves it so
		// later openings find it.
		if (searchCondition == null) {
			searchCondition = IWSearchUserCondition.getSavedCondition("IWSearchUserCondition_VOTE");
			if (searchCondition == null) {
				searchCondition = new IWSearchUserCondition("IWSearchUserCondition_VOTE");
				searchCondition.setValuesWithProfile(getMyProfile(), 1);
				searchCondition.saveCondition();
			}
		}

		filterActive = SharedPrefs.getBoolean(getContext(), "VOTE_SEARCH_FILTER_SAVED", false);
		updateFilterIcon();

		bindDislikeButton();

		return view;
	}

	@Override
	public void onDestroy() {
		EventBus.getDefault().unregister(this);
		super.onDestroy();
	}

	public void onEvent(VoteEvent event) {
		// Only successful votes sent by other screens remove the matching card here; votes tagged
		// with TAG already left the deck when swiped.
		if (!event.getText().equals(TAG) && event.getVote().getSuccess()) {
			if (ListUtils.isNotEmpty(users)) {
				for (IWVoteModel.IWVoteModelUser user : users) {
					// Matches a user whose id equals event.getTimestamp(); the break ends the loop
					// right after removing, so iteration never continues over the changed list.
					if (user.getUser_id() == event.getTimestamp()) {
						users.remove(user);
						swipeFlingView.resetTopCard();
						cardAdapter.setUsers(users);
						cardAdapter.refresh();
						cardAdapter.notifyDataSetChanged();
						break;
					}
				}

				if (users.size() == 0 && !noMoreUsers && !loading) {
					loadVoteBatch();
				}
			}
		}
		// Whatever the sender, a matching queued vote is dropped on success or marked unsent on
		// failure, so the next flush resends it.
		PendingVote pendingVote = findPendingVote(event.getTimestamp());
		if (pendingVote != null) {
			if (event.getVote().getSuccess()) {
				pendingVotes.remove(pendingVote);
			} else {
				pendingVote.requested = false;
			}
		}
	}

	public void onFilterClick() {
		if (!filterOpen) {
			// Request code 18 is the one onFragmentResult checks to apply the new search
			// condition.
			startFragmentForResult(VoteSearchFragment.newInstance(searchCondition), 18);
			filterOpen = true;
		}
	}

	@Override
	public void onPause() {
		// Clearing the flag lets onResume request a batch again, even if the earlier request never
		// reported back.
		loading = false;
		super.onPause();
	}

	@Override
	public void onResume() {
		super.onResume();
		IWMyProfile myProfile = getMyProfile();
		// A profile whose city name equals the unknown-city string sees the no-location view
		// instead of the deck.
		if (myProfile != null && myProfile.getAccount() != null && myProfile.getAccount().getCityName(getContext()).equals(getResources().getString(R.string.ls_profile_city_unknown))) {
			mViewNoLocation.setVisibility(View.VISIBLE);
			swipeFlingView.setVisibility(View.GONE);
			mViewHeader.setVisibility(View.GONE);
			refreshLayout.hideError();
		} else if (!loading && ListUtils.isEmpty(users) && mViewOmg.getVisibility() != View.VISIBLE) {
			mViewNoLocation.setVisibility(View.GONE);
			swipeFlingView.setVisibility(View.VISIBLE);
			mViewHeader.setVisibility(View.VISIBLE);
			page = 0;
			bindSwipeListener();
			loadVoteBatch();
			if (crushFragment != null) {
				crushFragment.resetAndDismiss();
				hideLoading();
			}
		}
	}

	public void onUndo() {
		// Users who fail isChatReady are sent to the membership purchase screen instead of
		// undoing.
		if (!isChatReady()) {
			Intent intent = new Intent(getChatActivity(), PaymentBuyMemberActivity.class);
			intent.putExtra("BUY_SUBSCRIPTION_START_SCREEN_NAME", "VOTE_SECOND_CHANCE");
			startActivityForResult(intent, 1);
			return;
		}

		// Undo works once per queued swipe: lastUndoItem is cleared below and set again only by
		// the next queued swipe.
		if (!mIvUndoBtn.isEnabled() || mIvUndoBtn.getVisibility() != View.VISIBLE || lastUndoItem == null) {
			return;
		}
		ImageLoader.loadResource(R.drawable.icon_vote_undo_disable, mIvUndoBtn);
		swipeFlingView.resetTopCard();

		if (users != null) {
			// The last swiped user goes back to the head of the deck, and their pending vote is
			// removed below so it is never sent.
			users.add(0, lastVotedUser);
		}

		cardAdapter.setUsers(users);
		cardAdapter.setUndo(true);
		cardAdapter.setUndoVoted(lastVotedUser.isVoted());
		cardAdapter.notifyDataSetChanged();

		lastUndoItem = null;

		PendingVote pendingVote = findPendingVote(lastVotedUser.getUser_id());
		if (pendingVote != null) {
			pendingVotes.remove(pendingVote);
		}

		voteButton.setEnabled(false);
		fadeOut(voteButton);
		fadeOut(mRlDislike);
		fadeOut(mRlGo2Chat);
		updateVoteStatement();
	}

	/**
	 * The deck ran empty while more users may come: the vote controls are hidden until cards
	 * arrive again.
	 */
	private void showEmptyView() {
		mViewOmg.setVisibility(View.INVISIBLE);
		voteButton.setVisibility(View.INVISIBLE);
		mRlDislike.setVisibility(View.INVISIBLE);
		mRlGo2Chat.setVisibility(View.INVISIBLE);
	}

	private void fadeIn(View view) {
		view.animate().alpha(1f).setDuration(200L).start();
	}

	private PendingVote findPendingVote(long id) {
		// Linear scan returning the first entry whose user id matches, or null.
		for (int i = 0; i < pendingVotes.size(); i++) {
			PendingVote pendingVote = pendingVotes.get(i);
			if (pendingVote.user.getUser_id() == id) {
				return pendingVote;
			}
		}
		return null;
	}

	/**
	 * Queues a job for every pending vote not yet requested; without forceAll the entry for
	 * lastVotedUser is kept back, and nothing is sent while lastVotedUser is null. Example:
	 * pending A and B with B last voted and forceAll false: only A's job is queued and A is marked
	 * requested.
	 */
	private void flushPendingVotes(boolean forceAll) {
		for (int i = 0; i < pendingVotes.size(); i++) {
			PendingVote pendingVote = pendingVotes.get(i);
			BaseAccount user = pendingVote.user;
			if (user != null && lastVotedUser != null) {
				if ((user.getUser_id() != lastVotedUser.getUser_id() || forceAll)) {
					if (!pendingVote.requested) {
						// Entries made with directVote set, which onCardSwiped uses for skips, go
						// out as SkipVoteJob; the rest go as VoteForJob with their category.
						if (!pendingVote.directVote) {
							addJob(new VoteForJob(getContext(), pendingVote.user.getUser_id(), pendingVote.voteCategory, TAG));
						} else {
							addJob(new SkipVoteJob(getContext(), pendingVote.user.getUser_id()));
						}
						pendingVote.requested = true;
					}
				}
			}
		}
	}

	/**
	 * Despite its name, passing true hides the deck and controls and shows the refresh layout's
	 * error view, whose retry handler calls loadVoteBatch.
	 */
	private void setContentVisible(boolean hide) {
		if (hide) {
			refreshLayout.showError();
			swipeFlingView.setVisibility(View.INVISIBLE);
			mViewVoteForMeHeader.setVisibility(View.INVISIBLE);
			mTvVoteMeStatement.setVisibility(View.INVISIBLE);
			filterButton.setVisibility(View.INVISIBLE);
			voteButton.setVisibility(View.INVISIBLE);
			mRlDislike.setVisibility(View.INVISIBLE);
			mRlGo2Chat.setVisibility(View.INVISIBLE);
		} else {
			refreshLayout.hideError();
			swipeFlingView.setVisibility(View.VISIBLE);
			mViewVoteForMeHeader.setVisibility(View.VISIBLE);
			mTvVoteMeStatement.setVisibility(View.VISIBLE);
			filterButton.setVisibility(View.VISIBLE);
			voteButton.setVisibility(View.VISIBLE);
			mRlDislike.setVisibility(View.VISIBLE);
			mRlGo2Chat.setVisibility(View.VISIBLE);
		}
	}

	private void fadeOut(View view) {
		view.animate().alpha(0f).setDuration(200L).start();
	}

	private void setHeaderSkipState(boolean isVisible) {
		// While a card is dragged, the skip hint takes the header's place.
		mViewHeader.setVisibility(isVisible ? View.INVISIBLE : View.VISIBLE);
		mViewPressedSkip.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
	}

	@Override
	public void onStartChatting(boolean openConversation, long userId) {
		// An existing thread opens a free chat at once; otherwise the user is fetched with
		// NearbyUsersJob and profileAction false makes onEvent(UserPreviewEvent) open a chat.
		if (openConversation) {
			IWChatUser user = IWChatUserDaoWrapper.getInstance().findByUserId(userId);
			if (user != null) {
				IWChatThread thread = IWChatThreadDaoWrapper.getInstance().findThread(user.getChatThreadId().intValue());
				if (thread != null) {
					trackEvent(EventTrackCode.CRUSH_START_CONVERSATION);
					Intent intent = new Intent(getChatActivity(), ChatActivity.class);
					intent.putExtra("CHAT_THREAD", thread);
					intent.putExtra("CHAT_IS_FREE", true);
					startActivity(intent);
					return;
				}
			}
			profileAction = false;
			IWMyProfile myProfile = getMyProfile();
			addJob(new NearbyUsersJob(userId, myProfile.getLat().doubleValue(), myProfile.getLon().doubleValue(), NearbyUsersJob.ListSource.VOTE, getChatActivity()));
		}
	}

	/**
	 * A VoteFailedEvent for a queued vote marks it for resending on the next flush.
	 */
	public void onEvent(VoteFailedEvent event) {
		PendingVote pendingVote = findPendingVote(event.getUserId());
		if (pendingVote != null && pendingVote.user.getUser_id() == event.getUserId()) {
			pendingVote.requested = false;
		}
	}

	/**
	 * Category 0 means a skip, as passed by onCardExited. A vote for a user who has a received
	 * vote is sent at once and cannot be undone, and lastUndoItem and lastVotedUser stay as they
	 * were; every other swipe is queued and becomes the undo target.
	 */
	private void onCardSwiped(int voteCategory, float x, float y) {
		if(ListUtils.isEmpty(users)) {
			return;
		}
		IWVoteModel.IWVoteModelUser user = users.get(0);

		mIvUndoBtn.setVisibility(View.VISIBLE);
		if (voteCategory != 0 && user.getReceived_vote() != null) {
			// direct vote if they voted before
			addJob(new VoteForJob(getContext(), user.getUser_id(), voteCategory, TAG));
			ImageLoader.loadResource(R.drawable.icon_vote_undo_disable, mIvUndoBtn);
		} else {
			IWVoteModel.IWVoteModelUser pendingUser = users.get(0);
			if (voteCategory != 0 && pendingUser != null) {
				pendingVotes.add(new PendingVote(pendingUser, voteCategory));
			} else if (pendingUser != null) {
				pendingVotes.add(new PendingVote(pendingUser, true));
			}

			ImageLoader.loadResource(R.drawable.icon_vote_undo, mIvUndoBtn);
			lastUndoItem = cardAdapter.getItem(0);
			lastVotedUser = users.get(0);
			lastVotedUser.setUndoX(x);
			lastVotedUser.setUndoY(y);
			lastVotedUser.setVoted(voteCategory != 0);
		}
		// The swiped user leaves the head of the deck, so users.get(0) now points to the next
		// card.
		users.remove(0);
		cardAdapter.setUsers(users);
		cardAdapter.refresh();
		cardAdapter.setSwiped(true);
		cardAdapter.notifyDataSetChanged();
		updateVoteStatement();

		// Sends every queued vote except the one just made, which remains undoable until the next
		// swipe.
		flushPendingVotes(false);

		mIvUndoBtn.setEnabled(true);

		IWFreeTrialChance.checkShouldShowFreeTrial(getChatActivity(), 2);
	}

	public void onEvent(TimestampFlag flag) {
		// Same handling as a VoteEvent: an enabled flag drops the matching pending vote, and a
		// disabled one marks it for resending.
		PendingVote pendingVote = findPendingVote(flag.getTimestamp());
		if (pendingVote != null) {
			if (flag.isEnabled()) {
				pendingVotes.remove(pendingVote);
			} else {
				pendingVote.requested = false;
			}
		}
	}

	public void onEvent(LongHolder holder) {
		// The event's value is treated as a user id and fetched for preview; profileAction true
		// makes the result open a profile fragment.
		showLoading(false);

		profileAction = true;
		IWMyProfile myProfile = getMyProfile();
		addJob(new NearbyUsersJob(holder.getValue(), myProfile.getLat().doubleValue(), myProfile.getLon().doubleValue(), NearbyUsersJob.ListSource.VOTE, getChatActivity()));
	}

	public void onEvent(UserPreviewEvent event) {
		// Previews requested from other screens are ignored here.
		if (event.getScreen() == NearbyUsersJob.ListSource.VOTE) {
			if (profileAction) {
				showFragment(UserProfileVerticalFragment.newInstanceForUser(event.getUser().getAccount()));
			} else {
				Intent intent = new Intent(getChatActivity(), ChatActivity.class);
				intent.putExtra("USER_ENTITY", event.getUser().getAccount());
				startActivity(intent);
			}
			hideLoading();
		}
	}

	public void onEvent(VoteHolder holder) {
		hideLoading();

		// An enabled holder carries a successful batch; an empty batch sets noMoreUsers, which
		// stops later loads.
		if (holder.isEnabled()) {
			List<IWVoteModel.IWVoteModelUser> newUsers = holder.getVote().getUsers();
			noMoreUsers = newUsers.size() == 0;
			// First batch: the adapter and card view are reset before filling and the controls are
			// faded in; later batches are only appended.
			if (ListUtils.isEmpty(users)) {
				// load first vote batch
				cardAdapter.clear();
				swipeFlingView.reset();

				if (ListUtils.isNotEmpty(newUsers)) {
					if (users == null) {
						users = new ArrayList<>();
					}
					users.addAll(newUsers);
				}
				cardAdapter.setUsers(users);
				cardAdapter.refresh();
				cardAdapter.notifyDataSetChanged();
				updateVoteStatement();

				fadeIn(mRlDislike);
				fadeIn(mRlGo2Chat);

				// The listener is removed once it fires, so later animations on voteButton do not
				// enable it again or retry the tutorial.
				voteButton.animate().alpha(1f).setDuration(200L).setListener(new AnimatorListenerAdapter() {
					@Override
					public void onAnimationEnd(Animator animation) {
						super.onAnimationEnd(animation);
						voteButton.setEnabled(true);

						voteButton.animate().setListener(null);

						// showing vote tutorial if this is first time swiping
						showVoteTutorial();
					}
				}).start();
			} else {
				if (ListUtils.isNotEmpty(newUsers)) {
					users.addAll(newUsers);
				}
				cardAdapter.setUsers(users);
				cardAdapter.refresh();
				cardAdapter.notifyDataSetChanged();
			}
			page++;

			setContentVisible(false);
		} else if (ListUtils.isEmpty(users)) {
			setContentVisible(true);
		}
		loading = false;
	}

	@Override
	public void onFragmentResult(int requestCode, int resultCode, Bundle data) {
		super.onFragmentResult(requestCode, resultCode, data);

		// Only an OK result changes anything. A returned SEARCH_CONDITION turns the filter on with
		// that condition, and any other OK result turns it off; either way the deck, undo state
		// and page are reset and a new batch is requested.
		if (requestCode == 18) {
			filterOpen = false;
			if (resultCode == Activity.RESULT_OK) {
				if (data != null && data.containsKey("SEARCH_CONDITION")) {
					filterActive = true;
					searchCondition = (IWSearchUserCondition)data.getSerializable("SEARCH_CONDITION");
				} else {
					filterActive = false;
				}

				if (!ListUtils.isEmpty(users)) {
					users.clear();
				}
				updateFilterIcon();
				saveFilterPreference();
				page = 0;
				voteButton.setEnabled(false);
				voteButton.setAlpha(0f);
				mRlDislike.setAlpha(0f);
				mRlGo2Chat.setAlpha(0f);
				mIvUndoBtn.setVisibility(View.GONE);
				lastVotedUser = null;

				cardAdapter.clear();
				swipeFlingView.reset();
				loadVoteBatch();
			}
		}
	}

	/**
	 * One swipe awaiting submission. The int constructor records a vote category; the boolean one,
	 * used with true for skips, leaves the category at 0. requested is true once a job has been
	 * queued, and failure events set it back to false so the next flush resends it.
	 */
	private class PendingVote {
		IWVoteModel.IWVoteModelUser user;
		int                         voteCategory;
		boolean                     requested = false;
		boolean                     directVote;

		PendingVote(IWVoteModel.IWVoteModelUser user, int voteCategory) {
			this.user = user;
			this.voteCategory = voteCategory;
		}

		PendingVote(IWVoteModel.IWVoteModelUser user, boolean directVote) {
			this.user = user;
			this.directVote = directVote;
		}
	}
}

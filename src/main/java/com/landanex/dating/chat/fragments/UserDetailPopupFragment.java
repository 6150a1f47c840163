/*
 * Shows another user's profile as a scrolling list and lets the viewer open a chat with that user.
 * newInstance supplies the user entity and a flag that shows or hides the chat button.
 * onViewCreated uses a cached IWUserDetail when it exists and is unexpired; otherwise it queues a
 * UserProfileDetailJob, whose result arrives as a UserProfileEvent on the EventBus. Both paths
 * feed populateProfile, which fills a HashTagAdapter. Pulling the list down navigates back rather
 * than refreshing. A PersonalityHolder event drops the cache and fetches again.
 */
package com.landanex.dating.chat.fragments;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.ChatActivity;
import com.landanex.dating.chat.adapters.HashTagAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.adapters.items.HashTagsItem;
import com.landanex.dating.chat.adapters.items.InterviewEmptyItem;
import com.landanex.dating.chat.adapters.items.InterviewQuestionItem;
import com.landanex.dating.chat.adapters.items.QuizItem;
import com.landanex.dating.chat.adapters.items.ViewAboutMeItem;
import com.landanex.dating.chat.adapters.items.builders.ProfileBuilder;
import com.landanex.dating.chat.adapters.items.builders.QuestionBuilder;
import com.landanex.dating.chat.adapters.viewholders.HashTagViewHolder;
import com.landanex.dating.chat.app.events.UserProfileEvent;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob;
import com.landanex.dating.chat.dao.IWChatThread;
import com.landanex.dating.chat.dao.IWChatThreadDaoWrapper;
import com.landanex.dating.chat.dao.IWChatUser;
import com.landanex.dating.chat.dao.IWChatUserDaoWrapper;
import com.landanex.dating.chat.dao.IWUserDetail;
import com.landanex.dating.chat.dao.IWUserDetailDaoWrapper;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.StringUtils;
import com.landanex.dating.chat.views.MPtrClassicFrameLayout;
import com.landanex.dating.chat.views.button.IWCommonButton;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.util.ArrayList;
import de.greenrobot.event.EventBus;

public class UserDetailPopupFragment extends BaseFragment2
{
    /**
     * These four views are package-private so that UserDetailPopupFragment_ViewBinding can assign
     * them.
     */
    RecyclerView userDetailRecyclerView;

    RelativeLayout loadingLayout;

    MPtrClassicFrameLayout ptrRecyclerViewFrame;

    IWCommonButton startChatBtn;

    private UsersEntity userEntity;

    private IWUserDetailDaoWrapper userDetailDao;
    private HashTagAdapter profileAdapter;
    private IWUserProfile userProfile;

    private AccountListener backListener;
    private HashTagViewHolder.OnHashTagClickListener hashTagListener;

    private void setupRecyclerView()
    {
        userDetailRecyclerView.setLayoutManager(new LinearLayoutManager(getChatActivity()));
        userDetailRecyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Reads the flag stored by newInstance. It controls the chat button's visibility and,
     * inverted, the second argument of HashTagsItem.
     */
    private boolean shouldShowDetailButton()
    {
        return getArguments().getBoolean("arg_show_user_detail_btn");
    }

    /**
     * The pull header is used as a back gesture. Pulling past 1.2 times the header height calls
     * goBack instead of loading data.
     */
    private void setupPullToRefresh(LayoutInflater inflater)
    {
        View headerView = inflater.inflate(R.layout.forty_dp_height_list_header_view, userDetailRecyclerView, false);
        ptrRecyclerViewFrame.setHeaderView(headerView);
        ptrRecyclerViewFrame.a(true);
        ptrRecyclerViewFrame.setPtrHandler(new PtrHandler()
        {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame)
            {
                ptrRecyclerViewFrame.h();
                goBack();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header)
            {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // With resistance 1.7, the header moves 1/1.7 of the finger's travel. For example, a 170
        // px drag moves it 100 px.
        ptrRecyclerViewFrame.setResistance(1.7f);
        ptrRecyclerViewFrame.setRatioOfHeaderHeightToRefresh(1.2f);
        ptrRecyclerViewFrame.setDurationToClose(200);
        ptrRecyclerViewFrame.setDurationToCloseHeader(1000);
        // With pullToRefresh false, the back action fires when the finger is released past the
        // threshold, not while it is still pulling.
        ptrRecyclerViewFrame.setPullToRefresh(false);
        ptrRecyclerViewFrame.setKeepHeaderWhenRefresh(true);
    }


    public UserDetailPopupFragment()
    {

    }

    /**
     * The entity is stored as a Serializable argument, so the fragment can be rebuilt from its
     * arguments. The no-argument constructor must stay public and empty.
     */
    public static UserDetailPopupFragment newInstance(UsersEntity userEntity, boolean showDetailButton)
    {
        UserDetailPopupFragment fragment = new UserDetailPopupFragment();
        Bundle args = new Bundle();
        args.putSerializable("arg_user_entity", userEntity);
        args.putBoolean("arg_show_user_detail_btn", showDetailButton);

        fragment.setArguments(args);
        return fragment;
    }

    public static UserDetailPopupFragment newInstanceWithButton(UsersEntity userEntity)
    {
        return newInstance(userEntity, true);
    }

    /**
     * Notifies the host through backListener.onRefresh before normal back handling runs.
     */
    @Override
    public boolean onBackPressed()
    {
        if (backListener != null)
        {
            backListener.onRefresh();
        }
        return super.onBackPressed();
    }

    /**
     * Does nothing until a profile has loaded, so early taps on the chat button are ignored.
     */
    public void goChat()
    {
        if(userProfile == null)
        {
            return;
        }

        IWChatThread thread = null;
        // An existing chat thread is looked up through the stored chat user. If the user or thread
        // is not found, ChatActivity receives the user entity instead of a thread.
        IWChatUser chatUser = IWChatUserDaoWrapper.getInstance().findByUserId(userEntity.getUser_id());
        if (chatUser != null)
        {
            thread = IWChatThreadDaoWrapper.getInstance().findThread(chatUser.getChatThreadId().intValue());
        }

        Intent intent = new Intent(getChatActivity(), ChatActivity.class);
        if (thread != null)
        {
            intent.putExtra("CHAT_THREAD", thread);
        } else
        {
            intent.putExtra("USER_ENTITY", userEntity);
        }

        startActivity(intent);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        ViewGroup view = (ViewGroup)inflater.inflate(R.layout.fragment_user_detail_pop_up, container, false);
        // userEntity and userDetailDao must be set here, because onViewCreated reads both
        // immediately afterwards.
        userEntity = (UsersEntity) getArguments().getSerializable("arg_user_entity");

        ButterKnife.bind(this, view);

        setupRecyclerView();
        setupPullToRefresh(inflater);

        userDetailDao =  IWUserDetailDaoWrapper.getInstance();

        startChatBtn.setVisibility(shouldShowDetailButton() ? View.VISIBLE : View.GONE);

        return view;
    }

    /**
     * Events are broadcast for any user, so those for other user ids are ignored. A matching
     * profile is cached before the list is built, so the next open can skip the network.
     */
    public void onEvent(UserProfileEvent event)
    {
        if (userEntity.getUser_id() == event.getUser().getAccount().getUser_id())
        {
            userProfile = event.getUser();
            IWUserDetail userDetail = IWUserDetail.fromProfile(userProfile);
            userDetailDao.saveDetail(userDetail);

            populateProfile(userProfile);
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
        // Events are received only between onStart and onStop. A job that finishes while the
        // fragment is stopped does not update or cache the profile here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop()
    {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState)
    {
        super.onViewCreated(view, savedInstanceState);

        IWUserDetail userDetail = userDetailDao.getByUserId(userEntity.getUser_id());
        // A missing or expired cache entry triggers a fetch, and the loading layout stays until
        // the event arrives. A fresh entry is shown immediately.
        if(userDetail == null || userDetail.isExpired())
        {
            addJob(new UserProfileDetailJob(userEntity.getUser_id(), getChatActivity()));
        } else
        {
            userProfile = userDetail.toProfile();
            populateProfile(userProfile);
        }
    }

    /**
     * Deleting the cached detail first means a later reopen also fetches, even if this job's
     * result is missed.
     */
    public void onEvent(PersonalityHolder holder)
    {
       //reset user detail
        userDetailDao.deleteByUserId(userEntity.getUser_id());
        addJob(new UserProfileDetailJob(userEntity.getUser_id(), getChatActivity()));
    }

    /**
     * Does nothing when the account is missing or the fragment has no context, and the loading
     * layout then stays visible. Items are always added in this order: about-me, quiz, hash tags,
     * then answered interviews.
     */
    private void populateProfile(IWUserProfile userProfile)
    {
        ArrayList<BaseItem> profileItems = new ArrayList<>();
        final BaseAccount account = userProfile.getAccount();
        Context context = getContext();
        if(account != null && context != null)
        {
            ProfileBuilder builder = new ProfileBuilder();
            builder.setBaseInfo(AccountHelper.getBaseInformation(account, false, context));
            builder.setFooter(account.getOrientationStr(context));
            builder.setIntro(account.getHometown(context));
            builder.setDetail(account.getPreferenceStr(context));
            builder.setOrientation(AccountHelper.getOccupationAndJob(context, account));
            ViewAboutMeItem aboutMeItem = new ViewAboutMeItem(builder);

            profileItems.add(aboutMeItem);

            QuizItem quizItem = new QuizItem(account);
            profileItems.add(quizItem);

            HashTagsItem hashTagItem = new HashTagsItem(account, !shouldShowDetailButton());
            profileItems.add(hashTagItem);

            boolean hasInterviewItem = false;
            // Interview ids 1 to 5 are tried in order, and unanswered ones come back null and are
            // skipped. If all five are empty, a single placeholder item is shown instead.
            for(int i=1; i <= 5; i++)
            {
                BaseItem item = buildInterviewItem(i, userProfile);
                if(item != null)
                {
                    profileItems.add(item);
                    hasInterviewItem = true;
                }
            }

            if(!hasInterviewItem)
            {
                InterviewEmptyItem emptyItem = new InterviewEmptyItem();
                profileItems.add(emptyItem);
            }

            // The adapter is created once and captures hashTagListener and backListener at that
            // moment. Setters called after the first populate do not reach it; later profiles only
            // replace its items.
            if (profileAdapter == null)
            {
                profileAdapter = new HashTagAdapter(profileItems, hashTagListener, backListener, getChatActivity());
                userDetailRecyclerView.setAdapter(profileAdapter);
            } else
            {
                profileAdapter.setItems(profileItems);
            }

            loadingLayout.setVisibility(View.GONE);
            userDetailRecyclerView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Maps ids 1 to 5 to their question, hint and stored answer, and throws for any other id. It
     * returns null when the answer is empty; for example, an empty interview3 yields no item for
     * id 3.
     */
    private BaseItem buildInterviewItem(int interviewId, IWUserProfile profile)
    {
        String question;
        String hint;
        String answer;

        switch (interviewId)
        {
            case 1:
                question = getContext().getString(R.string.ls_profile_question_interview_1);
                hint = getContext().getString(R.string.ls_profile_textfield_interview_1);
                answer = profile.getAccount().getDetail_info().getInterview1();
                break;
            case 2:
                question = getContext().getString(R.string.ls_profile_question_interview_2);
                hint = getContext().getString(R.string.ls_profile_textfield_interview_2);
                answer = profile.getAccount().getDetail_info().getInterview2();
                break;
            case 3:
                question = getContext().getString(R.string.ls_profile_question_interview_3);
                hint = getContext().getString(R.string.ls_profile_textfield_interview_3);
                answer = profile.getAccount().getDetail_info().getInterview3();
                break;
            case 4:
                question = getContext().getString(R.string.ls_profile_question_interview_4);
                hint = getContext().getString(R.string.ls_profile_textfield_interview_4_android);
                answer = profile.getAccount().getDetail_info().getInterview4();
                break;
            case 5:
                question = getContext().getString(R.string.ls_profile_question_interview_5);
                hint = getContext().getString(R.string.ls_profile_textfield_interview_5);
                answer = profile.getAccount().getDetail_info().getInterview5();
                break;

            default:
                throw new IllegalArgumentException("interviewQuestion - SHOULD NEVER BE THIS");
        }

        if(StringUtils.isEmpty(answer))
        {
            return null;
        }

        QuestionBuilder builder = new QuestionBuilder();
        builder.setQuestionId(interviewId);
        builder.setQuestion(question);
        builder.setLabel(answer);
        builder.setHint(hint);

        return new InterviewQuestionItem(builder);
    }

    public void setBackListener(AccountListener backListener)
    {
        this.backListener = backListener;
    }

    public void setHashTagListener(HashTagViewHolder.OnHashTagClickListener hashTagListener)
    {
        this.hashTagListener = hashTagListener;
    }
}

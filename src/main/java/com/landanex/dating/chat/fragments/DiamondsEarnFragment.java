/*
 * Shows a list of ways to earn diamonds. Each row is an EarnOption with header and option strings,
 * a reward label and a click handler that posts an IntEvent action number on the EventBus for
 * another subscriber to handle. onResume rebuilds the rows. It leaves out the Facebook row when
 * today's share date is stored, and leaves out the video row when its stored next time has not yet
 * passed. onStart registers on the bus and queues an EarnedActivityJob, and the resulting
 * EarnedActivityEvent removes rows that the server reports as completed. Every handler edits the
 * shared options list and then hands it to the adapter.
 */
package com.landanex.dating.chat.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.DiamondsEarnAdapter;
import com.landanex.dating.chat.tracking.EventTrackCode;
import com.landanex.dating.chat.models.IWEarnedActivity;
import com.landanex.dating.chat.app.events.EarnedActivityEvent;
import com.landanex.dating.chat.app.events.AvailabilityEvent;
import com.landanex.dating.chat.events.CountersRefreshedEvent;
import com.landanex.dating.chat.app.events.IntEvent;
import com.landanex.dating.chat.app.requests.EarnedActivityJob;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.DateUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import d.s.a.f_2;
import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class DiamondsEarnFragment extends BaseFragment2 {

    /**
     * Set by ButterKnife.bind in onCreateView from R.id.payment_earn_lv, and null before that
     * call.
     */
    PullToRefreshListView paymentEarnLv;

    private DiamondsEarnAdapter adapter;
    /**
     * Rows currently given to the adapter. buildEarnOptions refills this list, and the
     * EarnedActivityEvent handler replaces it with a new list object.
     */
    private List<EarnOption> options = new ArrayList<>();
    /**
     * Kept in a field so the AvailabilityEvent handler can remove this same instance by reference,
     * because EarnOption does not override equals.
     */
    private EarnOption videoOption;
    /**
     * Latest activity results from the server, read by isOptionCompleted. It stays empty until the
     * first EarnedActivityEvent arrives.
     */
    private List<IWEarnedActivity.ResultsEntity> results = new ArrayList<>();

    public DiamondsEarnFragment() {
    }

    public static DiamondsEarnFragment newInstance() {
        DiamondsEarnFragment fragment = new DiamondsEarnFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.fragment_diamonds_earn,
                container, false);
        ButterKnife.bind(this, view);

        adapter = new DiamondsEarnAdapter(getActivity());
        ViewUtils.configurePullToRefresh(paymentEarnLv);
        paymentEarnLv.setAdapter(adapter);
        // The footer goes on the inner ListView returned by getRefreshableView, not on the
        // pull-to-refresh wrapper.
        ViewGroup footer = ViewUtils.inflateBottomNavPlaceholder(getChatActivity(), paymentEarnLv.getRefreshableView());
        paymentEarnLv.getRefreshableView().addFooterView(footer);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Only the ERROR state is handled, and other states leave the rows as they are. After removing
     * the video row it notifies the adapter so the row disappears at once.
     */
    public void onEvent(AvailabilityEvent availabilityEvent){
        switch (availabilityEvent.getState()){
            case ERROR:
                if(options.contains(videoOption)){
                    options.remove(videoOption);
                    adapter.replaceAll(options);
                    adapter.notifyDataSetChanged();
                }
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Rebuilding on every resume re-evaluates the Facebook and video checks, which depend on
        // stored dates and times.
        buildEarnOptions();
    }

    /**
     * Rebuilds the rows from scratch in a fixed order. It does not consult results, so rows the
     * server marked completed come back until another EarnedActivityEvent filters them.
     */
    private void buildEarnOptions() {
        // An empty adapter means nothing has been shown yet, so addAll is used. Otherwise
        // replaceAll swaps the rows in.
        boolean isFirstTime = adapter.getCount() <= 0;
        options.clear();

        // The first argument is the activity id that isOptionCompleted matches against server
        // results. The click posts this row's own action number.
        options.add(new EarnOption(1201, R.string.ls_set_header_earn_diamond_pic,
                R.string.ls_set_option_earn_diamond_pic, "+2", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(1);
                trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_USER_PHOTO);
            }
        }));

        options.add(new EarnOption(1204, R.string.ls_set_header_earn_diamond_realshot,
                R.string.ls_set_option_earn_diamond_realshot, "+50", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(9);
            }
        }));

        // The Facebook row is left out when today's date is stored under this conversation's share
        // key.
        if(!isSharedOnFacebookToday()){
            options.add(new EarnOption(2001, R.string.ls_set_header_earm_diamond_fb,
                    R.string.ls_set_option_earn_diamond_fb, "+5", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    postEarnAction(2);
                    trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_FACEBOOK_POST);
                }
            }));
        }

        options.add(new EarnOption(1006, R.string.ls_set_header_earn_diamond_invite,
                R.string.ls_set_option_earn_diamond_invite, "+20", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(3);
                trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_INVITES);
            }
        }));

        options.add(new EarnOption(1005, R.string.ls_set_header_earn_diamond_profile,
                R.string.ls_set_option_earn_diamond_profile, "+50", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(4);
                trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_PROFILE_INFO);
            }
        }));

        options.add(new EarnOption(1004, R.string.ls_set_header_earn_diamond_mail,
                R.string.ls_set_option_earn_diamond_mail, "+10", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(5);
                trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_VALIDATE_EMAIL);
            }
        }));

        // Built even when it is not added, so the field always holds the current instance that the
        // AvailabilityEvent handler looks for.
        videoOption = new EarnOption(2002, R.string.ls_set_header_earn_diamond_video,
                R.string.ls_set_option_earn_diamond_video, "+3", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                postEarnAction(6);
                trackEvent(EventTrackCode.DIAMONDS_EARNED_BY_ADS);
            }
        });
        if(isVideoRewardAvailable())options.add(videoOption);

        if (isFirstTime) adapter.addAll(options);
        else adapter.replaceAll(options);

        // A Handler made with no arguments uses the calling thread's Looper, which is the main
        // thread in onResume. The Facebook row is checked again two seconds later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                pruneSharedOptions();
            }
        }, 2000);
    }

    /**
     * Example: conversation 42 gives the key NEXT_DIAMONDS_VIDEO_TIME_42. A missing value reads as
     * 0, so the video row shows unless a future server time has been stored.
     */
    private boolean isVideoRewardAvailable() {
        String key = AppUtils.formatUs("%s_%d", "NEXT_DIAMONDS_VIDEO_TIME", getConversationId());
        long nextVideoTime = SharedPrefs.getLong2(getContext(), key, 0);
        long now = DateUtils.currentServerTimeMillis();
        return now > nextVideoTime;
    }

    private void requestEarnList() {
        addJob(new EarnedActivityJob(getActivity()));
    }

    /**
     * Null or empty results leave the rows untouched. Otherwise options becomes a new list holding
     * only the rows that are not completed.
     */
    public void onEvent(EarnedActivityEvent event) {
        results = event.getResults();
        if (ListUtils.isEmpty(results)) return;
        List<EarnOption> newOptions = new ArrayList<>();
        for(EarnOption option : options){
            if(!isOptionCompleted(option.getId())){
                newOptions.add(option);
            }
        }
        options = newOptions;
        adapter.replaceAll(options);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registering before queuing the job means the job's result event can be received.
        EventBus.getDefault().register(this);
        requestEarnList();
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped the fragment receives no events, and the next onStart makes a fresh
        // request.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Returns true only for ids 1201, 1005, 1004 and 1204, when a result with the same activity id
     * has completed equal to 1. Every other id, including 1006, 2001 and 2002, gives false.
     */
    private boolean isOptionCompleted(int id){
        boolean result = false;
        if(!ListUtils.isEmpty(results)){
            for(IWEarnedActivity.ResultsEntity entity : results){
                if(id == entity.getActivity_id() && entity.getCompleted() == 1){
                    if(id == 1201
                            || id == 1005
                            || id == 1004
                            || id == 1204 ){
                        result = true;
                    }
                } else if(id == 1006) result = false;
            }
        }
        return result;
    }

    /**
     * The key is scoped per conversation id, for example FACEBOOK_SHARED_DATE|42.
     */
    private String getFacebookSharedKey(){
        String key = "FACEBOOK_SHARED_DATE" + "|" + getConversationId();
        f_2.a("facebook shared preference key : " + key);
        return key;
    }

    /**
     * Both sides are yyyy-MM-dd strings derived from server time, so the row returns on the next
     * calendar day. A missing stored value cannot match today.
     */
    private boolean isSharedOnFacebookToday(){
        String facebookSharedDay = SharedPrefs.getString2(getContext(), getFacebookSharedKey());
        String today = DateUtils.formatTimestampWithPattern(DateUtils.currentServerTimeMillis(), "yyyy-MM-dd");
        f_2.a("facebookSharedDay : "+facebookSharedDay+" , today : "+today);
        boolean result = today.equals(facebookSharedDay);
        return result;
    }

    /**
     * Removes the Facebook row through the iterator, which avoids a
     * ConcurrentModificationException. It then pushes the list to the adapter even when nothing
     * was removed.
     */
    private void pruneSharedOptions(){
        Iterator iterator = options.listIterator();
        for(;iterator.hasNext();){
            EarnOption option = (EarnOption) iterator.next();
            if(option.getId() == 2001){
                if(isSharedOnFacebookToday()){
                    iterator.remove();
                }
            }
        }
        adapter.replaceAll(options);
    }

    private void recordFacebookShare(){
        // Stores today's yyyy-MM-dd date under the same per-conversation key that
        // isSharedOnFacebookToday reads.
        SharedPrefs.put(getContext(), getFacebookSharedKey(), DateUtils.formatTimestampWithPattern(DateUtils.currentServerTimeMillis(), "yyyy-MM-dd"));
        f_2.a("Facebook shared on " + SharedPrefs.getString2(getContext(), "FACEBOOK_SHARED_DATE"));
    }

    /**
     * The date has to be recorded before pruning, because pruneSharedOptions decides by reading
     * the stored date.
     */
    public void onEvent(CountersRefreshedEvent facebookPostSuccessEvent) {
        f_2.a("facebook post success ! ");
        recordFacebookShare();
        pruneSharedOptions();
    }

    /**
     * Only posts the action number. Whatever acts on it subscribes to the bus elsewhere.
     */
    private void postEarnAction(int action){
        EventBus.getDefault().post(new IntEvent(action));
    }

    /**
     * Row data for DiamondsEarnAdapter: activity id, string resource ids for header and option
     * text, a reward label such as +50, and the click listener. All fields are set once in the
     * constructor, and there are no setters.
     */
    public static class EarnOption {
        private int id;
        private int optionResId;
        private String reward;
        private View.OnClickListener clickListener;
        private int headerResId;

        public EarnOption(int id, int headerResId, int optionResId, String reward, View.OnClickListener clickListener) {
            this.id = id;
            this.headerResId = headerResId;
            this.optionResId = optionResId;
            this.reward = reward;
            this.clickListener = clickListener;
        }

        public int getId() {
            return id;
        }

        public int getOptionResId() {
            return optionResId;
        }

        public String getReward() {
            return reward;
        }

        public View.OnClickListener getClickListener() {
            return clickListener;
        }

        public int getHeaderResId() {
            return headerResId;
        }
    }
}

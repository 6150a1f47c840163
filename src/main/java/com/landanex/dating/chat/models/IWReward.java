/*
 * Maps numeric reward activity ids to display titles for entries in the diamonds history. A static
 * block fills ACTIVITIES with one RewardActivity per id constant, pairing a lowercase name with a
 * string resource. getActivityTitle looks up an entry's activity id in that map and loads the
 * localized text through the given Context. For two of the ids it fills that text with the other
 * user's nickname, and ids without an entry fall back to a fixed English title.
 */
package com.landanex.dating.chat.models;

import android.content.Context;

import com.landanex.dating.chat.R;

import java.util.HashMap;
import java.util.Map;

public class IWReward {

    /**
     * The ids are not in numeric order here; each one is used exactly once as a key in the static
     * block below.
     */
    public static final int ACTIVITY_ID_REGISTRATION = 1002;
    public static final int ACTIVITY_ID_CONSECUTIVE_LOGIN = 1011;
    public static final int ACTIVITY_ID_EMAIL_CONFIRMED = 1004;
    public static final int ACTIVITY_ID_PROFILE_TEXT_COMPLETED = 1005;
    public static final int ACTIVITY_ID_USER_INVITED = 1006;
    public static final int ACTIVITY_ID_PHOTO_APPROVAL = 1201;
    public static final int ACTIVITY_PHOTO_REAL_SHOT = 1204;
    public static final int ACTIVITY_ID_FACEBOOK_POSTED = 2001;
    public static final int ACTIVITY_ID_WATCHED_VIDEO = 2002;
    public static final int ACTIVITY_ID_PURCHASED_DIAMONDS = 1504;
    public static final int ACTIVITY_ID_BIRTHDAY_GIFT = 1506;
    public static final int ACTIVITY_ID_TOP_LIST = 1501;
    public static final int ACTIVITY_ID_MESSAGE_THREAD_UNLOCKED = 1304;

    /**
     * Keyed by activity id, and the same id is also stored inside each RewardActivity. A put with
     * a key that is already present replaces the earlier entry.
     */
    public static Map<Integer, RewardActivity> ACTIVITIES = new HashMap<>();

    /**
     * Returned as it stands, not loaded from resources, whenever an activity id has no entry in
     * ACTIVITIES.
     */
    private static final String DEFAULT_ACTIVITY_TITLE = "Personal stuff";

    /**
     * Mutable value for one activity. getActivityTitle reads only titleResId; name is carried
     * alongside it.
     */
    public static final class RewardActivity {

        private int activityId;
        private String name;
        private int titleResId;

        public RewardActivity(int activityId, String name, int titleResId) {
            this.activityId = activityId;
            this.name = name;
            this.titleResId = titleResId;
        }

        public int getActivityId() {
            return activityId;
        }

        public String getName() {
            return name;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setActivityId(int activityId) {
            this.activityId = activityId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }

        @Override
        public String toString() {
            return "RewardActivity{" +
                    "activityId=" + activityId +
                    ", name='" + name + '\'' +
                    ", titleResId=" + titleResId +
                    '}';
        }
    }

    static {
        ACTIVITIES.put(ACTIVITY_ID_REGISTRATION, new RewardActivity(ACTIVITY_ID_REGISTRATION, "registration", R.string.ls_set_earned_diamond_start_bonus));
        ACTIVITIES.put(ACTIVITY_ID_CONSECUTIVE_LOGIN, new RewardActivity(ACTIVITY_ID_CONSECUTIVE_LOGIN, "consecutive login", R.string.ls_set_earned_diamond_consecutive));
        ACTIVITIES.put(ACTIVITY_ID_EMAIL_CONFIRMED, new RewardActivity(ACTIVITY_ID_EMAIL_CONFIRMED, "email_confirmed", R.string.ls_set_earned_diamond_mail));
        ACTIVITIES.put(ACTIVITY_ID_PROFILE_TEXT_COMPLETED, new RewardActivity(ACTIVITY_ID_PROFILE_TEXT_COMPLETED, "profile_text_completed", R.string.ls_set_earned_diamond_profil));
        ACTIVITIES.put(ACTIVITY_ID_USER_INVITED, new RewardActivity(ACTIVITY_ID_USER_INVITED, "user_invited", R.string.ls_set_earned_diamond_invite));
        ACTIVITIES.put(ACTIVITY_ID_PHOTO_APPROVAL, new RewardActivity(ACTIVITY_ID_PHOTO_APPROVAL, "photo_approval", R.string.ls_set_earned_diamond_pic));
        ACTIVITIES.put(ACTIVITY_PHOTO_REAL_SHOT, new RewardActivity(ACTIVITY_PHOTO_REAL_SHOT, "realshot_approval", R.string.ls_set_earned_diamond_realshot));
        ACTIVITIES.put(ACTIVITY_ID_FACEBOOK_POSTED, new RewardActivity(ACTIVITY_ID_FACEBOOK_POSTED, "facebook_posted", R.string.ls_set_earned_diamond_fb));
        ACTIVITIES.put(ACTIVITY_ID_WATCHED_VIDEO, new RewardActivity(ACTIVITY_ID_WATCHED_VIDEO, "watched_video", R.string.ls_set_earmed_diamond_video));
        ACTIVITIES.put(ACTIVITY_ID_PURCHASED_DIAMONDS, new RewardActivity(ACTIVITY_ID_PURCHASED_DIAMONDS, "purchased_diamonds", R.string.ls_set_earned_diamond_bought));
        ACTIVITIES.put(ACTIVITY_ID_BIRTHDAY_GIFT, new RewardActivity(ACTIVITY_ID_BIRTHDAY_GIFT, "birthday_gift", R.string.ls_set_earned_diamond_bday));
        ACTIVITIES.put(ACTIVITY_ID_TOP_LIST, new RewardActivity(ACTIVITY_ID_TOP_LIST, "top_list", R.string.ls_set_spent_diamaond_flatrate));
        ACTIVITIES.put(ACTIVITY_ID_MESSAGE_THREAD_UNLOCKED, new RewardActivity(ACTIVITY_ID_MESSAGE_THREAD_UNLOCKED, "message_thread_unlocked", R.string.ls_set_spent_diamond_message));
    }

    /**
     * Treats the loaded resource text as a format string for two ids, with the sender's nickname
     * as the single argument. For example, a template holding one %s and the nickname moon77 comes
     * back with moon77 in place of %s. String.format throws if the template needs more arguments
     * or a non-string type.
     */
    public static String getActivityTitle(IWDiamondsHistory.ResultsEntity data, Context context) {
        int activityId = data.getActivity_id();
        RewardActivity activity = ACTIVITIES.get(activityId);
        if (activity == null) {
            return DEFAULT_ACTIVITY_TITLE;
        }
        String title = context.getString(activity.getTitleResId());

        // Only ACTIVITY_ID_USER_INVITED and ACTIVITY_ID_MESSAGE_THREAD_UNLOCKED take the nickname;
        // any other id returns the text exactly as loaded.
        switch (activityId) {
            case IWReward.ACTIVITY_ID_USER_INVITED:
                title = String.format(title, data.getFrom_nickname());
                break;
            case IWReward.ACTIVITY_ID_MESSAGE_THREAD_UNLOCKED:
                title = String.format(title, data.getFrom_nickname());
                break;
        }
        return title;
    }


}

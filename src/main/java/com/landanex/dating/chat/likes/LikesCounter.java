/*
 * Keeps four like-related counters in memory, mirrored in SharedPrefs under likes_number_* keys.
 * The constructor loads all four once. After that, each reset or increment updates the field,
 * writes the new value back and posts a PlaceholderEvent on the default EventBus. A type code
 * selects the counter, and getTotalCount sums all four.
 */
package com.landanex.dating.chat.likes;

import android.content.Context;

import com.landanex.dating.chat.events.stats.PlaceholderEvent;
import com.landanex.dating.chat.utils.SharedPrefs;

import de.greenrobot.event.EventBus;

public class LikesCounter {

    private static volatile LikesCounter instance;

    private Context context;

    private int visitorsCount;
    private int votesCount;
    private int crushesCount;
    private int soulmateCount;

    private LikesCounter(Context context) {
        // The application context is kept because the singleton outlives any Activity.
        this.context = context.getApplicationContext();
        // Prefs are read only here; from then on, reads come from the fields.
        loadCounts();
    }

    /**
     * The context argument is used only on the first call; later calls ignore it.
     */
    public static LikesCounter getInstance(Context context) {
        if (instance == null) {
            synchronized (LikesCounter.class) {
                if (instance == null) {
                    instance = new LikesCounter(context);
                }
            }
        }
        return instance;
    }


    private void loadCounts() {
        visitorsCount = SharedPrefs.getInt2(context, "likes_number_visitors", 0);
        votesCount = SharedPrefs.getInt2(context, "likes_number_votes", 0);
        soulmateCount = SharedPrefs.getInt2(context, "likes_number_soulmate", 0);
        crushesCount = SharedPrefs.getInt2(context, "likes_number_crushes", 0);
    }

    // type: 0 = visitors, 1 = votes, 2 = soulmate, 3 = crushes
    public int getCount(int type) {
        // Stays -1 for any type outside 0 to 3, which tells an unknown type apart from a real zero
        // count.
        int result = -1;
        switch (type) {
            case 0:
                result = visitorsCount;
                break;

            case 1:
                result = votesCount;
                break;
            case 2:
                result = soulmateCount;
                break;

            case 3:
                result = crushesCount;
                break;
        }

        return result;
    }

    /**
     * Sets the chosen counter to 0 in memory and in prefs; an unknown type changes nothing but
     * still posts the event.
     */
    public void resetCount(int type) {
        switch (type) {
            case 0:
                visitorsCount = 0;
                SharedPrefs.put(context, "likes_number_visitors", 0);
                break;

            case 1:
                votesCount = 0;
                SharedPrefs.put(context, "likes_number_votes", 0);
                break;

            case 2:
                soulmateCount = 0;
                SharedPrefs.put(context, "likes_number_soulmate", 0);
                break;

            case 3:
                crushesCount = 0;
                SharedPrefs.put(context, "likes_number_crushes", 0);
                break;
        }

        EventBus.getDefault().post(new PlaceholderEvent());
    }

    /**
     * Adds one and stores the new value, so a visitors count of 4 becomes 5 in memory and in
     * prefs. An unknown type changes nothing but still posts the event.
     */
    public void incrementCount(int type) {
        switch (type) {
            case 0:
                visitorsCount += 1;
                SharedPrefs.put(context, "likes_number_visitors", visitorsCount);
                break;

            case 1:
                votesCount += 1;
                SharedPrefs.put(context, "likes_number_votes", votesCount);
                break;

            case 2:
                soulmateCount += 1;
                SharedPrefs.put(context, "likes_number_soulmate", soulmateCount);
                break;

            case 3:
                crushesCount += 1;
                SharedPrefs.put(context, "likes_number_crushes", crushesCount);
                break;
        }

        EventBus.getDefault().post(new PlaceholderEvent());
    }

    /**
     * Sums the in-memory values, so 3 visitors, 1 vote, 0 soulmates and 2 crushes give 6.
     */
    public int getTotalCount() {
        return visitorsCount + votesCount + soulmateCount + crushesCount;
    }
}

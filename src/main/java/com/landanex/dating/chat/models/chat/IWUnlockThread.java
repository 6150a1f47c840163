/*
 * Holds the state for unlocking a thread: the thread summary, the conversation credits and the
 * diamonds. It decides whether the unlock is free by comparing convo_credits with a credit count
 * stored per user in preferences. saveConversationCredits writes that count, and
 * isFreeConversation reads it back.
 */
package com.landanex.dating.chat.models.chat;

import com.landanex.dating.chat.cache.PreferencesHelper;

public class IWUnlockThread {

    /**
     * Returned when nothing was saved for the user; isFreeConversation treats it as free. Saving
     * -1 looks the same as never saving.
     */
    private static final int DEFAULT_LAST_CONVERSATION_CREDIT_COUNT = -1;

    private static String getConversationCreditsKey(long user_id) {
        // One key per user, the fixed prefix followed by the decimal user id, so users 42 and 420
        // get different keys.
        return "UNLOCK_THREAD_CONVERSATION_CREDIT_COUNT" + user_id;
    }

    private static int getLastConversationCredits(long user_id) {
        return PreferencesHelper.getIntPreference(getConversationCreditsKey(user_id), DEFAULT_LAST_CONVERSATION_CREDIT_COUNT);
    }

    public static void saveConversationCredits(long user_id, int credits) {
        PreferencesHelper.putPreference(getConversationCreditsKey(user_id), Integer.valueOf(credits));
    }

    private IWMessageRecoverAllThreads.IWMessageThreadsData thread;
    private int convo_credits;
    private int diamonds;

    public int getConvo_credits() {
        return convo_credits;
    }

    public void setConvo_credits(int convo_credits) {
        this.convo_credits = convo_credits;
    }

    public int getDiamonds() {
        return diamonds;
    }

    public void setDiamonds(int diamonds) {
        this.diamonds = diamonds;
    }

    public IWMessageRecoverAllThreads.IWMessageThreadsData getMessageThreadsData() {
        return thread;
    }

    public void setThread(IWMessageRecoverAllThreads.IWMessageThreadsData thread) {
        this.thread = thread;
    }

    public IWMessageRecoverAllThreads.IWMessageThreadsData getThread() {
        return thread;
    }

    /**
     * True when no count was saved, or the saved count equals convo_credits; e.g. saved 3 with
     * convo_credits 3 gives true, saved 3 with convo_credits 2 gives false.
     */
    public boolean isFreeConversation(long user_id) {
        int conversation_credits = getLastConversationCredits(user_id);

        if (conversation_credits == DEFAULT_LAST_CONVERSATION_CREDIT_COUNT)
            return true;

        return conversation_credits == getConvo_credits();
    }
}

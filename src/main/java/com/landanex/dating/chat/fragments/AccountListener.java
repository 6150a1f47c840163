/*
 * Callbacks a host supplies so a screen can report that an account or a quiz was selected, or ask
 * for a refresh.
 */
package com.landanex.dating.chat.fragments;

import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;

public interface AccountListener {

    public void onAccountSelected(BaseAccount account);

    public void onRefresh();

    public void onQuizSelected(IWQuizOverviewInfo quizInfo);
}

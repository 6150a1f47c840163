/*
 * Turns a BaseAccount's quiz overview into one display row per category. Each row combines the
 * current profile's avatar and gender with the target account's avatar, gender and user id, the
 * category title from IWQuizCategory, and a status text for each side. getQuizOverviewInfoList
 * builds the rows, then orderData filters and sorts them. Rows where the target answered and the
 * match is positive come first, highest match first. Rows where the target answered but the match
 * is not positive follow, highest answer count first. Rows where the target answered nothing are
 * dropped. The remaining members are plain accessors.
 */
package com.landanex.dating.chat.models;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class IWQuizOverviewInfo extends BaseModel implements Serializable {
    private String categoryId;
    private String categoryTitle;
    private int matchPercentage;
    private int myAnsweredQuestions;
    private String myAvatarUrl;
    private int myGender;
    private String myOverviewText;
    private String myPersonality;
    private int targetAnsweredQuestions;
    private String targetAvatarUrl;
    private int targetGender;
    private String targetOverviewText;
    private String targetPersonality;
    private long targetUserId;

    /**
     * This builds a throwaway Entity just to read its title. An id that fails isCategoryValid
     * gives "", which makes isEmpty true for that row.
     */
    private static String getCategoryTitle(IWQuizOverview.OverviewBean overviewBean) {
        return IWQuizCategory.Entity.getInstance(overviewBean.getId()).getCategoryTitle();
    }

    /**
     * Chooses one of three texts. If AccountHelper reports that all questions are answered, the
     * text is the personality title. If no questions are answered, it is the "no interview"
     * string. Otherwise the count is formatted into the first "not completed" string, and a space
     * and the second string are appended. For example, 3 answered gives part A formatted with 3,
     * then " ", then part B.
     */
    private static String getPercentageText(IWQuizOverview.OverviewBean.AnswerBean answerBean, Context context) {
        int answer = answerBean.getAnswer();
        return AccountHelper.answeredAllQuizQuestions(answer) ? new IWQuizPersonality(answerBean.getPersonality()).getPersonalityTitle() : answer == 0 ? context.getResources().getString(R.string.ls_profile_text_no_interview_new) : AppUtils.formatUs(context.getResources().getString(R.string.ls_profile_text_quiz_not_completed_a), new Object[]{Integer.valueOf(answerBean.getAnswer())}) + " " + context.getResources().getString(R.string.ls_profile_text_quiz_not_completed_b);
    }

    /**
     * Every level of the overview is used directly, so the account's quiz overview, its list, and
     * each bean's user and target must be non-null. The current profile is loaded once before the
     * loop and its avatar URL and gender are reused for every row.
     */
    public static List<IWQuizOverviewInfo> getQuizOverviewInfoList(BaseAccount baseAccount, Context context) {
        List<IWQuizOverview.OverviewBean> overview = baseAccount.getQuiz_overview().getOverview();
        List<IWQuizOverviewInfo> infoList = new ArrayList<>();
        IWMyProfile myProfile = (IWMyProfile) new IWMyProfile().getObject();
        String defaultSquareAvatarUrl = myProfile.getAccount().getDefaultSquareAvatarUrl();
        for (IWQuizOverview.OverviewBean overviewBean : overview) {
            IWQuizOverviewInfo info = new IWQuizOverviewInfo();
            info.setMyAvatarUrl(defaultSquareAvatarUrl);
            // Target avatar, gender and user id come from the account itself, so they are the same
            // on every row.
            info.setTargetAvatarUrl(baseAccount.getDefaultSquareAvatarUrl());
            info.setCategoryTitle(getCategoryTitle(overviewBean));
            info.setMatchPercentage(overviewBean.getMatch_percentage());
            info.setMyOverviewText(getPercentageText(overviewBean.getUser(), context));
            info.setTargetOverviewText(getPercentageText(overviewBean.getTarget(), context));
            info.setTargetGender(baseAccount.getGender());
            info.setTargetUserId(baseAccount.getUser_id());
            info.setMyAnsweredQuestions(overviewBean.getUser().getAnswer());
            info.setTargetAnsweredQuestions(overviewBean.getTarget().getAnswer());
            info.setCategoryId(overviewBean.getId());
            info.setMyPersonality(overviewBean.getUser().getPersonality());
            info.setTargetPersonality(overviewBean.getTarget().getPersonality());
            info.setMyGender(myProfile.getAccount().getGender());
            infoList.add(info);
        }
        // The returned list can be shorter than the overview, because orderData drops rows where
        // the target answered nothing.
        return orderData(infoList);
    }

    /**
     * Worked example with rows given as (target answered, match): A(5,80), B(3,0), C(0,50),
     * D(6,90) and E(7,0). The matched group sorts to D, A and the answered group sorts to E, B. C
     * is dropped, so the result is D, A, E, B.
     */
    private static List<IWQuizOverviewInfo> orderData(List<IWQuizOverviewInfo> list) {
        List<IWQuizOverviewInfo> matchedList = new ArrayList<>();
        List<IWQuizOverviewInfo> answeredList = new ArrayList<>();
        for (IWQuizOverviewInfo info : list) {
            // A row needs both a positive target answer count and a positive match to enter the
            // matched group. A positive count with a match of 0 or less goes to the answered
            // group. A count of 0 or less drops the row whatever its match.
            if (info.targetAnsweredQuestions <= 0 || info.getMatchPercentage() <= 0) {
                if (info.targetAnsweredQuestions > 0) {
                    answeredList.add(info);
                }
            } else {
                matchedList.add(info);
            }
        }
        Collections.sort(matchedList, new Comparator<IWQuizOverviewInfo>() {
            public int compare(IWQuizOverviewInfo first, IWQuizOverviewInfo second) {
                // Subtracting first from second sorts in descending order. Collections.sort is
                // stable, so rows with equal percentages keep the order they were built in.
                return second.getMatchPercentage() - first.getMatchPercentage();
            }
        });
        Collections.sort(answeredList, new Comparator<IWQuizOverviewInfo>() {
            public int compare(IWQuizOverviewInfo first, IWQuizOverviewInfo second) {
                return second.targetAnsweredQuestions - first.targetAnsweredQuestions;
            }
        });
        // Appending only after both sorts keeps every matched row ahead of every answered-only
        // row.
        matchedList.addAll(answeredList);
        return matchedList;
    }

    public String getCategoryId() {
        return this.categoryId;
    }

    public int getMatchPercentage() {
        return this.matchPercentage;
    }

    public int getMyAnsweredQuestions() {
        return this.myAnsweredQuestions;
    }

    public String getMyAvatarUrl() {
        return this.myAvatarUrl;
    }

    public int getMyGender() {
        return this.myGender;
    }

    public String getMyOverviewText() {
        return this.myOverviewText;
    }

    public String getMyPersonality() {
        return this.myPersonality;
    }

    public int getTargetAnsweredQuestions() {
        return this.targetAnsweredQuestions;
    }

    public String getTargetAvatarUrl() {
        return this.targetAvatarUrl;
    }

    public int getTargetGender() {
        return this.targetGender;
    }

    public String getTargetOverviewText() {
        return this.targetOverviewText;
    }

    public String getTargetPersonality() {
        return this.targetPersonality;
    }

    public long getTargetUserId() {
        return this.targetUserId;
    }

    /**
     * isEmpty is true when the category title is null or "", for example when the overview id was
     * not a valid four-character category.
     */
    public boolean isEmpty() {
        return TextUtils.isEmpty(getCategoryTitle());
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCategoryTitle(String categoryTitle) {
        this.categoryTitle = categoryTitle;
    }

    public void setMatchPercentage(int matchPercentage) {
        this.matchPercentage = matchPercentage;
    }

    public void setMyAnsweredQuestions(int myAnsweredQuestions) {
        this.myAnsweredQuestions = myAnsweredQuestions;
    }

    public void setMyAvatarUrl(String myAvatarUrl) {
        this.myAvatarUrl = myAvatarUrl;
    }

    public void setMyGender(int myGender) {
        this.myGender = myGender;
    }

    public void setMyOverviewText(String myOverviewText) {
        this.myOverviewText = myOverviewText;
    }

    public void setMyPersonality(String myPersonality) {
        this.myPersonality = myPersonality;
    }

    public void setTargetAnsweredQuestions(int targetAnsweredQuestions) {
        this.targetAnsweredQuestions = targetAnsweredQuestions;
    }

    public void setTargetAvatarUrl(String targetAvatarUrl) {
        this.targetAvatarUrl = targetAvatarUrl;
    }

    public void setTargetGender(int targetGender) {
        this.targetGender = targetGender;
    }

    public void setTargetOverviewText(String targetOverviewText) {
        this.targetOverviewText = targetOverviewText;
    }

    public void setTargetPersonality(String targetPersonality) {
        this.targetPersonality = targetPersonality;
    }

    public void setTargetUserId(long targetUserId) {
        this.targetUserId = targetUserId;
    }

    public String toString() {
        return "IWQuizOverviewInfo{myAvatarUrl='" + this.myAvatarUrl + '\'' + ", targetAvatarUrl='" + this.targetAvatarUrl + '\'' + ", categoryTitle='" + this.categoryTitle + '\'' + ", myOverviewText='" + this.myOverviewText + '\'' + ", targetOverviewText='" + this.targetOverviewText + '\'' + ", myPersonality='" + this.myPersonality + '\'' + ", targetPersonality='" + this.targetPersonality + '\'' + ", categoryId='" + this.categoryId + '\'' + ", matchPercentage=" + this.matchPercentage + ", targetGender=" + this.targetGender + ", targetUserId=" + this.targetUserId + ", myAnsweredQuestions=" + this.myAnsweredQuestions + ", targetAnsweredQuestions=" + this.targetAnsweredQuestions + '}';
    }

    public String getCategoryTitle() {
        return this.categoryTitle;
    }
}

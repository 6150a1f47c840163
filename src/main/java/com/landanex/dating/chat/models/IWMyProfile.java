/*
 * Models the signed-in user's profile: a reward-login entry plus an AccountEntity. The account
 * holds counters, premium and provider flags, profile completion data and the first-entrance quiz
 * answers. Methods on the outer class derive quiz question lists, photo approval and premium
 * status from the account. setPremiumMemberAndSaved changes the flatrate and then persists the
 * whole profile through saveObject. The int flags that the code tests count as set only when they
 * equal 1.
 */
package com.landanex.dating.chat.models;

import android.content.Context;

import com.google.gson.annotations.SerializedName;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.SharedPrefs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class IWMyProfile extends BaseModel implements Serializable {

    public static final int SHOULD_SHOW_VOTE_FOR_ME = 1;

    private IWRewardLogin reward_login;
    private AccountEntity account;

    public AccountEntity getAccount() {
        return account;
    }

    /**
     * Returns 0.0 rather than null when there is no account, so callers get coordinates 0,0
     * instead of a missing value. getLon below follows the same rule.
     */
    public Double getLat() {
        return account != null ? account.getLat() : Double.valueOf(0d);
    }

    public Double getLon() {
        return account != null ? account.getLon() : Double.valueOf(0d);
    }

    /**
     * Builds a fresh list on every call, one IWQuizQuestion per QuestionAnswer, copying its answer
     * id and quiz id. Changing the result does not change the account. Without an account the
     * result is an empty list.
     */
    public List<IWQuizQuestion> getQuizFirstEntranceList() {

        List<IWQuizQuestion> list = new ArrayList<>();
        if (getAccount() != null && ListUtils.isNotEmpty(getAccount().getQuiz_entrance())) {
            List<IWQuizAnswerList.QuestionAnswer> myQ = getAccount().getQuiz_entrance();
            if (ListUtils.isNotEmpty(myQ)) {
                for (IWQuizAnswerList.QuestionAnswer questionAnswer : myQ) {
                    IWQuizQuestion iwQuizQuestion = new IWQuizQuestion();
                    iwQuizQuestion.setAnswerId(questionAnswer.getAnswer_id());
                    iwQuizQuestion.setQuizId(questionAnswer.getQuiz_id());
                    list.add(iwQuizQuestion);
                }
            }
        }

        return list;
    }

    public IWRewardLogin getReward_login() {
        return reward_login;
    }

    /**
     * With no entrance entries the result is false. Otherwise it is true only when
     * IWQuizQuestion.allAnswered accepts the list.
     */
    public boolean hasAnsweredAllFirstEntranceQuestion() {
        List<IWQuizQuestion> entrance = getQuizFirstEntranceList();
        return ListUtils.isNotEmpty(entrance) && IWQuizQuestion.allAnswered(entrance);
    }

    /**
     * Needs a non-null account. Returns true at the first gallery entry whose audited value passes
     * AccountHelper.isPhotoApproved, and false when ListUtils.isNotEmpty rejects the gallery or no
     * entry passes.
     */
    public boolean hasApprovedPhoto() {
        boolean b = false;
        if (ListUtils.isNotEmpty(getAccount().getGallery())) {
            for (IWAvatarEntity galleryEntity : getAccount().getGallery()) {
                if (AccountHelper.isPhotoApproved(galleryEntity.getAudited())) {
                    b = true;
                    break;
                }
            }

        }

        return b;
    }

    /**
     * Reads a flag kept per user in SharedPrefs; the key is the fixed prefix plus the user id, so
     * user id 42 gives "HAS_ACCOMPLISHED_FIRST_QUIZ_ENTRANCE42". This flag is separate from the
     * quiz answers held in the account. Without an account the result is false.
     */
    public boolean hasEverAccomplishFirstEntranceQuestion(Context context) {
        if (getAccount() != null) {
            return SharedPrefs.getBoolean(context, "HAS_ACCOMPLISHED_FIRST_QUIZ_ENTRANCE" + getAccount().getUser_id());
        }

        return false;
    }

    /**
     * Whenever an account is present its flatrate must be set. Only a flatrate value of 1 counts
     * as premium.
     */
    public boolean isPremiumMember() {
        return getAccount() != null && getAccount().getFlatrate().getFlatrate() == 1;
    }

    public void setAccount(AccountEntity account) {
        this.account = account;
    }

    /**
     * Needs a non-null account. A new FlatrateEntity replaces the old one, so its months value
     * becomes null. saveObject runs after the change so that the stored copy includes the new
     * flag.
     */
    public void setPremiumMemberAndSaved(boolean premiumMember) {
        FlatrateEntity flatrateEntity = new FlatrateEntity();
        int finalPremiumMember = premiumMember ? 1 : 0;
        flatrateEntity.setFlatrate(finalPremiumMember);

        getAccount().setFlatrate(flatrateEntity);
        saveObject(this);
    }

    public void setReward_login(IWRewardLogin reward_login) {
        this.reward_login = reward_login;
    }

    public static class AccountEntity extends BaseAccount implements Serializable {

        private String last_login_time;

        @SerializedName("sign_up_date")
        private String signUpDate;
        private int convo_credits;
        private int deactivate;
        private int is_top_list;
        private int messages;
        private int diamonds;
        private int show_vote_for_me;
        @SerializedName("paid_before")
        private int paidBefore;
        private FlatrateEntity flatrate;

        @SerializedName("profile_completion")
        private ProfileCompletion profileCompletion;
        /**
         * The entrance quiz answers that getQuizFirstEntranceList converts into IWQuizQuestion
         * objects.
         */
        private List<IWQuizAnswerList.QuestionAnswer> quiz_entrance;
        private double profile_completion_percentage;
        private int can_use_date_manager;
        private int have_facebook;
        private int have_google;
        private int have_password;

        /**
         * Only the value 1 allows use. Any other value, including the default 0, means the date
         * manager cannot be used.
         */
        public boolean canUseDateManager() {
            return can_use_date_manager == 1;
        }

        public int getConvo_credits() {
            return convo_credits;
        }

        public int getDeactivate() {
            return deactivate;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public FlatrateEntity getFlatrate() {
            return flatrate;
        }

        public int getHave_facebook() {
            return have_facebook;
        }

        public int getHave_google() {
            return have_google;
        }

        public int getHave_password() {
            return have_password;
        }

        public int getIs_top_list() {
            return is_top_list;
        }

        public String getLast_login_time() {
            return last_login_time;
        }

        public int getMessages() {
            return messages;
        }

        public int getPaidBefore() {
            return paidBefore;
        }

        public ProfileCompletion getProfileCompletion() {
            return profileCompletion;
        }

        public double getProfile_completion_percentage() {
            return profile_completion_percentage;
        }

        /**
         * The created list is stored in the field, so this getter never returns null and additions
         * to the returned list persist. A null passed to setQuiz_entrance is replaced by an empty
         * list on the next read.
         */
        public List<IWQuizAnswerList.QuestionAnswer> getQuiz_entrance() {
            if (quiz_entrance == null) {
                quiz_entrance = new ArrayList<>();
            }
            return quiz_entrance;
        }

        public int getShow_vote_for_me() {
            return show_vote_for_me;
        }

        public String getSignUpDate() {
            return signUpDate;
        }

        public void setConvo_credits(int convo_credits) {
            this.convo_credits = convo_credits;
        }

        public void setDeactivate(int deactivate) {
            this.deactivate = deactivate;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setFlatrate(FlatrateEntity flatrate) {
            this.flatrate = flatrate;
        }

        public void setHave_facebook(int have_facebook) {
            this.have_facebook = have_facebook;
        }

        public void setHave_google(int have_google) {
            this.have_google = have_google;
        }

        public void setHave_password(int have_password) {
            this.have_password = have_password;
        }

        public void setIs_top_list(int is_top_list) {
            this.is_top_list = is_top_list;
        }

        public void setLast_login_time(String last_login_time) {
            this.last_login_time = last_login_time;
        }

        public void setMessages(int messages) {
            this.messages = messages;
        }

        public void setPaidBefore(int paidBefore) {
            this.paidBefore = paidBefore;
        }

        public void setProfileCompletion(ProfileCompletion profileCompletion) {
            this.profileCompletion = profileCompletion;
        }

        public void setProfile_completion_percentage(double profile_completion_percentage) {
            this.profile_completion_percentage = profile_completion_percentage;
        }

        public void setQuiz_entrance(List<IWQuizAnswerList.QuestionAnswer> quiz_entrance) {
            this.quiz_entrance = quiz_entrance;
        }

        public void setShow_vote_for_me(int show_vote_for_me) {
            this.show_vote_for_me = show_vote_for_me;
        }

        public void setSignUpDate(String signUpDate) {
            this.signUpDate = signUpDate;
        }

    }

    /**
     * One int per onboarding step. ProfileCompletion treats a value of 1 as done and any other
     * value as not done.
     */
    public static class Completion implements Serializable {

        private int register;
        private int pictures;
        @SerializedName("about_me")
        private int aboutMe;
        private int vote;
        private int quiz;
        private int convos;
        private int invite;

        public int getAboutMe() {
            return aboutMe;
        }

        public int getConvos() {
            return convos;
        }

        public int getInvite() {
            return invite;
        }

        public int getPictures() {
            return pictures;
        }

        public int getQuiz() {
            return quiz;
        }

        public int getRegister() {
            return register;
        }

        public int getVote() {
            return vote;
        }

        public void setAboutMe(int aboutMe) {
            this.aboutMe = aboutMe;
        }

        public void setConvos(int convos) {
            this.convos = convos;
        }

        public void setInvite(int invite) {
            this.invite = invite;
        }

        public void setPictures(int pictures) {
            this.pictures = pictures;
        }

        public void setQuiz(int quiz) {
            this.quiz = quiz;
        }

        public void setRegister(int register) {
            this.register = register;
        }

        public void setVote(int vote) {
            this.vote = vote;
        }

    }

    /**
     * A flatrate of 1 is what isPremiumMember reports as premium. months is kept as the string
     * received, with no parsing.
     */
    public static class FlatrateEntity implements Serializable {

        private int flatrate;
        private String months;

        public int getFlatrate() {
            return flatrate;
        }

        public String getMonths() {
            return months;
        }

        public void setFlatrate(int flatrate) {
            this.flatrate = flatrate;
        }

        public void setMonths(String months) {
            this.months = months;
        }

        @Override
        public String toString() {
            return "FlatrateEntity{" +
                    "months='" + months + '\'' +
                    ", flatrate=" + flatrate +
                    '}';
        }
    }

    /**
     * Wraps a Completion object and answers step-by-step completion questions about it.
     */
    public static class ProfileCompletion implements Serializable {

        private static final int COMPLETED = 1;

        private Completion completion;

        public Completion getCompletion() {
            return completion;
        }

        /**
         * Each isXCompleted method reads one Completion field directly. When completion is null
         * every step reports false, so a profile without completion data counts nothing as done.
         */
        public boolean isAboutMeCompleted() {
            return getCompletion() != null && getCompletion().aboutMe == COMPLETED;
        }

        /**
         * Reads the quiz field. Likewise convos backs isStartNewChatsCompleted and vote backs
         * isVoteForOtherUsersCompleted.
         */
        public boolean isGetPersonalitiesCompleted() {
            return getCompletion() != null && getCompletion().quiz == COMPLETED;
        }

        public boolean isInviteNewFriendCompleted() {
            return getCompletion() != null && getCompletion().invite == COMPLETED;
        }

        public boolean isRegistrationCompleted() {
            return getCompletion() != null && getCompletion().register == COMPLETED;
        }

        public boolean isStartNewChatsCompleted() {
            return getCompletion() != null && getCompletion().convos == COMPLETED;
        }

        public boolean isUploadPicturesCompleted() {
            return getCompletion() != null && getCompletion().pictures == COMPLETED;
        }

        public boolean isVoteForOtherUsersCompleted() {
            return getCompletion() != null && getCompletion().vote == COMPLETED;
        }

        public void setCompletion(Completion completion) {
            this.completion = completion;
        }

    }

}

/*
 * Carries an overall match percentage and a list of per-category OverviewBean entries. Each entry
 * has an id, its own match percentage, and one AnswerBean for the user side and one for the target
 * side. IWQuizOverviewInfo reads the id as a category id and each AnswerBean's answer as a count
 * of answered questions. No field has a default value, so the overview list is null until it is
 * set.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;
import java.util.List;

public class IWQuizOverview extends BaseModel implements Serializable {
    private int overall_percentage;
    private List<OverviewBean> overview;

    public static class OverviewBean implements Serializable {
        /**
         * IWQuizOverviewInfo passes this id to IWQuizCategory.Entity.getInstance, so it is read as
         * a four-character category id.
         */
        private String id;
        private int match_percentage;
        private AnswerBean target;
        private AnswerBean user;

        public static class AnswerBean implements Serializable {
            /**
             * IWQuizOverviewInfo treats this as the number of questions answered, with 0 meaning
             * none were answered.
             */
            private int answer;
            private String personality;

            public int getAnswer() {
                return this.answer;
            }

            public String getPersonality() {
                return this.personality;
            }

            public void setAnswer(int answer) {
                this.answer = answer;
            }

            public void setPersonality(String personality) {
                this.personality = personality;
            }
        }

        public String getId() {
            return this.id;
        }

        public int getMatch_percentage() {
            return this.match_percentage;
        }

        public AnswerBean getTarget() {
            return this.target;
        }

        public AnswerBean getUser() {
            return this.user;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMatch_percentage(int match_percentage) {
            this.match_percentage = match_percentage;
        }

        public void setTarget(AnswerBean target) {
            this.target = target;
        }

        public void setUser(AnswerBean user) {
            this.user = user;
        }
    }

    public int getOverall_percentage() {
        return this.overall_percentage;
    }

    public List<OverviewBean> getOverview() {
        return this.overview;
    }

    public void setOverall_percentage(int overall_percentage) {
        this.overall_percentage = overall_percentage;
    }

    public void setOverview(List<OverviewBean> overview) {
        this.overview = overview;
    }
}

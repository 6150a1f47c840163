/*
 * Lists activities that earn diamonds, next to a credit_diamonds value and a flatrate entry.
 * Unlike IWDiamondsHistory, neither this class nor its nested types implements Serializable. Each
 * ResultsEntity mixes activity data (id, completion, diamonds) with view values: string resource
 * ids and a click listener.
 */
package com.landanex.dating.chat.models;

import android.view.View;

import java.util.List;

public class IWEarnedActivity extends BaseModel {
    private int credit_diamonds;
    private FlatrateEntity flatrate;
    private List<ResultsEntity> results;

    public int getCredit_diamonds() {
        return credit_diamonds;
    }

    public FlatrateEntity getFlatrate() {
        return flatrate;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    public void setCredit_diamonds(int credit_diamonds) {
        this.credit_diamonds = credit_diamonds;
    }

    public void setFlatrate(FlatrateEntity flatrate) {
        this.flatrate = flatrate;
    }

    public void setResults(List<ResultsEntity> results) {
        this.results = results;
    }

    /**
     * Same shape as IWDiamondsHistory.FlatrateEntity, but not Serializable.
     */
    public static class FlatrateEntity {
        private int flatrate;
        private int months;

        public int getFlatrate() {
            return flatrate;
        }

        public int getMonths() {
            return months;
        }

        public void setFlatrate(int flatrate) {
            this.flatrate = flatrate;
        }

        public void setMonths(int months) {
            this.months = months;
        }
    }

    /**
     * The title and description are stored as Android resource ids rather than text, and each row
     * can carry its own View.OnClickListener.
     */
    public static class ResultsEntity {
        private int activity_id;
        /**
         * completed is an int and is not constrained to any range here.
         */
        private int completed;
        private int descResId;
        private int diamonds;
        private View.OnClickListener onClickListener;
        private int titleResId;

        public int getActivity_id() {
            return activity_id;
        }

        public int getCompleted() {
            return completed;
        }

        public int getDescResId() {
            return descResId;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public View.OnClickListener getOnClickListener() {
            return onClickListener;
        }

        public int getTitleResId() {
            return titleResId;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setCompleted(int completed) {
            this.completed = completed;
        }

        public void setDescResId(int descResId) {
            this.descResId = descResId;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setOnClickListener(View.OnClickListener onClickListener) {
            this.onClickListener = onClickListener;
        }

        public void setTitleResId(int titleResId) {
            this.titleResId = titleResId;
        }


        /**
         * Prints only activity_id, diamonds and completed, leaving out the resource ids and the
         * listener.
         */
        @Override
        public String toString() {
            return "ResultsEntity{" +
                    "activity_id=" + activity_id +
                    ", diamonds=" + diamonds +
                    ", completed=" + completed +
                    '}';
        }
    }
}

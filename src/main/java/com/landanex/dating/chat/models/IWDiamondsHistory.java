/*
 * A serializable diamond ledger. It holds a credit_diamonds figure, a flatrate entry, a total and
 * a list of ResultsEntity rows. Whatever fills created_at must produce a java.util.Date, since the
 * field is not a string.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;
import java.util.Date;
import java.util.List;

public class IWDiamondsHistory extends BaseModel implements Serializable{
    /**
     * credit_diamonds and total are separate fields from results, and nothing here ties total to
     * the size of the list.
     */
    private int credit_diamonds;
    private FlatrateEntity flatrate;
    private List<ResultsEntity> results;
    private int total;

    public int getCredit_diamonds() {
        return credit_diamonds;
    }

    public FlatrateEntity getFlatrate() {
        return flatrate;
    }

    public List<ResultsEntity> getResults() {
        return results;
    }

    public int getTotal() {
        return total;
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

    public void setTotal(int total) {
        this.total = total;
    }

    /**
     * Pairs a flatrate value with a month count as two plain ints, and has no logic of its own.
     */
    public static class FlatrateEntity implements Serializable {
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
     * One ledger row. It holds an activity id, a title, the diamond amount, a balance value and a
     * creation date.
     */
    public static class ResultsEntity implements Serializable {
        private int activity_id;
        private String backend_title;
        private int balance;
        private Date created_at;
        private int diamonds;
        /**
         * from_nickname is typed Object, so readers must check its runtime type before treating it
         * as text.
         */
        private Object from_nickname;

        public int getActivity_id() {
            return activity_id;
        }

        public String getBackend_title() {
            return backend_title;
        }

        public int getBalance() {
            return balance;
        }

        public Date getCreated_at() {
            return created_at;
        }

        public int getDiamonds() {
            return diamonds;
        }

        public Object getFrom_nickname() {
            return from_nickname;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public void setBackend_title(String backend_title) {
            this.backend_title = backend_title;
        }

        public void setBalance(int balance) {
            this.balance = balance;
        }

        public void setCreated_at(Date created_at) {
            this.created_at = created_at;
        }

        public void setDiamonds(int diamonds) {
            this.diamonds = diamonds;
        }

        public void setFrom_nickname(Object from_nickname) {
            this.from_nickname = from_nickname;
        }
    }
}

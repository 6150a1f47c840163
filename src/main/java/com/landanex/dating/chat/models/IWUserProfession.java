/*
 * Holds a list of localized profession entries and splits it by type: getJobTypes and
 * getStudentTypes run the same filter over i18n, keeping entries whose type is 3 or 2. Each
 * I18nBean keeps a generic text key plus optional female, male and queer keys. getName picks one
 * of those keys by gender, resolves it through AppUtils.getStringByName, and falls back to the
 * generic key when nothing usable is found.
 */
package com.landanex.dating.chat.models;

import android.text.TextUtils;

import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class IWUserProfession extends BaseModel {

    /**
     * 学生
     */
    public static final int TYPE_STUDENT = 2;

    /**
     * 职业
     */
    public static final int TYPE_JOB = 3;

    /**
     * Source list for both filters; it may be null, in which case they return empty lists.
     */
    private List<I18nBean> i18n;

    /**
     * 按类型过滤职业
     * @param list
     * @param usefor 2:student   3:job
     * @return
     */
    private static List<I18nBean> getProfessionByTypes(List<I18nBean> list, int usefor) {
        // A new list is built on every call, so callers can change it without touching i18n; empty
        // or null input yields an empty list.
        List<I18nBean> list2 = new ArrayList<I18nBean>();
        if (ListUtils.isNotEmpty(list)) {
            for (I18nBean bean : list) {
                if (bean.getType() == usefor) {
                    list2.add(bean);
                }
            }
        }
        return list2;
    }

    public List<I18nBean> getI18n() {
        return i18n;
    }

    /**
     * 获取job 相关数据
     * @return
     */
    public List<I18nBean> getJobTypes() {
        return getProfessionByTypes(getI18n(), TYPE_JOB);
    }

    /**
     * 获取student 相关数据
     * @return
     */
    public List<I18nBean> getStudentTypes() {
        return getProfessionByTypes(getI18n(), TYPE_STUDENT);
    }

    public void setI18n(List<I18nBean> i18n){this.i18n=i18n;}

    /**
     * One profession entry: an id, a type compared against TYPE_STUDENT or TYPE_JOB, and text keys
     * (not resolved text) for the generic and gendered wording.
     */
    public static class I18nBean {

        private int id;
        private int type;
        private String i18n;
        private String i18n_female;
        private String i18n_male;
        private String i18n_queer;

        private String getI18n() {
            return i18n;
        }

        private String getI18n_female() {
            return i18n_female;
        }

        private String getI18n_male() {
            return i18n_male;
        }

        private String getI18n_queer() {
            return i18n_queer;
        }

        private void setI18n_female(String i18n_female) {
            this.i18n_female = i18n_female;
        }

        private void setI18n_male(String i18n_male) {
            this.i18n_male = i18n_male;
        }

        private void setI18n_queer(String i18n_queer) {
            this.i18n_queer = i18n_queer;
        }

        public int getId() {
            return id;
        }

        /**
         * gender 1:female 2:male 3:queer，无对应文案时使用通用文案
         */
        public String getName(int gender) {
            // Starts empty so that an unknown gender, a missing gendered key, or a gendered key
            // that resolves to empty text all reach the generic fallback below.
            String professionName = "";
            // Example: gender 2 with i18n_male null skips the lookup, professionName stays empty
            // and the generic i18n key is resolved instead; gender 0 matches no case and goes
            // straight to the fallback.
            switch (gender) {
                case 2:
                    if (!TextUtils.isEmpty(getI18n_male())) {
                        professionName = AppUtils.getStringByName(getI18n_male());
                    }
                    break;
                case 1:
                    if (!TextUtils.isEmpty(getI18n_female())) {
                        professionName = AppUtils.getStringByName(getI18n_female());
                    }
                    break;
                case 3:
                    if (!TextUtils.isEmpty(getI18n_queer())) {
                        professionName = AppUtils.getStringByName(getI18n_queer());
                    }
                    break;
            }
            if (TextUtils.isEmpty(professionName)) {
                professionName = AppUtils.getStringByName(getI18n());
            }
            return professionName;
        }

        public int getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * Stores name into the gendered key for 1, 2 or 3; any other gender changes nothing, and
         * the generic i18n key has no setter here.
         */
        public void setName(int gender, String name) {
            switch (gender) {
                case 2:
                    setI18n_male(name);
                    break;
                case 1:
                    setI18n_female(name);
                    break;
                case 3:
                    setI18n_queer(name);
                    break;
            }
        }

        public void setType(int type) {
            this.type = type;
        }

        @Override
        public String toString() {
            return "I18nBean{" +
                    "id=" + id +
                    ", type=" + type +
                    ", i18n='" + i18n + '\'' +
                    ", i18n_female='" + i18n_female + '\'' +
                    ", i18n_male='" + i18n_male + '\'' +
                    ", i18n_queer='" + i18n_queer + '\'' +
                    '}';
        }
    }
}

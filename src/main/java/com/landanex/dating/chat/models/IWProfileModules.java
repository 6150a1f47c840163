/*
 * Keeps the display order of three profile modules (visitors, votes, crushes) as a comma-joined
 * string in SharedPrefs under "PROFILE_MODULES". getProfileModulesOrder splits the stored string
 * back into a list. When nothing is stored it falls back to the order visit, vote, crush. save
 * writes a list back in the same format.
 */
package com.landanex.dating.chat.models;

import android.content.Context;
import android.text.TextUtils;

import com.landanex.dating.chat.utils.SharedPrefs;

import java.util.ArrayList;
import java.util.List;

public final class IWProfileModules {

    public static final String LAST_VISITOR = "visit";
    public static final String LAST_VOTES = "vote";
    public static final String LAST_CRUSHES = "crush";
    private static final String REGEX = ",";

    public static List<String> getProfileModulesOrder(Context context){
        String savedOrder = SharedPrefs.getString(context, "PROFILE_MODULES");

        List<String> list = new ArrayList<>();
        if(!TextUtils.isEmpty(savedOrder)){
            // String.split drops trailing empty strings, so the trailing comma that join2String
            // writes adds no empty entry: "vote,visit,crush," gives three items.
            for (String s : savedOrder.split(REGEX)) {
                list.add(s);
            }
        }else{
            list.add(LAST_VISITOR);
            list.add(LAST_VOTES);
            list.add(LAST_CRUSHES);
        }
        return list;
    }

    /**
     * item must be non-null, or equals throws NullPointerException. The same holds for the two
     * checks below.
     */
    public static boolean isLastCrashes(String item) {
        return item.equals(LAST_CRUSHES);
    }

    public static boolean isLastVisitor(String item){
        return item.equals(LAST_VISITOR);
    }

    public static boolean isLastVotes(String item){
        return item.equals(LAST_VOTES);
    }

    /**
     * Appends a comma after every element, the last one included, so ["visit","vote"] becomes
     * "visit,vote,". An empty list gives "", which the reader treats as unset and replaces with
     * the default order.
     */
    private static String join2String(List<String> list){
        String result = "";
        for (String s : list) {
            result = result.concat(s + REGEX);
        }

        return result;
    }

    public static void save(List<String> orderList, Context context) {
        SharedPrefs.put(context, "PROFILE_MODULES", join2String(orderList));
    }
}

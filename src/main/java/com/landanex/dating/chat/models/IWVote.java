/*
 * Vote record whose int flags are read as booleans: getCrush and getSuccess return true only when
 * the stored value is exactly 1.
 */
package com.landanex.dating.chat.models;

import java.io.Serializable;

public class IWVote implements Serializable {

    public static final int IS_MATCH = 1;
    private long id;
    //1=crush,0=vote
    private int crush;
    //1=匹配成功,0=匹配失败
    private int success;
    private int matched;
    private String updated_at;

    public boolean getCrush() {
        return 1 == crush;
    }

    public boolean getSuccess() {
        return 1 == success;
    }

}

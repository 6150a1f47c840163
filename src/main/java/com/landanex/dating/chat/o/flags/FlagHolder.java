/*
 * Holds one boolean fixed at construction, which getFlag reads back.
 */
package com.landanex.dating.chat.o.flags;

public class FlagHolder {

    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

}

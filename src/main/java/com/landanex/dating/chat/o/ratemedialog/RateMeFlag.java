/*
 * Holds one package-visible boolean, set by the constructor and read by getFlag.
 */
package com.landanex.dating.chat.o.ratemedialog;

public class RateMeFlag {

    boolean flag;

    public RateMeFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }
}

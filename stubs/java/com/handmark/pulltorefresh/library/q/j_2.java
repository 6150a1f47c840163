// Stands in for Android-PullToRefresh's PullToRefreshBase.Mode under its obfuscated name
// (com.handmark.pulltorefresh.library.q.j_2): the mode constant its caller reads.
package com.handmark.pulltorefresh.library.q;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

public final class j_2 {

    public static final PullToRefreshBase.Mode BOTH = PullToRefreshBase.Mode.BOTH;

    private j_2() {
    }
}

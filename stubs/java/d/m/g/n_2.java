// Stands in for com.android.volley.RequestQueue (Volley 1.2.1) under its shrunk name.
package d.m.g;

import com.android.volley.Cache;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;

public class n_2 extends RequestQueue {

    public n_2(Cache cache, Network network) {
        super(cache, network);
    }

    /** add */
    public <T> Request<T> a(Request<T> request) {
        return add(request);
    }

    /** cancelAll(tag) */
    public void a(Object tag) {
        cancelAll(tag);
    }
}

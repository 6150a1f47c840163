// Stands in for com.android.volley.toolbox.Volley (Volley 1.2.1) under its shrunk name. The app passes
// no Context, so the queue gets no disk cache; it is started like Volley.newRequestQueue's.
package d.m.g.v;

import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.NoCache;

import d.m.g.n_2;

public final class j_2 {

    private j_2() {
    }

    /**
     * Uses NoCache, unlike the disk cache of newRequestQueue.
     */
    public static n_2 a(BaseHttpStack stack) {
        n_2 queue = new n_2(new NoCache(), new BasicNetwork(stack));
        queue.start();
        return queue;
    }
}

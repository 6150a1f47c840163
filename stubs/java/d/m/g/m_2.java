// Stands in for com.android.volley.Request (Volley 1.2.1) under its shrunk name; c_2 is Request.Priority.
package d.m.g;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;

public abstract class m_2<T> extends Request<T> {

    public enum c_2 {
        LOW(Priority.LOW),
        NORMAL(Priority.NORMAL),
        HIGH(Priority.HIGH),
        IMMEDIATE(Priority.IMMEDIATE);

        public final Priority priority;

        c_2(Priority priority) {
            this.priority = priority;
        }
    }

    public m_2(int method, String url, Response.ErrorListener listener) {
        super(method, url, listener);
    }

    /** setRetryPolicy */
    public m_2<T> a(RetryPolicy retryPolicy) {
        setRetryPolicy(retryPolicy);
        return this;
    }

    /** setTag */
    public m_2<T> b(Object tag) {
        setTag(tag);
        return this;
    }
}

// Stands in for com.birbit.android.jobqueue.config.Configuration (android-priority-jobqueue 2.0.1) and its
// Builder (b_2) under their shrunk names; holds the real configuration.
package d.f.a.a.v;

import android.content.Context;

import com.birbit.android.jobqueue.config.Configuration;

public class a_2 {

    public final Configuration configuration;

    a_2(Configuration configuration) {
        this.configuration = configuration;
    }

    public static class b_2 {
        private final Configuration.Builder builder;

        public b_2(Context context) {
            builder = new Configuration.Builder(context);
        }

        /** customLogger */
        public b_2 a(d.f.a.a.y.a_2 logger) {
            builder.customLogger(logger);
            return this;
        }

        /** minConsumerCount */
        public b_2 d(int count) {
            builder.minConsumerCount(count);
            return this;
        }

        /** maxConsumerCount */
        public b_2 c(int count) {
            builder.maxConsumerCount(count);
            return this;
        }

        /** loadFactor */
        public b_2 b(int loadFactor) {
            builder.loadFactor(loadFactor);
            return this;
        }

        /** consumerKeepAlive (seconds) */
        public b_2 a(int keepAlive) {
            builder.consumerKeepAlive(keepAlive);
            return this;
        }

        /** build */
        public a_2 a() {
            return new a_2(builder.build());
        }
    }
}

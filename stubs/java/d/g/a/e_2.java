// Stands in for com.bumptech.glide.Glide (Glide 4.11.0, a final class) under its shrunk name; holds the
// real Glide and hands each call on to it.
package d.g.a;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class e_2 {

    public final Glide glide;

    public e_2(Glide glide) {
        this.glide = glide;
    }

    /** get */
    public static e_2 b(Context context) {
        // Each call makes a new wrapper around the same Glide singleton, so two results are never
        // the same object; Glide.get returns the one instance.
        return new e_2(Glide.get(context));
    }

    /** with(Context) */
    public static RequestManager e(Context context) {
        return Glide.with(context);
    }

    /** with(FragmentActivity) */
    public static RequestManager a(FragmentActivity activity) {
        return Glide.with(activity);
    }

    /** with(Fragment) */
    public static RequestManager a(Fragment fragment) {
        return Glide.with(fragment);
    }

    /** clearMemory */
    public void a() {
        glide.clearMemory();
    }

    /** trimMemory */
    public void a(int level) {
        glide.trimMemory(level);
    }
}

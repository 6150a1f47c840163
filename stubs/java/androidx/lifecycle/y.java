// Stands in for androidx.lifecycle.ViewModelProviders (lifecycle-extensions 2.2.0) under its shrunk name;
// of() returns the real provider behind a shrunk get (a(Class)).
package androidx.lifecycle;

import androidx.fragment.app.FragmentActivity;

public final class y {

    private y() {
    }

    /** ViewModelProvider as called here: a(Class) = get. */
    public static final class Provider {
        private final ViewModelProvider provider;

        Provider(ViewModelProvider provider) {
            this.provider = provider;
        }

        public <T extends ViewModel> T a(Class<T> modelClass) {
            return provider.get(modelClass);
        }
    }

    /** of */
    @SuppressWarnings("deprecation")
    public static Provider a(FragmentActivity activity) {
        return new Provider(ViewModelProviders.of(activity));
    }
}

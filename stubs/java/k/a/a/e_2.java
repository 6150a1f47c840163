// Stands in for me.drakeet.multitype.MultiTypeAdapter (MultiType 3.5.0) under its shrunk name.
package k.a.a;

import java.util.List;

import me.drakeet.multitype.ItemViewBinder;
import me.drakeet.multitype.MultiTypeAdapter;

public class e_2 extends MultiTypeAdapter {

    /** setItems */
    public void a(List<?> items) {
        setItems(items);
    }

    /** register */
    public <T> void a(Class<? extends T> clazz, ItemViewBinder<T, ?> binder) {
        register(clazz, binder);
    }
}

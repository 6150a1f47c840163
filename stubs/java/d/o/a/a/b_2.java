// Stands in for Smart-HeaderFooter-RecyclerView's SmartRecyclerAdapter under its obfuscated name
// (d.o.a.a.b_2): the same footer-wrapping adapter.
package d.o.a.a;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends com.headerfooter.songhang.library.SmartRecyclerAdapter {

    public b_2(RecyclerView.Adapter adapter) {
        super(adapter);
    }
}

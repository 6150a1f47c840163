// Stands in for com.bumptech.glide.manager.RequestManagerTreeNode (Glide 4.11.0) under its shrunk name;
// holds the real one.
package d.g.a.q;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.RequestManagerTreeNode;

import java.util.Set;

public final class m_2 implements RequestManagerTreeNode {

    private final RequestManagerTreeNode node;

    public m_2(RequestManagerTreeNode node) {
        this.node = node;
    }

    @Override
    public Set<RequestManager> getDescendants() {
        return node.getDescendants();
    }
}

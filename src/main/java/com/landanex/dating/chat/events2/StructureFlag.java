/*
 * Immutable pair of a chat adapter structure and an outgoing flag, both set in the constructor and
 * read back unchanged through getStructure and isOutgoing.
 */
package com.landanex.dating.chat.events2;

import com.landanex.dating.chat.models.structures.ChatAdapterStructure;

public class StructureFlag {
    private final boolean outgoing;
    private final ChatAdapterStructure structure;

    public StructureFlag(boolean outgoing, ChatAdapterStructure structure) {
        this.outgoing = outgoing;
        this.structure = structure;
    }

    public ChatAdapterStructure getStructure() {
        return structure;
    }

    public boolean isOutgoing() {
        return outgoing;
    }
}

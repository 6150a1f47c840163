/*
 * A LinearLayoutManager that reports it cannot scroll vertically, so RecyclerView never scrolls it
 * on that axis, whatever its orientation; only the attribute-based constructor is offered.
 */
package com.landanex.dating.chat.views.common;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

public class DisableScrollVerticallyLinearLayoutManager extends LinearLayoutManager {
    public DisableScrollVerticallyLinearLayoutManager(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}

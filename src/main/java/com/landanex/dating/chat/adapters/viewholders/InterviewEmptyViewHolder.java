/*
 * Holds a static empty-interview row that binds no data; inflateView builds its layout without
 * attaching it, leaving attachment to the RecyclerView.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.BaseItem;

public class InterviewEmptyViewHolder extends BaseViewHolder {

    public InterviewEmptyViewHolder(View itemView) {
        super(itemView);
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.profile_view_interview_empty, parent, false);
    }

    /**
     * Nothing to fill: the inflated layout is shown as is for any item.
     */
    @Override
    public void bind(BaseItem item, Context context) {

    }
}

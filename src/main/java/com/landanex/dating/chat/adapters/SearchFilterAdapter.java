/*
 * Binds sort or filter option rows, each showing its label and passing its selected flag for
 * check_icon.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;

import com.landanex.dating.chat.R;

import d.q.a.a_2;

public class SearchFilterAdapter extends BottomLineListAdapter<SearchFilterAdapter.SearchFilterItem> {
    public SearchFilterAdapter(Context context) {
        super(context, R.layout.item_search_filter_sort);
    }

    @Override
    protected void convert(a_2 holder, SearchFilterItem item) {
        holder.a(R.id.search_filter_tv, item.getLabel());
        holder.b(R.id.check_icon, item.isSelected());
    }

    /**
     * Holds a fixed label and numeric value. Only the selected flag can change, and it starts
     * false until setSelected is called.
     */
    public static class SearchFilterItem {
        private final String label;
        private final int value;
        private boolean selected;

        public SearchFilterItem(String label, int value) {
            this.label = label;
            this.value = value;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public String getLabel() {
            return label;
        }

        public boolean isSelected() {
            return selected;
        }

        public int getValue() {
            return value;
        }
    }
}

// Stands in for orhanobut's SimpleListView (com.orhanobut.simplelistview.SimpleListView): a
// non-scrolling vertical list that lays out one row per adapter item (for use inside scroll views),
// rebuilt when the adapter's data changes, with a click callback per row.
package com.orhanobut.simplelistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

public class SimpleListView extends LinearLayout {

    /** OnItemClickListener: a(item, rowView, position). */
    public interface c_2 {
        void a(Object item, View itemView, int position);
    }

    private ListAdapter adapter;
    private c_2 onItemClickListener;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }

        @Override
        public void onInvalidated() {
            refresh();
        }
    };

    public SimpleListView(Context context) {
        this(context, null);
    }

    public SimpleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setAdapter(ListAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        refresh();
    }

    public ListAdapter getAdapter() {
        return adapter;
    }

    public void setOnItemClickListener(c_2 listener) {
        this.onItemClickListener = listener;
    }

    private void refresh() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            final int position = i;
            final View row = adapter.getView(i, null, this);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.a(adapter.getItem(position), row, position);
                    }
                }
            });
            addView(row);
        }
    }
}

/*
 * A base dialog that shows a list of text rows under an optional title; each ListItem carries an
 * id that subclasses match in their click listeners. onCreateView builds the views and the
 * adapter, so setTitle, hideTitle, addItems and setOnItemClickListener only work after it has run,
 * as in a subclass's onViewCreated.
 */
package com.landanex.dating.chat.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.landanex.dating.chat.R;

import com.joanzapata.android.QuickAdapter;
import com.joanzapata.android.BaseAdapterHelper;

import java.util.List;

public class ListDialogFragment extends BaseKeyDialog {

    private ListView listView;

    private TextView titleText;

    private ViewGroup titleLayout;

    private ListItemAdapter adapter;

    /**
     * Being a non-static inner class, each ListItem is bound to the dialog instance that creates
     * it.
     */
    public class ListItem {
        private final String text;
        private final int id;

        public ListItem(String text, int id) {
            this.text = text;
            this.id = id;
        }

        public String getText() {
            return text;
        }

        public int getId() {
            return id;
        }
    }

    public void hideTitle() {
        titleLayout.setVisibility(View.GONE);
    }

    /**
     * Appends to what the adapter already holds, so passing the same list twice shows every row
     * twice.
     */
    public void addItems(List<ListItem> items) {
        adapter.addAll(items);
        adapter.notifyDataSetChanged();
    }

    /**
     * Also re-shows the title area if hideTitle had hidden it.
     */
    public void setTitle(int title) {
        titleLayout.setVisibility(View.VISIBLE);
        titleText.setText(title);
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        View v = layoutInflater.inflate(R.layout.dialog_list_view_layout, viewGroup, false);
        listView = (ListView) v.findViewById(R.id.dialog_list_view);
        titleText = (TextView) v.findViewById(R.id.dialog_title_tv);
        titleLayout = (ViewGroup) v.findViewById(R.id.dialog_title_layout);
        // The adapter starts empty; rows appear only through addItems.
        adapter = new ListItemAdapter(getContext());
        listView.setAdapter(adapter);
        return v;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public class ListItemAdapter extends QuickAdapter<ListItem> {

        public ListItemAdapter(Context context) {
            super(context, R.layout.item_listview_dialog);
        }

        @Override
        protected void convert(BaseAdapterHelper helper, ListItem item) {
            // With four rows getCount() is 4, so only position 3 hides its divider.
            helper.setText(R.id.list_view_dialog_item_tv, item.getText());
            // the bottom divider is hidden on the last row only
            if (helper.getPosition() == getCount() - 1) {
                helper.setVisible(R.id.dialog_bottom_line, false);
            } else {
                // Re-shown explicitly because a recycled row view that was once the last row would
                // otherwise keep its divider hidden.
                helper.setVisible(R.id.dialog_bottom_line, true);
            }
        }

    }


}

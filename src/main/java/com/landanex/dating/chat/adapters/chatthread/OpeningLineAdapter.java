/*
 * Offers three randomly chosen opening lines for a new chat, taken from string resources named
 * ls_message_opening_1 to ls_message_opening_50. The constructor picks the numbers and builds the
 * item list once. Binding shows each line and passes it to the listener when its send button is
 * tapped. The listener is read at click time, so it may be set after construction.
 */
package com.landanex.dating.chat.adapters.chatthread;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.chat.OpeningLineItem;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OpeningLineAdapter extends RecyclerView.Adapter {
    private List<OpeningLineItem> items;
    private Context context;
    private OpeningLineListener listener;

    public OpeningLineAdapter(Context context) {
        this.context = context;
        List<OpeningLineItem> tmp = new ArrayList<>();

        int max = 3;
        List<Integer> integers = new ArrayList<>();

        int i = 0;

        // Draws from 1 to 50 until three distinct numbers are collected; a repeat, as in 7, 42, 7,
        // is dropped and another draw follows.
        do {
            int next = new Random().nextInt(50) + 1;

            if (!integers.contains(next)) {
                integers.add(next);
                i++;
            }

        } while (i < max);

        Resources resources = context.getResources();

        for (int no : integers) {
            int id = resources.getIdentifier("ls_message_opening_" + no, "string", context.getPackageName());

            // getIdentifier returns 0 for a missing resource, so absent numbers are skipped and
            // the list can hold fewer than three lines.
            if (id > 0) {
                tmp.add(new OpeningLineItem("ls_message_opening_" + no, resources.getString(id)));
            }
        }
        items = tmp;
    }

    public void setListener(OpeningLineListener listener) {
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only creates OpeningLineViewHolder.
        OpeningLineViewHolder openingLineViewHolder = (OpeningLineViewHolder) holder;

        OpeningLineItem item = items.get(position);

        openingLineViewHolder.contentText.setText(item.getMessage());
        // A tap with no listener set is ignored.
        openingLineViewHolder.sendButton.setOnClickListener((view) -> {
            if (listener != null) {
                listener.onSelected(item);
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new OpeningLineViewHolder(LayoutInflater.from(context).inflate(R.layout.item_chat_opening_line, parent, false));
    }

    public interface OpeningLineListener {
        void onSelected(OpeningLineItem item);
    }

    static class OpeningLineViewHolder extends RecyclerView.ViewHolder {
        private TextView contentText;
        private View sendButton;

        public OpeningLineViewHolder(View itemView) {
            super(itemView);
            contentText = (TextView) itemView.findViewById(R.id.tv_item_chat_opening_line_content);
            sendButton = itemView.findViewById(R.id.rl_item_chat_opening_line_send);
        }
    }
}

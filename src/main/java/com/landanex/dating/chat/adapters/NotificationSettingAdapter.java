/*
 * Shows notification settings as switch rows followed by one footer row. getItemCount and
 * getItemViewType add the footer after the last row, with 0 meaning a setting row and 1 the
 * footer, and onCreateViewHolder inflates the matching layout. Tapping a row's switch container
 * reports that row's item to the listener. The switch state itself comes from item.isChecked on
 * every bind.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.notification.NotificationItem;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class NotificationSettingAdapter extends RecyclerView.Adapter {
    private LayoutInflater inflater;
    private List<NotificationItem> items;
    private OnNotificationClickListener listener;

    public NotificationSettingAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Copies the entries into a new ArrayList, so adding or removing entries in the caller's list
     * afterwards does not change the rows.
     */
    public void setItems(List<NotificationItem> items) {
        List<NotificationItem> mItems = new ArrayList<>();
        mItems.addAll(items);
        this.items = mItems;
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        if (ListUtils.isEmpty(items)) {
            // With no items, position 0 is the lone footer.
            return 1;
        } else {
            return items.size() + 1;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0: setting row, 1: footer
        if (ListUtils.isEmpty(items)) {
            // With 4 items, positions 0 to 3 are setting rows and position 4 is the footer.
            return 1;
        } else if (position == items.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Footer holders match neither branch and get nothing bound.
        if (holder instanceof SettingViewHolder) {
            final NotificationItem item = items.get(position);
            SettingViewHolder settingViewHolder = (SettingViewHolder) holder;
            settingViewHolder.icon.setImageResource(item.getIcon());
            settingViewHolder.title.setText(item.getTitle());
            settingViewHolder.body.setText(item.getBody());
            settingViewHolder.switchView.setChecked(item.isChecked());
            // Only the last setting row hides its divider. Every other row sets it visible again,
            // because holders are reused across positions.
            if (position == items.size() - 1) {
                settingViewHolder.divider.setVisibility(View.GONE);
            } else {
                settingViewHolder.divider.setVisibility(View.VISIBLE);
            }

            // The click goes on the container, and the listener field is read when the click
            // happens, so a listener set after binding still receives it. The item captured is the
            // one from this bind.
            settingViewHolder.switchContainer.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            });
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = inflater.inflate(R.layout.item_notification_setting_item, parent, false);
            return new SettingViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.item_notification_setting_footer, parent, false);
            return new FooterViewHolder(view);
        }
    }

    public void setOnNotificationClickListener(OnNotificationClickListener listener) {
        this.listener = listener;
    }

    public interface OnNotificationClickListener {
        void onItemClick(NotificationItem item);
    }

    /**
     * Looks up each child view once when the holder is created, so binds reuse the references.
     */
    static class SettingViewHolder extends RecyclerView.ViewHolder {
        ImageView icon;
        View switchContainer;
        Switch switchView;
        TextView title;
        TextView body;
        View divider;

        public SettingViewHolder(View itemView) {
            super(itemView);
            icon = (ImageView) itemView.findViewById(R.id.iv_item_notification_setting_icon);
            switchContainer = itemView.findViewById(R.id.rl_item_notification_setting_switch);
            switchView = (Switch) itemView.findViewById(R.id.switch_item_notification_setting);
            title = (TextView) itemView.findViewById(R.id.tv_item_notification_setting_title);
            body = (TextView) itemView.findViewById(R.id.tv_item_notification_setting_body);
            divider = itemView.findViewById(R.id.view_item_notification_setting_divider);
        }
    }

    /**
     * The footer layout gets no bound data, so this holder keeps no view references.
     */
    static class FooterViewHolder extends RecyclerView.ViewHolder {

        public FooterViewHolder(View itemView) {
            super(itemView);
        }
    }
}

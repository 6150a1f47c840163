/*
 * Lists settings rows followed by one footer with the app version, a legal button and a logout
 * button. The view type numbers are the reverse of NotificationSettingAdapter's: 1 is a settings
 * row and 0 the footer. Taps go through OnSettingsClickListener as debounced clicks, and each row
 * is identified by its integer tag. In the code shown, the hideLogout flag, set in the constructor
 * or by setHideLogout, only affects the label on the row whose tag is 0.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.models.IWSettingsOverViewItem;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ClickUtils;

import java.util.ArrayList;
import java.util.List;

public class SettingsOverviewAdapter extends RecyclerView.Adapter {
    private List<IWSettingsOverViewItem> items;
    private LayoutInflater inflater;
    private OnSettingsClickListener listener;
    private Context context;
    private boolean hideLogout;

    public SettingsOverviewAdapter(Context context, boolean hideLogout) {
        this.inflater = LayoutInflater.from(context);
        this.context = context;
        this.hideLogout = hideLogout;
    }

    public void setItems(List<IWSettingsOverViewItem> items) {
        // Copies the entries into a new list, so later additions or removals in the caller's list
        // do not change the rows.
        this.items = new ArrayList<>(items);
    }

    @Override
    public int getItemCount() {
        // one extra row for the footer
        if (items != null) {
            return items.size() + 1;
        }
        // With null items, the count is 1 and only the footer shows.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // 1: settings row, 0: footer
        if (items != null) {
            // With 5 items, positions 0 to 4 are settings rows and position 5 is the footer. With
            // null items, every position is the footer.
            if (position == items.size()) {
                return 0;
            } else {
                return 1;
            }
        }
        return 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof SettingsItemViewHolder) {
            final IWSettingsOverViewItem item = items.get(position);
            SettingsItemViewHolder itemViewHolder = (SettingsItemViewHolder) holder;
            itemViewHolder.title.setText(item.getTitle());
            itemViewHolder.content.setText(item.getContent());
            itemViewHolder.divider.setVisibility(item.isDividerVisible() ? View.VISIBLE : View.GONE);
            // The label shows only on the row tagged 0, and only while hideLogout is false. For
            // example, tag 0 with hideLogout true hides it. Because visibility is recomputed on
            // every bind, setHideLogout takes effect on a row's next bind.
            itemViewHolder.kokoPlusLabel.setVisibility(item.getTag() == 0 && !hideLogout ? View.VISIBLE : View.GONE);

            // Clicks are wired only if a listener exists at bind time, so a listener set later
            // reaches a row only after that row is bound again. The lambda captures this bind's
            // item, so the reported tag matches the row's current data.
            if (null != listener) {
                ClickUtils.setDebouncedClick(itemViewHolder.itemView, v -> {
                    listener.onItemClick(item.getTag());
                });
            }
        } else if (holder instanceof SettingsFooterViewHolder) {
            final SettingsFooterViewHolder footerViewHolder = (SettingsFooterViewHolder) holder;
            // The version name is read from the app on every footer bind.
            footerViewHolder.versionName.setText(AppUtils.getAppVersionName(context));

            if (null != listener) {
                // Like the rows, the legal and logout buttons get handlers only when a listener
                // was already set at bind time.
                ClickUtils.setDebouncedClick(footerViewHolder.legalButton, view -> {
                    listener.onLegalClick();
                });
                ClickUtils.setDebouncedClick(footerViewHolder.logoutButton, view -> {
                    listener.onLogoutClick();
                });
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = inflater.inflate(R.layout.item_listview_settings_overview, parent, false);
            return new SettingsItemViewHolder(view);
        } else {
            View view = inflater.inflate(R.layout.footer_listview_settings_overview, parent, false);
            return new SettingsFooterViewHolder(view);
        }
    }

    public void setHideLogout(boolean hideLogout) {
        this.hideLogout = hideLogout;
    }

    public void setListener(OnSettingsClickListener listener) {
        this.listener = listener;
    }

    static class SettingsItemViewHolder extends RecyclerView.ViewHolder {
        TextView title;
        TextView content;
        TextView kokoPlusLabel;
        View divider;

        public SettingsItemViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.tv_item_settings_overview_title);
            kokoPlusLabel = (TextView) itemView.findViewById(R.id.tv_item_settings_overview_koko_plus);
            content = (TextView) itemView.findViewById(R.id.tv_item_settings_overview_content);
            divider = itemView.findViewById(R.id.v_item_settings_overview_divider);
        }
    }

    /**
     * onItemClick receives the tapped row's tag, not its adapter position.
     */
    public interface OnSettingsClickListener {
        void onLegalClick();

        void onLogoutClick();

        void onItemClick(int item);
    }

    static class SettingsFooterViewHolder extends RecyclerView.ViewHolder {
        TextView legalButton;
        TextView logoutButton;
        TextView versionName;

        public SettingsFooterViewHolder(View itemView) {
            super(itemView);
            legalButton = (TextView) itemView.findViewById(R.id.legal_btn);
            logoutButton = (TextView) itemView.findViewById(R.id.logout_btn);
            versionName = (TextView) itemView.findViewById(R.id.version_name);
        }
    }
}

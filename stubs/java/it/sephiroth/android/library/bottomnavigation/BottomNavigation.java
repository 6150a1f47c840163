// Stands in for Material-BottomNavigation (it.sephiroth.android.library.bottomnavigation.BottomNavigation):
// a bottom bar with one tab per item of a menu resource (icon, title and count badge); tapping a
// tab selects it and tells the listener, tapping the selected tab again reports a reselect.
// XML: attribute "bbn_entries" (reference to a menu resource) lists the tabs.
package it.sephiroth.android.library.bottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.view.menu.MenuBuilder;

import java.util.ArrayList;
import java.util.List;

public class BottomNavigation extends LinearLayout {

    /** OnMenuItemSelectionListener: a(itemId, position) on select, b(itemId, position) on reselect. */
    public interface a_2 {
        /**
         * The library's listener methods also get a fromUser flag; here they are called only from
         * taps, and a(index, animate) calls neither.
         */
        void a(int itemId, int position);

        void b(int itemId, int position);
    }

    private final List<Tab> tabs = new ArrayList<>();
    private final BadgeProvider badgeProvider = new BadgeProvider(this);
    private a_2 listener;
    private int selectedIndex = -1;
    private int defaultSelectedIndex = 0;

    public BottomNavigation(Context context) {
        this(context, null);
    }

    public BottomNavigation(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BottomNavigation(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        int menuRes = 0;
        if (attrs != null) {
            for (int i = 0; i < attrs.getAttributeCount(); i++) {
                // Matches this attribute name in any namespace and reads only a resource
                // reference; the library reads its attributes through its styleable, and any other
                // bbn_ attribute is ignored here.
                if ("bbn_entries".equals(attrs.getAttributeName(i))) {
                    menuRes = attrs.getAttributeResourceValue(i, 0);
                }
            }
        }
        if (menuRes != 0) {
            setMenu(menuRes);
        }
    }

    /** Builds one tab per item of the menu resource. */
    public void setMenu(int menuRes) {
        removeAllViews();
        tabs.clear();
        Menu menu = new MenuBuilder(getContext());
        new MenuInflater(getContext()).inflate(menuRes, menu);
        for (int i = 0; i < menu.size(); i++) {
            addTab(menu.getItem(i));
        }
        setSelectedIndex(defaultSelectedIndex >= 0 && defaultSelectedIndex < tabs.size() ? defaultSelectedIndex : 0);
    }

    private void addTab(MenuItem item) {
        Context context = getContext();
        final int position = tabs.size();
        FrameLayout cell = new FrameLayout(context);
        cell.setId(item.getItemId());
        cell.setClickable(true);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER);
        ImageView icon = new ImageView(context);
        icon.setImageDrawable(item.getIcon());
        TextView title = new TextView(context);
        title.setText(item.getTitle());
        title.setGravity(Gravity.CENTER);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        column.addView(icon, new LinearLayout.LayoutParams(m_2.b(context, 24), m_2.b(context, 24)));
        column.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        cell.addView(column, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));

        TextView badge = new TextView(context);
        badge.setTextColor(Color.WHITE);
        badge.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        badge.setGravity(Gravity.CENTER);
        int pad = m_2.b(context, 4);
        badge.setPadding(pad, 0, pad, 0);
        GradientDrawable badgeBackground = new GradientDrawable();
        badgeBackground.setColor(Color.RED);
        badgeBackground.setCornerRadius(m_2.b(context, 8));
        badge.setBackground(badgeBackground);
        badge.setVisibility(GONE);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, m_2.b(context, 16),
                Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        badgeParams.leftMargin = m_2.b(context, 16);
        cell.addView(badge, badgeParams);

        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onTabClicked(position);
            }
        });
        addView(cell, new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        tabs.add(new Tab(item.getItemId(), cell, title, badge));
    }

    private void onTabClicked(int position) {
        int itemId = tabs.get(position).itemId;
        if (position == selectedIndex) {
            if (listener != null) {
                listener.b(itemId, position);
            }
        } else {
            setSelectedIndex(position);
            if (listener != null) {
                listener.a(itemId, position);
            }
        }
    }

    public void setOnMenuItemClickListener(a_2 listener) {
        this.listener = listener;
    }

    public void setDefaultTypeface(Typeface typeface) {
        for (Tab tab : tabs) {
            tab.title.setTypeface(typeface);
        }
    }

    /** The tab selected when the bar is first shown. */
    public void setDefaultSelectedIndex(int index) {
        this.defaultSelectedIndex = index;
        if (index >= 0 && index < tabs.size()) {
            setSelectedIndex(index);
        }
    }

    /** setSelectedIndex(index, animate): selects the tab without telling the listener. */
    public void a(int index, boolean animate) {
        if (index >= 0 && index < tabs.size()) {
            setSelectedIndex(index);
        }
    }

    private void setSelectedIndex(int index) {
        selectedIndex = index;
        for (int i = 0; i < tabs.size(); i++) {
            tabs.get(i).cell.setSelected(i == index);
            tabs.get(i).cell.setAlpha(i == index ? 1f : 0.6f);
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public BadgeProvider getBadgeProvider() {
        return badgeProvider;
    }

    void updateBadge(int itemId, int count) {
        for (Tab tab : tabs) {
            if (tab.itemId == itemId) {
                tab.badge.setText(count > 0 ? String.valueOf(count) : "");
                tab.badge.setVisibility(count > 0 ? VISIBLE : GONE);
            }
        }
    }

    private static final class Tab {
        final int itemId;
        final View cell;
        final TextView title;
        final TextView badge;

        Tab(int itemId, View cell, TextView title, TextView badge) {
            this.itemId = itemId;
            this.cell = cell;
            this.title = title;
            this.badge = badge;
        }
    }
}

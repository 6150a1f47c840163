/*
 * Subclasses choose toolbar style, toolbar visibility, background and save-button visibility
 * through the protected setters before onCreateView runs, because that method reads those flags
 * once while building the screen. onCreateView inflates the shared layout, configures the toolbar,
 * whose save button posts a PickerPlaceholder event when enabled, and fills the list with a
 * ProfileEditAdapter built from createItems. Methods that touch views, such as setFooter,
 * setRightButtonEnabled and refreshAdapter, work only after onCreateView has bound the views and
 * set the adapter. The fragment is registered on EventBus only while resumed.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.ProfileEditAdapter;
import com.landanex.dating.chat.adapters.items.BaseItem;
import com.landanex.dating.chat.o.imagepicker.PickerPlaceholder;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.views.IWToolbar;

import de.greenrobot.event.EventBus;

import java.util.List;

/**
 * Base screen for profile editing: holds the toolbar, the list adapter and the footer.
 * <p>
 * Subclasses only provide the title and the list items.
 */
public abstract class EditProfileParent extends BaseFragment2 {

    IWToolbar toolbar;

    RecyclerView recyclerView;

    TextView footerText;

    RelativeLayout rootView;

    /**
     * These flags are read only in onCreateView, so changing them afterwards has no effect until
     * the view is created again.
     */
    private boolean rightButtonVisible = false;
    private boolean useAlternateToolbar = false;
    private boolean toolbarHidden = false;
    /**
     * 0 keeps the layout's own background.
     */
    private int backgroundResId = 0;
    private ProfileEditAdapter adapter;

    /**
     * Calls createItems again, so the list shows the subclass's current state; this needs the
     * adapter that onCreateView sets.
     */
    protected void refreshAdapter() {
        adapter.setItems(createItems());
    }

    protected abstract String getTitle();

    protected abstract List<BaseItem> createItems();

    protected void setRightButtonEnabled(boolean enabled) {
        // The right button may be null, in which case nothing is enabled or disabled.
        if (toolbar.getRightTextBtn() != null) {
            toolbar.getRightTextBtn().setEnabled(enabled);
        }
    }

    protected void setToolbarHidden(boolean hidden) {
        toolbarHidden = hidden;
    }

    protected void setFooterVisible(boolean visible) {
        // Also clears the footer text, besides setting its visibility.
        setFooter(visible, "");
    }

    protected void setBackgroundResId(int resId) {
        backgroundResId = resId;
    }

    protected void setRightButtonVisible(boolean visible) {
        rightButtonVisible = visible;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_edit_profile_screen, container, false);
        ButterKnife.bind(this, view);
        if (!toolbarHidden) {
            if (useAlternateToolbar) {
                toolbar.setCloseNavigationIcon();
            } else {
                toolbar.setBackNavigationIcon();
            }
            toolbar
                    .setTitleText(getTitle())
                    .setNavigationBackAction(this)
                    .setRightText(getString(R.string.ls_generic_save_capital))
                    .setRightTextClickListener(v -> {
                        if (v.isEnabled()) {
                            EventBus.getDefault().post(new PickerPlaceholder());
                        }
                    });
        } else {
            // With the toolbar hidden, the title, back action and save listener are never set.
            toolbar.setVisibility(View.GONE);
        }
        if (backgroundResId != 0) {
            recyclerView.setBackground(getContext().getResources().getDrawable(backgroundResId));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The save button's visibility comes from rightButtonVisible whether or not the toolbar is
        // hidden.
        if (toolbar.getRightTextBtn() != null) {
            toolbar.getRightTextBtn().setVisibility(rightButtonVisible ? View.VISIBLE : View.GONE);
        }
        setAdapter(new ProfileEditAdapter(createItems(), getChatActivity()));
        return view;
    }

    @Override
    public void onPause() {
        super.onPause();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        EventBus.getDefault().register(this);
    }

    protected void setUseAlternateToolbar(boolean useAlternateToolbar) {
        this.useAlternateToolbar = useAlternateToolbar;
    }

    protected void setFooter(boolean visible, String text) {
        footerText.setVisibility(visible ? View.VISIBLE : View.GONE);
        footerText.setText(text);
    }

    /**
     * Hands the edited value back to the editor that opened this one. False lets the back press
     * close this editor.
     */
    public boolean saveChanges() {
        return false;
    }

    @Override
    public boolean onBackPressed() {
        return saveChanges();
    }

    /**
     * Keeps the adapter for refreshAdapter and attaches it to the list; a subclass can call this
     * to swap in another adapter.
     */
    public void setAdapter(ProfileEditAdapter adapter) {
        this.adapter = adapter;
        recyclerView.setAdapter(this.adapter);
    }
}

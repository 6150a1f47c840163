/*
 * Lists six deletion reasons as radio rows and restores a previously chosen row from the
 * "reason_id" argument. On a choice it reports the chosen IWRadioButtonList item to a
 * ReasonListener and closes itself 800 ms later. onCreateView binds the views, disables the
 * overlay view and reads the stored index; setupList then fills the reasons, creates the adapter
 * and attaches two handlers, one for row clicks on the ListView and one for radio clicks reported
 * by the adapter. Both handlers run the same steps: clear every item's flags, enable and select
 * the chosen one, refresh the adapter, enable the overlay and disable the list, schedule dismissal
 * and finally call the listener.
 */
package com.landanex.dating.chat.dialog;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.RadioListAdapter;
import com.landanex.dating.chat.models.IWRadioButtonList;

import lib.logging.core.Logger2;

import java.util.ArrayList;
import java.util.List;

/**
 * Reasons dialog of Settings delete profile section.
 */

public class SettingsDeleteReasonsDialog extends BaseKeyDialog {

    ListView reasonRadioLv;
    View disabledView;

    /**
     * Key under which newInstance stores the selected index and onCreateView reads it back.
     */
    private static String REASON_ID_KEY = "reason_id";

    private List<IWRadioButtonList> reasons = new ArrayList<>();
    private RadioListAdapter adapter;
    public ReasonListener listener;
    /**
     * -1 means no stored choice; otherwise it is a list position from 0 to 5, which equals the
     * reason's id because populateReasons adds ids 0 to 5 in order.
     */
    private int selectedIndex = -1;



    public static SettingsDeleteReasonsDialog newInstance(int reasonId, ReasonListener l) {
        SettingsDeleteReasonsDialog dialog = new SettingsDeleteReasonsDialog();
        Bundle args = new Bundle();
        args.putInt(REASON_ID_KEY, reasonId);
        dialog.setArguments(args);
        dialog.setReasonListener(l);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        View v = inflater.inflate(R.layout.dialog_settings_profile_delete_reasons, container, false);
        ButterKnife.bind(this, v);

        disabledView.setEnabled(false);

        // A missing key reads as 0, which restores the first reason; a value outside -1 to 5 makes
        // restoreSelection throw IndexOutOfBoundsException.
        selectedIndex = getArguments().getInt(REASON_ID_KEY);

        setupList();
        // Must run after setupList, since it indexes reasons and refreshes the adapter that
        // setupList creates.
        restoreSelection();

        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onStart() {
        super.onStart();
        int width = getResources().getDimensionPixelSize(R.dimen.dialog_settings_profile_delete_reasons_width);
        int height = getResources().getDimensionPixelSize(R.dimen.dialog_settings_profile_delete_reasons_height);
        getDialog().getWindow().setLayout(width, height);
    }

    private void restoreSelection() {
        if (selectedIndex != -1) {
            // Clears both flags on every item, then marks only the stored one with setImmediateLy;
            // setSelected stays false for all items, and only the click handlers set it.
            for (int i = 0; i < reasons.size(); i++) {
                reasons.get(i).setImmediateLy(false);
                reasons.get(i).setSelected(false);
            }

            reasons.get(selectedIndex).setImmediateLy(true);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts dismissAllowingStateLoss 800 ms ahead on the calling thread's looper; a failure while
     * posting is only logged, and only when it has a message.
     */
    private void dismissDelayed() {
        try {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    dismissAllowingStateLoss();
                }
            }, 800L);
        } catch (Exception e) {
            if (!TextUtils.isEmpty(e.getMessage()))
                Logger2.error("SettingsDeleteReasonsDialog dismiss exception : " + e.getMessage());
        }
    }

    /**
     * Once a reason has been chosen, enables the overlay view that onCreateView disabled, makes it
     * focusable and disables the ListView.
     */
    private void updateDisabledState() {
        disabledView.setEnabled(true);
        disabledView.setFocusable(true);
        reasonRadioLv.setEnabled(false);
        reasonRadioLv.setEnabled(false);
    }

    private void setupList() {
        populateReasons();
        adapter = new RadioListAdapter(getContext(), R.layout.item_radiobutton_listview, reasons);
        reasonRadioLv.setAdapter(adapter);
        setupItemClickListener();
    }

    private void setupItemClickListener() {
        reasonRadioLv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                // position indexes reasons directly, so tapping the third row selects the item
                // with id 2.
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setSelected(false);
                    reasons.get(i).setImmediateLy(false);
                    reasons.get(i).setEnabled(false);
                }

                reasons.get(position).setEnabled(true);
                reasons.get(position).setSelected(true);

                adapter.notifyDataSetChanged();
                updateDisabledState();

                // The dismissal is only scheduled, so the listener below still runs before the
                // dialog closes.
                dismissDelayed();

                if (listener != null)
                    listener.onReasonSelected(reasons.get(position));
            }
        });

        setItemSelectListener();
    }

    private void setItemSelectListener() {
        // Handles clicks on a row's radio button, which the adapter reports by index; the steps
        // mirror the row-click handler, so both paths leave the same state.
        adapter.setOnRadioSelectedListener(new RadioListAdapter.OnRadioSelectedListener() {
            @Override
            public void onSelected(int index) {
                for (int i = 0; i < reasons.size(); i++) {
                    reasons.get(i).setSelected(false);
                    reasons.get(i).setImmediateLy(false);
                    reasons.get(i).setEnabled(false);
                }

                reasons.get(index).setEnabled(true);
                reasons.get(index).setSelected(true);

                adapter.notifyDataSetChanged();
                updateDisabledState();

                dismissDelayed();

                if (listener != null)
                    listener.onReasonSelected(reasons.get(index));
            }
        });
    }

    /**
     * Builds the six reasons from string resources, giving them ids 0 to 5 in the same order as
     * their positions.
     */
    private void populateReasons() {
        reasons.add(new IWRadioButtonList(0,
                getString(R.string.ls_set_option_delete_account_1), false, false, true));
        reasons.add(new IWRadioButtonList(1,
                getString(R.string.ls_set_option_delete_account_2), false, false, true));
        reasons.add(new IWRadioButtonList(2,
                getString(R.string.ls_set_option_delete_account_3), false, false, true));
        reasons.add(new IWRadioButtonList(3,
                getString(R.string.ls_set_option_delete_account_4), false, false, true));
        reasons.add(new IWRadioButtonList(4,
                getString(R.string.ls_set_option_delete_account_5), false, false, true));
        reasons.add(new IWRadioButtonList(5,
                getString(R.string.ls_set_option_delete_account_6), false, false, true));

        reasonRadioLv.setAdapter(adapter);
    }


    /**
     * Set the listener to receive callbacks
     * @param l the listener object
     */

    public void setReasonListener(ReasonListener l) {
        listener = l;
    }


    /**
     * Receives the chosen IWRadioButtonList item, whose id equals its position in the list.
     */
    public interface ReasonListener {
        void onReasonSelected(IWRadioButtonList item);
    }
}

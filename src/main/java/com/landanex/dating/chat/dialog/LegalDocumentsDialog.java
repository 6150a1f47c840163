/*
 * Shows three legal entries in a list dialog, built from string resources with ids 1 to 3. Tapping
 * an entry starts SettingsLegalShowHtmlActivity with an "htmlId" extra equal to that entry's id,
 * then dismisses the dialog. The click handler relies on legalItems keeping the entries in the
 * order they were handed to addItems.
 */
package com.landanex.dating.chat.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;

import java.util.ArrayList;
import java.util.List;

public class LegalDocumentsDialog extends ListDialogFragment {

    /**
     * Kept as a field so the click listener can map a list position back to the entry id.
     */
    private List<ListItem> legalItems = new ArrayList<>();

    public LegalDocumentsDialog() { }

    public static LegalDocumentsDialog newInstance() {
        return new LegalDocumentsDialog();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        hideTitle();

        legalItems.add(new ListItem(getString(R.string.ls_set_settings_tuc), 1));
        legalItems.add(new ListItem(getString(R.string.ls_set_settings_imprint), 2));
        legalItems.add(new ListItem(getString(R.string.ls_set_settings_privacy), 3));
        addItems(legalItems);

        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(getActivity(), SettingsLegalShowHtmlActivity.class);
                // A position indexes legalItems directly. For example, tapping the second row
                // gives id 2 and so htmlId 2. An id outside 1 to 3 still starts the activity, but
                // with no extra.
                switch (legalItems.get(position).getId()) {
                    case 1:
                        intent.putExtra("htmlId", 1);
                        break;

                    case 2:
                        intent.putExtra("htmlId", 2);
                        break;

                    case 3:
                        intent.putExtra("htmlId", 3);
                        break;

                    default:
                        break;
                }
                startActivity(intent);
                // Allows the dismissal even if the host has already saved its state.
                dismissAllowingStateLoss();
            }
        });
    }
}

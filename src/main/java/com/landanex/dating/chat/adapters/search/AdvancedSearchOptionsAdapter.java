/*
 * List adapter for advanced search options that fills each row from an AdvancedSearchOption using
 * the item_advanced_search_options layout.
 */
package com.landanex.dating.chat.adapters.search;

import android.content.Context;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.BottomLineListAdapter;
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption;

public class AdvancedSearchOptionsAdapter extends BottomLineListAdapter<AdvancedSearchOption> {

    public AdvancedSearchOptionsAdapter(Context context) {
        super(context, R.layout.item_advanced_search_options);

    }

    @Override
    protected void convert(d.q.a.a_2 helper, AdvancedSearchOption item) {
        helper.a(R.id.advanced_search_options_text, item.getText());
        helper.b(R.id.check_icon, item.isSelected());
        updateBottomLine(helper);
    }
}

/*
 * Lets the user pick a job or study subject from an alphabetically sorted, letter-grouped list, or
 * type free text, and returns the choice in a Bundle under "PROFESSION". onCreateView builds the
 * shared items list from AccountHelper data, and the adapter, the click handlers and submitInput
 * all read it. A list tap marks an item selected, clears the text field and submits that item's
 * id. Typed text is first checked against a blacklist. The result goes to a registered
 * ProfessionChooseListener if there is one, otherwise through setResult and goBack.
 */
package com.landanex.dating.chat.fragments.editprofile;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWUserProfession;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.KeyboardUtils;
import com.landanex.dating.chat.utils.SharedPrefs;
import com.landanex.dating.chat.utils.StringUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWToolbar;
import com.landanex.dating.chat.views.SimpleTextWatcher;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

public class ProfessionChooseFragment extends BaseFragment2 {

    /**
     * Filled by ButterKnife.bind in onCreateView through ProfessionChooseFragment_ViewBinding, so
     * these are null before the view is created.
     */
    IWToolbar toolbar;
    ImageView writeProfessionIcon;
    EditText professionText;
    ImageView textFieldDeleteIcon;
    FrameLayout textFieldDeleteIconLayout;
    TextView textFieldDoneIcon;
    FrameLayout textFieldDoneIconLayout;
    RelativeLayout writeProfessionLayout;
    StickyListHeadersListView professionList;
    CoordinatorLayout rootLayout;

    /**
     * Built in onCreateView in display-name order, and adapter positions index into it directly.
     * Selection lives in each item's selected flag, not in the list view.
     */
    private List<ProfessionItem> items;

    /**
     * Stays null unless setCallback is called. While null, the result is delivered through
     * setResult and goBack. While set, the listener receives it and back presses are consumed.
     */
    private ProfessionChooseListener callback;


    public ProfessionChooseFragment() { }

    /**
     * Typed text takes priority. Otherwise the loop keeps the id of the last selected item, so a
     * selected item with id 12 submits "12". With nothing selected, the empty text read from the
     * field is submitted as it is.
     */
    private void submitInput() {
        String s = professionText.getText().toString();
        if (!TextUtils.isEmpty(s)) {
            submitText(s);
        } else {
            // without typed text, the id of the selected list item is submitted
            for (ProfessionItem item : items) {
                if (item.selected) {
                    s = Integer.toString(item.getId());
                }
            }
            submitProfession(s);
        }
    }

    /**
     * findBlacklistedWord returns null when the text contains no listed word. A non-null result
     * shows the forbidden-speciality notice and leaves the screen open.
     */
    private void submitText(String text) {
        @Nullable String bannedSubstring = StringUtils.findBlacklistedWord(getContext(), text);
        if (bannedSubstring == null) {
            submitProfession(text);
        } else {
            sendMessage(getString(R.string.ls_profile_notification_speciality_forbidden_android));
        }
    }

    /**
     * The keyboard is hidden before leaving, and the fallback path reports result code 1 to the
     * caller.
     */
    private void submitProfession(String profession) {
        KeyboardUtils.hideKeyboardForView(professionText);
        Bundle data = new Bundle();
        data.putString("PROFESSION", profession);
        if (callback != null) {
            callback.onProfessionChosen(data);
        } else {
            setResult(1, data);
            goBack();
        }
    }

    /**
     * With a listener, a back press reports null data instead of a Bundle and returns true so the
     * base class does not also navigate back.
     */
    @Override
    public boolean onBackPressed() {
        KeyboardUtils.hideKeyboardForView(professionText);
        if (callback != null) {
            callback.onProfessionChosen(null);
            return true;
        }
        return super.onBackPressed();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View fragmentView = inflater.inflate(R.layout.fragment_profession_choose, container, false);
        ButterKnife.bind(this, fragmentView);

        // Both arguments default to 2 when missing. A type of 2 loads the subject list, and any
        // other type loads the profession list.
        int type = getIntArgumentOr("JOB_OR_STUDENT", 2);
        final int gender = getIntArgumentOr("GENDER", 2);
        String posReadable = AccountHelper.getOccupation(gender, type, getChatActivity());
        String profession = getStringArgument("PROFESSION");

        List<IWUserProfession.I18nBean> i18nList;
        if (type == 2) {
            i18nList = AccountHelper.getSubjectStringList(gender, getChatActivity());
        } else {
            i18nList = AccountHelper.getProfessionStringList(gender, getChatActivity());
        }

        // String.compareTo compares char values, so the order is case-sensitive: "Zoo" sorts
        // before "apple". The sticky headers depend on this order, because consecutive items with
        // the same first character share one header.
        Collections.sort(i18nList, new Comparator<IWUserProfession.I18nBean>() {
            @Override
            public int compare(IWUserProfession.I18nBean i1, IWUserProfession.I18nBean i2) {
                return i1.getName(gender).compareTo(i2.getName(gender));
            }
        });

        items = new ArrayList<>();
        for (IWUserProfession.I18nBean i18nBean : i18nList) {
            items.add(new ProfessionItem(i18nBean.getId(), i18nBean.getName(gender)));
        }

        toolbar.setBackNavigationIcon()
               .setTitleText(posReadable)
               .setNavigationFinishAction(this);
        // An incoming profession starts the field in edit mode, with the pencil hidden and the
        // clear and done buttons shown.
        if (!TextUtils.isEmpty(profession)) {
            writeProfessionIcon.setVisibility(View.GONE);
            textFieldDeleteIcon.setVisibility(View.VISIBLE);
            textFieldDoneIcon.setVisibility(View.VISIBLE);
        } else {
            textFieldDeleteIcon.setVisibility(View.GONE);
            textFieldDoneIcon.setVisibility(View.GONE);
        }

        // The extra header row shifts click positions by one, which the item click handler undoes.
        // The footer placeholder keeps the last rows clear of the bottom navigation.
        View headerView = getLayoutInflater().inflate(R.layout.list_header_profession, null);
        this.professionList.addHeaderView(headerView);
        professionList.addFooterView(ViewUtils.inflateBottomNavPlaceholder(getChatActivity(), professionList.getWrappedList()));

        // Keeps the icons in step with the text. Non-empty text shows clear and done and hides the
        // pencil; empty text does the reverse.
        this.professionText.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                if (!TextUtils.isEmpty(charSequence)) {
                    writeProfessionIcon.setVisibility(View.GONE);
                    textFieldDeleteIcon.setVisibility(View.VISIBLE);
                    textFieldDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    writeProfessionIcon.setVisibility(View.VISIBLE);
                    textFieldDeleteIcon.setVisibility(View.GONE);
                    textFieldDoneIcon.setVisibility(View.GONE);
                }
            }
        });

        // Only gaining focus updates the clear and done icons. Losing focus leaves them as they
        // were.
        professionText.setOnFocusChangeListener((v, hasFocus) -> {
            if (professionText == null || professionText.getText() == null) {
                return;
            }
            String s = professionText.getText().toString();
            if (hasFocus) {
                if (!TextUtils.isEmpty(s)) {
                    textFieldDeleteIcon.setVisibility(View.VISIBLE);
                    textFieldDoneIcon.setVisibility(View.VISIBLE);
                } else {
                    textFieldDeleteIcon.setVisibility(View.GONE);
                    textFieldDoneIcon.setVisibility(View.GONE);
                }
            }
        });

        ProfessionListAdapter adapter = new ProfessionListAdapter(getChatActivity());
        professionList.setAdapter(adapter);
        professionList.setDivider(null);

        // TextUtils.isDigitsOnly is also true for empty text, so an empty field shows the
        // missing-job notice here instead of reaching submitInput. A bare number like "42" is
        // rejected the same way.
        textFieldDoneIconLayout.setOnClickListener(v -> {
            if (TextUtils.isDigitsOnly(professionText.getText())) {
                sendMessage(getString(R.string.ls_profile_notification_job_missing_android));
                return;
            }
            submitInput();
        });

        textFieldDeleteIconLayout.setOnClickListener(v -> {
            professionText.setText("");
        });

        professionList.setOnItemClickListener((parent, view, position, id) -> {
            // position 0 is the list header
            if (position > 0) {
                // Maps the tapped row to an items index. For example, row 3 becomes items.get(2).
                position -= 1;
                ProfessionItem item = items.get(position);

                // Matches by name rather than identity, so any items that share a name with the
                // tapped one all become selected and every other item is cleared.
                for (ProfessionItem p : items) {
                    if (p.getName().equals(item.getName())) {
                        p.setSelected(true);
                    } else {
                        p.setSelected(false);
                    }
                }
                adapter.notifyDataSetChanged();
                // Clearing the text makes submitInput take its selected-id branch. The text
                // watcher also resets the icons.
                professionText.setText("");
                // Remembers the tapped display name under "PROFESSION_CHOICE" before submitting.
                SharedPrefs.put(getContext(), "PROFESSION_CHOICE", item.getName());
                submitInput();
            }
        });

        boolean hasSelected = false;
        // A digits-only incoming profession is treated as a list id. For example, "17" marks the
        // first item with id 17 as selected and leaves the field empty.
        if (profession != null && !TextUtils.isEmpty(profession)) {
            if (TextUtils.isDigitsOnly(profession)) {
                try {
                    for (ProfessionItem item : items) {
                        if (item.getId() == Integer.parseInt(profession)) {
                            item.setSelected(true);
                            hasSelected = true;
                            break;
                        }
                    }
                } catch (NumberFormatException ignored) {
                    // out of int range, so it matches no list id
                }
                adapter.notifyDataSetChanged();
            }
        }
        // An incoming profession that matched no list id is put in the text field through
        // AccountHelper.getProfessionByType. This covers free text and numbers outside the list.
        if (hasSelected) {
            professionText.setText("");
        } else if (!TextUtils.isEmpty(profession)){
            professionText.setText(AccountHelper.getProfessionByType(profession, gender));
        }

        // Type 2 limits input to 37 characters and type 3 to 45. Other types get no limit here.
        if (type == 2) {
            AppUtils.setMaxLength(37, professionText);
        } else if (type == 3) {
            AppUtils.setMaxLength(45, professionText);
        }

        // Puts the cursor after any prefilled text so typing appends to it.
        if (!TextUtils.isEmpty(profession)) {
            professionText.setSelection(professionText.getText().length());
        }

        AppUtils.setImeActionDone(professionText);
        // The keyboard's Done action submits only typed text through the blacklist; all-digit
        // text gets the missing-job notice. Empty text is consumed and nothing happens.
        professionText.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                String s = professionText.getText().toString();
                if (!TextUtils.isEmpty(s)) {
                    if (TextUtils.isDigitsOnly(s)) {
                        sendMessage(getString(R.string.ls_profile_notification_job_missing_android));
                    } else {
                        submitText(s);
                    }
                }
                return true; // we consumed the event
            }
            return false; // not consumed
        });

        return fragmentView;
    }

    /**
     * These three lifecycle overrides only call BaseFragment2.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    ///
    // Profession list classes
    ///

    private static class ProfessionItem {

        /**
         * Holds the gender-specific display name, the list id that submitInput sends, and whether
         * the row shows the select icon.
         */
        private String name;
        private int itemId;
        private boolean selected = false;

        public ProfessionItem(int id, String name) {
            this.itemId = id;
            this.name = name;
        }

        /**
         * Replaces a null name with empty text, so the equals, subSequence and isEmpty calls in
         * the click handler and adapter never see null.
         */
        public String getName() {
            if (this.name == null) {
                this.name = "";
            }
            return name;
        }

        @Override
        public String toString() {
            return "ProfessionItem{" +
                    "name='" + name + '\'' +
                    ", isSelected=" + selected +
                    '}';
        }

        public int getId() {
            return this.itemId;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    /**
     * An inner class that reads the fragment's items field directly. Changes to item selection
     * show only after notifyDataSetChanged.
     */
    public class ProfessionListAdapter
            extends BaseAdapter
            implements StickyListHeadersAdapter {

        private LayoutInflater inflater;

        public ProfessionListAdapter(final Context context) {
            this.inflater = LayoutInflater.from(context);
        }

        /**
         * Reuses the recycled header view through its tagged holder and shows only the first
         * character of the item's name, so "Baker" shows "B". An empty name shows empty text.
         */
        @Override
        public View getHeaderView(int position, View convertView, final ViewGroup parent) {
            HeaderHolder holder;

            if (convertView == null) {
                holder = new HeaderHolder();
                convertView = inflater.inflate(R.layout.item_profession_header, parent, false);
                holder.headerText = (TextView) convertView.findViewById(R.id.text1);
                convertView.setTag(holder);
            } else {
                holder = (HeaderHolder) convertView.getTag();
            }

            String headerText = items.get(position).getName();
            if (!TextUtils.isEmpty(headerText)) {
                headerText = String.valueOf(items.get(position).getName().subSequence(0, 1).charAt(0));
            }
            holder.headerText.setText(headerText);

            return convertView;
        }

        /**
         * Uses the first character's char code as the group id, so "Baker" gives 66 and every
         * adjacent name starting with 'B' shares that header. An empty name gives 0.
         */
        @Override
        public long getHeaderId(int position) {
            String name = items.get(position).getName();
            if (TextUtils.isEmpty(name)) {
                return 0;
            }
            return name.subSequence(0, 1).charAt(0);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        /**
         * Returns the row position, not the profession id. Code that needs the id reads
         * ProfessionItem.getId.
         */
        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Recycled rows keep their previous icon state, so both visibility branches are needed.
         * Only selected items show the select icon.
         */
        @Override
        public View getView(int position, View convertView, final ViewGroup parent) {
            ItemHolder holder;

            if (convertView == null) {
                holder = new ItemHolder();
                convertView = inflater.inflate(R.layout.item_profession_content, parent, false);
                holder.contentText = (TextView) convertView.findViewById(R.id.text);
                holder.selectIcon = (ImageView) convertView.findViewById(R.id.profession_select_icon);
                convertView.setTag(holder);
            } else {
                holder = (ItemHolder) convertView.getTag();
            }

            ProfessionItem item = items.get(position);
            holder.contentText.setText(item.getName());

            if (item.selected) {
                holder.selectIcon.setVisibility(View.VISIBLE);
            } else {
                holder.selectIcon.setVisibility(View.GONE);
            }

            return convertView;
        }

        class HeaderHolder {
            TextView headerText;
        }
        class ItemHolder {
            TextView contentText;
            ImageView selectIcon;
        }
    }

    /**
     * Packs the three inputs that onCreateView reads back as arguments. The listener is not part
     * of the arguments, so setCallback must be called on the returned instance to use the listener
     * path.
     */
    public static ProfessionChooseFragment newInstance(String profession,
                                                       int type,
                                                       int gender) {
        ProfessionChooseFragment fragment = new ProfessionChooseFragment();
        Bundle data = new Bundle();
        data.putString("PROFESSION", profession);
        data.putInt("JOB_OR_STUDENT", type);
        data.putInt("GENDER", gender);
        fragment.setArguments(data);
        fragment.callback = null;
        return fragment;
    }

    public void setCallback(ProfessionChooseListener callback) {
        this.callback = callback;
    }

    /**
     * Receives a Bundle with "PROFESSION" on a choice, or null when the user backs out.
     */
    public interface ProfessionChooseListener {
        void onProfessionChosen(Bundle data);
    }
}

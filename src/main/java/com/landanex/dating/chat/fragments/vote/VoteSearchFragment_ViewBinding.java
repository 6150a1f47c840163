/*
 * Binds VoteSearchFragment's view. The superclass binds the shared filter views first, and then
 * this class adds the premium mark that the fragment shows or hides.
 */
package com.landanex.dating.chat.fragments.vote;

import android.view.View;

import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.community.SearchFilterLocationFragment_ViewBinding;

public class VoteSearchFragment_ViewBinding extends SearchFilterLocationFragment_ViewBinding {
    public VoteSearchFragment_ViewBinding(VoteSearchFragment f, View v) {
        super(f, v);
        f.mViewKokoPlusMark = Utils.findRequiredView(v, R.id.tv_fragment_vote_filter_koko_plus_mark, "field 'mViewKokoPlusMark'");
    }

}

/*
 * Assigns ReportUserProfileDialog's package-private view fields from the inflated report layout
 * and sends taps on the skip and next buttons to skipVoteMe and voteMe. ButterKnife.bind in
 * onCreateView runs this constructor before the dialog adds its reason options and text listeners.
 * Those later steps can therefore rely on every field being set.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicEditTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class ReportUserProfileDialog_ViewBinding implements Unbinder {
    public ReportUserProfileDialog_ViewBinding(final ReportUserProfileDialog target, View source) {
        // A required lookup throws, with the quoted field name in its message, if the id is
        // missing or the view has another class. A layout mismatch therefore shows up during bind
        // rather than later.
        target.voteMeBecauseTitle = Utils.findRequiredViewAsType(source, R.id.vote_me_because_title, "field 'voteMeBecauseTitle'", LoraRegularTextView.class);
        target.voteMeBecauseInfo = Utils.findRequiredViewAsType(source, R.id.vote_me_because_info, "field 'voteMeBecauseInfo'", LatoRegularTextView.class);
        target.voteMeReasonLayout = Utils.findRequiredViewAsType(source, R.id.vote_me_reason_layout, "field 'voteMeReasonLayout'", LinearLayout.class);
        target.voteMeBecauseText = Utils.findRequiredViewAsType(source, R.id.vote_me_because_text, "field 'voteMeBecauseText'", LoraItalicEditTextView.class);
        target.voteMeReasonDeleteIcon = Utils.findRequiredViewAsType(source, R.id.vote_me_reason_delete_icon, "field 'voteMeReasonDeleteIcon'", ImageView.class);
        target.voteMeBecauseLayout = Utils.findRequiredViewAsType(source, R.id.vote_me_because_layout, "field 'voteMeBecauseLayout'", FrameLayout.class);
        // The skip and next views are both a field and a click target. Each is looked up once,
        // cast into its field and then given its listener.
        View skipView = Utils.findRequiredView(source, R.id.skip_btn, "field 'skipBtn' and method 'skipVoteMe'");
        target.skipBtn = Utils.castView(skipView, R.id.skip_btn, "field 'skipBtn'", LatoRegularTextView.class);
        skipView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.skipVoteMe();
            }
        });
        View nextView = Utils.findRequiredView(source, R.id.next_btn, "field 'nextBtn' and method 'voteMe'");
        target.nextBtn = Utils.castView(nextView, R.id.next_btn, "field 'nextBtn'", LatoRegularTextView.class);
        // Debouncing ignores a tap that arrives before the previous one has been handled, which
        // limits double submissions of the report.
        nextView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.voteMe();
            }
        });
    }

    @Override
    public void unbind() {
    }
}

/*
 * Wires PlaceConfirmDialog's views and click handlers once ButterKnife.bind has found this class
 * by the dialog's class name. It assigns the dialog's three package-private view fields and sends
 * taps on the two buttons to selectLocation and changePlace.
 */
package com.landanex.dating.chat.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.landanex.dating.chat.R;

public class PlaceConfirmDialog_ViewBinding implements Unbinder {
    public PlaceConfirmDialog_ViewBinding(final PlaceConfirmDialog target, View source) {
        // A required lookup throws, with the quoted field name in its message, if the id is
        // missing or the view has another type. A layout mismatch therefore shows up during bind.
        target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_fragment_dialog_place_confirm_place_name, "field 'mTvPlaceName'", TextView.class);
        target.mTvPlaceAddress = Utils.findRequiredViewAsType(source, R.id.tv_fragment_dialog_place_confirm_place_address, "field 'mTvPlaceAddress'", TextView.class);
        target.mIvPlacePhoto = Utils.findRequiredViewAsType(source, R.id.iv_fragment_dialog_place_confirm_place, "field 'mIvPlacePhoto'", ImageView.class);
        // Debouncing ignores a second tap that arrives before the first has been handled, which
        // limits double dismissals and repeated listener calls.
        Utils.findRequiredView(source, R.id.tv_fragment_dialog_place_confirm_select, "method 'selectLocation'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.selectLocation();
                    }
                });
        Utils.findRequiredView(source, R.id.tv_fragment_dialog_place_confirm_select_cancel, "method 'changePlace'")
                .setOnClickListener(new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View view) {
                        target.changePlace();
                    }
                });
    }

    @Override
    public void unbind() {
    }
}

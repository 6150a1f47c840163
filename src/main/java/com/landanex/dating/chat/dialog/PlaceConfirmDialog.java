/*
 * Shows a non-cancellable dialog that asks the user to confirm a chosen place, showing its name,
 * address and a photo, and reports the choice to the hosting activity. newInstance packs the
 * place, texts and photo metadata into the arguments. onCreate unpacks them, and onCreateView
 * binds the views and calls populateViews. The photo is fetched from the place's photo metadata
 * through LocationHelper, and the bitmap held by BitmapViewModel is the fallback when there is no
 * metadata or the fetch fails. The host activity must implement PlaceConfirmListener, which is
 * called after the dialog has dismissed itself.
 */
package com.landanex.dating.chat.dialog;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.google.android.libraries.places.api.model.PhotoMetadata;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.location.LocationHelper;
import com.landanex.dating.chat.viewmodel2.BitmapViewModel;

import java.util.ArrayList;

public class PlaceConfirmDialog extends BaseKeyDialog {

    /**
     * Set in onAttach from the host activity and cleared in onDetach, so the button handlers only
     * reach a host that is attached.
     */
    private PlaceConfirmListener listener;
    /**
     * Handed back unchanged to onPlaceSelected; the dialog never reads what it contains.
     */
    private Parcelable placeParcel;
    private String placeName, placeAddress;
    private ArrayList<PhotoMetadata> placePhotos;
    TextView mTvPlaceName;
    TextView mTvPlaceAddress;
    ImageView mIvPlacePhoto;
    /**
     * Fallback image read from the activity's BitmapViewModel in onCreateView; may be null.
     */
    private Bitmap placePhoto;

    /**
     * The values go into the arguments bundle so they survive fragment recreation and are read
     * back in onCreate. The photo list is stored as a Serializable, which is why it has to be an
     * ArrayList.
     */
    public static PlaceConfirmDialog newInstance(Parcelable place, String name, String address,
                                                 ArrayList<PhotoMetadata> photos) {
        Bundle args = new Bundle();
        args.putParcelable("obj_parcel", place);
        args.putString("place_name", name);
        args.putString("place_address", address);
        args.putSerializable("place_photo_list", photos);

        PlaceConfirmDialog fragment = new PlaceConfirmDialog();
        fragment.setArguments(args);
        return fragment;
    }

    private void populateViews() {
        // Concatenating with an empty string shows the text "null" when a name or address argument
        // is missing, instead of failing.
        mTvPlaceName.setText("" + placeName);
        mTvPlaceAddress.setText("" + placeAddress);
        // With no photo metadata, the shared bitmap is shown directly if there is one. Otherwise
        // the fetched photo replaces whatever the layout shows.
        if (com.landanex.dating.chat.utils.ListUtils.isEmpty(placePhotos)) {
            if (placePhoto != null) {
                mIvPlacePhoto.setImageBitmap(placePhoto);
            }
        } else {
            LocationHelper locationHelper = new LocationHelper();
            // The result arrives through the callback, and onError falls back to the shared bitmap
            // in the same way as the empty-list branch.
            locationHelper.fetchPhotoBitmap(getContext(), placePhotos, new LocationHelper.PhotoCallback() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    mIvPlacePhoto.setImageBitmap(bitmap);
                }

                @Override
                public void onError(String e) {
                    d.s.a.f_2.b("get place photo error: " + e);
                    if (placePhoto != null) {
                        mIvPlacePhoto.setImageBitmap(placePhoto);
                    }
                }
            });
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Attaching to a host that does not implement the listener fails at once, rather than
        // later on a button click.
        if (context instanceof PlaceConfirmListener) {
            listener = (PlaceConfirmListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are null only if the dialog was built without newInstance; in that case
        // every place field stays null.
        Bundle args = getArguments();
        if (args != null) {
            placeParcel = args.getParcelable("obj_parcel");
            placeName = args.getString("place_name");
            placeAddress = args.getString("place_address");
            placePhotos = (ArrayList<PhotoMetadata>) args.getSerializable("place_photo_list");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The title feature has to be requested before content is set on the dialog window, which
        // is why this runs first.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Because outside taps and back can't cancel the dialog, the user closes it with one of
        // the two buttons.
        setCancelable(false);
        setBackKeyBlocked(true);
        View view = inflater.inflate(R.layout.fragment_dialog_place_confirm, container, false);
        ButterKnife.bind(this, view);
        // Read before populateViews, which uses this bitmap as the fallback image.
        placePhoto = (Bitmap) BitmapViewModel.of(getActivity()).getBitmap().getValue();
        populateViews();
        return view;
    }

    /**
     * Clearing the listener means a late click after detach reaches nobody. The bitmap's pixel
     * memory is released, unless the activity is recreated and its view model keeps the bitmap for
     * the new dialog, and the reference is dropped.
     */
    @Override
    public void onDetach() {
        listener = null;

        if (placePhoto != null && !requireActivity().isChangingConfigurations()) {
            placePhoto.recycle();
        }
        placePhoto = null;
        super.onDetach();
    }

    /**
     * Dismisses first, then forwards the stored place. With no listener, as after detach, only the
     * dismissal happens.
     */
    public void selectLocation() {
        dismiss();
        if (listener != null) {
            listener.onPlaceSelected(placeParcel);
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window != null) {
            // Set the width of the dialog proportional to 90% of the screen width
            DisplayMetrics metrics = new DisplayMetrics();
            window.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            // A 1080-pixel-wide display gives a width of 972 pixels; the height follows the
            // content.
            double width = metrics.widthPixels * 0.9;
            window.setLayout((int) width, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    /**
     * Same order as selectLocation, but asks the host to let the user pick another place.
     */
    public void changePlace() {
        dismiss();
        if (listener != null) {
            listener.onChangePlaceRequested();
        }
    }

    /**
     * Receives the user's choice from the place confirmation dialog.
     */
    public interface PlaceConfirmListener {
        /**
         * Called when the shown place is confirmed.
         */
        void onPlaceSelected(Parcelable place);

        /**
         * Called when the user wants a different place instead of the one shown.
         */
        void onChangePlaceRequested();
    }
}

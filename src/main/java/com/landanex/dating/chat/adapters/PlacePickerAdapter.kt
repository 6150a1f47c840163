/*
 * Shows Places SDK Place objects as tappable rows, using the same row layout as the geocode list.
 * setPlaceList stores a copy and redraws all rows. Each bind sets the tap to report through
 * PlaceClickListener and fills in the type icon, name and address.
 */
package com.landanex.dating.chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.libraries.places.api.model.Place
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.utils.map.MapMarkerUtils

class PlacePickerAdapter(private val clickListener: PlaceClickListener) : RecyclerView.Adapter<PlacePickerAdapter.PlaceViewHolder>() {
    /**
     * Only setPlaceList sets this, so the adapter must get a list before it is queried or bound,
     * or the uninitialised property throws.
     */
    private lateinit var placeList: List<Place>

    override fun onBindViewHolder(holder: PlaceViewHolder, position: Int) {
        holder.bind(placeList[position], clickListener)
    }

    override fun getItemCount() = placeList.size

    fun setPlaceList(newPlaceList: List<Place>) {
        // The copy keeps later changes to the caller's list out of the adapter, and every row is
        // redrawn after each call.
        placeList = ArrayList(newPlaceList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlaceViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_picker, parent, false)
        return PlaceViewHolder(view)
    }

    interface PlaceClickListener {
        fun onPlaceClick(place: Place?)
    }

    inner class PlaceViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(place: Place, listener: PlaceClickListener) {
            // The listener is set again on each bind, so a recycled row reports the place it
            // currently shows.
            itemView.setOnClickListener { listener.onPlaceClick(place) }
            // Places without a type get the default icon
            if (place.types == null || place.types!!.isEmpty()) {
                itemView.findViewById<ImageView>(ViewIds.ivPlacePickerPlaceType)
                    .setImageResource(MapMarkerUtils.getMarkerIconId(itemView.context, null))
            } else {
                // Only the first type, turned into a string, decides the icon.
                itemView.findViewById<ImageView>(ViewIds.ivPlacePickerPlaceType)
                    .setImageResource(MapMarkerUtils.getMarkerIconId(itemView.context, place.types!![0].toString()))
            }
            itemView.findViewById<TextView>(ViewIds.tvPlacePickerPlaceName).text = place.name
            // The second text line shows the place's address.
            itemView.findViewById<TextView>(ViewIds.tvPlacePickerPlaceAddress).text = place.address
        }
    }
}

/*
 * Shows geocoding results as tappable rows. setResultList stores a copy of the results and redraws
 * the list. onCreateViewHolder inflates a place-picker row for each holder. onBindViewHolder
 * passes the result at that position and the shared click listener to the row holder, which fills
 * in the type icon, name and vicinity and reports taps through GeocodeResultClickListener.
 */
package com.landanex.dating.chat.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.location.model.GoogleGeocodeModel
import com.landanex.dating.chat.utils.map.MapMarkerUtils

class GeocodeResultAdapter(private val clickListener: GeocodeResultClickListener) : RecyclerView.Adapter<GeocodeResultAdapter.GeocodeResultViewHolder>() {

    /**
     * Only setResultList sets this, so getItemCount or binding before the first call throws
     * because the property is not yet initialised.
     */
    private lateinit var resultList: List<GoogleGeocodeModel.ResultsEntity>

    override fun onBindViewHolder(holder: GeocodeResultViewHolder, position: Int) {
        holder.bind(resultList[position], clickListener)
    }

    override fun getItemCount() = resultList.size

    fun setResultList(newResultList: List<GoogleGeocodeModel.ResultsEntity>) {
        // The copy keeps later changes to the caller's list out of the adapter until setResultList
        // is called again, and notifyDataSetChanged then redraws every row.
        resultList = ArrayList(newResultList)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GeocodeResultViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_place_picker, parent, false)
        return GeocodeResultViewHolder(view)
    }

    interface GeocodeResultClickListener {
        fun onResultClick(place: GoogleGeocodeModel.ResultsEntity?)
    }

    inner class GeocodeResultViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun bind(result: GoogleGeocodeModel.ResultsEntity, listener: GeocodeResultClickListener) {
            // The listener is replaced on each bind, so a recycled row reports the result it now
            // shows and not the one it showed before.
            itemView.setOnClickListener { listener.onResultClick(result) }
            // Results without a type get the default icon
            if (result.types == null || result.types!!.isEmpty()) {
                itemView.findViewById<ImageView>(ViewIds.ivPlacePickerPlaceType)
                    .setImageResource(MapMarkerUtils.getMarkerIconId(itemView.context, null))
            } else {
                // Only the string form of the first type picks the icon; any further types are
                // ignored.
                itemView.findViewById<ImageView>(ViewIds.ivPlacePickerPlaceType)
                    .setImageResource(MapMarkerUtils.getMarkerIconId(itemView.context, result.types!![0].toString()))
            }
            itemView.findViewById<TextView>(ViewIds.tvPlacePickerPlaceName).text = result.name
            // The row's second line shows the result's vicinity.
            itemView.findViewById<TextView>(ViewIds.tvPlacePickerPlaceAddress).text = result.vicinity
        }
    }
}

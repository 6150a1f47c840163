/*
 * Builds map marker icons by looking up a drawable named after a place type and painting it,
 * tinted white, onto a red marker bitmap. When no drawable exists for the type, a default marker
 * drawable is used.
 */
package com.landanex.dating.chat.utils.map

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.drawable.DrawableCompat
import com.google.android.gms.maps.model.BitmapDescriptor
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.landanex.dating.chat.R

object MapMarkerUtils {
    @JvmStatic
    fun getMarkerIconId(context: Context, type: String?): Int {
        // A null type becomes the literal name ic_places_null.
        val markerIconName = "ic_places_$type"
        val packageName: String = context.packageName
        // Get resource ID from a string
        var iconRes = context.resources.getIdentifier(markerIconName, "drawable", packageName)
        // getIdentifier returns 0 when no drawable matches.
        if (iconRes <= 0) {
            // Used get default icon
            iconRes = R.drawable.ic_map_marker_black_24dp
        }
        return iconRes
    }

    /*
    * Set icon dynamically for markers
    * */
    @JvmStatic
    fun createPlaceMarker(context: Context, type: String?): BitmapDescriptor? {

        val res = context.resources
        val iconDimension = res.getDimension(R.dimen.marker_inner_icon_size)

        val vectorMarkerRed = ResourcesCompat.getDrawable(res, R.drawable.ic_map_marker_solid_red_32dp, null)
        val vectorMarkerIcon = ResourcesCompat.getDrawable(res, getMarkerIconId(context, type), null)

        // If either drawable fails to load, no marker is built and the caller gets null.
        if(vectorMarkerIcon != null && vectorMarkerRed != null) {
            DrawableCompat.setTint(vectorMarkerIcon, res.getColor(R.color.white))

            val bitmapResult =  Bitmap.createBitmap(
                vectorMarkerRed.intrinsicWidth,
                vectorMarkerRed.intrinsicHeight,
                Bitmap.Config.ARGB_8888
            )

            val canvas = Canvas(bitmapResult)
            // to fill the background
            vectorMarkerRed.setBounds(0, 0, canvas.width, canvas.height)

            // Centers the icon horizontally and places it a third of the way down; for example, a
            // 96 px canvas with a 48 px icon gives x = 24 and y = 16.
            val x: Int = ((canvas.width- iconDimension) / 2).toInt()
            val y: Int = ((canvas.height - iconDimension)/3).toInt()
            vectorMarkerIcon.setBounds(x, y, (x+ iconDimension).toInt(), (y+ iconDimension).toInt())

            // The red marker is drawn first so that the icon sits on top of it.
            vectorMarkerRed.draw(canvas)
            vectorMarkerIcon.draw(canvas)

            return BitmapDescriptorFactory.fromBitmap(bitmapResult)
        }

        return null
    }
}

/*
 * Facebook MediaView whose requestFocus(direction, rect) returns true without calling super, so it
 * reports every such request as granted but never moves focus.
 */
package com.landanex.dating.chat.views.datemanager

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import com.facebook.ads.MediaView

class IWMediaView
@JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : MediaView(context, attrs, defStyle) {

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return true
    }
}

/*
 * Footer with one publish control that starts disabled and, when tapped, posts a
 * PublishClickedEvent on the default EventBus instead of calling back into its host. The host
 * turns the control on with setPublishEnabled.
 */
package com.landanex.dating.chat.views.datemanager

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.events.datemanager.PublishClickedEvent
import de.greenrobot.event.EventBus
import kotlinx.android.synthetic.main.dates_create_footer_view.view.*

class DatesCreateFooterView
@JvmOverloads internal constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0)
    : FrameLayout(context, attrs, defStyle) {

    init {
        LayoutInflater.from(context)
            .inflate(R.layout.dates_create_footer_view, this, true)
        publish.isEnabled = false
        publish.setOnClickListener(PublishClickListener)
    }

    fun setPublishEnabled(enabled: Boolean) {
        publish.isEnabled = enabled
    }

    // A single stateless listener object is shared by every footer instance, since a click carries
    // no data from the view.
    private object PublishClickListener : OnClickListener {
        override fun onClick(v: View?) {
            EventBus.getDefault().post(PublishClickedEvent())
        }
    }

}

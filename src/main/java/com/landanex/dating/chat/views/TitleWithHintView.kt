/*
 * A vertical, clickable row with a title and hint or input text that posts a TitleEvent with its
 * current title on the default EventBus when tapped. On API 21 and up, the post waits onClickDelay
 * milliseconds and the view stays disabled meanwhile, so repeat taps are ignored. Below that
 * version the event is posted at once. The setters reach the child views by id on each call.
 */
package com.landanex.dating.chat.views

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.events.TitleEvent
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import androidx.core.view.ViewCompat
import de.greenrobot.event.EventBus

class TitleWithHintView constructor(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0)
    : LinearLayout(context, attrs, defStyleAttr), View.OnClickListener {

    /**
     * Delay in milliseconds before the click event is posted; 0 posts on the next animation frame.
     * setClickDelay writes this same field.
     */
    var onClickDelay: Long = 0L

    init {
        inflate(context, R.layout.title_with_hint_view, this)
        orientation = LinearLayout.VERTICAL
        setBackgroundResource(R.drawable.ripple_item_white_bg)
        setOnClickListener(this)
    }

    private val titleText: String
        get() {
            val titleView: LatoBoldTextView = findViewById(ViewIds.titleText)
            return titleView.text.toString()
        }

    override fun onClick(v: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Disable the view until the delayed event has been posted
            v!!.isEnabled = false
            // The runnable reads titleText when it runs, not when tapped, so a title changed
            // during the delay is the one sent. For example, with a delay of 300 the view stays
            // disabled for about 300 ms.
            ViewCompat.postOnAnimationDelayed(v, Runnable {
                EventBus.getDefault().post(TitleEvent(this.titleText))
                v.isEnabled = true
            }, onClickDelay)
        } else {
            // Older versions ignore onClickDelay and never disable the view.
            EventBus.getDefault().post(TitleEvent(this.titleText))
        }
    }

    fun setClickDelay(delay: Long) {
        onClickDelay = delay
    }

    fun setHintText(hint: String) {
        val editText = findViewById<LatoRegularTextView>(ViewIds.inputText)
        editText.hint = hint
    }

    fun setInputText(input: String) {
        val editText = findViewById<LatoRegularTextView>(ViewIds.inputText)
        editText.text = input
    }

    fun setTitleText(title: String) {
        val titleView = findViewById<LatoBoldTextView>(ViewIds.titleText)
        titleView.text = title
    }
}

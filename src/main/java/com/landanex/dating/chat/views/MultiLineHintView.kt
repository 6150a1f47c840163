/*
 * Inflates a title-and-input layout into itself, lets callers set the title, hint and input text,
 * and on every click posts a TitleEvent with the current title on the default EventBus. The
 * setters and the title getter look the child views up by id on each call, so they depend on the
 * inflation done in init.
 */
package com.landanex.dating.chat.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.app.events.TitleEvent
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import de.greenrobot.event.EventBus

class MultiLineHintView constructor(context: Context,
                                    attrs: AttributeSet? = null,
                                    defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr), View.OnClickListener {

    init {
        // Attaching the layout to this view makes its children descendants of it, which is what
        // lets findViewById in the setters find them.
        LayoutInflater.from(context).inflate(R.layout.multi_line_with_hint_view, this, true)

        setOnClickListener(this)
    }

    /**
     * Read at click time, so the event carries whatever title setText last set.
     */
    private val titleText: String
        get() {
            val titleView = findViewById<LatoBoldTextView>(ViewIds.titleText)
            return titleView.text.toString()
        }

    override fun onClick(v: View?) {
        EventBus.getDefault().post(TitleEvent(titleText))
    }

    fun setHintText(hint: String) {
        val editText = findViewById<LatoRegularTextView>(ViewIds.inputText)
        editText.hint = hint
    }

    fun setInputText(input: String) {
        val editText = findViewById<LatoRegularTextView>(ViewIds.inputText)
        editText.text = input
    }

    fun setText(text: String) {
        val titleView = findViewById<LatoBoldTextView>(ViewIds.titleText)
        titleView.text = text
    }
}

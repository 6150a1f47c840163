/*
 * Lets the user enter or edit a date title and hands it back to the caller as a fragment result.
 * The caller passes the current title through newInstance, and onViewCreated pre-fills the edit
 * field with it. A text watcher keeps a length counter and the Save button in step with the text.
 * Save returns the raw field text under DATE_CREATE_TITLE with RESULT_OK and closes the screen,
 * while the close icon leaves without setting any result.
 */
package com.landanex.dating.chat.fragments.datemanager

import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.font.LatoItalicTextView
import com.landanex.dating.chat.font.LatoRegularEditTextView
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.SimpleTextWatcher

class DateCreateTitleFragment : BaseFragment2() {

    companion object {
        fun newInstance(currentTitle: String?) =
            DateCreateTitleFragment().apply {
                val bundle = Bundle()
                // A null title is stored as an empty string, so the field starts empty and Save
                // stays disabled.
                bundle.putString("CURRENT_TITLE_KEY", currentTitle ?: "")
                arguments = bundle
            }
    }

    private fun setupToolbar() {
        requireView().findViewById<IWToolbar>(ViewIds.toolbar).apply {
            setCloseNavigationIcon()
            setTitleText(getString(R.string.ls_dm_create_title_date_title))
            setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
            setRightText(getString(R.string.ls_generic_save_capital))
            setRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    // The text is sent untrimmed; the watcher only checks that the trimmed text is
                    // non-blank.
                    val text = requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateTitleEditText).text.toString()
                    bundle.putString("DATE_CREATE_TITLE", text)
                    // The result is set before goBack, and the close icon below sets none.
                    setFragmentResult(Activity.RESULT_OK, bundle)
                    goBack()
                }
            })
            setNavigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBack()
                }
            })
        }

        // Saving stays disabled until a non-blank title is entered
        requireView().findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = false
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_dates_create_title, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // setupToolbar runs first so Save starts disabled before the watcher can enable it.
        setupToolbar()

        // The watcher is added before setText below, so a pre-filled non-blank title at once shows
        // the counter and enables Save.
        requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateTitleEditText).addTextChangedListener(object :
            SimpleTextWatcher() {
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).visibility = View.VISIBLE
                    // The counter shows the untrimmed length: "  ab " gives "5 / 40", while
                    // whitespace-only text such as "   " hides the counter and disables Save.
                    val text = "${s?.length} / ${40}"
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).text = text
                } else {
                    // INVISIBLE rather than GONE keeps the counter's space in the layout.
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).visibility = View.INVISIBLE
                }
                requireView().findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = !TextUtils.isEmpty(s.toString().trim())
            }
        })

        requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateTitleEditText).setText(arguments?.getString("CURRENT_TITLE_KEY", "") ?: "")
        limitTextLength(requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateTitleEditText))
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}

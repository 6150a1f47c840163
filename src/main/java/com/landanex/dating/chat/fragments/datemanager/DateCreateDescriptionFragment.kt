/*
 * Lets the user edit a date's description and hand it back to the caller. newInstance stores the
 * starting text in the arguments, with null stored as an empty string. onViewCreated sets up the
 * toolbar with Save disabled, attaches a text watcher and only then fills in the starting text, so
 * the watcher runs on the prefilled value. The watcher keeps the character counter and the Save
 * button in step with the text. Save returns the text with RESULT_OK before going back; the close
 * icon goes back without calling setResult.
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

class DateCreateDescriptionFragment : BaseFragment2() {

    companion object Factory {
        /**
         * The description is read back in onViewCreated under the same CURRENT_DESC_KEY, so the
         * key must match in both places.
         */
        fun newInstance(description: String?): DateCreateDescriptionFragment {
            val fragment = DateCreateDescriptionFragment()
            val bundle = Bundle()
            bundle.putString("CURRENT_DESC_KEY", description ?: "")
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_dates_create_description, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()

        // The watcher must be attached before the setText call below, because setText fires
        // onTextChanged; otherwise a prefilled description would leave Save disabled and the
        // counter hidden.
        requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateDescriptionEditText).addTextChangedListener(object : SimpleTextWatcher() {
            override fun onTextChanged(charSequence: CharSequence?, start: Int, before: Int, count: Int) {
                val text = charSequence.toString()

                // Whitespace-only text counts as empty, so for "   " the counter is hidden and
                // Save is disabled.
                if (TextUtils.isEmpty(text.trim())) {
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).visibility = View.INVISIBLE
                } else {
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).visibility = View.VISIBLE
                    // The counter uses the untrimmed length, so "  hi " shows "5 / 1000" even
                    // though only two characters are visible.
                    val hintLen = "${charSequence?.length} / 1000"
                    requireView().findViewById<LatoItalicTextView>(ViewIds.contentLengthValidText).text = hintLen
                }

                requireView().findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = !TextUtils.isEmpty(text.trim())
            }
        })

        requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateDescriptionEditText).setText(arguments?.getString("CURRENT_DESC_KEY", "") ?: "")

        // This runs after the initial text is set, so the prefilled value is already in the field
        // when limitTextLength is applied.
        limitTextLength(requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateDescriptionEditText))

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Save starts disabled here and is enabled only by the text watcher once the trimmed text is
     * non-empty.
     */
    private fun setupToolbar() {
        requireView().findViewById<IWToolbar>(ViewIds.toolbar)
            .setCloseNavigationIcon()
            .setTitleText(getString(R.string.ls_dm_create_description_date_title))
            .setBackgroundRes(R.drawable.common_placeholder_4_x_3_blue)
            .setRightText(getString(R.string.ls_generic_save_capital))
            .setRightTextClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    val bundle = Bundle()
                    // The caller reads the result under DATE_CREATE_DESCRIPTION; the text is sent
                    // untrimmed.
                    bundle.putString("DATE_CREATE_DESCRIPTION", requireView().findViewById<LatoRegularEditTextView>(ViewIds.datesCreateDescriptionEditText).text.toString())
                    setResult(Activity.RESULT_OK, bundle)
                    goBack()
                }
            })
            .setNavigationClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    goBack()
                }
            })

        // disable save button
        requireView().findViewById<IWToolbar>(ViewIds.toolbar).rightTextBtn.isEnabled = false
    }

}

/*
 * Guides the user through a three-step pick of category, subcategory and personality for advanced
 * search, then hands the chosen personality back to the hosting activity. Each step's row opens
 * SelectOptionsFragment with type 1, 2 or 3. The picker writes the tapped choice into the matching
 * option list of the QuizFilterViewModel obtained for chatActivity, and this fragment observes
 * those three lists, reacting to whichever option is flagged isSelected. A category pick unlocks
 * the subcategory row and locks the personality row, while a subcategory pick unlocks the
 * personality row; each clears the text of the later steps and disables the add button. Only a
 * personality pick enables the button, and tapping it puts the option into a result intent and
 * leaves.
 */
package com.landanex.dating.chat.fragments.advancedsearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.Observer
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.font.LatoBoldTextView
import com.landanex.dating.chat.font.LatoRegularTextView
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption
import com.landanex.dating.chat.utils.setDebouncedClick
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.button.IWCommonButton
import com.landanex.dating.chat.viewmodel.quizfilter.QuizFilterViewModel

class AddPersonalityFragment : BaseFragment2() {

    /**
     * Lazy, so the view model is first fetched when a setup method runs from onViewCreated.
     */
    private val advancedSearchPersonalityViewModel by lazy { QuizFilterViewModel.get(chatActivity) }
    /**
     * Holds the personality option last seen flagged as selected. It stays null until then and is
     * not cleared when the category or subcategory changes, though the add button is disabled at
     * those points.
     */
    private var selectedPersonality: AdvancedSearchOption? = null

    companion object {

        fun newInstance(): AddPersonalityFragment {

            return AddPersonalityFragment()
        }
    }

    /**
     * The extra is only added when a personality was stored, yet RESULT_OK is set either way, and
     * the activity's back handling then runs with that result in place.
     */
    private fun returnSelectedPersonality() {
        val resultIntent = Intent()

        selectedPersonality?.let {
            resultIntent.putExtra("ADVANCED_SEARCH_SELECTED_PERSONALITY", it)
        }

        chatActivity.setResult(Activity.RESULT_OK, resultIntent)
        chatActivity.onBackPressed()
    }

    private fun setupCategorySection() {
        // Type 1 makes the picker load and write defaultCategoryOptions2.
        requireView().findViewById<LinearLayout>(ViewIds.selectCategoryLayout).setDebouncedClick {
            val fragment = SelectOptionsFragment.newInstance(1)
            navigateTo(fragment, 1)
        }

        // Because the fragment itself is the lifecycle owner, values arrive only once it is
        // started, after the initial row states below are set, so a stored selection overrides
        // them. The picker leaves one option flagged per tap. For example, choosing a new category
        // clears both lower texts, unlocks the subcategory row, locks the personality row and
        // disables the add button.
        advancedSearchPersonalityViewModel.defaultCategoryOptions2.observe(this, Observer {
            it.forEach { option ->
                if (option.isSelected) {

                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectCategoryText).text = option.text


                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectSubcategoryText).text = ""

                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectPersonalityText).text = ""

                    requireView().findViewById<LatoBoldTextView>(ViewIds.selectSubcategoryTitle).let {
                        requireView().findViewById<LinearLayout>(ViewIds.selectSubcategoryLayout).let { view ->
                            setSectionState(true, it, view)
                        }
                    }

                    requireView().findViewById<LatoBoldTextView>(ViewIds.selectPersonalityTitle).let {
                        requireView().findViewById<LinearLayout>(ViewIds.selectPersonalityLayout).let { view ->
                            setSectionState(false, it, view)
                        }
                    }

                    updateAddButton(false)
                }
            }
        })

        // Category is the first step and is always offered; the later rows start locked until
        // their parent step has been chosen.
        requireView().findViewById<LatoBoldTextView>(ViewIds.selectCategoryTitle).let {
            requireView().findViewById<LinearLayout>(ViewIds.selectCategoryLayout).let { view ->
                setSectionState(true, it, view)
            }
        }
    }

    private fun setupPersonalitySection() {
        // Type 3 makes the picker load and write personalityOptions2. The row only responds after
        // a subcategory pick has made it clickable.
        requireView().findViewById<LinearLayout>(ViewIds.selectPersonalityLayout).setDebouncedClick {
            val fragment = SelectOptionsFragment.newInstance(3)
            navigateTo(fragment, 1)
        }

        // This is the only observer that enables the add button, and it records the option that
        // returnSelectedPersonality will send back.
        advancedSearchPersonalityViewModel.personalityOptions2.observe(this, Observer {
            it.forEach { option ->
                if (option.isSelected) {
                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectPersonalityText).text = option.text

                    updateAddButton(true)

                    selectedPersonality = option

                }
            }
        })

        requireView().findViewById<LatoBoldTextView>(ViewIds.selectPersonalityTitle).let {
            requireView().findViewById<LinearLayout>(ViewIds.selectPersonalityLayout).let { view ->
                setSectionState(false, it, view)
            }
        }
    }

    private fun setupSubcategorySection() {
        // Type 2 makes the picker load and write categoryOptions2, which this fragment treats as
        // the subcategory list.
        requireView().findViewById<LinearLayout>(ViewIds.selectSubcategoryLayout).setDebouncedClick {
            val fragment = SelectOptionsFragment.newInstance(2)
            navigateTo(fragment, 1)
        }

        // A subcategory pick clears the personality text and unlocks the personality row, but
        // keeps the add button off until a personality is chosen afterwards.
        advancedSearchPersonalityViewModel.categoryOptions2.observe(this, Observer {
            it.forEach { option ->
                if (option.isSelected) {
                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectSubcategoryText).text = option.text


                    requireView().findViewById<LatoRegularTextView>(ViewIds.selectPersonalityText).text = ""

                    requireView().findViewById<LatoBoldTextView>(ViewIds.selectSubcategoryTitle).let {
                        requireView().findViewById<LinearLayout>(ViewIds.selectSubcategoryLayout).let { view ->
                            setSectionState(true, it, view)
                        }
                    }

                    requireView().findViewById<LatoBoldTextView>(ViewIds.selectPersonalityTitle).let {
                        requireView().findViewById<LinearLayout>(ViewIds.selectPersonalityLayout).let { view ->
                            setSectionState(true, it, view)
                        }
                    }


                    updateAddButton(false)
                }
            }
        })

        requireView().findViewById<LatoBoldTextView>(ViewIds.selectSubcategoryTitle).let {
            requireView().findViewById<LinearLayout>(ViewIds.selectSubcategoryLayout).let { view ->
                setSectionState(false, it, view)
            }
        }
    }

    /**
     * true shows the title in purple_middle and lets the row take taps; false shows it in
     * text_color_info and blocks taps through isClickable.
     */
    private fun setSectionState(state: Boolean, textView: TextView, view: View) {
        if (state) {
            textView.setTextColor(resources.getColor(R.color.purple_middle))
            view.isClickable = true
        } else {
            textView.setTextColor(resources.getColor(R.color.text_color_info))
            view.isClickable = false
        }
    }

    /**
     * Attaches the same click listener on every call, so only isEnabled changes from call to call.
     */
    private fun updateAddButton(state: Boolean) {
        requireView().findViewById<IWCommonButton>(ViewIds.addPersonalityButton).apply {
            setOnClickListener {
                returnSelectedPersonality()
            }

            isEnabled = state
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advanced_search_add_personality, null)
    }

    /**
     * The three setups register their observers and lock the subcategory and personality rows. The
     * final updateAddButton(false) keeps the button off until the personality observer enables it.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<IWToolbar>(ViewIds.toolbar).setNavigationBackAction(this)

        setupCategorySection()
        setupSubcategorySection()
        setupPersonalitySection()

        updateAddButton(false)
    }

}

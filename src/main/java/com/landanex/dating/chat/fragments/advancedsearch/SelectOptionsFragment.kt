/*
 * Shows one of three option lists from QuizFilterViewModel, chosen by the type argument, lets the
 * user tap a single entry and then returns. newInstance stores the type in the arguments.
 * onActivityCreated runs after onViewCreated, so the view exists; there it builds the adapter,
 * loads the list for the type, sets the toolbar title and wires item clicks. A tap flags only the
 * tapped option, changing the view model's list in place. That list is reassigned to its LiveData
 * only when the selection changed, so AddPersonalityFragment's observers react just to new
 * choices.
 */
package com.landanex.dating.chat.fragments.advancedsearch

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ListView
import com.landanex.dating.chat.R
import com.landanex.dating.chat.ViewIds
import com.landanex.dating.chat.adapters.search.AdvancedSearchOptionsAdapter
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.viewmodel.quizfilter.QuizFilterViewModel

class SelectOptionsFragment : BaseFragment2() {

    /**
     * Fetched through chatActivity in the same way AddPersonalityFragment obtains it.
     */
    private val advancedSearchPersonalityViewModel by lazy { QuizFilterViewModel.get(chatActivity) }
    /**
     * Assigned in setupList, which must run before the adapter is filled or notified.
     */
    private lateinit var advancedSearchOptionsAdapter: AdvancedSearchOptionsAdapter

    companion object{

        /**
         * The type is stored under ARG_OPTION_TYPE and read back by getOptionType; values other
         * than 1 to 3 produce an empty list.
         */
        fun newInstance(type: Int): SelectOptionsFragment {

            return SelectOptionsFragment().apply {
                arguments = BundleBuilder.build(
                    "ARG_OPTION_TYPE" to type
                )

            }
        }
    }

    /**
     * Called by the toolbar and after every item tap, so the picker closes after a single choice.
     */
    private fun goBack2() {
        chatActivity.onBackPressed()
    }

    private fun getOptionType(): Int {
        // Falls back to 0 when there are no arguments or no such key; 0 matches no branch, giving
        // an empty list and an unchanged toolbar title.
        return arguments?.getInt("ARG_OPTION_TYPE", 0) ?: 0
    }

    private fun setupList() {
        advancedSearchOptionsAdapter = AdvancedSearchOptionsAdapter(chatActivity)
        with(requireView().findViewById<ListView>(ViewIds.selectOptionsListView)) {
            adapter = advancedSearchOptionsAdapter
            addFooterView(ViewUtils.inflateListBottomLine(chatActivity, requireView().findViewById<ListView>(ViewIds.selectOptionsListView)))
        }

    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Must come first, because loadOptions' result goes straight into the lateinit adapter.
        setupList()

        val type = getOptionType()

        // The same option objects go to the adapter and to setupItemClick, so flags changed on a
        // tap are what the adapter shows after notifyDataSetChanged.
        val options = loadOptions(type)
        advancedSearchOptionsAdapter.addAll(options)

        setupItemClick(type, options)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_advanced_search_select_options, null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<IWToolbar>(ViewIds.toolbar).setNavigationClickListener { goBack2() }
    }

    private fun setupItemClick(type: Int, options: List<AdvancedSearchOption>) {
        // Example with A flagged, B and C unflagged: tapping B clears A, flags B and publishes the
        // list, while tapping A keeps it flagged and publishes nothing. The picker closes in both
        // cases.
        requireView().findViewById<ListView>(ViewIds.selectOptionsListView).setOnItemClickListener { _, _, position, _ ->
            var needToNotifyChanged = false

            options.forEachIndexed { i, option ->
                if (position == i && option.isSelected) {
                    option.isSelected = true
                } else if (position == i) {
                    // Reached only when the tapped option is unflagged, so the toggle always turns
                    // it on and the change has to be published.
                    option.isSelected = !option.isSelected
                    needToNotifyChanged = true
                } else {
                    option.isSelected = false
                }
            }

            if (needToNotifyChanged) {
                // Setting value republishes the same mutated list, and LiveData notifies observers
                // even though the reference is unchanged.
                when (type) {
                    1 -> {
                        advancedSearchPersonalityViewModel.defaultCategoryOptions2.value = options
                    }
                    2 -> {
                        advancedSearchPersonalityViewModel.categoryOptions2.value = options
                    }
                    3 -> {
                        advancedSearchPersonalityViewModel.personalityOptions2.value = options
                    }
                }
                advancedSearchOptionsAdapter.notifyDataSetChanged()
            }

            goBack2()
        }
    }

    // Option types: 1 = category, 2 = subcategory, 3 = personality
    private fun loadOptions(type: Int): List<AdvancedSearchOption> {
        // Each branch also titles the toolbar for its step. value!! requires the view model to
        // already hold a list for that type, otherwise it throws.
        var options: List<AdvancedSearchOption> = mutableListOf()

        when (type) {
            1 -> {
                requireView().findViewById<IWToolbar>(ViewIds.toolbar).setTitle(getString(R.string.ls_home_filter_premium_personality_step1))

                options = advancedSearchPersonalityViewModel.defaultCategoryOptions2.value!!
            }

            2 -> {
                requireView().findViewById<IWToolbar>(ViewIds.toolbar).setTitle(getString(R.string.ls_home_filter_premium_personality_step2))

                options = advancedSearchPersonalityViewModel.categoryOptions2.value!!
            }

            3 -> {
                requireView().findViewById<IWToolbar>(ViewIds.toolbar).setTitle(getString(R.string.ls_home_filter_premium_personality_step3))

                options = advancedSearchPersonalityViewModel.personalityOptions2.value!!
            }
        }

        return options
    }

}

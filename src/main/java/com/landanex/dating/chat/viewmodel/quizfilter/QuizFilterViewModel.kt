/*
 * Drives a three-level quiz filter: four fixed top-level categories, then the categories whose ids
 * start with the selected top-level id, then four personalities for the selected category.
 * Selection lives only in the isSelected flags of the option objects held in each private
 * LiveData. A caller marks an option and then reads the next level's property, which rebuilds that
 * list from the level above and keeps any earlier choice whose id still matches. Reading the
 * levels top-down keeps them consistent, while reading a lower level first uses a stale selection
 * above it.
 */
package com.landanex.dating.chat.viewmodel.quizfilter

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.R
import com.landanex.dating.chat.activities.BaseActivity
import com.landanex.dating.chat.models.IWQuizCategory
import com.landanex.dating.chat.models.IWQuizPersonality
import com.landanex.dating.chat.models.IwQuizHelper
import com.landanex.dating.chat.models.searchfilter.AdvancedSearchOption

class QuizFilterViewModel(application: Application) : AndroidViewModel(application) {
    private val context: Context = getApplication<Application>().applicationContext
    private val defaultCategoryOptions: MutableLiveData<List<AdvancedSearchOption>> = MutableLiveData()
    private val categoryOptions: MutableLiveData<List<AdvancedSearchOption>> = MutableLiveData()
    private val personalityOptions: MutableLiveData<List<AdvancedSearchOption>> = MutableLiveData()
    /**
     * Built only on a read that finds the stored value null. Later reads return the same list
     * object, including any isSelected flags a caller has set on its options.
     */
    val defaultCategoryOptions2: MutableLiveData<List<AdvancedSearchOption>>
        get() {
            if (defaultCategoryOptions.value == null) {
                val list = ArrayList<AdvancedSearchOption>()
                list.add(AdvancedSearchOption(context.getString(R.string.ls_quiz_category_1), "01"))
                list.add(AdvancedSearchOption(context.getString(R.string.ls_quiz_category_2), "02"))
                list.add(AdvancedSearchOption(context.getString(R.string.ls_quiz_category_3), "03"))
                list.add(AdvancedSearchOption(context.getString(R.string.ls_quiz_category_4), "04"))
                // setValue requires the main thread, as do the other getters here, so these
                // properties must only be read on it.
                defaultCategoryOptions.setValue(list)
            }
            return defaultCategoryOptions
        }

    /**
     * Recomputed on every read. With no category selected, the stored list becomes empty.
     * Otherwise it holds one option per personality from buildPersonalities, and an option stays
     * marked only if its id equals the personality selected before the rebuild.
     */
    val personalityOptions2: MutableLiveData<List<AdvancedSearchOption>>
        get() {
            val categoryId = getSelectedCategoryId(categoryOptions)
            // getSelectedCategoryId works on any option list, so here it reads the selected
            // personality id.
            val selected = getSelectedCategoryId(personalityOptions)
            val list = ArrayList<AdvancedSearchOption>()
            if (!TextUtils.isEmpty(categoryId)) {
                val personalities: List<IWQuizPersonality> = buildPersonalities(categoryId)
                for (personality in personalities) {
                    val option = AdvancedSearchOption(personality.getPersonalityTitle(), personality.getPersonality())
                    if (selected == personality.getPersonality()) {
                        option.isSelected = true
                    }
                    list.add(option)
                }
            }
            // The list is assigned even when it is empty, so clearing the category also clears the
            // personality list that observers see.
            personalityOptions.setValue(list)
            return personalityOptions
        }

    // Each category has four personalities, identified by the category id plus a letter suffix.
    private fun buildPersonalities(categoryId: String): List<IWQuizPersonality> {
        val list = ArrayList<IWQuizPersonality>()
        for (personality in listOf("a", "b", "c", "d")) {
            list.add(IWQuizPersonality(categoryId + personality))
        }
        return list
    }

    /**
     * Filters the helper's category entities by prefix. For example, with top-level id "02"
     * selected, every entity whose id starts with "02" becomes an option. A selection at the
     * personality level is not recomputed until personalityOptions2 is read again.
     */
    val categoryOptions2: MutableLiveData<List<AdvancedSearchOption>>
        get() {
            val defaultCategoryId = getSelectedCategoryId(defaultCategoryOptions)
            val selected = getSelectedCategoryId(categoryOptions)
            val list = ArrayList<AdvancedSearchOption>()
            if (!TextUtils.isEmpty(defaultCategoryId)) {
                val quizCategories: List<IWQuizCategory.Entity> = IwQuizHelper.getDefaultCategoryEntityList()
                for (entity in quizCategories) {
                    if (entity.getCategoryId().startsWith(defaultCategoryId)) {
                        val option = AdvancedSearchOption(entity.getCategoryTitleForMyQuestion(), entity.getCategoryId())
                        // The rebuilt options are new objects, so the earlier choice is carried
                        // over by matching its id.
                        if (selected == entity.getCategoryId()) {
                            option.isSelected = true
                        }
                        list.add(option)
                    }
                }
            }
            categoryOptions.setValue(list)
            return categoryOptions
        }

    // Returns an empty string when no option is selected.
    private fun getSelectedCategoryId(liveData: MutableLiveData<List<AdvancedSearchOption>>?): String {
        val options: List<AdvancedSearchOption>? = liveData?.value
        if (options != null) {
            for (option in options) {
                if (option.isSelected) {
                    return option.categoryId
                }
            }
        }
        return ""
    }

    companion object {
        /**
         * The instance is activity-scoped, so every fragment of the activity sees the same
         * selections.
         */
        operator fun get(activity: BaseActivity): QuizFilterViewModel {
            return ViewModelProviders.of(activity).get(QuizFilterViewModel::class.java)
        }
    }
}

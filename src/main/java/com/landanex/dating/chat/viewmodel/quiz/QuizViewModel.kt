/*
 * Holds quiz screen state as LiveData: the full question list, a filtered subset, users and the
 * selected category. Observers update whenever a setter replaces a value. The setters assign value
 * directly, so they must run on the main thread. The activity-scoped get lets all fragments of one
 * activity share this state.
 */
package com.landanex.dating.chat.viewmodel.quiz

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProviders
import com.landanex.dating.chat.dao.IWQuizQuestion
import com.landanex.dating.chat.models.IWQuizCategory
import com.landanex.dating.chat.models.UsersEntity

class QuizViewModel : ViewModel() {
    val questions: MutableLiveData<ArrayList<IWQuizQuestion>> = MutableLiveData()
    val filteredQuestions: MutableLiveData<ArrayList<IWQuizQuestion>> = MutableLiveData()
    val users: MutableLiveData<ArrayList<UsersEntity>> = MutableLiveData()
    val category: MutableLiveData<IWQuizCategory.Entity> = MutableLiveData()
    fun setFilteredQuestions(list: ArrayList<IWQuizQuestion>) {
        filteredQuestions.value = list
    }

    fun setQuestions(list: ArrayList<IWQuizQuestion>) {
        questions.value = list
    }

    fun setUsers(list: ArrayList<UsersEntity>) {
        users.value = list
    }

    fun setCategory(entity: IWQuizCategory.Entity) {
        category.value = entity
    }

    companion object {
        @JvmStatic
        operator fun get(activity: FragmentActivity): QuizViewModel {
            return ViewModelProviders.of(activity).get(QuizViewModel::class.java)
        }
    }
}

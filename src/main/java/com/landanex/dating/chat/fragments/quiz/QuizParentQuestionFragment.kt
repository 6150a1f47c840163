/*
 * Shows one quiz category's questions in a ViewPager, with a progress ring and a percentage label
 * for how far through the quiz the user is. Both LiveData lists from QuizViewModel go through the
 * same path: the observer replaces the local question list, hands it to the pager adapter, steps
 * the pager one page forward and redraws the percentage. The unanswered list steps instantly and
 * the filtered list steps with animation. The "personality" argument must be set before onCreate,
 * and the host activity must implement ChatCallbacks, which receives back navigation and the
 * menu's clear action.
 */
package com.landanex.dating.chat.fragments.quiz

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.viewpager.widget.ViewPager
import com.landanex.dating.chat.R
import com.landanex.dating.chat.adapters.quiz.QuizQuestionPagerAdapter
import com.landanex.dating.chat.animation.ViewAnimationBuilder
import com.landanex.dating.chat.dao.IWQuizQuestion
import com.landanex.dating.chat.extensions.BundleBuilder
import com.landanex.dating.chat.fragments.BaseFragment2
import com.landanex.dating.chat.fragments.ChatCallbacks
import com.landanex.dating.chat.models.IWQuizCategory
import com.landanex.dating.chat.utils.AppUtils
import com.landanex.dating.chat.utils.ClickUtils
import com.landanex.dating.chat.utils.ViewUtils
import com.landanex.dating.chat.viewmodel.quiz.QuizViewModel
import com.landanex.dating.chat.views.IWToolbar
import com.landanex.dating.chat.views.QuizPercentageView

class QuizParentQuestionFragment : BaseFragment2(),
    Toolbar.OnMenuItemClickListener {

    private lateinit var bottomBackground: ImageView
    private lateinit var toolbar: IWToolbar
    private lateinit var percentageView: QuizPercentageView
    private lateinit var tvPercentage: TextView
    private lateinit var viewPager: ViewPager
    private lateinit var tvSkip: TextView

    private lateinit var listener: ChatCallbacks

    private lateinit var entity: IWQuizCategory.Entity

    // Percentage points each remaining question takes off the total
    private val answerWeight = 5
    /**
     * False until the first progress update, which animates the ring; later updates jump to one
     * step below the new value and then add a single step.
     */
    private var hasAnimated = false

    private val quizQuestionAdapter by lazy {
        QuizQuestionPagerAdapter(childFragmentManager)
    }

    /**
     * Shared by both observers; each non-empty emission replaces its whole content, and the
     * adapter and percentage are built from it.
     */
    private val questions: MutableList<IWQuizQuestion> = mutableListOf()

    private lateinit var unAnsweredLiveData: LiveData<ArrayList<IWQuizQuestion>>
    private lateinit var smoothAnsweredLiveData: LiveData<ArrayList<IWQuizQuestion>>

    private val unAnsweredObserver = object : Observer<ArrayList<IWQuizQuestion>> {
        override fun onChanged(questions: ArrayList<IWQuizQuestion>?) {
            // Null or empty emissions are ignored, so the pager and percentage keep their previous
            // state.
            if (questions.isNullOrEmpty()) return

            this@QuizParentQuestionFragment.questions.apply {
                clear()
                addAll(questions)
            }
            advanceQuestion(false)
        }
    }

    private val smoothAnsweredObserver = object : Observer<ArrayList<IWQuizQuestion>> {
        override fun onChanged(questions: ArrayList<IWQuizQuestion>?) {
            if (questions.isNullOrEmpty()) return

            this@QuizParentQuestionFragment.questions.apply {
                clear()
                addAll(questions)
            }
            advanceQuestion(true)
        }
    }

    /**
     * Each remaining question takes answerWeight off 100, so 6 questions give 100 - 6 * 5 = 70; an
     * empty list gives 100.
     */
    private fun calculatePercentage(): Int {
        return if (questions.isNotEmpty()) {
            100 - (questions.size * answerWeight)
        } else {
            100
        }
    }

    private fun parseArguments() {
        // Runs in onCreate, before bindViews reads entity; it throws if the arguments are absent
        // or hold another type under this key.
        entity = arguments!!.getSerializable("personality") as IWQuizCategory.Entity
    }

    private fun setupListeners() {
        // Skip only moves the pager; it leaves the question list and the percentage unchanged.
        ClickUtils.setDebouncedClick(tvSkip, View.OnClickListener {
            viewPager.setCurrentItem(viewPager.currentItem + 1, true)
        })

        toolbar.setOnMenuItemClickListener(this)
    }

    private fun setupToolbar() {
        // The navigation icon calls onSelected, the same call onBackPressed makes.
        toolbar.setBackNavigationIcon().setTitleText(entity.categoryTitleForMyQuestion)
            .setNavigationClickListener {
                listener.onSelected()
            }.inflateMenu(R.menu.menu_activity_quiz_my_answer)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // The activity is the lifecycle owner here, so these observers outlive the fragment's
        // view; onDestroyView removes them by hand.
        activity?.run {
            unAnsweredLiveData = QuizViewModel.get(this).questions.apply {
                observe(
                    this@run,
                    unAnsweredObserver
                )
            }
            smoothAnsweredLiveData = QuizViewModel.get(this).filteredQuestions.apply {
                observe(
                    this@run,
                    smoothAnsweredObserver
                )
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Any host that is not a ChatCallbacks fails at attach time, so listener is always set
        // once attached.
        if (context is ChatCallbacks) {
            listener = context
        } else {
            throw IllegalArgumentException("activity not implement QuizFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_quiz_parent_question, container, false)
        bindViews(view)
        setupListeners()
        return view
    }

    private fun bindViews(view: View) {
        bottomBackground = view.findViewById(R.id.iv_fragment_quiz_parent_question_bottom)
        toolbar = view.findViewById(R.id.toolbar_fragment_quiz_parent_question)
        percentageView =
            view.findViewById(R.id.quiz_percentage_view_fragment_quiz_parent_question)
        tvPercentage = view.findViewById(R.id.tv_fragment_quiz_parent_question_percentage)
        viewPager = view.findViewById(R.id.vp_fragment_quiz_parent_question_question)
        tvSkip = view.findViewById(R.id.tv_fragment_quiz_parent_question_skip)

        setupToolbar()
        bottomBackground.setImageResource(AppUtils.getDrawableId(entity.coverResourceName))
        ViewAnimationBuilder(percentageView).apply {
            rotation(225f)
            start2()
        }
        viewPager.adapter = quizQuestionAdapter
        ViewUtils.setViewPagerSpeed(
            viewPager,
            750,
            chatActivity
        )
    }

    override fun onDestroyView() {
        // The LiveData fields are only assigned when activity was non-null in onActivityCreated,
        // so removal is guarded the same way.
        if (activity != null) {
            unAnsweredLiveData.removeObserver(unAnsweredObserver)
            smoothAnsweredLiveData.removeObserver(smoothAnsweredObserver)
        }
        super.onDestroyView()
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        if (item != null) {
            if (item.itemId == R.id.menu_activity_quiz_my_answer) {
                listener.onCleared()
            }
        }
        // Returns true for every item, so the click is consumed even when it is not the clear
        // item.
        return true
    }

    override fun onBackPressed(): Boolean {
        listener.onSelected()
        return true
    }

    private fun advanceQuestion(smooth: Boolean) {
        quizQuestionAdapter.setQuestions(questions)
        // Each emission advances exactly one page from the current position, whatever that
        // position is.
        viewPager.setCurrentItem(viewPager.currentItem + 1, smooth)
        updatePercentageView()
    }

    private fun updatePercentageView() {
        tvPercentage.visibility = View.VISIBLE
        percentageView.visibility = View.VISIBLE
        val percentage = calculatePercentage()
        // A result of 100 shows "0%" and leaves the ring as it was.
        if (100 != percentage) {
            tvPercentage.text = "$percentage%"
            if (!hasAnimated) {
                hasAnimated = true
                // On the first update, 6 remaining questions animate the ring straight to 70.
                percentageView.setProgress(percentage.toFloat(), true)
            } else {
                // On later updates, 5 remaining questions give 75: the ring is set to 70 without
                // animation, then 5 is added, ending at 75.
                percentageView.setProgress((percentage - answerWeight).toFloat(), false)
                percentageView.addProgress(answerWeight.toFloat())
            }
        } else {
            tvPercentage.text = "0%"
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(entity: IWQuizCategory.Entity): QuizParentQuestionFragment {
            // Stores the entity under the same "personality" key that parseArguments reads back in
            // onCreate.
            return QuizParentQuestionFragment().apply {
                arguments = BundleBuilder.build(
                    "personality" to entity
                )
            }
        }
    }
}

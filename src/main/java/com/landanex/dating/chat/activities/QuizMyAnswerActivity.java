/*
 * Lists the quiz answers passed in under QUIZ_QUESTION_LIST and lets the user edit or delete them.
 * Tapping a row opens QuizMyQuestionEditActivity for a result, and onActivityResult writes the new
 * answer into the row at editedQuestionIndex and records it in changedAnswers. Long-press or the
 * overflow delete entry switch the adapter into selection mode. The trash item then queues
 * QuizPersonalityJob with reset copies of the checked rows, and onEvent(PersonalityHolder) drops
 * those rows, or closes the screen when none remain. Back, the toolbar arrow and the footer all go
 * through isSplashScreen, which leaves selection mode or returns both lists to the caller.
 */
package com.landanex.dating.chat.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.ButterKnife;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.quiz.QuizQuestionAdapter;
import com.landanex.dating.chat.dao.IWQuizQuestion;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.jobs.quiz.QuizPersonalityJob;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.ChatOverflowMenu;
import com.landanex.dating.chat.views.IWToolbar;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.ListIterator;

public class QuizMyAnswerActivity extends BaseActivity {

    IWToolbar toolbar;
    ListView myQuizAnswerListView;
    View popWindowBase;

    MenuItem openMenuItem;
    MenuItem trashMenuItem;

    /**
     * Taken from the intent in onCreate and trimmed in place by onEvent(PersonalityHolder), which
     * then refills the adapter from it.
     */
    private List<IWQuizQuestion> questions;
    /**
     * Replaced by moveSelectedToTrash with the rows sent for deletion. The constructor starts it
     * empty, so a result returned before any deletion carries an empty list rather than null.
     */
    private List<IWQuizQuestion> unansweredQuestions;
    /**
     * Appended on each accepted edit, so a question edited twice appears twice.
     */
    private List<IWQuizQuestion> changedAnswers = new ArrayList<>();
    private IWQuizCategory.Entity categoryEntity;
    private QuizQuestionAdapter answerAdapter;
    private ChatOverflowMenu overflowPopup;
    View footerView;
    private TextView footerTextView;
    private boolean hasFullQuestionSet;
    /**
     * Position of the row whose editor is open. It is saved across recreation so the returned
     * answer lands on the same row.
     */
    private int editedQuestionIndex;

    public QuizMyAnswerActivity()
    {
        unansweredQuestions = new ArrayList<>();
    }

    // Leaves selection mode if active, otherwise returns the removed and changed answers to the caller.
    private void isSplashScreen() {
        if (answerAdapter.isSelectionMode()) {
            answerAdapter.disableSelectionMode();
            answerAdapter.notifyDataSetChanged();
            updateToolbarTitle(getCategoryEntity().getCategoryTitleForMyQuestion(), View.GONE);
            openMenuItem.setVisible(true);
            footerView.setVisibility(View.VISIBLE);
        } else {
            Intent resultData = new Intent();
            // Both lists are always ArrayLists, which is what makes these Serializable casts hold.
            resultData.putExtra("QUIZ_UNANSWERED_QUESTION_LIST", (Serializable) unansweredQuestions);
            resultData.putExtra("HAS_CHANGED_ANSWER_LIST", (Serializable) changedAnswers);
            setResult(Activity.RESULT_OK, resultData);
            finish();
        }
    }

    private IWQuizCategory.Entity getCategoryEntity() {
        if (categoryEntity == null) {
            // Read lazily and cached, so every later title lookup reuses the same entity.
            categoryEntity = (IWQuizCategory.Entity) getIntent().getSerializableExtra("QUIZ_CATEGORY_ENTITY");
        }
        return categoryEntity;
    }

    private void deleteSelectedAnswers() {

        // Clears every check mark before entering selection mode, so each round starts with
        // nothing selected. The footer is made invisible rather than gone, keeping its space in
        // the list.
        if (ListUtils.isNotEmpty(questions)) {
            for (IWQuizQuestion entity : questions) {
                entity.setChecked(false);
            }
        }
        answerAdapter.enableSelectionMode();
        answerAdapter.notifyDataSetChanged();
        openMenuItem.setVisible(false);
        footerView.setVisibility(View.INVISIBLE);

    }

    private void setupToolbarMenu() {
        toolbar.setBackNavigationIcon()
                .setTitleText(getCategoryEntity().getCategoryTitleForMyQuestion())
                .setNavigationClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isSplashScreen();
                    }
                })
                .setMenuResource(R.menu.menu_quiz_my_answers);

        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.open_menu_btn:
                        showOverflowMenu();
                        break;
                    case R.id.move_to_trash_btn:
                        moveSelectedToTrash();
                        break;
                    default:
                        break;
                }
                return true;
            }
        });

        openMenuItem = toolbar.getMenu().findItem(R.id.open_menu_btn);
        trashMenuItem = toolbar.getMenu().findItem(R.id.move_to_trash_btn);

        // The trash item stays hidden until a selection count above zero makes updateToolbarTitle
        // show it.
        trashMenuItem.setVisible(false);
    }

    private void moveSelectedToTrash() {

        unansweredQuestions = new ArrayList<>();
        // Each checked row becomes a new question carrying only its quiz id and answer id 0. The
        // list rows themselves stay until the PersonalityHolder event removes them.
        for (IWQuizQuestion entity : questions) {
            if(entity.isChecked())
            {
                IWQuizQuestion question = new IWQuizQuestion();
                question.setQuizId(entity.getQuizId());
                question.setAnswerId(0);
                unansweredQuestions.add(question);
            }
        }

        showProgress();
        addJob(new QuizPersonalityJob(unansweredQuestions,getActivity2()));

    }

    private void showOverflowMenu() {
        overflowPopup = new ChatOverflowMenu(QuizMyAnswerActivity.this, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (R.id.delete_button == v.getId()) {
                    deleteSelectedAnswers();
                }
                overflowPopup.dismiss();
            }
        }, getResources().getString(R.string.ls_quiz_overflow_delete));
        overflowPopup.show(popWindowBase);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // Request code 1 matches the editor launch in the item click listener. Results without
        // HAS_CHANGED_ANSWER leave the row untouched.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK && intent.getBooleanExtra("HAS_CHANGED_ANSWER", false)) {
            IWQuizQuestion entity = (IWQuizQuestion) intent.getSerializableExtra("QUIZ_QUESTION_ENTITY");
            questions.get(editedQuestionIndex).setAnswerId(entity.getAnswerId());
            answerAdapter.notifyDataSetChanged();
            changedAnswers.add(questions.get(editedQuestionIndex));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_quiz_answer);
        setDefaultStatusBarColor();
        ButterKnife.bind(this);

        setupToolbarMenu();

        questions = (List<IWQuizQuestion>) getIntent().getSerializableExtra("QUIZ_QUESTION_LIST");
        answerAdapter = new QuizQuestionAdapter(getActivity2(), new QuizQuestionAdapter.SelectionCountListener() {
            @Override
            public void onSelectionCountChanged(int selectedItemCount) {
                // A positive count becomes the title and shows the trash item. Zero restores the
                // category title with both items hidden.
                if (selectedItemCount > 0) {
                    updateToolbarTitle(String.valueOf(selectedItemCount), View.VISIBLE);
                } else if (selectedItemCount == 0) {
                    updateToolbarTitle(getCategoryEntity().getCategoryTitleForMyQuestion(), View.GONE);
                }
            }
        });
        myQuizAnswerListView.setAdapter(answerAdapter);
        answerAdapter.addAll(questions);

        footerView = getLayoutInflater().inflate(R.layout.layout_quiz_my_answer_foot, null);
        footerTextView = (TextView) footerView.findViewById(R.id.quiz_my_answer_foot_tv);
        myQuizAnswerListView.addFooterView(footerView);

        // The footer text depends on whether exactly 20 questions arrived, but its click handler
        // calls isSplashScreen in both cases.
        hasFullQuestionSet = isFullQuestionList(questions);

        if (hasFullQuestionSet) {
            footerTextView.setText(R.string.ls_quiz_button_personality);
        } else {
            footerTextView.setText(R.string.ls_quiz_button_more_questions);
        }
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(hasFullQuestionSet) {
                    isSplashScreen();
                }else{
                    isSplashScreen();
                }
            }
        });

        myQuizAnswerListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                deleteSelectedAnswers();
                return true;
            }
        });

        myQuizAnswerListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // In selection mode a tap toggles that row's check; otherwise it stores the
                // position and opens the editor with request code 1.
                if (answerAdapter.isSelectionMode()) {
                    answerAdapter.toggleSelection((IWQuizQuestion) answerAdapter.getItem(position));
                } else {
                    editedQuestionIndex = position;
                    Intent intent = new Intent(getActivity2(), QuizMyQuestionEditActivity.class);
                    intent.putExtra("QUIZ_CATEGORY_ENTITY", getCategoryEntity());
                    intent.putExtra("QUIZ_QUESTION_ENTITY", (Serializable) questions.get(position));

                    startActivityForResult(intent, 1);
                }
            }
        });
    }

    public void onEvent(PersonalityHolder personalityHolder) {

        dismissProgress();

        // Removes every question whose quiz id equals one sent for deletion; for example, rows
        // with ids 5, 7 and 9, with 7 sent, leave 5 and 9.
        ListIterator<IWQuizQuestion> iterator = questions.listIterator();
        while (iterator.hasNext()) {
            IWQuizQuestion entity = iterator.next();
            for(IWQuizQuestion question : unansweredQuestions)
            {
                if(entity.getQuizId().equals(question.getQuizId()))
                {
                    iterator.remove();
                }
            }
        }

        // If rows remain, selection mode ends and the list is refreshed. If the last ones were
        // deleted, the screen closes with DELETE_ALL_ANSWERED_QUESTION instead of the two lists.
        if(ListUtils.isNotEmpty(questions))
        {
            answerAdapter.disableSelectionMode();
            answerAdapter.replaceAll(questions);
            updateToolbarTitle(getCategoryEntity().getCategoryTitleForMyQuestion(),View.GONE);
            footerTextView.setText(R.string.ls_quiz_button_more_questions);
            openMenuItem.setVisible(true);
            footerView.setVisibility(View.VISIBLE);
        }
        else
        {
            Intent resultData = new Intent();
            resultData.putExtra("DELETE_ALL_ANSWERED_QUESTION", true);
            setResult(Activity.RESULT_OK, resultData);
            finish();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the index only when it was saved; otherwise it keeps the default 0.
        if (savedInstanceState != null && savedInstanceState.containsKey("EDITED_QUIZ_QUESTION_INDEX")) {
            editedQuestionIndex = savedInstanceState.getInt("EDITED_QUIZ_QUESTION_INDEX");
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("EDITED_QUIZ_QUESTION_INDEX", editedQuestionIndex);
    }

    @Override
    public void onBackPressed() {
        isSplashScreen();
    }

    /**
     * Both branches hide the open item, so callers that leave selection mode turn it back on
     * themselves.
     */
    private void updateToolbarTitle(String description, int visibility) {
        toolbar.setTitle(description);
        if (visibility == View.VISIBLE) {
            openMenuItem.setVisible(false);
            trashMenuItem.setVisible(true);
        } else {
            openMenuItem.setVisible(false);
            trashMenuItem.setVisible(false);
        }
    }

    private boolean isFullQuestionList(List<IWQuizQuestion> questionList) {
        // True only for a non-empty list of exactly 20 questions; 19 or 21 give false.
        return ListUtils.isNotEmpty(questionList) && questionList.size() == 20;
    }
}

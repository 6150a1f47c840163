/*
 * Hosts the quiz category list as a child fragment inside the shared parent layout, created with
 * newInstanceWithoutSelection(false) during lazy init.
 */
package com.landanex.dating.chat.fragments.host;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.BackHandlingFragment;
import com.landanex.dating.chat.fragments.quiz.QuizCategoryFragment;

public class QuizHostFragment extends BackHandlingFragment {

    public QuizHostFragment() {
    }

    public static QuizHostFragment newInstance() {
        Bundle args = new Bundle();

        QuizHostFragment fragment = new QuizHostFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onLazyInit(Bundle savedInstanceState) {
        super.onLazyInit(savedInstanceState);

        // This step is skipped when the child fragment manager has already restored a fragment
        // into the container. The restored category screen and its state are kept rather than
        // replaced.
        if (getChildFragmentManager().findFragmentById(R.id.fragment_parent_view_container) == null) {
            loadChildFragment(R.id.fragment_parent_view_container, QuizCategoryFragment.newInstanceWithoutSelection(false));
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_parent_view, container, false);
    }
}

/*
 * Holds references to the quiz overview widgets: the category label and icon, the match percentage
 * text and its container, the answered-question count, and the personality and status texts. The
 * fields are package-private, so the binding class in this package can assign them directly.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;

public class UserDetailQuizOverviewFragment extends Fragment {

    LinearLayout matchPercentageLayout;

    LoraRegularTextView matchPercentageTv;
    LatoBoldTextView quizAnsweredQuestionsTv;
    ImageView quizCategoryIv;
    LatoBlackTextView quizCategoryTv;
    LoraItalicTextView quizPersonalityTv;
    LatoRegularTextView quizStatusTv;

}

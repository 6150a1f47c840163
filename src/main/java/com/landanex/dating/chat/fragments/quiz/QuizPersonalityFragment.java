/*
 * Declares the view fields of a personality screen (a footer image, a toolbar and two text views)
 * that QuizPersonalityFragment_ViewBinding fills. It adds no behaviour beyond BaseFragment2.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.widget.ImageView;

import com.landanex.dating.chat.font.LoraBoldItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.views.IWToolbar;

public class QuizPersonalityFragment extends BaseFragment2 {

    ImageView quizMyQuestionFooterIv;
    IWToolbar   iwToolbar;
    LoraBoldItalicTextView quizMyQuestionPersonalityTv;
    LoraRegularTextView    quizMyQuestionPersonalityDescTv;
}

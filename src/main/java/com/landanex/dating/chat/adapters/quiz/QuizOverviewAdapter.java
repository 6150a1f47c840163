/*
 * Lists quiz questions with both users' answers, using three row layouts chosen by how the two
 * answers relate. getItemViewType classifies each row, and getView uses that type both to inflate
 * and to reuse holders. Where only the other user answered, a button lets the current user answer
 * as well. Its click hands the other user's QuestionAnswer to the AnswerSelectionListener passed
 * in the constructor.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.BaseListAdapter;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.IWQuizAnswerList;
import com.landanex.dating.chat.models.IWQuizAnswerList.QuestionAnswer;

public class QuizOverviewAdapter extends BaseListAdapter {

    private AnswerSelectionListener listener;

    public QuizOverviewAdapter(Context context, AnswerSelectionListener answerSelectionListener) {
        super(context);
        this.context = context;
        this.listener = answerSelectionListener;
    }

    /**
     * Type 1 means both answered with the same answer id, and type 2 means only the target user
     * answered. Type 0 covers everything else: both answered differently, only the current user
     * answered, or neither answered.
     */
    @Override
    public int getItemViewType(int position) {
        super.getItemViewType(position);

        IWQuizAnswerList.IWQuizOverview quizOverview = (IWQuizAnswerList.IWQuizOverview) getItem(position);
        QuestionAnswer targetUserAnswer = quizOverview.getTargetUserAnswer();
        QuestionAnswer myAnswer = quizOverview.getMyAnswer();

        if (targetUserAnswer != null && myAnswer != null && targetUserAnswer.getAnswer_id() == myAnswer.getAnswer_id())
            return 1;
        else if (isOnlyTargetAnswered(targetUserAnswer, myAnswer)) return 2;
        else return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        OverviewViewHolder viewHolder;
        View view = convertView;

        // The type is computed before inflation so the layout matches it. The list hands back a
        // convertView only from the same type bucket, because getViewTypeCount reports 3.
        int itemViewType = getItemViewType(position);

        if (view == null) {
            viewHolder = new OverviewViewHolder();
            // The type 1 layout binds no myAnswerText, targetAnswerLayout or alsoAnswerButton.
            // Those fields stay null, and the code below checks for null before using them.
            switch (itemViewType) {
                case 0:
                    view = getInflater().inflate(R.layout.item_quiz_over_view_both_answered, null);
                    viewHolder.myAnswerText = (TextView) view.findViewById(R.id.my_answer_tv);
                    break;

                case 2:
                    view = getInflater().inflate(R.layout.item_quiz_over_view_answer_question, null);
                    viewHolder.myAnswerText = (TextView) view.findViewById(R.id.my_answer_tv);
                    viewHolder.targetAnswerLayout = view.findViewById(R.id.target_user_answer_layout);
                    viewHolder.alsoAnswerButton = (TextView) view.findViewById(R.id.also_answer_question_btn);
                    break;

                case 1:
                    view = getInflater().inflate(R.layout.item_quiz_over_view_answer_is_same, null);
                    break;
            }

            // These ids are looked up in every layout. questionTitle and bottomLine are used
            // without a null check, so all three layouts must contain them. findViewById returns
            // null for a missing target answer view, and setAnswerText ignores a null TextView.
            viewHolder.questionTitle = (TextView) view.findViewById(R.id.quiz_answer_title);
            viewHolder.targetAnswerText = (TextView) view.findViewById(R.id.target_user_answer_tv);
            viewHolder.targetAvatar = (DiamondImageRoundCornerView) view.findViewById(R.id.target_user_avatar);
            viewHolder.myAvatar = (DiamondImageRoundCornerView) view.findViewById(R.id.my_avatar);
            viewHolder.bottomLine = view.findViewById(R.id.bottom_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (OverviewViewHolder) view.getTag();
        }

        IWQuizAnswerList.IWQuizOverview quizOverview = (IWQuizAnswerList.IWQuizOverview) getItem(position);
        QuestionAnswer targetUserAnswer = quizOverview.getTargetUserAnswer();
        QuestionAnswer myAnswer = quizOverview.getMyAnswer();

        viewHolder.questionTitle.setText(quizOverview.getQuizQuestionTitle());

        // Only type 2 rows set both fields, so only those rows reach this block.
        if (viewHolder.targetAnswerLayout != null && viewHolder.alsoAnswerButton != null) {

            // On a type 2 row isOnlyTargetAnswered is always true, so the target's answer id picks
            // the branch. With -1 the target answer is hidden and the first button label is shown.
            // With an id above 0, both are shown with the second label. Any other id shows the
            // answer and hides the button. The && short-circuit guarantees the target is non-null
            // before getAnswerId dereferences it.
            if (isOnlyTargetAnswered(targetUserAnswer, myAnswer) && getAnswerId(targetUserAnswer) == -1) {
                viewHolder.targetAnswerLayout.setVisibility(View.GONE);
                viewHolder.alsoAnswerButton.setVisibility(View.VISIBLE);
                viewHolder.alsoAnswerButton.setText(R.string.ls_quiz_button_answer_1);
                // The listener captures the target user's answer, not the current user's, because
                // the current user has none here.
                viewHolder.alsoAnswerButton.setOnClickListener(new AnswerClickListener(targetUserAnswer));

            } else if (isOnlyTargetAnswered(targetUserAnswer, myAnswer) && getAnswerId(targetUserAnswer) > 0) {
                viewHolder.targetAnswerLayout.setVisibility(View.VISIBLE);
                viewHolder.alsoAnswerButton.setVisibility(View.VISIBLE);
                viewHolder.alsoAnswerButton.setText(R.string.ls_quiz_button_answer_2);
                viewHolder.alsoAnswerButton.setOnClickListener(new AnswerClickListener(targetUserAnswer));
            } else {
                viewHolder.targetAnswerLayout.setVisibility(View.VISIBLE);
                viewHolder.alsoAnswerButton.setVisibility(View.GONE);
            }
        }

        loadAvatar(targetUserAnswer, viewHolder.targetAvatar);
        loadAvatar(myAnswer, viewHolder.myAvatar);

        setAnswerText(targetUserAnswer, viewHolder.targetAnswerText);
        setAnswerText(myAnswer, viewHolder.myAnswerText);

        // Only the last row hides its divider line.
        if (position == getCount() - 1) { // last element
            viewHolder.bottomLine.setVisibility(View.GONE);
        } else {
            viewHolder.bottomLine.setVisibility(View.VISIBLE);
        }

        return view;
    }

    /**
     * There is no null check here, so callers must pass a non-null answer.
     */
    private int getAnswerId(QuestionAnswer answer) {
        return answer.getAnswer_id();
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType returns: 0, 1 and 2.
        return 3;
    }

    private void loadAvatar(QuestionAnswer answer, ImageView imageView) {
        // A null answer leaves the ImageView as it was.
        if (answer == null) return;
        String avatarUrl = answer.getAvatarUrl();
        // A null or empty URL falls back to the bundled no-picture avatar.
        if (!TextUtils.isEmpty(avatarUrl)) ImageLoader.loadUrl(avatarUrl, imageView);
        else ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, imageView);
    }

    private void setAnswerText(QuestionAnswer answer, TextView answerText) {
        // A null TextView is ignored and a null answer clears the text. An answer whose id is 0 or
        // below leaves the text as it was.
        if (answerText == null) return;
        if (answer == null) {
            answerText.setText("");
            return;
        }
        if (answer.getAnswer_id() > 0) {
            answerText.setText(answer.getAnswer());
        }

    }

    /**
     * True only when the target answer exists and the current user's answer is null.
     */
    private boolean isOnlyTargetAnswered(QuestionAnswer target, QuestionAnswer me) {
        return target != null && me == null;
    }

    static class OverviewViewHolder {

        DiamondImageRoundCornerView targetAvatar, myAvatar;
        TextView questionTitle;
        TextView targetAnswerText, myAnswerText;
        TextView alsoAnswerButton;
        View targetAnswerLayout;
        View bottomLine;
    }

    /**
     * The answer is fixed when the listener is created. The adapter's listener field is read at
     * click time, and a click does nothing while that field is null.
     */
    private class AnswerClickListener implements View.OnClickListener {

        private QuestionAnswer answer;

        public AnswerClickListener(QuestionAnswer answer) {
            this.answer = answer;
        }

        @Override
        public void onClick(View v) {
            if (listener != null) {
                listener.onAnswerSelected(answer);
            }
        }
    }

    public interface AnswerSelectionListener {
        void onAnswerSelected(IWQuizAnswerList.QuestionAnswer answer);
    }
}

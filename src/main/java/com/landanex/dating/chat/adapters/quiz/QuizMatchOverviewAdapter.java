/*
 * RecyclerView adapter that shows one card per quiz category, comparing the current user with
 * another user. onBindViewHolder fills the category title and calls bindAnswerSection once for
 * each side to pick one of three text layouts. It then toggles the match-percentage block and
 * loads both avatars, with a placeholder fallback. Row clicks go to one optional listener that can
 * be set or replaced at any time, and setItems swaps the whole list and redraws every row.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.DiamondImageRoundCornerView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraBoldTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;

import java.util.List;

public class QuizMatchOverviewAdapter extends RecyclerView.Adapter<QuizMatchOverviewAdapter.QuizOverViewHolder> {

    /**
     * Replaced by setItems. When ListUtils.isEmpty judges the list empty, getItemCount returns 0,
     * so no row is bound.
     */
    private List<IWQuizOverviewInfo> items;
    private final Context context;
    private final LayoutInflater inflater;
    private OnItemClickListener listener;

    public QuizMatchOverviewAdapter(List<IWQuizOverviewInfo> items, Context context) {
        this.items = items;
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return ListUtils.isEmpty(items) ? 0 : items.size();
    }

    @Override
    public void onBindViewHolder(QuizOverViewHolder holder, int position) {

        IWQuizOverviewInfo item = items.get(position);

        holder.quizCategoryTv.setText(item.getCategoryTitle());

        // Me
        bindAnswerSection(item.getMyAnsweredQuestions(), item.getMyOverviewText(),
                holder.myOverviewTv, holder.myNoQuestionAnsweredTv, holder.myAnsweredQuestionTv,
                holder.myAnsweredQuestionInfoTv);

        // Target
        bindAnswerSection(item.getTargetAnsweredQuestions(), item.getTargetOverviewText(),
                holder.targetOverviewTv, holder.targetNoQuestionAnsweredTv, holder.targetAnsweredQuestionTv,
                holder.targetAnsweredQuestionInfoTv);

        // Match percentage section
        int matchPercentage = item.getMatchPercentage();
        // Only a positive percentage shows the block, so 0 hides it. For example, 75 is passed to
        // AppUtils.formatUs together with the total-match string resource.
        if (matchPercentage > 0) {
            holder.matchPercentageTv.setText(AppUtils.formatUs(context.getResources().getString(R.string.ls_profile_text_total_match_a),matchPercentage));
            holder.matchPercentageLayout.setVisibility(View.VISIBLE);
        } else {
            holder.matchPercentageLayout.setVisibility(View.GONE);
        }

        // A null or empty avatar URL loads the no-picture drawable instead, which also replaces
        // any image left over from a recycled row.
        if (!TextUtils.isEmpty(item.getMyAvatarUrl())) {
            ImageLoader.loadUrl(item.getMyAvatarUrl(), holder.myAvatarIv);
        } else {
            ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, holder.myAvatarIv);
        }

        if (!TextUtils.isEmpty(item.getTargetAvatarUrl())) {
            ImageLoader.loadUrl(item.getTargetAvatarUrl(), holder.targetUserAvatarIv);
        } else {
            ImageLoader.loadResource(R.drawable.avatar_no_pic_chat, holder.targetUserAvatarIv);
        }
    }

    @Override
    public QuizOverViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = inflater.inflate(R.layout.item_quiz_match_overview, parent, false);

        // The listener field is read on each click, so a listener set after rows were created
        // still receives clicks. The callback gets the clicked row view, not a position.
        view.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                if (listener != null) {
                    listener.onItemClick(v);
                }
            }
        });

        return new QuizOverViewHolder(view);
    }

    /**
     * The fields are filled by the matching ViewBinding class when ButterKnife.bind runs in the
     * constructor, which is why they are package-visible and non-final.
     */
    public static class QuizOverViewHolder extends RecyclerView.ViewHolder {

        LatoBlackTextView quizCategoryTv;
        DiamondImageRoundCornerView myAvatarIv;
        LoraItalicTextView myOverviewTv;
        LatoRegularTextView myNoQuestionAnsweredTv;
        LatoBoldTextView myAnsweredQuestionTv;
        LatoRegularTextView myAnsweredQuestionInfoTv;
        DiamondImageRoundCornerView targetUserAvatarIv;
        LoraItalicTextView targetOverviewTv;
        LatoRegularTextView targetNoQuestionAnsweredTv;
        LatoBoldTextView targetAnsweredQuestionTv;
        LatoRegularTextView targetAnsweredQuestionInfoTv;
        LoraBoldTextView matchPercentageTv;
        FrameLayout matchPercentageLayout;

        QuizOverViewHolder(View itemView) {

            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Picks one of three layouts for one side of the card from its answered-question count: the
     * full overview when every question is answered, the no-answers text when none is, and
     * otherwise the overview split into a leading count and the remaining words. The all-answered
     * test runs first, so it wins if both AccountHelper checks are true. Each branch sets the
     * visibility of all four views, so a recycled row shows no stale views.
     */
    private void bindAnswerSection(int numberOfAnsweredQuestions, String sectionOverview, TextView overviewTv,
                                   TextView noQuestionTv, TextView answerCountTv, TextView answerCountSuffix) {

        if (AccountHelper.answeredAllQuizQuestions(numberOfAnsweredQuestions)) {
            overviewTv.setVisibility(View.VISIBLE);
            overviewTv.setText(sectionOverview);
            noQuestionTv.setVisibility(View.GONE);
            answerCountTv.setVisibility(View.GONE);
            answerCountSuffix.setVisibility(View.GONE);
        } else if (AccountHelper.noQuizQuestionsAnswered(numberOfAnsweredQuestions)) {
            noQuestionTv.setVisibility(View.VISIBLE);
            noQuestionTv.setText(sectionOverview);
            overviewTv.setVisibility(View.GONE);
            answerCountTv.setVisibility(View.GONE);
            answerCountSuffix.setVisibility(View.GONE);
        } else {
            answerCountTv.setVisibility(View.VISIBLE);

            // Example: "3 of 10 answered" puts "3" in the count view and " of 10 answered",
            // leading space included, in the suffix view. A string of only spaces splits into no
            // words, so the count text is left as it was.
            String[] words = sectionOverview.split(" ");
            if (words.length > 0) {
                answerCountTv.setText(words[0]);
            }

            answerCountSuffix.setVisibility(View.VISIBLE);
            int index = sectionOverview.indexOf(" ");
             // Without a space, the suffix view keeps whatever text it already had.
             if (index > -1) {
                answerCountSuffix.setText(sectionOverview.substring(index));
             }

            overviewTv.setVisibility(View.GONE);
            noQuestionTv.setVisibility(View.GONE);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(View view);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * Stores the given list reference as is and rebinds every row.
     */
    public void setItems(List<IWQuizOverviewInfo> items) {
        this.items = items;
        notifyDataSetChanged();
    }
}

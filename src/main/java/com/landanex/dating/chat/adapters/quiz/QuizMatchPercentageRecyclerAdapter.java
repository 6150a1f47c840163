/*
 * RecyclerView adapter that shows one row per quiz category for another user's profile: a cover
 * image, a title, an optional match percentage, and either that user's personality text or their
 * answered-question count. Tapping a row reports the item to an AccountListener. onBindViewHolder
 * resets visibility and fills the row. An empty item then overrides everything with a closing
 * footer row that has no click handling.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.font.LatoBlackTextView;
import com.landanex.dating.chat.font.LatoBoldTextView;
import com.landanex.dating.chat.font.LatoRegularTextView;
import com.landanex.dating.chat.font.LoraItalicTextView;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.fragments.AccountListener;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.AccountHelper;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.utils.AppUtils;

import java.util.List;

public class QuizMatchPercentageRecyclerAdapter extends RecyclerView.Adapter<QuizMatchPercentageRecyclerAdapter.QuizMatchPercentageViewHolder> {

    private List<IWQuizOverviewInfo> items;
    private AccountListener listener;
    /**
     * Fixed at construction; when false, the percentage text and match button stay hidden whatever
     * the item's value.
     */
    private boolean showMatchPercentage;

    public QuizMatchPercentageRecyclerAdapter(List<IWQuizOverviewInfo> items, AccountListener mListener,
                                              boolean showMatchPercentage) {

        this.items = items;
        this.listener = mListener;
        this.showMatchPercentage = showMatchPercentage;
    }

    @Override
    public void onBindViewHolder(QuizMatchPercentageViewHolder holder, int position) {

        IWQuizOverviewInfo item = items.get(position);

        // The cover resource name and the title come from the category entity looked up by id, not
        // from the item itself.
        IWQuizCategory.Entity quizCategory = IWQuizCategory.Entity.getInstance(item.getCategoryId());

        // Reset views as they will be recycled
        holder.quizCategoryTv.setVisibility(View.VISIBLE);
        // These must be made visible again here because the empty-item branch below hides them on
        // a holder that may be recycled.
        holder.matchPercentageLayout.setVisibility(View.VISIBLE);
        holder.quizPersonalityTv.setVisibility(View.VISIBLE);
        holder.quizAnsweredQuestionsTv.setVisibility(View.VISIBLE);

        ImageLoader.loadResource(AppUtils.getDrawableId(quizCategory.getCoverResourceName()), holder.quizCategoryIv);
        holder.quizCategoryTv.setText(quizCategory.getCategoryTitle());

        // Match percentage section
        int matchPercentage = item.getMatchPercentage();

        // Unlike the overview adapter, 0 counts as a value to display here; only a negative value
        // or a false flag hides the text and button.
        if (showMatchPercentage && matchPercentage >= 0) {
            holder.matchPercentageTv.setVisibility(View.VISIBLE);
            holder.matchButton.setVisibility(View.VISIBLE);
            holder.matchPercentageTv.setText(AppUtils.formatUs(IWApplication.getInstance().getString(R.string.ls_profile_text_total_match_a), matchPercentage));
        } else {
            holder.matchButton.setVisibility(View.GONE);
            holder.matchPercentageTv.setVisibility(View.GONE);
         }

        // A new listener is set on every bind, so the captured item matches what the row currently
        // shows after recycling.
        holder.rootView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onQuizSelected(item);
            }
        });

        // Target users personality
        if (AccountHelper.answeredAllQuizQuestions(item.getTargetAnsweredQuestions())) {
            // When the other user has finished the quiz, the personality overview and the
            // completed status are shown and the count is hidden.
            holder.quizPersonalityTv.setText(item.getTargetOverviewText());
            holder.quizStatusTv.setText(R.string.ls_profile_text_quiz_completed);
            holder.quizAnsweredQuestionsTv.setVisibility(View.GONE);
            holder.quizPersonalityTv.setVisibility(View.VISIBLE);
        } else {

            // Answered question count section
            String sectionOverview = item.getTargetOverviewText();
            // Only the first word of the overview is shown as the count; for example, "4 of 10"
            // shows "4". A null or empty overview leaves the previous text in place.
            if (!TextUtils.isEmpty(sectionOverview)) {
                String[] words = sectionOverview.split(" ");
                if (words.length > 0) {
                    holder.quizAnsweredQuestionsTv.setText(sectionOverview.split(" ")[0]);
                }
            }

            holder.quizStatusTv.setText(R.string.ls_profile_text_quiz_not_completed_b);
            holder.quizAnsweredQuestionsTv.setVisibility(View.VISIBLE);
            holder.quizPersonalityTv.setVisibility(View.GONE);
        }

        // Unset category, match percentage, personality and answered questions if item is empty
        if (item.isEmpty()) {
            holder.quizCategoryTv.setVisibility(View.GONE);
            holder.matchPercentageLayout.setVisibility(View.GONE);
            holder.quizPersonalityTv.setVisibility(View.GONE);
            holder.quizAnsweredQuestionsTv.setVisibility(View.GONE);
            ImageLoader.loadResource(R.drawable.quiz_first_entrance_footer, holder.quizCategoryIv);
            holder.quizStatusTv.setText(R.string.ls_profile_text_quiz_no_more);
            holder.rootView.setOnClickListener(null);
        }
    }

    @Override
    public int getItemCount() {

        // A null list shows no rows.
        if (this.items == null) {
            return 0;
        }

        return this.items.size();
    }

    @Override
    public QuizMatchPercentageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflates with the parent's context and attachToRoot false, because RecyclerView adds the
        // row itself.
        View itemLayoutView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_user_detail_quiz_overview, parent, false);

        return new QuizMatchPercentageViewHolder(itemLayoutView);
    }

    /**
     * Inner class whose fields are filled by the matching ViewBinding class when ButterKnife.bind
     * runs in the constructor.
     */
    class QuizMatchPercentageViewHolder extends RecyclerView.ViewHolder {

        PorterShapeImageView quizCategoryIv;
        LatoBlackTextView quizCategoryTv;
        LoraRegularTextView matchPercentageTv;
        LinearLayout matchPercentageLayout;
        LoraItalicTextView quizPersonalityTv;
        LatoBoldTextView quizAnsweredQuestionsTv;
        LatoRegularTextView quizStatusTv;
        LinearLayout rootView;
        View matchButton;

        public QuizMatchPercentageViewHolder(View itemLayoutView) {

            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
        }
    }
}

/*
 * Renders each quiz category as a list row with a cover image, a title and a completion bar.
 * getView inflates a row once and caches its views in a CategoryViewHolder kept in the view's tag,
 * so recycled rows skip the lookups. Each bind picks one of two title styles depending on whether
 * the category has a personality. It then posts a Runnable that sizes the completion bar after
 * layout, because only then is the title width known.
 */
package com.landanex.dating.chat.adapters.quiz;

import android.content.Context;
import android.graphics.Matrix;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.fmsirvent.ParallaxEverywhere.PEWImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.TypedContextAdapter;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizPersonality;
import com.landanex.dating.chat.utils.AppUtils;

public class QuizCategoryAdapter extends TypedContextAdapter<IWQuizCategory.Entity> {

    public QuizCategoryAdapter(Context context, int resourceId) {
        super(context);
    }

    @Override
    public View getView(final int position, final View convertView, ViewGroup parent) {

        CategoryViewHolder viewHolder;
        View view = convertView;

        // Child views are looked up only for a freshly inflated row. A recycled convertView
        // already carries its holder in the tag.
        if (view == null) {
            viewHolder = new CategoryViewHolder();
            view = getInflater().inflate(R.layout.item_quiz_category, parent, false);
            viewHolder.personalityText = (TextView) view.findViewById(R.id.quiz_category_personality_tv);
            viewHolder.titleSmall = (TextView) view.findViewById(R.id.quiz_category_title_small);
            viewHolder.titleBig = (TextView) view.findViewById(R.id.quiz_category_title_big);
            viewHolder.titleBigLayout = view.findViewById(R.id.quiz_category_title_big_layout);
            viewHolder.completePercentage = view.findViewById(R.id.quiz_complete_percentage);
            viewHolder.imageView = (PEWImageView) view.findViewById(R.id.quiz_category_iv);

            // The -160 vertical shift of the image matrix happens only at inflation, so a recycled
            // row keeps its shift and does not apply it twice.
            Matrix matrix = viewHolder.imageView.getImageMatrix();
            matrix.postTranslate(0, -160);
            viewHolder.imageView.setImageMatrix(matrix);

            view.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) view.getTag();
        }

        final IWQuizCategory.Entity category = getItem(position);
        viewHolder.imageView.setImageResource(AppUtils.getDrawableId(category.getCoverResourceName()));

        // Each branch sets the visibility of the personality text, the small title and the
        // big-title layout. A recycled row therefore never keeps the other style's state.
        if (!TextUtils.isEmpty(category.getPersonality())) {
            viewHolder.personalityText.setVisibility(View.VISIBLE);
            viewHolder.personalityText.setText(IWQuizPersonality.getPersonalityTitleWithNumberSign(category.getPersonalityTitle()));
            viewHolder.titleBigLayout.setVisibility(View.GONE);
            viewHolder.titleSmall.setVisibility(View.VISIBLE);
            viewHolder.titleSmall.setText(category.getCategoryTitle());
        } else {
            viewHolder.personalityText.setVisibility(View.GONE);
            viewHolder.titleBigLayout.setVisibility(View.VISIBLE);
            viewHolder.titleBig.setText(category.getCategoryTitle());
            viewHolder.titleSmall.setVisibility(View.GONE);
        }

        // need to set width so it will be seen as percentage on UI
        final CategoryViewHolder holder = viewHolder;
        // Posting defers the read until the layout pass has run. Read synchronously on a new row,
        // getWidth would still be 0 and the bar would get width 0.
        viewHolder.titleBigLayout.post(new Runnable() {
            @Override
            public void run() {
                int bigTitleWidth = holder.titleBigLayout.getWidth();
                setPercentageWidth(bigTitleWidth, holder, category);
            }
        });

        return view;
    }

    private void setPercentageWidth(int bigTitleWidth, CategoryViewHolder holder, IWQuizCategory.Entity category) {
        // The cast requires completePercentage to sit directly inside a FrameLayout; any other
        // parent throws ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.completePercentage.getLayoutParams();
        // The bar width is the title width scaled by the percentage: 400 px at 35 gives 140 px.
        // The double division keeps the fraction, since 35 / 100 in int arithmetic is 0.
        layoutParams.width = (int) (bigTitleWidth * ((double) category.getPercentage() / 100));
        holder.completePercentage.setLayoutParams(layoutParams);
    }

    static class CategoryViewHolder {
        PEWImageView imageView;
        TextView titleSmall;
        TextView titleBig;
        View titleBigLayout;
        TextView personalityText;
        View completePercentage;
    }
}

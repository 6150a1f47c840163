/*
 * Shows a profile's quiz overview: a title, then either a horizontal snapping list of quiz entries
 * or an empty layout, and a see-all button. bind builds the entry list from the account and uses
 * it to drive the title, the visible section, the recycler setup and the button. The listener set
 * through setListener is handed to each new adapter and read at click time. It should therefore be
 * set before bind for the adapter to receive it.
 */
package com.landanex.dating.chat.adapters.viewholders;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.items.QuizItem;
import com.landanex.dating.chat.adapters.quiz.QuizMatchPercentageRecyclerAdapter;
import com.landanex.dating.chat.fragments.AccountListener;
import com.landanex.dating.chat.font.LoraRegularTextView;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWQuizOverview;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.views.CenterSnapHelper;
import com.landanex.dating.chat.views.DisableScrollGestureRecyclerView;
import com.landanex.dating.chat.views.button.IWCommonButton;

import java.util.List;

/**
 * Description:
 * User profile quiz overview
 *
 */

public class ViewQuizViewHolder extends BaseViewHolder<QuizItem> {

    /**
     * These view fields are package-private and are filled by ViewQuizViewHolder_ViewBinding
     * during the base constructor.
     */
    LoraRegularTextView titleTv;

    PorterShapeImageView quizEmptyIv;
    FrameLayout quizEmptyLayout;

    IWCommonButton quizOverviewLayout;

    DisableScrollGestureRecyclerView quizMatchPercentageRv;

    private QuizMatchPercentageRecyclerAdapter quizAdapter;
    private List<IWQuizOverviewInfo> quizInfoList;
    /**
     * Once set, it stays true for this holder's lifetime, so later rebinds only swap the adapter.
     */
    private boolean quizListAttached = false;

    private AccountListener listener;

    public ViewQuizViewHolder(View itemView) {
        super(itemView);
    }

    /**
     * Appends a blank entry, built with the default constructor, to the current list; the adapter
     * receives the list afterwards with the blank entry included.
     */
    private void addEmptyQuizInfo() {
        IWQuizOverviewInfo emptyOverviewInfo = new IWQuizOverviewInfo();
        this.quizInfoList.add(emptyOverviewInfo);
    }

    public static View inflateView(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return inflater.inflate(R.layout.view_holder_user_detail_quiz, parent, false);
    }

    @Override
    public void bind(QuizItem item, Context context) {
        BaseAccount account = item.getAccount();

        IWQuizOverview quizOverview = account.getQuiz_overview();

        quizInfoList = IWQuizOverviewInfo.getQuizOverviewInfoList(account, context);

        if (quizInfoList.size() > 0) {
            // A positive match percentage adds its formatted suffix to the title; zero or below
            // uses the version without a dot.
            if (account.getMatch_percentage() > 0) {
                titleTv.setText(AppUtils.formatUs("%s%s", context.getString(R.string.ls_profile_header_profile_5),
                        AppUtils.formatUs(context.getString(R.string.ls_profile_header_profile_5b),
                                account.getMatch_percentage())));
            } else {
                titleTv.setText(context.getString(R.string.ls_profile_header_profile_5_no_dot));
            }

            quizEmptyLayout.setVisibility(View.GONE);
            quizMatchPercentageRv.setVisibility(View.VISIBLE);

            // The recycler is set up only when the account has a quiz overview; otherwise it is
            // made visible with no new adapter.
            if (quizOverview != null) {
                this.addEmptyQuizInfo();
                setupQuizRecycler(context, account.getMatch_percentage() > 0);
            }
        } else {
            titleTv.setText(context.getString(R.string.ls_profile_header_profile_5_no_dot));

            quizEmptyLayout.setVisibility(View.VISIBLE);
            quizMatchPercentageRv.setVisibility(View.GONE);
        }

        setupOverviewButton(context, account);
    }

    private void setupOverviewButton(Context context, BaseAccount account) {
        if (!ListUtils.isEmpty(quizInfoList)) {
            quizOverviewLayout.setVisibility(View.VISIBLE);
            // Passes the list size minus one, and 24, into the see-all string. A four-entry list
            // plus the blank entry gives a size of 5, so 4 is shown.
            quizOverviewLayout.setText(AppUtils.formatUs(context.getString(R.string.ls_profile_button_see_all),
                    quizInfoList.size() - 1, 24));
            quizOverviewLayout.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAccountSelected(account);
                }
            });
        } else {
            quizOverviewLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the listener used by later binds; an adapter that was already created keeps the
     * listener it was given.
     */
    public void setListener(AccountListener listener) {
        this.listener = listener;
    }

    /**
     * The adapter is rebuilt and set on each call. The layout manager and snap helper are
     * attached only on the first call for this holder.
     */
    private void setupQuizRecycler(Context context, boolean showMatch) {
        this.quizAdapter = new QuizMatchPercentageRecyclerAdapter(quizInfoList, listener, showMatch);

        if (quizMatchPercentageRv != null && !quizListAttached) {
            quizMatchPercentageRv.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
            quizMatchPercentageRv.setAdapter(this.quizAdapter);
            // The fling listener is cleared before the recycler is handed to the CenterSnapHelper
            // instance.
            androidx.recyclerview.widget.p snapHelper = new CenterSnapHelper();
            quizMatchPercentageRv.setOnFlingListener(null);
            snapHelper.a(quizMatchPercentageRv);

            quizListAttached = true;
        } else if (quizMatchPercentageRv != null) {
            // Later binds only replace the adapter and keep the layout manager set on the first
            // call.
            quizMatchPercentageRv.setAdapter(this.quizAdapter);
        }
    }

}

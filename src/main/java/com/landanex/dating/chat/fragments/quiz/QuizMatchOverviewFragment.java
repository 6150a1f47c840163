/*
 * Shows how well another user's quiz answers match, per category, for the account passed in
 * through newInstance. onCreateView binds the views and fills the header and a RecyclerView list
 * from that account's data at once. It then starts a profile request whose result is saved locally
 * and replaces the list. The list field is shared by the click listener and the request callback,
 * so taps index the same rows the adapter was last given. While the fragment is started it reloads
 * on each EventBus PersonalityHolder event, and onOffsetChanged cross-fades the toolbar and header
 * as the app bar collapses.
 */
package com.landanex.dating.chat.fragments.quiz;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.android.material.appbar.AppBarLayout;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.adapters.quiz.QuizMatchOverviewAdapter;
import com.landanex.dating.chat.dao.IWUserDetail;
import com.landanex.dating.chat.dao.IWUserDetailDaoWrapper;
import com.landanex.dating.chat.app.events.avatar.PersonalityHolder;
import com.landanex.dating.chat.font.LatoBoldItalicTextView;
import com.landanex.dating.chat.font.LoraBoldTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.app.gallery.CloudinaryImageUrl;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.transformations.QuizOverviewHeaderTransformation;
import com.landanex.dating.chat.models.BaseAccount;
import com.landanex.dating.chat.models.IWQuizCategory;
import com.landanex.dating.chat.models.IWQuizOverview;
import com.landanex.dating.chat.models.IWQuizOverviewInfo;
import com.landanex.dating.chat.models.IWUserProfile;
import com.landanex.dating.chat.app.requests.UserProfileDetailJob;
import com.landanex.dating.chat.utils.AppUtils;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ViewUtils;
import com.landanex.dating.chat.views.IWToolbar;

import java.util.List;

import d.o.a.a.b_2;
import de.greenrobot.event.EventBus;

public class QuizMatchOverviewFragment extends BaseFragment2 implements AppBarLayout.OnOffsetChangedListener {

    ImageView userAvatarIv;
    LoraBoldTextView headerViewTitle;
    LatoBoldItalicTextView headerViewSubTitle;
    LinearLayout toolbarHeaderView;
    LoraBoldTextView toolbarTitle;
    LatoBoldItalicTextView toolbarSubTitle;
    IWToolbar toolbar;
    AppBarLayout appBarLayout;
    RecyclerView quizOverviewRecyclerView;
    IWToolbar toolbarNavigation;

    /**
     * Account read from the arguments. Its quiz overview, nickname and avatar fill the header, and
     * its user id is passed on to the answers screen.
     */
    private BaseAccount account;
    private QuizMatchOverviewAdapter adapter;
    /**
     * Rows currently shown. The item click listener reads this field to map a row position to a
     * category.
     */
    private List<IWQuizOverviewInfo> overviewInfoList;

    private IWUserDetailDaoWrapper daoWrapper;
    /**
     * Copied from the account in onCreateView and used as the id for each profile request, so
     * loadMatchOverview must not run before onCreateView.
     */
    private long userId;

    @Override
    public void onRequestResult(int requestCode, int resultCode, Bundle data) {

    }

    /**
     * Requests the user's profile. When it arrives, the callback stores it as an IWUserDetail
     * through daoWrapper, rebuilds the rows from the profile's account and hands them to the
     * adapter. Both daoWrapper and adapter must already be set, which onCreateView does before its
     * first call.
     */
    private void loadMatchOverview() {
        UserProfileDetailJob request = new UserProfileDetailJob(userId, getChatActivity(), new UserProfileDetailJob.ProfileListener() {
            @Override
            public void onProfileLoaded(IWUserProfile profile) {
                IWUserDetail detail = IWUserDetail.fromProfile(profile);
                daoWrapper.saveDetail(detail);
                // The field is reassigned, not only the adapter updated, so later clicks resolve
                // positions against the new rows.
                overviewInfoList = IWQuizOverviewInfo
                        .getQuizOverviewInfoList(profile.getAccount(), getChatActivity());

                adapter.setItems(overviewInfoList);
            }
        });
        // The request is built above but only handed over for running here.
        addJob(request);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_quiz_match_overview, container, false);
        // ButterKnife.bind creates QuizMatchOverviewFragment_ViewBinding, which fills every view
        // field, so no view may be touched before this call.
        ButterKnife.bind(this, v);
        toolbar.setBackNavigationIcon().setTransparentBackground()
                .setNavigationBackAction(this);
        toolbarNavigation.setBackNavigationIcon().setTransparentBackground()
                .setNavigationBackAction(this);
        daoWrapper = IWUserDetailDaoWrapper.getInstance();
        quizOverviewRecyclerView.setLayoutManager(new LinearLayoutManager(getChatActivity()));
        appBarLayout.addOnOffsetChangedListener(this);
        // newInstance must have put the account under this key; without those arguments
        // getArguments() is null and this line throws.
        account = (BaseAccount) getArguments().getSerializable("arg_account_info");
        userId = account.getUser_id();
        // Rows built from the passed-in account give an immediate list before the profile result
        // replaces them.
        overviewInfoList = IWQuizOverviewInfo.getQuizOverviewInfoList(account, getChatActivity());

        adapter = new QuizMatchOverviewAdapter(overviewInfoList, getChatActivity());
        // The RecyclerView is given the wrapper, while later setItems calls still go to the inner
        // adapter.
        b_2 wrapper = new b_2(adapter);
        wrapper.a(ViewUtils.inflateBottomNavPlaceholder(getChatActivity(), quizOverviewRecyclerView));
        quizOverviewRecyclerView.setAdapter(wrapper);

        final IWQuizOverview quizOverview = account.getQuiz_overview();
        // A negative overall percentage hides all four title views. Zero or more shows them: for
        // example, 85 is formatted into the first string and the nickname into the second, and
        // each text is set on both the collapsed toolbar and the expanded header.
        if (quizOverview.getOverall_percentage() >= 0) {
            toolbarTitle.setVisibility(View.VISIBLE);
            headerViewTitle.setVisibility(View.VISIBLE);
            toolbarSubTitle.setVisibility(View.VISIBLE);
            headerViewSubTitle.setVisibility(View.VISIBLE);
            String matchA = AppUtils.formatUs(getString(R.string.ls_profile_text_total_match_a),
                    new Object[]{quizOverview.getOverall_percentage()});
            toolbarTitle.setText(matchA);
            headerViewTitle.setText(matchA);
            String matchB = String.format(getString(R.string.ls_profile_text_total_match_b), account.getNickname());
            toolbarSubTitle.setText(matchB);
            headerViewSubTitle.setText(matchB);
        } else {
            toolbarTitle.setVisibility(View.GONE);
            headerViewTitle.setVisibility(View.GONE);
            toolbarSubTitle.setVisibility(View.GONE);
            headerViewSubTitle.setVisibility(View.GONE);
        }
        loadAvatar(account);

        adapter.setOnItemClickListener(new QuizMatchOverviewAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v) {
                // The view's adapter position is used as the list index.
                int index = quizOverviewRecyclerView.getChildAdapterPosition(v);
                if (index != RecyclerView.NO_POSITION && ListUtils.isNotEmpty(overviewInfoList) && overviewInfoList.get(index) != null) {
                    // The category entity is looked up by id and given this row's match percentage
                    // before the answers screen opens for the same user with request code 1.
                    IWQuizCategory.Entity entity = IWQuizCategory.Entity.getInstance(overviewInfoList.get(index).getCategoryId());
                    entity.setPercentage(overviewInfoList.get(index).getMatchPercentage());
                    QuizMatchAnswersFragment fragment = QuizMatchAnswersFragment.newInstance(account.getUser_id(), entity);
                    startFragmentForResult(fragment, 1);
                }
            }
        });
        loadMatchOverview();
        return v;
    }

    /**
     * greenrobot EventBus delivers PersonalityHolder events to this method by its onEvent name
     * while the fragment is registered. Each event reloads the profile and rows.
     */
    public void onEvent(PersonalityHolder event) {
        loadMatchOverview();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registration spans onStart to onStop, so events posted while the fragment is stopped are
        // not delivered here.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stores the account under the argument key that onCreateView reads. A fragment created any
     * other way has no arguments.
     */
    public static QuizMatchOverviewFragment newInstance(BaseAccount account) {
        QuizMatchOverviewFragment fragment = new QuizMatchOverviewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("arg_account_info", account);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Skips loading when the account's avatar public id is null or empty. Otherwise it builds a
     * 16:9 image URL for that id and loads it into the header image with
     * QuizOverviewHeaderTransformation applied.
     */
    private void loadAvatar(BaseAccount account) {
        final String publicId = account.getAvatarPublicId();
        if (TextUtils.isEmpty(publicId)) {
            return;
        }
        String url = CloudinaryImageUrl.getInstance().getUrl(publicId, CloudinaryImageUrl.ImageRatio.RATIO_16_9);
        ImageLoader.loadUrlWithTransforms(url, userAvatarIv, null, new QuizOverviewHeaderTransformation(getContext()));
    }

    // Fades the toolbar in and the header out as the app bar collapses.
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int totalScrollRange = appBarLayout.getTotalScrollRange();
        // The ratio runs from 0 when fully expanded to 1 when fully collapsed. For example, a
        // range of 200 and an offset of -50 give 0.25, so the toolbar and its title views get
        // alpha 0.25 and the header 0.75. With a range of 0 and an offset of 0 the ratio is NaN
        // and neither branch runs.
        float ratio = (float) Math.abs(verticalOffset) / totalScrollRange;
        // At full collapse the avatar is hidden and the toolbar made fully opaque. The header
        // alpha keeps its last value.
        if (ratio == 1) {
            userAvatarIv.setVisibility(View.GONE);
            toolbar.setAlpha(1f);
        } else if (ratio < 1) {
            userAvatarIv.setVisibility(View.VISIBLE);
            toolbar.setBackgroundResource(R.drawable.common_tool_bar);
            toolbar.setAlpha(ratio);
            toolbar.findViewById(R.id.toolbar_title).setAlpha(ratio);
            toolbar.findViewById(R.id.toolbar_sub_title).setAlpha(ratio);
            toolbarHeaderView.setAlpha(1 - ratio);
        }
    }
}

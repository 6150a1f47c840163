/*
 * Drives a RecyclerView of user cards with an optional trailing loading footer that starts paging.
 * The constructor computes the card size once from the screen width, and onBindViewHolder applies
 * that size, picks a taller height for some positions and rotates three placeholder drawables. The
 * footer sits at position users.size(), binding it calls OnLoadMoreListener.onLoadMore, and
 * onViewAttachedToWindow stretches it across a staggered grid. setUsers only swaps the data, so
 * callers notify the adapter afterwards.
 */
package com.landanex.dating.chat.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.fragments.community.CommunityUserListener;
import com.landanex.dating.chat.models.UsersEntity;
import com.landanex.dating.chat.utils.ListUtils;
import com.landanex.dating.chat.utils.ScreenUtils;
import com.landanex.dating.chat.views.UserInfoCardView;

import java.util.ArrayList;
import java.util.List;

import it.sephiroth.android.library.bottomnavigation.m_2;

public class CommonUsersAdapter extends RecyclerView.Adapter {

    private boolean showFooter = true;
    private boolean hasLoadMore;
    private boolean isTall;
    private LayoutInflater inflater;
    private CommunityUserListener communityFragment;
    private OnLoadMoreListener loadMoreListener;
    private List<UsersEntity> users;
    private int itemWidth;
    private int itemHeight;
    private int tallItemHeight;

    /**
     * Copies the list so later edits to the caller's list do not reach the adapter. It calls no
     * notify method, and a null argument throws from addAll.
     */
    public void setUsers(List<UsersEntity> usersList) {
        List<UsersEntity> data  = new ArrayList<>();
        data.addAll(usersList);
        users = data;
    }

    public CommonUsersAdapter(Context context, boolean isTall, boolean hasLoadMore) {
        inflater = LayoutInflater.from(context);
        this.hasLoadMore = hasLoadMore;
        this.isTall = isTall;
        int screenWidth = ScreenUtils.getScreenWidth(context);
        int scaleDefaultWidth = m_2.b(context, 168);
        int scaleDefaultHeight = m_2.b(context, 224);
        int itemPadding = m_2.b(context, 12);
        // Scaling the default card to half the screen minus the padding keeps the default
        // height-to-width ratio. For example, with screen width 1080, padding 24, default width
        // 336 and default height 448: scaleWidth is 516, scale is about 1.536, itemWidth is about
        // 516 and itemHeight is 688.
        float scaleWidth = (float) screenWidth / 2f - itemPadding;
        float scale = 1f / scaleDefaultWidth * scaleWidth;
        itemWidth = (int) (scaleDefaultWidth * scale);
        itemHeight = (int) (scaleDefaultHeight * scale);
        // scaleDefaultHeight / 4 is an integer division done before the multiply. With 448 it
        // gives 112 * 5 = 560, which scales to 860.
        tallItemHeight = (int) (scaleDefaultHeight / 4 * 5 * scale);
    }

    @Override
    public int getItemViewType(int position) {
        // This returns the default type 0 when there are no users.
        if (ListUtils.isEmpty(users)) {
            return super.getItemViewType(position);
        }

        // 最后一个位置显示加载更多的View
        if (hasLoadMore && position == users.size()) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public int getItemCount() {
        // With no users the footer is not counted either, so onLoadMore is not triggered from here
        // until users arrive.
        if (ListUtils.isEmpty(users)) {
            return 0;
        }
        return hasLoadMore ? users.size() + 1 : users.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        if (viewType == 0) {
            UserCardViewHolder userCardViewHolder = (UserCardViewHolder) holder;
            UsersEntity item = users.get(position);
            if (item != null) {
                // 设置LayoutParam
                ViewGroup.LayoutParams layoutParams = userCardViewHolder.userInfoCard.getLayoutParams();
                layoutParams.width = itemWidth;
                // When isTall is set, every card gets the plain itemHeight; only the other mode
                // mixes in tallItemHeight.
                if (isTall) {
                    layoutParams.height = itemHeight;
                } else {
                    // 每十个中第0和第8个使用高卡片
                    int index = position % 10;
                    if (index == 0 || index == 8) {
                        layoutParams.height = tallItemHeight;
                    } else {
                        layoutParams.height = itemHeight;
                    }
                }
                // Assigning the edited params back makes a recycled holder take the size for its
                // new position.
                userCardViewHolder.userInfoCard.setLayoutParams(layoutParams);

                // Placeholders rotate by position: 0, 3 and 6 use placeholder 1; 1, 4 and 7 use
                // placeholder 2; 2, 5 and 8 use placeholder 3.
                int index = position % 3;
                switch (index) {
                    case 0:
                        userCardViewHolder.userInfoCard.a(item, R.drawable.community_placeholder_1, communityFragment);
                        break;
                    case 1:
                        userCardViewHolder.userInfoCard.a(item, R.drawable.community_placeholder_2, communityFragment);
                        break;
                    case 2:
                        userCardViewHolder.userInfoCard.a(item, R.drawable.community_placeholder_3, communityFragment);
                        break;
                }
            }
        } else if (1 == viewType) {
            LoadingFooterViewHolder loadingFooterViewHolder = (LoadingFooterViewHolder) holder;
            // onLoadMore fires every time the footer is bound, so the listener has to cope with
            // repeated calls. setShowFooter(false) only hides the progress bar.
            loadingFooterViewHolder.progressBar.setVisibility(showFooter ? View.VISIBLE : View.GONE);
            if (loadMoreListener != null) {
                loadMoreListener.onLoadMore();
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            return new UserCardViewHolder(inflater.inflate(R.layout.item_common_user_info_card, parent, false));
        } else {
            return new LoadingFooterViewHolder(inflater.inflate(R.layout.item_common_loading_footer, parent, false));
        }
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
        // A full span makes the footer cover every column of a staggered grid instead of a single
        // cell.
        if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
            StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
            int type =  getItemViewType(holder.getLayoutPosition());
            if (type == 1) {
                p.setFullSpan(true);
            }
        }
    }

    public void setShowFooter(boolean isShow) {
        this.showFooter = isShow;
    }

    public void setLoadMoreListener(OnLoadMoreListener loadMoreListener) {
        this.loadMoreListener = loadMoreListener;
    }

    public void setCommunityFragment(CommunityUserListener communityFragment) {
        this.communityFragment = communityFragment;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }

    static class LoadingFooterViewHolder extends RecyclerView.ViewHolder {
        private ProgressBar progressBar;

        public LoadingFooterViewHolder(View itemView) {
            super(itemView);
            progressBar = itemView.findViewById(R.id.progress_bar);
        }
    }

    static class UserCardViewHolder extends RecyclerView.ViewHolder {
        private UserInfoCardView userInfoCard;

        public UserCardViewHolder(View itemView) {
            super(itemView);
            userInfoCard = itemView.findViewById(R.id.view_item_common_user_info_card);
        }
    }
}

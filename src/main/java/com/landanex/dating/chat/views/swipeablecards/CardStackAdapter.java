/*
 * Feeds the vote deck in SwipeFlingView and caches one inflated card per user id, so the deck's
 * repeated rebuilds reuse the same views with their photos already loaded. The three flags are
 * one-shot instructions for the next getView of position 0: the caller sets undo, undoVoted or
 * swiped before notifying, and getView clears the one it acts on. setUsers copies the list and
 * does not notify. refresh trims the cache to the ids still in the deck.
 */
package com.landanex.dating.chat.views.swipeablecards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.vote.IWVoteModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Cards of the vote deck, item 0 on top. Each card is sized like the vote area view. After an
 * undo the top card slides back in from where it left; after a swipe it grows into place.
 */
public class CardStackAdapter extends BaseAdapter {

    private final Context context;
    private final View voteArea;
    private ArrayList<IWVoteModel.IWVoteModelUser> users = new ArrayList<>();
    private final Map<Long, View> cardViews = new HashMap<>();
    private boolean undo;
    private boolean undoVoted;
    private boolean swiped;

    public CardStackAdapter(Context context, ArrayList<IWVoteModel.IWVoteModelUser> users, View voteArea) {
        this.context = context;
        this.voteArea = voteArea;
        setUsers(users);
    }

    public void setUsers(ArrayList<IWVoteModel.IWVoteModelUser> users) {
        // A null list becomes an empty one. Because of the copy, later changes to the caller's
        // list are not seen until the next setUsers.
        this.users = users != null ? new ArrayList<>(users) : new ArrayList<>();
    }

    /**
     * Drops the cached cards of users that are no longer in the deck.
     */
    public void refresh() {
        List<Long> ids = new ArrayList<>();
        for (IWVoteModel.IWVoteModelUser user : users) {
            ids.add(user.getUser_id());
        }
        // Otherwise cards of users who have left the deck would stay in the map for as long as the
        // adapter exists.
        cardViews.keySet().retainAll(ids);
    }

    public void clear() {
        users = new ArrayList<>();
        cardViews.clear();
        notifyDataSetChanged();
    }

    public void setUndo(boolean undo) {
        this.undo = undo;
    }

    public void setUndoVoted(boolean undoVoted) {
        this.undoVoted = undoVoted;
    }

    public void setSwiped(boolean swiped) {
        this.swiped = swiped;
    }

    @Override
    public int getCount() {
        return users.size();
    }

    @Override
    public Object getItem(int position) {
        return users.get(position);
    }

    @Override
    public long getItemId(int position) {
        return users.get(position).getUser_id();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        IWVoteModel.IWVoteModelUser user = users.get(position);
        View card = cardViews.get(user.getUser_id());
        // Photo and name are bound only when the card is first inflated. A user whose data changes
        // under the same id keeps the old card until its cache entry is dropped.
        if (card == null) {
            card = LayoutInflater.from(context).inflate(R.layout.item_vote_card, parent, false);
            ImageView photo = card.findViewById(R.id.iv_vote_card_photo);
            TextView name = card.findViewById(R.id.tv_vote_card_name);
            ImageLoader.loadUrl(user.getDefaultSquareAvatarUrl(), photo);
            name.setText(context.getString(R.string.user_name_and_age, user.getNickname(), user.getAge()));
            cardViews.put(user.getUser_id(), card);
        }
        // Sizing waits until the vote area has been measured; until then the inflated layout
        // params are kept.
        if (voteArea != null && voteArea.getWidth() > 0) {
            ViewGroup.LayoutParams lp = card.getLayoutParams();
            if (lp == null) {
                lp = new ViewGroup.LayoutParams(voteArea.getWidth(), voteArea.getHeight());
            }
            lp.width = voteArea.getWidth();
            lp.height = voteArea.getHeight();
            card.setLayoutParams(lp);
        }
        if (position == 0) {
            if (undo) {
                // A voted card comes back from above, a skipped one from where it was flung.
                card.setTranslationX(undoVoted ? 0 : user.getUndoX());
                // Example: a voted card with undoY 400 starts at (0, -400). A skipped card with
                // undo point (-1350, 200) starts there. Both animate back to the origin over 300
                // ms.
                card.setTranslationY(undoVoted ? -Math.abs(user.getUndoY()) : user.getUndoY());
                card.animate().translationX(0).translationY(0).rotation(0).setDuration(300).setListener(null).start();
                // Cleared here so that later rebuilds of the deck, which call getView again, do
                // not replay the animation.
                undo = false;
            } else if (swiped) {
                card.setScaleX(0.95f);
                card.setScaleY(0.95f);
                card.animate().scaleX(1f).scaleY(1f).setDuration(200).setListener(null).start();
                swiped = false;
            }
        }
        return card;
    }
}

package com.landanex.dating.chat.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;

public class VoteButton extends FrameLayout{
    private boolean selected;
    private ImageView voteImage;
    private View coolContainer, hotContainer, heartContainer;
    private ImageView coolIcon, hotIcon, heartIcon;
    private VoteCastingImageView coolCasting, hotCasting, heartCasting;
    private final float offset = 4.f * getContext().getResources().getDisplayMetrics().density;
    private VoteButtonListener listener;
    private Rect touchBounds;
    private boolean enabled;

    @Override
    public void setEnabled(boolean enabled){
        super.setEnabled(enabled);
        this.enabled = enabled;
    }

    public interface VoteButtonListener{
        void onVoteStarted();
        void onVoteCancelled();
        void onVoteDown();
        void onVoteReleased(boolean touchStarted, int voteValue);
    }

    public VoteButton(Context context){
        super(context);
        initViews();
    }

    public void setVoteButtonListener(VoteButtonListener listener){
        this.listener = listener;
    }

    private void setCastingPaused(boolean paused){
        coolCasting.setPaused(paused);
        hotCasting.setPaused(paused);
        heartCasting.setPaused(paused);
    }

    private void restoreCoolPosition(){
        float w = .75f*voteImage.getWidth();
        float h = .75f*voteImage.getHeight();
        coolContainer.animate()
                .x(voteImage.getX() - (w/2 + offset))
                .y(voteImage.getY() - (h/2 + offset))
                .scaleX(1.f).scaleY(1.f).setDuration(200)
                .withLayer().start();
        coolIcon.animate()
                .scaleX(1.f).scaleY(1.f).setDuration(200)
                .start();
    }

    private void restoreHeartPosition(){
        float w = .75f*voteImage.getWidth();
        float h = .75f*voteImage.getHeight();
        heartContainer.animate()
                .x(voteImage.getX() + (w/2 + offset))
                .y(voteImage.getY() - (h/2  +offset))
                .scaleX(1.f).scaleY(1.f).setDuration(200)
                .withLayer().start();
        heartIcon.animate()
                .scaleX(1.f).scaleY(1.f).setDuration(200)
                .withLayer().start();
    }

    private void restoreHotPosition(){
        float h = .75f*voteImage.getHeight();
        hotContainer.animate()
                .x(voteImage.getX())
                .y(voteImage.getY() - (h + 2* offset))
                .setDuration(200)
                .scaleX(1.f).scaleY(1.f).withLayer().start();
        hotIcon.animate()
                .scaleX(1.f).scaleY(1.f).setDuration(200)
                .withLayer().start();
    }

    private void initViews(){
        View v = LayoutInflater.from(getContext())
                .inflate(R.layout.layout_vote_button, null, false);
        addView(v);
        voteImage = (ImageView) v.findViewById(R.id.iv_layout_vote_button_vote);
        coolContainer = v.findViewById(R.id.fl_layout_vote_button_cool);
        hotContainer = v.findViewById(R.id.fl_layout_vote_button_hot);
        heartContainer = v.findViewById(R.id.fl_layout_vote_button_heart);
        coolIcon = (ImageView) v.findViewById(R.id.iv_layout_vote_button_cool);
        hotIcon = (ImageView) v.findViewById(R.id.iv_layout_vote_button_hot);
        heartIcon = (ImageView) v.findViewById(R.id.iv_layout_vote_button_heart);
        coolCasting = (VoteCastingImageView) v.findViewById(R.id.iv_layout_vote_button_vote_cool);
        hotCasting = (VoteCastingImageView) v.findViewById(R.id.iv_layout_vote_button_vote_hot);
        heartCasting = (VoteCastingImageView) v.findViewById(R.id.iv_layout_vote_button_vote_heart);
        setupListeners();
    }

    private final VoteCastingImageView.OnViewCastingCompleteListener castingListener = new VoteCastingImageView.OnViewCastingCompleteListener() {
        @Override
        public void onCastingComplete(View view) {
            if (view.equals(coolCasting)){
                hotCasting.startCasting();
                restoreCoolPosition();
                hotContainer.animate()
                        .y(hotContainer.getY() - .05f * hotContainer.getHeight())
                        .scaleX(1.1f).scaleY(1.1f).setDuration(100)
                        .withLayer().start();
                hotIcon.animate()
                        .scaleX(1.5f).scaleY(1.5f).setDuration(100)
                        .withLayer().start();
            } else if (view.equals(hotCasting)){
                heartCasting.startCasting();
                restoreHotPosition();
                float delta = 1.1f*heartContainer.getWidth();
                heartContainer.animate()
                        .x(heartContainer.getX() + ((delta - heartContainer.getWidth())/2))
                        .scaleX(1.1f).scaleY(1.1f).setDuration(100)
                        .withLayer().start();
                heartIcon.animate()
                        .scaleX(1.5f).scaleY(1.5f).setDuration(100)
                        .withLayer().start();
            } else{
                restoreHeartPosition();
            }
        }
    };
    @SuppressLint("ClickableViewAccessibility")
    private void setupListeners(){
        coolCasting.setOnViewCastingCompleteListener(castingListener);
        hotCasting.setOnViewCastingCompleteListener(castingListener);
        heartCasting.setOnViewCastingCompleteListener(castingListener);
        voteImage.setOnTouchListener((view, motionEvent) -> {
            if (!enabled){
                return true;
            }
            if (listener == null){
                throw new IllegalArgumentException("voteButtonListener must be set");
            }
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    listener.onVoteDown();
                    ImageLoader.loadResource(R.drawable.vote_btn_on, voteImage);
                    touchBounds = new Rect(view.getLeft(), view.getTop(), view.getRight(), view.getBottom());
                    selected = true;
                    float delta1 = .75f*coolContainer.getWidth()*1.15f;
                    float delta2 = .75f*coolContainer.getHeight();
                    coolContainer.animate()
                            .x(coolContainer.getX() - (delta1/2 + offset))
                            .y(coolContainer.getY() - (delta2/2 + offset))
                            .scaleX(1.1f).scaleY(1.1f).setDuration(200)
                            .withLayer().start();
                    coolIcon.animate()
                            .scaleX(1.5f).scaleY(1.5f).setDuration(200)
                            .withLayer().start();
                    restoreHotPosition();
                    restoreHeartPosition();
                    coolCasting.startCasting();
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (touchBounds != null){
                        int x = view.getLeft() + (int) motionEvent.getX();
                        int y = view.getTop() + (int) motionEvent.getY();
                        if (!touchBounds.contains(x, y)){
                            if (selected){
                                setCastingPaused(true);
                                listener.onVoteStarted();
                            }
                            selected = false;
                        }else {
                            if (!selected){
                                setCastingPaused(false);
                                listener.onVoteCancelled();
                            }
                            selected = true;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    ImageLoader.loadResource(R.drawable.vote_btn_off, voteImage);
                    if (!selected){
                        resetButtons(true);
                        listener.onVoteReleased(selected,0);
                    }else {
                        coolCasting.setPaused(true);
                        hotCasting.setPaused(true);
                        heartCasting.setPaused(true);
                        listener.onVoteReleased(selected,heartCasting.getIsSelected()
                        ? 3 : hotCasting.getIsSelected() ? 2 : 1);
                        resetButtons(true);
                    }
                    break;
            }
            return true;
        });
    }

    public VoteButton(Context context, AttributeSet attrs){
        super(context, attrs);
        initViews();
    }

    public void disableTouch(){
        voteImage.setOnTouchListener(null);
        voteImage.setClickable(false);
    }

    public void resetButtons(boolean animate){
        coolCasting.stopCasting();
        hotCasting.stopCasting();
        heartCasting.stopCasting();
        moveToVoteImage(coolContainer, animate);
        moveToVoteImage(hotContainer, animate);
        moveToVoteImage(heartContainer, animate);
    }

    public void showCategories(){
        float delta1 = .75f*coolContainer.getWidth()*1.15f;
        float delta2 = .75f*coolContainer.getHeight();
        coolContainer.animate()
                .x(coolContainer.getX() - (delta1/2 + offset))
                .y(coolContainer.getY() - (delta2/2 + offset))
                .scaleX(1.1f).scaleY(1.1f).setDuration(200)
                .withLayer().start();
        coolIcon.animate()
                .scaleX(1.5f).scaleY(1.5f).setDuration(200)
                .withLayer().start();
        restoreHotPosition();
        restoreHeartPosition();
        coolCasting.startCasting();
    }

    private void moveToVoteImage(View view, boolean animate){
        if (animate){
            view.animate().x(voteImage.getX()).y(voteImage.getY())
                    .scaleX(1.f).scaleY(1.f).withLayer().setDuration(200).start();
        } else {
            view.setX(voteImage.getX());
            view.setY(voteImage.getY());
            view.setScaleX(1.f);
            view.setScaleY(1.f);
        }
    }
}

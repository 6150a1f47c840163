/*
 * Shows an image, title, description and action button for an empty likes category inside a
 * pull-to-refresh layout. The three-argument constructor reads the category attribute and inflates
 * the layout. updateContent then fills the views for that category, and setCategory refills them
 * later. Action-button clicks and the refresh layout's release callback are forwarded to a
 * LikesPlaceHolderListener, and clicks also pass the category.
 */
package com.landanex.dating.chat.views.likes;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;
import com.landanex.dating.chat.views.button.IWCommonButton;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

/**
 * Placeholder view for an empty likes category, with pull-to-refresh.
 */

public class LikesPlaceHolderView extends RelativeLayout implements View.OnClickListener, PtrFrameLayout.d_2, PtrHandler {

    private TextView titleText;

    private TextView contentText;

    private IWCommonButton actionButton;

    private PtrFrameLayout refreshLayout;

    private ImageView placeholderImage;

    private LikesPlaceHolderListener listener;

    private Context context;

    /**
     * Category code that selects the content in updateContent; it is 0 when the attribute is
     * absent.
     */
    private int category;


    /**
     * Constructor for setting up the view
     *
     * @param context the activity context
     * @param attrs the associated xml attributes
     */
    public LikesPlaceHolderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        TypedArray attributeArray = context.obtainStyledAttributes(attrs, Styleables.LikesPlaceHolderView);
        // Returning here skips initViews, which leaves every view field null.
        if (attributeArray == null)
            return;

        try {
            category = attributeArray.getInteger(0, 0);
            initViews(context);


        } finally {
            attributeArray.recycle();
        }
    }


    private void initViews(Context context) {
        // Inflating with this view as root attaches the layout to it, so the returned container is
        // this view itself.
        ViewGroup containerView = (ViewGroup) RelativeLayout.inflate(context, R.layout.layout_likes_fragment_place_holder, this);
        refreshLayout = containerView.findViewById(R.id.ptr_layout_likes_fragment_place_holder);
        placeholderImage = containerView.findViewById(R.id.iv_layout_likes_fragment_place_holder);
        titleText = containerView.findViewById(R.id.tv_layout_likes_fragment_place_holder_title);
        contentText = containerView.findViewById(R.id.tv_layout_likes_fragment_place_holder_content);
        actionButton = containerView.findViewById(R.id.btn_layout_likes_fragment_place_holder);
        actionButton.setOnClickListener(this);

        // Set only here, so updateContent does nothing until the views have been inflated.
        this.context = context;

        // Inflated without attaching, because the refresh layout takes it as its header.
        View header = LayoutInflater.from(context).inflate(R.layout.layout_top_list_header, this, false);
        refreshLayout.setHeaderView(header);

        // Pull resistance is 1.7 and a refresh triggers at half the header height. The header
        // closes over 200 ms and stays visible while refreshing.
        refreshLayout.setResistance(1.7f);
        refreshLayout.setRatioOfHeaderHeightToRefresh(0.5f);
        refreshLayout.setDurationToClose(200);
        refreshLayout.setKeepHeaderWhenRefresh(true);

        refreshLayout.h();
        // This view acts as the handler that decides whether a pull may start and is told when a
        // refresh begins.
        refreshLayout.setPtrHandler(this);
        refreshLayout.a(this);

        updateContent();

    }


    /**
     * Fills image and texts for the current category; unknown categories leave the view as is.
     */
    private void updateContent() {
        Context context = this.context;
        if (context == null)
            return;

        Resources resources = context.getResources();

        // Categories 3 and 5 share the same content, while 0 and 4 share an image but use
        // different texts.
        switch (category) {
            case 0:
                placeholderImage.setImageResource(2131230860);
                titleText.setText(resources.getString(R.string.ls_menu_visitors_empty_title));
                contentText.setText(resources.getString(R.string.ls_menu_visitors_empty_explanation));
                actionButton.setText(resources.getString(R.string.ls_menu_visitors_empty_cta));
                break;
            case 2:
                placeholderImage.setImageResource(2131230861);
                titleText.setText(resources.getString(R.string.ls_menu_soulmate_title));
                contentText.setText(resources.getString(R.string.ls_menu_soulmate_description));
                actionButton.setText(resources.getString(R.string.ls_menu_soulmate_cta));
                break;
            case 4:
                placeholderImage.setImageResource(2131230860);
                titleText.setText(resources.getString(R.string.ls_menu_votes_received_empty_title));
                contentText.setText(resources.getString(R.string.ls_menu_votes_received_empty_description));
                actionButton.setText(resources.getString(R.string.ls_menu_votes_received_empty_cta));
                break;
            case 3:
            case 5:
                placeholderImage.setImageResource(2131230862);
                titleText.setText(resources.getString(R.string.ls_menu_votes_empty_title));
                contentText.setText(resources.getString(R.string.ls_menu_votes_empty_description));
                actionButton.setText(resources.getString(R.string.ls_menu_votes_empty_cta));
                break;
        }

    }



    @Override
    public void onClick(View view) {
        // A click does nothing unless a listener is set and the click came from the action button.
        if ( listener != null && view.getId() == R.id.btn_layout_likes_fragment_place_holder) {
            listener.onActionClick(category);
        }
    }


    @Override
    public void release() {
        // Forwards the refresh layout's release callback, or ignores it when no listener is set.
        if ( listener != null)
            listener.onRelease();
    }


    @Override
    public boolean checkCanDoRefresh(PtrFrameLayout ptrFrameLayout, View view, View view1) {
        // Pulling is allowed whatever the content's scroll position.
        return true;
    }


    @Override
    public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) { }


    /**
     * Refills the views at once once they exist, so one placeholder can switch between categories.
     */
    public void setCategory(int category) {
        this.category = category;
        updateContent();
    }


    public void setPlaceHolderListener(LikesPlaceHolderListener listener) {
        this.listener = listener;
    }


    public LikesPlaceHolderView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    public LikesPlaceHolderView(Context context) {
        // Delegates with null attributes, so the category stays at its default of 0.
        this(context, null);
    }


    public void refresh() {
        if ( refreshLayout != null)
            refreshLayout.h();
    }


    /**
     * Implemented by the owner to react to the action button, which reports the current category,
     * and to the refresh layout's release.
     */
    public interface LikesPlaceHolderListener {
        void onActionClick(int category);
        void onRelease();
    }


}

/*
 * Shows either a loading spinner or a tappable retry panel from one inflated layout, or hides
 * both. Callers switch states with showLoading, showRetry or hideLoadingState, and showError and
 * hideError just forward to the last two. When a RetryHandler is set, a tap on the retry panel
 * starts the refresh icon spinning and then calls onRetry. The icon keeps spinning until showRetry
 * or hideLoadingState clears its animation.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.MarkerInterfaceG;

public class IWRefreshLayout extends FrameLayout implements MarkerInterfaceG {

    private ViewGroup retryLayout;
    private ProgressBar progressBar;
    private ImageView refreshIcon;
    private RetryHandler retryHandler;
    private Context context;

    public IWRefreshLayout(final Context context) {
        super(context);
        setupViews(context);
    }

    public IWRefreshLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        setupViews(context);
    }

    private void setupViews(final Context context) {
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // No parent is passed, so the root's layout_* attributes are dropped, and addView below
        // gives the root FrameLayout's default params.
        View v = inflater.inflate(R.layout.layout_refresh, null);
        retryLayout = (ViewGroup) v.findViewById(R.id.retry_layout);
        progressBar = (ProgressBar) v.findViewById(R.id.loading_progress_bar);
        refreshIcon = (ImageView) v.findViewById(R.id.refresh_icon_iv);
        // The retry panel starts hidden, while the spinner keeps whatever visibility the layout
        // gives it until showLoading or hideLoadingState runs.
        retryLayout.setVisibility(GONE);
        // Without a handler a tap does nothing, not even the animation.
        retryLayout.setOnClickListener(v1 -> {
            if (retryHandler != null) {
                startRetryAnimation();
                retryHandler.onRetry();
            }
        });
        addView(v);
    }

    public void showLoading() {
        progressBar.setVisibility(VISIBLE);
        retryLayout.setVisibility(GONE);
    }

    public void showRetry() {
        progressBar.setVisibility(GONE);
        retryLayout.setVisibility(VISIBLE);
        // Stops the spin started by a retry tap, so a retry that fails again shows a still icon.
        refreshIcon.setAnimation(null);
    }

    public void startRetryAnimation() {
        // The animation is loaded anew on each tap, using the context stored in setupViews.
        Animation animation = AnimationUtils.loadAnimation(context, R.anim.retry_btn_rotate_loop);
        refreshIcon.startAnimation(animation);
    }

    public RetryHandler getRetryHandler() {
        return retryHandler;
    }

    public void setRetryHandler(RetryHandler retryHandler) {
        this.retryHandler = retryHandler;
    }

    public void showError() {
        showRetry();
    }

    public void hideError() {
        hideLoadingState();
    }

    public void hideLoadingState() {
        progressBar.setVisibility(GONE);
        retryLayout.setVisibility(GONE);
        refreshIcon.setAnimation(null);
    }

    public interface RetryHandler {
        void onRetry();
    }
}

/*
 * Extends the AppCompat Toolbar with chainable setters that return the same instance, so callers
 * can set the title, navigation icon and action, background, text style, a right-hand text button
 * and menus in one expression. Construction reads an optional title and navigation icon resource
 * from layout attributes, then applies the default title appearance and background. The title and
 * subtitle overrides pass the text to the base Toolbar, then find the child TextView showing it
 * and set its font. Light style must be turned on before the text is set, because only then are
 * the title and subtitle views recorded for the getters.
 */
package com.landanex.dating.chat.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.Styleables;
import com.landanex.dating.chat.font.FontManager;
import com.landanex.dating.chat.font.RobotoBoldTextView;
import com.landanex.dating.chat.fragments.BaseFragment2;
import com.landanex.dating.chat.views.style.TextColorBuilder;

public class IWToolbar extends Toolbar
{
    /**
     * Resource ids read from layout attributes in readAttributes; 0 means the attribute was absent
     * and nothing is applied.
     */
    private int titleResId;
    private int navigationIconResId;
    /**
     * Set only when a subtitle is set while the light style is on; otherwise getTextViewSubTitle
     * returns null.
     */
    private TextView subtitleView;
    /**
     * Set only when a title is set while the light style is on; otherwise getTextViewTitle returns
     * null.
     */
    private TextView titleView;
    /**
     * Chooses which fonts the setTitle and setSubtitle overrides apply; set by setLightTextStyle
     * and never cleared in this class.
     */
    private boolean lightTextStyle = false;
    /**
     * Newest button made by setRightText; null until that has run.
     */
    private RightTextButton rightTextButton;
    
    public IWToolbar(Context context)
    {
        super(context);
        readAttributes(context, null);
    }
    
    public IWToolbar(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        readAttributes(context, attrs);
    }
    
    public IWToolbar(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        readAttributes(context, attrs);
    }
    
    private IWToolbar applyDefaultBackground()
    {
        setBackgroundRes(R.drawable.common_tool_bar);
        return this;
    }
    
    public IWToolbar setBackgroundColorRes(int colorRes)
    {
        // Resolves the color resource to an ARGB value first, because setBackgroundColor takes the
        // value, not the id.
        setBackgroundColor(getContext().getResources().getColor(colorRes));
        return this;
    }
    
    public IWToolbar setBackgroundRes(int resId)
    {
        setBackgroundResource(resId);
        return this;
    }
    
    public IWToolbar setNavigationIconRes(int resId)
    {
        setNavigationIcon(resId);
        return this;
    }
    
    public IWToolbar setNavigationIconDrawable(Drawable iconDrawable)
    {
        setNavigationIcon(iconDrawable);
        return this;
    }
    
    public IWToolbar setNavigationBackAction(BaseFragment2 fragment)
    {
        // Each click calls goBack on the fragment captured here, which the listener keeps for as
        // long as it is installed.
        setNavigationOnClickListener(v -> fragment.goBack());
        return this;
    }
    
    public IWToolbar setNavigationFinishAction(Activity activity)
    {
        setNavigationOnClickListener(v -> activity.finish());
        return this;
    }
    
    /**
     * The navigation icon closes the fragment.
     */
    public IWToolbar setNavigationFinishAction(BaseFragment2 fragment)
    {
        // Installs the same listener as setNavigationBackAction, so a click calls the fragment's
        // goBack.
        return setNavigationBackAction(fragment);
    }

    public IWToolbar setNavigationClickListener(OnClickListener listener)
    {
        setNavigationOnClickListener(listener);
        return this;
    }
    
    public TextView getRightTextBtn()
    {
        // Exposed as a plain TextView; returns null before setRightText has run.
        return this.rightTextButton;
    }
    
    public TextView getTextViewSubTitle()
    {
        return this.subtitleView;
    }
    
    public TextView getTextViewTitle()
    {
        return this.titleView;
    }
    
    public IWToolbar setBackNavigationIcon()
    {
        setNavigationIconRes(R.drawable.back);
        return this;
    }
    
    public IWToolbar setCloseNavigationIcon()
    {
        setNavigationIconRes(R.drawable.top_bar_close_icon);
        return this;
    }
    
    public IWToolbar setTwoLineTextStyle()
    {
        setTitleTextAppearance(getContext(), R.style.ToolbarTitleTwoLinesTextAppearance);
        setSubtitleTextAppearance(getContext(), R.style.ToolbarSubTitleTwoLinesTextAppearance);
        return this;
    }
    
    public IWToolbar setLightTextStyle()
    {
        // -1 is the ARGB int 0xFFFFFFFF, opaque white, used for both the title and the subtitle.
        setTitleTextColor(-1);
        setSubtitleTextColor(-1);
        setTitleTextAppearance(getContext(), R.style.ToolbarTitleText);
        setSubtitleTextAppearance(getContext(), R.style.ToolbarSubTitleText);
        // Affects only text set after this call: an existing title or subtitle keeps its font
        // until it is set again.
        this.lightTextStyle = true;
        return this;
    }
    
    public IWToolbar setTransparentBackground()
    {
        setBackgroundColorRes(R.color.transparent);
        return this;
    }
    
    @Override
    public void setSubtitle(int resId)
    {
        // Resolves the string and routes it through the CharSequence override, so the font rules
        // apply to resource subtitles too.
        setSubtitle(getContext().getString(resId));
    }
    
    public void setSubtitleFontColor(int color)
    {
        // Walks the children and recolors the first TextView whose text equals the current
        // subtitle; if none matches, for example with no subtitle set, nothing changes.
        for (int i = 0; ; i++)
        {
            if (i >= getChildCount())
                return;
            View child = getChildAt(i);
            if ((child instanceof TextView))
            {
                TextView textView = (TextView)child;
                if (textView.getText().equals(getSubtitle()))
                {
                    textView.setTextColor(color);
                    return;
                }
            }
        }
    }
    
    @Override
    public void setTitle(int resId)
    {
        setTitle(getContext().getString(resId));
    }
    
    private void readAttributes(Context context, AttributeSet attrs)
    {
        if (attrs != null)
        {
            // Index 1 of this styleable holds the title resource and index 0 the navigation icon;
            // recycle returns the array to the framework and must come after the reads.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, Styleables.IWToolbar);
            this.titleResId = typedArray.getResourceId(1, 0);
            this.navigationIconResId = typedArray.getResourceId(0, 0);
            typedArray.recycle();
        }
        // With null attrs, as from the one-argument constructor, both ids stay 0 and these steps
        // are skipped.
        if (this.titleResId != 0)
            setTitle(this.titleResId);
        if (this.navigationIconResId != 0)
            setNavigationIcon(this.navigationIconResId);
        setTitleTextAppearance(context, R.style.ToolbarTitleTextAppearance);
        // Runs after the base constructor has applied the XML attributes, so a background set in
        // the layout is replaced; change it later with the background setters.
        applyDefaultBackground();
    }
    
    /**
     * Uses the same child search as setSubtitleFontColor, matching on the given text, and records
     * the match as subtitleView before setting the font.
     */
    private void setSubTitleFont2LatoBlackItalic(CharSequence subtitle)
    {
        for (int i = 0; ; i++)
        {
            if (i >= getChildCount())
                return;
            View child = getChildAt(i);
            if ((child instanceof TextView))
            {
                TextView textView = (TextView)child;
                if (textView.getText().equals(subtitle))
                {
                    this.subtitleView = textView;
                    FontManager.setLatoBlackItalic(textView);
                    return;
                }
            }
        }
    }
    
    /**
     * Used for both title and subtitle when the light style is off; it sets the font on the first
     * matching TextView but records nothing, so the getters are not updated.
     */
    private void setTextFont2RobotoMedium(CharSequence text)
    {
        for (int i = 0; ; i++)
        {
            if (i >= getChildCount())
                return;
            View child = getChildAt(i);
            if ((child instanceof TextView))
            {
                TextView textView = (TextView)child;
                if (textView.getText().equals(text))
                {
                    FontManager.setRobotoMedium(textView);
                    return;
                }
            }
        }
    }
    
    public IWToolbar setSubtitleText(CharSequence text)
    {
        setSubtitle(text);
        return this;
    }
    
    public IWToolbar setTitleText(CharSequence text)
    {
        setTitle(text);
        return this;
    }
    
    @Override
    public void setSubtitle(CharSequence subtitle)
    {
        // The base call must run first, so that the child TextView already shows the new text when
        // the search compares against getSubtitle().
        super.setSubtitle(subtitle);
        if (this.lightTextStyle)
            setSubTitleFont2LatoBlackItalic(getSubtitle());
        else
            setTextFont2RobotoMedium(getSubtitle());
    }
    
    @Override
    public void setTitle(CharSequence title)
    {
        // If the title text equals the subtitle or the right button text, the search stops at the
        // first child with that text, which may be a different view.
        super.setTitle(title);
        if (this.lightTextStyle)
            setTitleFont2LoraBold(getTitle());
        else
            setTextFont2RobotoMedium(getTitle());
    }
    
    private void setTitleFont2LoraBold(CharSequence sequence)
    {
        for (int i = 0; ; i++)
        {
            if (i >= getChildCount())
                return;
            View child = getChildAt(i);
            if ((child instanceof TextView))
            {
                TextView textView = (TextView)child;
                if (textView.getText().equals(sequence))
                {
                    // Recorded so that getTextViewTitle can return it.
                    this.titleView = textView;
                    FontManager.setLoraBold(textView);
                    return;
                }
            }
        }
    }
    
    public IWToolbar setRightText(CharSequence rightText)
    {
        // Each call creates and adds a new button; an earlier one stays in the toolbar, but only
        // the newest is kept for getRightTextBtn and setRightTextClickListener.
        this.rightTextButton = new RightTextButton(getContext());
        this.rightTextButton.setClickable(true);
        this.rightTextButton.setText(rightText);
        // Unit 1 is TypedValue.COMPLEX_UNIT_DIP, so the size is 14dp.
        this.rightTextButton.setTextSize(1, 14.0F);
        // The field is assigned above before this call, because the RightTextButton override reads
        // rightTextButton to install its state colors.
        this.rightTextButton.setEnabled(true);
        this.rightTextButton.setPadding((int)getResources().getDimension(R.dimen.activity_vertical_margin), 0, (int)getResources().getDimension(R.dimen.activity_vertical_margin), 0);
        // -2 and -1 are WRAP_CONTENT and MATCH_PARENT, and gravity 5 is Gravity.RIGHT, which
        // places the button at the toolbar's right end.
        LayoutParams layoutParams = new LayoutParams(-2, -1, 5);
        // 16 is Gravity.CENTER_VERTICAL, which centers the text within the full-height button.
        this.rightTextButton.setGravity(16);
        this.rightTextButton.setLayoutParams(layoutParams);
        addView(this.rightTextButton);
        return this;
    }
    
    public IWToolbar setRightTextClickListener(OnClickListener listener)
    {
        // Does nothing if setRightText has not run yet, so it must be called after setRightText.
        if (this.rightTextButton != null)
            this.rightTextButton.setOnClickListener(listener);
        return this;
    }
    
    // Builder-style names callers use for the setters above; each returns this toolbar.

    public IWToolbar builder()
    {
        // Like setUp, this changes nothing and only returns this to start a chain.
        return this;
    }

    public IWToolbar setUp()
    {
        return this;
    }

    public IWToolbar title(CharSequence text)
    {
        return setTitleText(text);
    }

    public IWToolbar withTitle(CharSequence text)
    {
        return setTitleText(text);
    }

    public IWToolbar backgroundResource(int resId)
    {
        return setBackgroundRes(resId);
    }

    public IWToolbar withBackground(int colorRes)
    {
        return setBackgroundColorRes(colorRes);
    }

    public IWToolbar withBackButton()
    {
        return setBackNavigationIcon();
    }

    public IWToolbar clickListener(OnClickListener listener)
    {
        return setNavigationClickListener(listener);
    }

    public IWToolbar setActionText(CharSequence text)
    {
        return setRightText(text);
    }

    /**
     * The navigation icon goes back in the fragment.
     */
    public IWToolbar attachTo(BaseFragment2 fragment)
    {
        return setNavigationBackAction(fragment);
    }

    /**
     * The navigation icon closes the activity.
     */
    public IWToolbar attachTo(Activity activity)
    {
        return setNavigationFinishAction(activity);
    }

    public IWToolbar withMenu(int menuRes)
    {
        // Inflates into the toolbar's own menu; each call adds its items to those already there.
        inflateMenu(menuRes);
        return this;
    }

    public IWToolbar setMenuRes(int menuRes)
    {
        return withMenu(menuRes);
    }

    public IWToolbar setMenu(int menuRes)
    {
        return withMenu(menuRes);
    }

    public IWToolbar setMenuResource(int menuRes)
    {
        return withMenu(menuRes);
    }

    public IWToolbar inflateToolbarMenu(int menuRes)
    {
        return withMenu(menuRes);
    }

    public void inflateMenuRes(int menuRes)
    {
        // Same as withMenu but returns nothing, so it cannot start or continue a chain.
        withMenu(menuRes);
    }

    public IWToolbar setToolbarClickListener(OnClickListener listener)
    {
        // Listens for clicks on the whole toolbar, separately from the navigation icon's listener.
        setOnClickListener(listener);
        return this;
    }
    
    private class RightTextButton extends RobotoBoldTextView
    {
        public RightTextButton(Context context)
        {
            super(context);
        }
        
        @Override
        public void setEnabled(boolean enabled)
        {
            super.setEnabled(enabled);
            // When disabled the button gets a fixed color; when enabled, TextColorBuilder installs
            // state colors on the button held in the outer rightTextButton field.
            if (!enabled)
            {
                setTextColor(getContext().getResources().getColor(R.color.white_40));
                return;
            }
            TextColorBuilder colorBuilder = TextColorBuilder.of(rightTextButton);
            colorBuilder.setStateColors(R.color.white_50, R.color.white);
            colorBuilder.apply();
        }
    }
}

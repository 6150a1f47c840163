/*
 * A tile for one diamond purchase option: it inflates a layout holding quantity and price labels
 * and a best-seller badge. It offers setters for the text, the badge and a selected look, and
 * selection switches both labels between a highlight color and grey.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.landanex.dating.chat.R;

public class PaymentBuyDiamondsView extends FrameLayout
{
    private View bestSellerView;
    private TextView priceView;
    private TextView quantityView;
    
    public PaymentBuyDiamondsView(Context context)
    {
        super(context);
        initView(context);
    }
    
    public PaymentBuyDiamondsView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
    }
    
    private void initView(Context context)
    {
        // Inflated with no parent, so layout_* attributes on the XML root are not applied; addView
        // then gives it this FrameLayout's default parameters.
        ViewGroup viewGroup = (ViewGroup)LayoutInflater.from(context).inflate(R.layout.layout_diamonds_detail_buy, null);
        this.quantityView = ((TextView)viewGroup.findViewById(R.id.diamonds_quantity_tv));
        this.priceView = ((TextView)viewGroup.findViewById(R.id.diamonds_price_tv));
        this.bestSellerView = viewGroup.findViewById(R.id.bestseller);
        addView(viewGroup);
    }
    
    public void setBestSellerVisible(boolean visible)
    {
        int visibility;
        if (visible)
            visibility = View.VISIBLE;
        else
            visibility = View.INVISIBLE;
        this.bestSellerView.setVisibility(visibility);
    }
    
    public void setQuantityAndPrice(String quantity, String price)
    {
        this.quantityView.setText(quantity);
        this.priceView.setText(price);
    }
    
    @Override
    public void setSelected(boolean selected)
    {
        // Relies on initView having created the labels in the constructor; the state is also
        // passed to super so selected drawable states update.
        super.setSelected(selected);
        if (selected)
        {
            this.priceView.setTextColor(getContext().getResources().getColor(R.color.diamonds_detail_price_text_color));
            this.quantityView.setTextColor(getContext().getResources().getColor(R.color.diamonds_detail_price_text_color));
            return;
        }
        this.priceView.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_4));
        this.quantityView.setTextColor(getContext().getResources().getColor(R.color.text_color_grey_4));
    }
}

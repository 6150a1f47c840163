/*
 * Fills the view with a diamond whose four points sit at the midpoints of the view's edges.
 * onSizeChanged records the size, onDraw builds the path from it, and setDiamondBackgroundColor
 * changes the fill and triggers a redraw.
 */
package com.landanex.dating.chat.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.landanex.dating.chat.R;

public class IWColorDiamondView extends View {
	private Paint paint;
	private int diamondColor;
	private int diamondWidth;
	private int diamondHeight;
	
	public IWColorDiamondView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initPaint(context, attrs);
	}
	
	public IWColorDiamondView(Context context) {
		super(context);
		initPaint(context, null);
	}
	
	private void initPaint(Context context, AttributeSet attrs) {
		paint = new Paint();
		paint.setStyle(Paint.Style.FILL);
		paint.setStrokeWidth(1);
		// The default fill color comes from a resource. setDiamondBackgroundColor overrides it.
		diamondColor = getResources().getColor(R.color.purple_light);
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		paint.setColor(diamondColor);
		// Points use integer halves. For a 40x20 view the path visits (20,0), (40,10), (20,20) and
		// (0,10). Before the first size change both sizes are 0, so nothing visible is drawn.
		Path path = new Path();
		path.moveTo(diamondWidth/2, 0);
		path.lineTo(diamondWidth, diamondHeight/2);
		path.lineTo(diamondWidth/2, diamondHeight);
		path.lineTo(0, diamondHeight/2);
		path.close();
		canvas.drawPath(path, paint);
		super.onDraw(canvas);
	}
	
	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The size is kept so onDraw can shape the diamond to the view.
		diamondWidth = w;
		diamondHeight = h;
		super.onSizeChanged(w, h, oldw, oldh);
	}
	
	public void setDiamondBackgroundColor(int color) {
		this.diamondColor = color;
		invalidate();
	}
}

/*
 * Fills a four-sided green shape whose outline depends on the first XML attribute: "top" gives a
 * shape with a slanted lower edge, and any other value gives a slanted upper edge. The outline is
 * rebuilt in onMeasure from the measured size and drawn in draw.
 */
package views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class RectangView extends View
{
	private Path path=new Path();
	private Paint fillPaint,textPaint;
	
	private String orientation;
	private int viewWidth;
	private int viewHeight;
	
	private int count;
	
	public RectangView(Context ctx,AttributeSet attr)
	{
		super(ctx,attr);
		
		fillPaint=new Paint();
		fillPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		fillPaint.setColor(Color.GREEN);
		
		textPaint=new Paint();
		textPaint.setStyle(Paint.Style.FILL_AND_STROKE);
		textPaint.setColor(Color.RED);
		
		textPaint.setTextAlign(Paint.Align.CENTER);
		
		textPaint.setTextSize(32f);
		
		count=attr.getAttributeCount();
		
		// Reads the attribute at index 0, whatever its name, so the tag's first attribute sets the
		// orientation.
		orientation=attr.getAttributeValue(0);
    }
	
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		viewWidth=MeasureSpec.getSize(widthMeasureSpec);
		viewHeight=MeasureSpec.getSize(heightMeasureSpec);
		// Starts the shape again on each measure.
		path.reset();

		if(orientation.equals("top"))
		{
			// reset leaves the start at (0,0), so a 200x100 view gives (0,0), (200,0), (200,50),
			// (0,100).
			path.lineTo(viewWidth,0);
			path.lineTo(viewWidth,viewHeight/2);
			path.lineTo(0f,viewHeight);
			path.close();
		}
		else
		{
			path.moveTo(viewWidth,0f);
			path.lineTo(viewWidth,viewHeight);
			path.lineTo(0f,viewHeight);
			path.lineTo(0f,viewHeight/2);
			path.close();
		}
	}
	
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		canvas.drawPath(path,fillPaint);
	}
}

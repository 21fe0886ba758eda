/*
 * Custom view for previewing a CharacterGame. It scales the character to a quarter of the size
 * that fits the measured view and clears to black on draw. nextCoat steps the character's color to
 * the next asset in characters/color.
 */
package views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import sprites.CharacterGame;

import utilities.ResHandler;

public class CharacterView extends View
{
	private int viewWidth,viewHeight;
	
	private float rate=1;
	private Paint paint=new Paint();
	
	public CharacterGame characterGame;

	public CharacterView(Context context,AttributeSet attr)
	{
		super(context,attr);
		paint.setColor(Color.BLUE);
		
		// Only this constructor creates characterGame, which onMeasure and nextCoat read.
		characterGame=new CharacterGame(context,"player");
	}
	public CharacterView(Context context)
	{
		super(context);
		paint.setColor(Color.BLUE);
	}
	public CharacterView(Context context,AttributeSet attr,int defStyle)
	{
		super(context,attr,defStyle);
		paint.setColor(Color.BLUE);
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec,int heightMeasureSpec)
	{
		super.onMeasure(widthMeasureSpec,heightMeasureSpec);
		viewWidth=MeasureSpec.getSize(widthMeasureSpec);
		viewHeight=MeasureSpec.getSize(heightMeasureSpec);
		
		float horzRate=viewWidth/characterGame.w,vertRate=viewHeight/characterGame.h;
		// Keeps the smaller ratio so both sides fit: an 800x600 view with a 100x200 character
		// gives ratios of 8 and 3, so 3 is kept, then scaled to 0.75.
		rate=horzRate<vertRate?horzRate:vertRate;
		rate*=0.25f;
	}
	
	public void draw(Canvas canvas)
	{
		super.draw(canvas);
		
		canvas.drawColor(Color.BLACK);
		
		canvas.save();
		canvas.translate(viewWidth/2,viewHeight/2);
		canvas.scale(rate,rate);
		
		canvas.restore();
	}

	public Bitmap nextCoat()
	{
		ResHandler gd=new ResHandler(getContext());
		characterGame.color=gd.nextBitmap("characters/color",characterGame.color);
		
		return null;
	}
}

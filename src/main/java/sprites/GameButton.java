/*
 * Screen object that runs a callback when a touch lands inside its centered w by h box while it is
 * visible.
 */
package sprites;

import screens.Screen;

public class GameButton extends GameObject{
	private GameButton.OnClickListener onClickListener;
	public GameButton(Screen scr, String path, float x, float y, float w, float h,
			OnClickListener onClickListener) {
		super(scr, path, x, y, w, h);
		this.onClickListener = onClickListener;
	}
	public void isOnClick(float xe, float ye) {
		if(!visible) return;
		// insideX and isnideY are true when the point falls outside the box on that axis, so a
		// click needs both to be false; points on the edges count as inside.
		boolean insideX = xe < x - w / 2 || xe > x + w / 2;
		boolean isnideY = ye < y - h / 2 || ye > y + h / 2;
		boolean insideXY = !insideX && !isnideY; 
		if(insideXY){
			if(onClickListener != null) onClickListener.onClick();
		}
		
	}
	public interface OnClickListener{
		public void onClick();
	}
}

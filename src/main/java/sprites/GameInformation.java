/*
 * Draws the match status straight onto a Canvas. On the left is a portrait cut from bodyb.png with
 * the player's live count beneath it. On the right, reached by a translate, is a portrait from
 * body.png. Below it shows gv.map.live in one-player mode, or else the first enemy's live count.
 */
package sprites;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Style;
import android.graphics.Rect;

import nhp.otk.game.mafiaguns.GameView;

public class GameInformation extends Sprite {
	private Paint pa = new Paint();
	private Bitmap bm2;
	private Rect src, dst;
	private Bitmap bm;
	private Paint paL, paPlayer;
	private Rect srcE, dstE;
	public GameInformation(GameView gv) {
		super(gv);
		
		pa.setColor(Color.BLACK);
		pa.setStyle(Style.STROKE);
		pa.setStrokeWidth(4f);
		
		paL = new Paint();
		paL.setTypeface(gv.getTypeface("fonts/zorque.ttf"));
		paL.setTextSize(32f);
		paL.setTextAlign(Paint.Align.CENTER);
		paL.setColor(Color.BLACK);
		
		paPlayer = new Paint();
		paPlayer.setColor(Color.BLUE);
		paPlayer.setStyle(Style.STROKE);
		paPlayer.setTextSize(16f);
		paPlayer.setTextAlign(Paint.Align.CENTER);
		paPlayer.setStrokeWidth(4f);
		
		bm = gv.getBitmap("characters/body/bodyb.png");
		// The source takes a 64-pixel-wide strip around the image's horizontal center, from y -8
		// to 64, and scales it into the 56 by 56 box at (8,8).
		src = new Rect(bm.getWidth() / 2 - 32, -8, bm.getWidth() / 2 + 32, 64);
		dst = new Rect(8, 8, 64, 64);
		bm2 = gv.getBitmap("characters/body/body.png");
		srcE = new Rect(bm2.getWidth() / 2 - 32, -8, bm2.getWidth() / 2 + 32, 64);
		dstE = new Rect(8, 8, 64, 64);
	}
	
	@Override
	public void draw(Canvas cv) {
		cv.drawBitmap(bm, src, dst, null);
		cv.drawRect(dst, pa);
		// The text is centered at x 36 with its baseline at 8 + 56 + 32 = 96, just below the
		// portrait.
		cv.drawText(gv.player.live + "", dst.left + dst.width() / 2, dst.top + dst.height() + paL.getTextSize(), paL);
		cv.save();
		// The shift is gv.w minus 72, so at width 800 the right portrait spans x 736 to 792, and
		// the same dst coordinates are reused inside the shift.
		cv.translate(gv.w - dst.width() - 16, 8);
		cv.drawBitmap(bm2, srcE, dstE, null);
		cv.drawRect(dstE, pa);
		if(gv.ga.isOnePlay()){
			cv.drawText(gv.map.live + "", dst.left + dst.width() / 2, dst.top + dst.height() + paL.getTextSize(), paL);
		}else{
			// An empty enemys list draws no number under the right portrait.
			if(gv.enemys.size() > 0)
				cv.drawText(gv.enemys.get(0).live + "", dst.left + dst.width() / 2, dst.top + dst.height() + paL.getTextSize(), paL);
		}
		cv.restore();
	}
}

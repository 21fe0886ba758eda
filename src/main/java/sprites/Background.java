/*
 * Full-screen backdrop sprite, 1.4 times the view size, that trails the camera.
 */
package sprites;

import nhp.otk.game.mafiaguns.GameView;

import utilities.ResHandler;
import utilities.TextureData;

public class Background extends Sprite {

	public Background(GameView gv) {
		super(gv);
	}

	public void onSurfaceCreated() {
		ResHandler rh = new ResHandler(gv.getContext());
		TextureData bitmap = rh.getBitmap("bkgr.png");
		texture = bitmap.texture;
		w = gv.w * 1.4f;
		h = gv.h * 1.4f;
		
	}
	public void update() {
		// Each update covers a tenth of the gap to its target, for example x 0 with target 100
		// gives 10, then 19.
		x += (gv.xCamera + w * 0.3f - x) / 10;
		y += (gv.yCamera + h * 0.3f - y) / 10;
		float xc = gv.xCamera / GameView.RATEW + GameView.Width / GameView.RATEW;
		if(x < (xc - w / 2) + 5) x = (xc - w / 2) + 5;
	}
}

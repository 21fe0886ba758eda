/*
 * Screen-owned sprite that adds itself to scr.objects when constructed and loads its texture once
 * the surface exists. Each update eases its drawn size toward the target ww by hh, and reset
 * collapses it to zero so that it grows back in.
 */
package sprites;

import screens.Screen;

import utilities.ResHandler;
import utilities.TextureData;

public class GameObject extends Sprite {
	private String path;
	private float ww, hh;
	public GameObject(Screen scr, String path, float x, float y, float w, float h) {
		super(scr.gv);
		scr.objects.add(this);
		this.path = path;
		this.x = x;
		this.y = y;
		this.ww = w;
		this.hh = h;
	}
	public void onSurfaceCreated() {
		ResHandler rh = new ResHandler(gv.getContext());
		TextureData bitmap = rh.getBitmap(path);
		texture = bitmap.texture;
	}
	public void reset() {
		w = 0;
		h = 0;
	}
	@Override
	public void update() {
		super.update();
		// Each update closes a tenth of the gap, so going from 0 toward 100 gives 10, then 19,
		// then 27.1.
		w += (ww - w) / 10;
		h += (hh - h) / 10;
	}
	public void setVisible(boolean visible) {
		this.visible = visible;
	}
	public void render() {
		if(visible) super.render();
	}
}

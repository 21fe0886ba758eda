/*
 * Pickup sprite that falls from above the map to a landing height, then gives its type to the
 * first player or enemy it touches. Its type picks an icon drawn at quarter size with the crate
 * texture, and both render through consecutive index slots. It lasts 300 updates, blinks near the
 * end, then removes itself from gv.bonusies.
 */
package sprites;

import android.graphics.Canvas;
import android.graphics.Point;

import graphics.BitmapGL;

import java.util.Random;

import nhp.otk.game.mafiaguns.GameView;
import nhp.otk.game.mafiaguns.R;

import sounds.SoundGame;

import tiles.MapGame;

import utilities.ResHandler;
import utilities.TextureData;

public class Bonus extends Sprite {
	public int bonusType;
	private BitmapGL bmBonus;
	private Random rd = new Random();
	public String name = "";
	private int live = 300;
	public Bonus(GameView gv) {
		super(gv);
		ResHandler rh = new ResHandler(gv.getContext());
		TextureData bitmap = rh.getBitmap("bonus.png");
		texture = bitmap.texture;
		w = bitmap.w;
		h = bitmap.h;
		// The random cell is converted to pixels by MapGame.gird plus 16, and it lands one row
		// below the cell.
		Point size = gv.map.getRandomPosition();
		x = size.x * MapGame.gird + 16;
		// It starts at twice the map height so that update can drop it toward yMap.
		y = gv.map.h * 2;
		yMap = (size.y + 1) * MapGame.gird + 16;
		canJump = 0;
		String[] names = {"cannon", "shotgun", "bombgun", "live"};
		// nextInt(4) yields 0 to 3, one per entry in names.
		bonusType = rd.nextInt(4);
		 name = names[bonusType];
		bmBonus = new BitmapGL(gv, rh.getBitmap("bonuss/" + name + ".png"));
		bmBonus.w = bmBonus.w * 1 / 4;
		bmBonus.h = bmBonus.h * 1 / 4;
	}
	
	/**
	 * The caller supplies x, the landing height and a type index, which must be 0 to 3 to index
	 * names.
	 */
	public Bonus(GameView gv, float xBonus, int hMap, int bonusType2) {
		super(gv);
		ResHandler rh = new ResHandler(gv.getContext());
		TextureData bitmap = rh.getBitmap("bonus.png");
		texture = bitmap.texture;
		w = bitmap.w;
		h = bitmap.h;
		x = xBonus;
		y = gv.map.h * 2;
		yMap = hMap;
		canJump = 0;
		String[] names = {"cannon", "shotgun", "bombgun", "live"};
		 name = names[bonusType2];
		bmBonus = new BitmapGL(gv, rh.getBitmap("bonuss/" + name + ".png"));
		bmBonus.w = bmBonus.w * 1 / 4;
		bmBonus.h = bmBonus.h * 1 / 4;
	}
	
	@Override
	public void draw(Canvas cv) {
		// For the last 64 ticks it skips frames where live is a multiple of 5, so live 60 is
		// hidden and 59 is shown.
		if(live > 64){
			drawBitmap(cv);
		}else{
			if(live % 5 != 0)
				drawBitmap(cv);
		}
	}

	private void drawBitmap(Canvas cv) {
		cv.save();
		cv.translate(x, y);
		cv.scale(1 / 4f, 1 / 4f);
		cv.restore();
	}

	public int yMap;
	@Override
	public void update() {
		// It falls 32 per update and snaps to yMap once it reaches or passes it; pickups are
		// checked only after landing.
		if(y > yMap){
			y -= 32;
		}else{
			y = yMap;
			// The player is tested first, and the break stops after the first enemy so that only
			// one enemy collects it.
			if(crash(gv.player)){
				SoundGame.PLAY(R.raw.bonus);
				gv.player.bonus(this);
				destroy();
			}else{
				for(int  i = 0; i < gv.enemys.size(); i++){
					if(crash(gv.enemys.get(i))){
						SoundGame.PLAY(R.raw.bonus);
						gv.enemys.get(i).bonus(this);
						destroy();
						break;
					}
				}
			}
		}
		// live drops every update, even while the pickup is falling.
		live--;
		if(live < 0) {
			destroy();
		}
		bmBonus.x = x;
		bmBonus.y = y;
	}
	public void destroy(){
		gv.bonusies.remove(this);
	}

	@Override
	public int index(int index) {
		this.index = index;
		return bmBonus.index = index + 1;
	}
	@Override
	public int getCount() {
		return 2;
	}
	public void forRender(){
		super.forRender();
		bmBonus.forRender();
	}
	public void render(){
		super.render();
		bmBonus.render();
	}
}

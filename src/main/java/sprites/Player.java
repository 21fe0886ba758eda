/*
 * Drives the joystick-controlled fighter. init or texture loads its BitmapGL and a default gun and
 * places the fighter above the map. control or controlTwoPlay turn joystick state into velocity,
 * jumps, drop-through and shots, while update or updateTwoPlay apply gravity, landing, falling out
 * of the map and respawn. Each update ends with draw, which copies the position onto the BitmapGL
 * and places and rotates the held gun beside it. The two-player variants also send numeric codes
 * through gv.ga.thrServer when running as server. For rendering, index assigns quad slots to body
 * and gun before forRender and render; bm is null until init runs.
 */
package sprites;

import alvavik.Joytic;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.Log;

import graphics.BitmapGL;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import nhp.otk.game.mafiaguns.GameView;
import nhp.otk.game.mafiaguns.R;

import sounds.MyMedia;
import sounds.SoundGame;

import sprites.effects.BloodsEffect;
import sprites.effects.BonusGun;
import sprites.effects.JumpEffect;
import sprites.guns.BombGun;
import sprites.guns.BombGun2;
import sprites.guns.FatGun;
import sprites.guns.Gun;
import sprites.guns.GunAk;
import sprites.guns.GunBall;
import sprites.guns.GunBallsSmale;
import sprites.guns.GunCannon;
import sprites.guns.GunPoleax;
import sprites.guns.LazerGun;
import sprites.guns.LazerGun3;
import sprites.guns.Pistol;
import sprites.guns.Shotgun;
import sprites.guns.Shotgun2;
import sprites.guns.Shuriken;
import sprites.guns.TargetDetecterGun;
import sprites.guns.WaterGun;
import sprites.guns.bullets.Bullet;

import tiles.MapGame;

import utilities.ResHandler;

public class Player extends Sprite{
    protected Gun gun;
	protected float yMap;
	/**
	 * Remaining lives: init resets them to 9, falling out of the map takes one, and reaching zero
	 * ends the match.
	 */
	public int live=9;
	public String gunName="";

	/**
	 * Acceleration cap used by control; controlTwoPlay sets vx straight to plus or minus this
	 * value instead.
	 */
	public float vxMax=2f;

	/**
	 * Added to vy every physics frame, so y grows upward and a sprite falls by decreasing y.
	 */
	public static final float Gravity=-0.6f;
	protected List<Hurt> hurts=new ArrayList<Hurt>();
	protected BitmapGL bm;
	private Paint paInf=new Paint();
	/**
	 * Upward speed of the first jump from the ground; vyJump2 is the second, in-air jump (see
	 * jump).
	 */
	public float vyJump1=11.49f;
	public float vyJump2=8.5f;
	protected int color;

	protected int move ;
	protected String name;
	public Player(GameView gv){
		super(gv);
		paInf.setTextSize(50);
		rd=new Random();
		hurt=1;
		initParams();
		initColor();
		w=44;
		h=69;
	}
	protected boolean shoot;
	protected void initParams() {
		name= "player";
	}
	/**
	 * Full reset: unlike restart it also loads the character texture, equips the default Pistol
	 * and refills live to 9. The spawn x is the centre of the map's middle column, y starts at
	 * twice the map height, and yMap is one row lower than a random position from gv.map.
	 */
	public void init(){
		CharacterGame cg=new CharacterGame(gv.getContext(),name);
		bm =new BitmapGL(gv,ResHandler.TEXTUREIDS.get(cg.bm));
		initGun("");
		this.vy=0;
		this.vx=0;
		Point pos=gv.map.getRandomPosition();
		x=MapGame.wT/2*MapGame.gird+MapGame.gird/2;
		y=gv.map.h*2;
		yMap=(pos.y-1)*MapGame.gird+MapGame.gird/2;
		canJump=0;
		canJumpMax=2;
		hurt=1;
		hurts.clear();
		live=9;
	}
	/**
	 * Quad slots needed: one for the body plus whatever the gun reports, so a caller can size
	 * buffers before calling index.
	 */
	public int getCount () {
		if (gun!=null){
			return 1+gun.getCount();
		}
		return 1;
	}

	/**
	 * Gives the body slot index and the gun slot index+1, then returns the last slot used so the
	 * caller can continue numbering after it.
	 */
	public int index (int index ) {
		bm.index = index;
		if (gun != null) {
			index++;
			gun.index = index;
		}
		return index;
	}
	public void forRender () {
		bm.forRender();
		if (gun != null) gun.forRender();
	}
	public void render () {
		bm.render ();
		if (gun != null) gun.render ();
	}
	protected void initColor() {
		pa.setColor(Color.RED);
	}

	/**
	 * Any unknown name, including the empty string passed by init, falls to the default Pistol;
	 * "shortgun" also maps to Pistol. gunName keeps the requested name, not the gun class.
	 */
	public void initGun(String name){
		gunName=name;
		switch (name){
			case "lazer_gun": gun = new LazerGun(this);break;
			case "gunball": gun = new GunBall(this);break;
			case "shuriken": gun = new Shuriken(this);break;
			case "fatgun": gun = new FatGun(this);break;
			case "bombgun": gun = new BombGun(this);break;
			case "gunballsmale": gun = new GunBallsSmale(this);break;
			case "gunak": gun = new GunAk(this);break;
			case "target_detecter_gun":gun = new TargetDetecterGun(this);;break;
			case "GunPoleax":gun = new GunPoleax(this);;break;
			case "shortgun":gun = new Pistol(this);break;
			case "shotgun":gun = new Shotgun(this);break;
			case "water_gun":gun = new WaterGun(this);break;
			case "shotgun2":gun = new Shotgun2(this);break;
			case "cannon":gun=new GunCannon(this);break;
			case "gunlazer3":gun=new LazerGun3(this);break;
			case "bombgun2":gun=new BombGun2(this);break;
			default: gun = new Pistol(this);break;
		}
	}
	@Override
	public void draw(Canvas c) {
		bm.x = x;
		bm.y = y;
		if (gun != null) {
			float rate = 1;
			// When flip is true (set by LEFT input) the gun sits at +dxshoot from the body,
			// otherwise at -dxshoot.
			float DX = gun.dxshoot * (flip ? 1 : -1);
			gun.x = x + DX*rate;
			gun.y = y;
			gun.flip = flip;
			// Facing left turns the gun 180 degrees and mirrors it vertically, so it is not drawn
			// upside down.
			if (flip) {
				gun.a = 180;
				gun.flipy = true;
			} else {
				gun.a = 0;
				gun.flipy = false;
			}
			// The tilt sign follows the facing so the tilt mirrors too: dashoot 10 gives a=170
			// facing left and a=10 facing right.
			gun.a -= gun.dashoot * (flip ? 1 : -1);
		}
	}
	public void update() {
		// Entry descent: from y = 2*map.h it drops 16 once, and yMap is raised to 2*map.h. From
		// the next frame y is below yMap, so normal physics runs.
		if (y>yMap){
			y-=16;
			yMap=gv.map.h*2;
		}else{
			if (gun!=null)gun.update();
			tCanJump--;
			x+=vx;
			// Friction: with no input vx shrinks by 10% a frame, e.g. 2 → 1.8 → 1.62.
			vx*=0.9f;
			vy+=Gravity;
			// Caps the fall speed: after vy passes -32 it is reset to -31, so each frame moves y
			// down by at most about 32.
			if (vy<-32)vy=-31;
			y+=vy;
			// Landing is tested only while falling, so a jump passes up through tiles from below.
			if (vy<0){
				if (crashD()){
					gv.map.canCreateEnemy=true;
					canJump=canJumpMax;
				}else{
					// No longer over a tile: the drop-through flag is cleared, so the next tile
					// below is landed on again.
					canDown=false;
				}
			}
			// Fell a full map height below zero: one life is lost and the gun is dropped. With
			// lives left the player respawns holding a Pistol; otherwise the game is lost.
			if (y<-gv.map.h){
				SoundGame.PLAY(R.raw.fall);
				live--;
				MyMedia.fall();
				if (gun!=null){
					gun.destroy();
					gun=null;
				}
				if (live>0){
					restart();
					vx=0;
					initGun("shortgun");
				}else{
					gv.lose();
				}
			}
		}
		// Runs every frame, also during the entry descent, to keep bm and the gun in step with x
		// and y.
		draw(null);
	}
	/**
	 * Two-player variant of update: same physics but no friction on vx, so a run set by
	 * controlTwoPlay keeps its speed until the direction changes or restart zeroes it.
	 */
	public void updateTwoPlay() {
		if (y>yMap){
			y-=16;
			yMap=gv.map.h*2;
		}else{
			if (gun!=null)gun.update();
			tCanJump--;
			x+=vx;
			vy+=Gravity;
			if (vy<-32)vy=-31;
			y+=vy;
			if (vy<0){
				if (crashD()){
					gv.map.canCreateEnemy=true;
					canJump=canJumpMax;
				}else{
					canDown=false;
				}
			}
			if (y<-gv.map.h){
				SoundGame.PLAY(R.raw.fall);
				live--;
				if (gv.ga.isServer()) {
					// message: lives changed
					gv.ga.thrServer.send(5);
					// Message body after code 5: gv.player's lives (not necessarily this
					// sprite's), then the first enemy's lives, or 0 when there are no enemies.
					gv.ga.thrServer.send(gv.player.live);
					if (gv.enemys.size()>0) gv.ga.thrServer.send(gv.enemys.get(0).live);
					else gv.ga.thrServer.send(0);
				}
				gv.gvc.draw();
				MyMedia.fall();
				if (gun!=null){
					gun.destroy();
					gun=null;
				}
				if (live>0){
					restart();
					vx=0;
					initGun("shortgun");
				}else{
					// The outcome is judged from the local side. On the server, this sprite being
					// gv.player calls lose and any other sprite calls win; on a client the same
					// cases are reversed.
					if (gv.ga.isServer()) {
						if (this.equals(gv.player)) {
							gv.lose();
						} else {
							gv.win();
						}
					}
					else if (gv.ga.isClient()){
						if (this.equals(gv.player)) {
							gv.win();
						} else {
							gv.lose();
						}
					}
				}
			}
		}
		draw(null);
	}
	/**
	 * Single-player input: left or right adds 1 per frame while vx is below vxMax, so speed can
	 * overshoot once, e.g. vx 1.5 becomes 2.5. Friction in update then decays it.
	 */
	public void control () {
		switch (gv.joytic.moveLefRig) {
			case Joytic.LEFT: {
				flip = true;
				if (vx > -vxMax) vx -= 1;
				break;
			}
			case Joytic.RIGHT:{
				flip = false;
				if (vx < vxMax) vx += 1;
				break;
			}
		}
		switch (gv.joytic.moveUpDown){
			case Joytic.UP: jump();break;
			case Joytic.DOWN: down();break;
		}
		if (gv.joytic.shoot){
			shoot();
		}
	}
	public void controlTwoPlay () {
		switch (gv.joytic.moveLefRig) {
			case Joytic.LEFT: {
				// Acts only when turning or starting from rest, so the run message is sent once
				// per change rather than every frame. Its payload is x, y, then 0 for left or 1
				// for right.
				if (!flip||vx == 0) {
					flip = true;
					vx = -vxMax;
					if (gv.ga.isServer()){
						// message: player run
						gv.ga.thrServer.send(0);
						gv.ga.thrServer.send(x);
						gv.ga.thrServer.send(y);
						gv.ga.thrServer.send(0);
					}
				}
				break;
			}
			case Joytic.RIGHT:{
				if (flip||vx == 0) {
					flip = false;
					vx = vxMax;
					if (gv.ga.isServer()){
						// message: player run
						gv.ga.thrServer.send(0);
						gv.ga.thrServer.send(x);
						gv.ga.thrServer.send(y);
						gv.ga.thrServer.send(1);
					}
				}
				break;
			}
		}
		switch (gv.joytic.moveUpDown){
			case Joytic.UP: jump();break;
			case Joytic.DOWN: down();break;
		}
		if (gv.joytic.shoot){
			shoot();
		}
	}
	/**
	 * Needs a jump left and an expired 10-frame cooldown (tCanJump counts down in update). From
	 * the ground, canJumpMax 2 gives a first jump at vyJump1 (canJump 2→1) and an air jump at
	 * vyJump2 (1→0).
	 */
	public void jump(){
		if (canJump>0&&tCanJump<=0){
			MyMedia.JUMP(0.5f);
			canJump--;
			tCanJump=10;
			if (canJump>0){
				vy=vyJump1;
			}else{
				vy=vyJump2;
			}
			// message: player jump
			if (gv.ga.isServer()) gv.ga.thrServer.send(1);
			JumpEffect Je =new JumpEffect(this,color);
		}
		move=-1;
		// Clears the up input whether or not a jump happened, so it must be set again before the
		// next jump.
		gv.joytic.moveUpDown=Joytic.NOMOVE;
	}

	/**
	 * Sets the drop-through flag that crashD honours, and update clears it once the player is no
	 * longer over a tile. The server message goes out only on that transition.
	 */
	public void down (){
		if (!canDown){
			canDown=true;
			if (gv.ga.isServer()){
				Log.v("MyDebug", "send when down ");
				// message: player down
				gv.ga.thrServer.send(3);
			}
		}
	}

	/**
	 * Fires only when the gun allows it, and each shot uses one bullet. An empty gun is destroyed
	 * and a BonusGun for "shortgun" is created, so gun is null when this method returns.
	 */
	public void shoot(){
		if (gun!=null){
			if (gun.shootForPlayer()){
				gun.shoot();
				gun.bulletCount--;
				// message: player shoot
				if (gv.ga.isServer()) gv.ga.thrServer.send(2);
				if (gun.bulletCount<=0){
					gun.destroy();
					gun=null;
					BonusGun b=new BonusGun(this,"shortgun");//set default gun short gun

				}

			}
		}
	}

	/**
	 * Knockback from a bullet: pushed horizontally in the bullet's travel direction by xpower (vx
	 * 0 counts as leftward) and vertically by ypower.
	 */
	public void destroy(Bullet b) {
		SoundGame.PLAY(R.raw.hud);
		float d=b.vx>0?1:-1;
		vx+=d*b.xpower;
		vy+=b.ypower;
		BloodsEffect h=new BloodsEffect(this);
	}
	private Random rd;
	protected float hurt;
	/**
	 * Respawn that leaves lives, gun and texture untouched, so the caller re-equips; it resets the
	 * same spawn state as init.
	 */
	public void restart(){
		vy=0;
		vx=0;
		Point pos=gv.map.getRandomPosition();
		x=MapGame.wT/2*MapGame.gird+MapGame.gird/2;
		y=gv.map.h*2;
		yMap=(pos.y-1)*MapGame.gird+MapGame.gird/2;
		canJump=0;
		canJumpMax=2;
		hurt=1;
		hurts.clear();
	}

	/**
	 * "health" clears hurts and sets hurt to 1; "live" adds a life and, on the server, sends the
	 * lives message; "canjump" does nothing. Any other name is treated as a gun name and handed to
	 * BonusGun, leaving gun null here.
	 */
	public void bonus(Bonus b) {
		switch (b.name){
			case "health":{
				hurts.clear();
				hurt=1;
				break;
			}
			case "live":{
				live++;
				if (gv.ga.isServer()) {
					// message: lives changed
					gv.ga.thrServer.send(5);
					gv.ga.thrServer.send(gv.player.live);
					if (gv.enemys.size()>0) gv.ga.thrServer.send(gv.enemys.get(0).live);
					else gv.ga.thrServer.send(0);
				}
				gv.gvc.draw();
				break;
			}
			case "canjump":
				break;
			default:{
				if (gun!=null) gun.destroy();
				gun=null;
				BonusGun bg=new BonusGun(this,b.name);
				break;
			}
		}
	}
	/**
	 * Reloads the texture by running all of init, so it also resets lives to 9, position and gun.
	 */
	public void texture(){
		init();;
	}
	
}

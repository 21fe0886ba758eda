/*
 * Weapon sprite held by a Player. The constructor calls initParams() so a subclass can pick a
 * name, then init() loads the texture and properties file for that name. The shootFor methods
 * share one cooldown: once enough time has passed, createBullet() builds the projectile, it is
 * added to gv.bullets and tagged for its side. shoot() sets kick values, and update() decays them
 * each frame.
 */
package sprites.guns;

import java.io.IOException;
import java.util.Scanner;

import sounds.MyMedia;

import sprites.Player;
import sprites.Sprite;
import sprites.destroies.DestroyGun;
import sprites.enemies.Enemy;
import sprites.guns.bullets.Bullet;

import utilities.ResHandler;
import utilities.TextureData;

public class Gun extends Sprite {
	protected String name = "shortgun";
	protected long tshoot;//thoi diem ban giay truoc do 
	/**
	 * Cooldown in ms, checked with a strict greater-than: at 300, a shot 300 ms after the last one
	 * is refused and one at 301 ms is accepted.
	 */
	protected long tshootMin = 300;
	public float dxshoot;
	public float dashoot;
	public float xpower = 32;//ddoj long cua dan
	public float ypower = 0;//ddoj long cua dan khi nhay
	public float xpowerPercent = 1.0f;//% di duoc khi di chuyen
	public float ypowerPercent = 1.0f;//% di duoc khi nhay 
	protected Player spr;
	public int bulletCount;
	public int xShoot, yShoot;
	public Gun(Player sprite) {
		super(sprite.gv);
		spr = sprite;	
		initParams();
		init();
	}
	/**
	 * Runs from the Gun constructor before subclass field initializers, so overrides should only
	 * set fields declared in Gun, such as name or tshootMin.
	 */
	protected void initParams() {
		name = "gun";
	}
	protected void init(){
		TextureData ad = ResHandler.TEXTUREIDS.get("characters/gun/"+name+".png");
		texture = ad.texture;
		w = ad.w;
		h = ad.h;
		loadProperties();
	}
	/**
	 * Reads bulletCount, xShoot and yShoot from the file's first three lines; an IOException is
	 * only printed, which leaves all three at 0.
	 */
	private void loadProperties() {
		try {
			Scanner s = new Scanner(gv.getContext().getAssets().open("characters/gun/"+name+".txt"));
			bulletCount = Integer.parseInt(s.nextLine());
			xShoot = Integer.parseInt(s.nextLine());
			yShoot = Integer.parseInt(s.nextLine());
			s.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	public void setGun(String gun){
		ResHandler res = new ResHandler(gv.getContext());
	}
	public boolean shootForPlayer(){
		if(System.currentTimeMillis()-tshoot>tshootMin) {
			tshoot = System.currentTimeMillis();
			Bullet b = createBullet();
			gv.bullets.add(b);
			b.withPlayer();
			return true;
		}else return false;
	}
	public boolean shootForPlayerTop(Enemy en){
		if(System.currentTimeMillis()-tshoot>tshootMin) {
			tshoot = System.currentTimeMillis();
			MyMedia.shoot();
			float dx = x - en.x;
			Bullet b = createBullet();
			gv.bullets.add(b);
			b.withEnemy();
			return true;
		}else return false;
	}
	public boolean shootForEnemy(){
		if(System.currentTimeMillis()-tshoot>tshootMin) {
			tshoot = System.currentTimeMillis();
			// Turns the gun toward the player: 180 degrees when the gun is to the player's right,
			// otherwise 0.
			a = (float)Math.toDegrees(x>gv.player.x?Math.PI:0);
			Bullet b = createBullet();
			gv.bullets.add(b);
			b.withEnemy();
			return true;
		}else return false;
	}
	protected Bullet createBullet(){
		MyMedia.shoot();
		return new Bullet(this);
	}
	public void destroy(){
		DestroyGun destroyObj = new DestroyGun(this);
	}
	public void shoot() {
		dxshoot = 30;
		dashoot = 30;
	}
	@Override
	public void update() {
		// Geometric decay: a kick of 30 becomes 24, then 19.2, on successive updates.
		dxshoot = dxshoot*0.8f;
		dashoot = dashoot*0.8f;
	}
}

/*
 * A spinning bomb that flies at 32 units per frame and turns 30 degrees each frame. On hitting the
 * player or an enemy, it triples its speed before that sprite's destroy receives it, then plays a
 * sound and leaves a DestroyBomb effect.
 */
package sprites.guns.bullets;

import sounds.MyMedia;

import sprites.destroies.DestroyBomb;
import sprites.effects.Explossion;
import sprites.guns.Gun;

public class Bomb extends Bullet {

	public Bomb(Gun gun) {
		super(gun);
		hurt=0.5f;
	}
	protected  void initParams() {
		name="bomb";
	}

	public void destroy(){
		MyMedia.BUM();
		gv.bullets.remove(this);
		new DestroyBomb(this);
	}
	public void update() {
		x+=vx;
		y+=vy;
		a+=30;
		// Unlike Bullet, the bomb ignores gun power and lives until it passes a quarter map height
		// above the top or one map width beyond either side.
		if(y<-gv.map.h/4)
			destroy();
		if(x<-gv.map.w || x>gv.map.w*2)
			destroy();
		crash();
	}
	protected void crash() {
		if(crash(gv.player)){
			// The tripled speed is set before destroy(this), so the hit sprite sees the boosted
			// velocity.
			vx*=3;
			vy*=3;
			gv.player.destroy(this);
			destroy();
		}else
			for(int i=0;i<gv.enemys.size();i++)
				if(crash(gv.enemys.get(i))){
					vx*=3;
					vy*=3;
					gv.enemys.get(i).destroy(this);
					destroy();
					return;
				}
	}
	public void withPlayer() {
		vx=gun.flip?-32:32;
		vy=0;
		x=gv.player.x+(gun.flip?-100:100);
		y=gv.player.y;
		new Explossion(gv,x,y,"explossion2");
	}
	public void withEnemy() {
		super.withEnemy();
		new Explossion(gv,x,y,"explossion2");
	}
}

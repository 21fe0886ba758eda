/*
 * An AK round that appears 100 units ahead of the player on the gun's facing side and flies level
 * at 12 units per frame.
 */
package sprites.guns.bullets;

import java.util.Random;

import sprites.effects.Explossion;
import sprites.guns.Gun;

public class AkBullet extends Bullet{

	public AkBullet(Gun gun) {
		super(gun);
	}
	protected void initParams(){
		name="ak";
	}
	public void withPlayer(){
		new Random().nextInt(7);
		vx=gun.flip?-12:12;
		vy=0;
		a=0;
		x=gv.player.x+(gun.flip?-100:100);
		// The y offset takes the opposite sign of the x offset: +100 when not flipped, -100 when
		// flipped.
		y=gv.player.y+(!gun.flip?100:-100);
		new Explossion(gv,x,y,"explossion1");
	}
	protected void crash(){
		if(super.crash(gv.player)){
			// Speed is halved before the hit sprite's destroy receives this bullet, so that call
			// sees the slowed vx and vy.
			vx/=2;
			vy/=2;
			gv.player.destroy(this);
			super.destroy();
		}else
			for(int i=0;i<gv.enemys.size();i++)
				if(super.crash(gv.enemys.get(i))){
					vx/=2;
					vy/=2;
					gv.enemys.get(i).destroy(this);
					super.destroy();
					return;
				}
	}
}

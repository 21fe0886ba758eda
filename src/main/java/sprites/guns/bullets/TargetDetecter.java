package sprites.guns.bullets;

import sprites.enemies.Enemy;
import sprites.guns.Gun;

public class TargetDetecter extends Bullet {

	public TargetDetecter(Gun gun) {
		super(gun);
		hurt = 0.1f;
	}

	@Override
	protected void initParams() {
		name = "target_detecter";
	}

	public void update() {
		super.update();
		targetDetect();
	}
	// steers the velocity a tenth of the way towards the first enemy each frame
	private void targetDetect(){
		if(gv.enemys.size()>0){
			// Always the enemy at index 0, not the nearest.
			Enemy enemy=gv.enemys.get(0);
			float ax=enemy.x-x;
			float ay=enemy.y-y;
			float a= (float) Math.atan2(ay,ax);

			// Velocity aims at 48 along the target direction. With the enemy straight right, vx 12
			// becomes 15.6.
			vx+=((float)(Math.cos(a)*48)-vx)/10;
			vy+=((float)(Math.sin(a)*48)-vy)/10;
		}
	}

}

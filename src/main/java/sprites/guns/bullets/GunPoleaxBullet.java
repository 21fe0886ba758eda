/*
 * A shuriken variant dealing 0.125 hurt, textured by its own simple class name.
 */
package sprites.guns.bullets;

import sprites.guns.Gun;

public class GunPoleaxBullet extends ShurikenBullet {

	public GunPoleaxBullet(Gun gun) {
		super(gun);
		hurt=0.125f;
	}
	protected void initParams(){
		name=getClass().getSimpleName();
	}

}

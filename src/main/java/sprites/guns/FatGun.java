/*
 * Plain Gun that only changes its asset name to fatgun, so it fires base Bullet objects.
 */
package sprites.guns;

import sprites.Player;

public class FatGun extends Gun {
	public FatGun(Player sprite) {
		super(sprite);
	}
	@Override
	protected void initParams(){
		name = "fatgun";
	}
}

package sprites;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static nhp.otk.game.mafiaguns.GameHost.*;
import static org.junit.Assert.*;

import nhp.otk.game.mafiaguns.GameActivity;
import nhp.otk.game.mafiaguns.GameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import sounds.SoundGame;

import sprites.effects.BloodsEffect;
import sprites.enemies.Enemy;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1088dp-h750dp-land-mdpi")
public class PlayerTest {
    private final GameActivity ga = playing();
    private final GameView gv = ga.gv;
    private final Player p = gv.player;

    @Test
    public void twoJumpsUntilLandingWithCooldownBetween() {
        p.jump();
        assertEquals(p.vyJump1, p.vy, 0);
        p.jump(); // still cooling down
        assertEquals(1, p.canJump);
        frames(ga, 10);
        p.jump();
        assertEquals(p.vyJump2, p.vy, 0);
        assertEquals(0, p.canJump);
        frames(ga, 10);
        float vy = p.vy;
        p.jump(); // none left in the air
        assertEquals(vy, p.vy, 0);
        frames(ga, 80);
        assertEquals(p.canJumpMax, p.canJump);
    }

    @Test
    public void dropFallsThroughPlatformOntoTheNextOne() {
        touch(ga, ACTION_DOWN, DROP);
        frames(ga, 2);
        touch(ga, ACTION_UP, DROP);
        frames(ga, 60);
        assertEquals(3 * 32 + 32 + p.h / 2 + 1, p.y, 2); // from the middle platform onto the main one
    }

    @Test
    public void bulletKnocksTheEnemyItHitsAway() {
        gv.map.createEnemy(1);
        Enemy e = gv.enemys.get(0);
        frames(ga, 80);
        e.x = p.x + 100;
        e.y = p.y + 20; // within reach, but not level enough for it to shoot back
        p.flip = false;
        float px = p.x;
        p.shoot();
        frames(ga, 2);
        assertTrue(e.vx > 16); // far past its own top speed
        assertEquals(px, p.x, 1); // its own bullet left the player alone
        assertTrue(gv.effects.stream().noneMatch(f -> f instanceof BloodsEffect)); // only its drops stay
    }

    @Test
    public void gunBonusArmsAfterItsEffectAndLiveBonusForEnemyAddsMapLife() {
        gv.map.createBonus(p.x, (int) p.y, 0);
        frames(ga, 60);
        assertNotEquals("cannon", p.gunName);
        frames(ga, 20);
        assertEquals("cannon", p.gunName);

        gv.map.createEnemy(1);
        Enemy e = gv.enemys.get(0);
        frames(ga, 80);
        e.x = 200; // on the main platform, away from the player
        e.y = 3 * 32 + 32 + e.h / 2 + 1;
        int lives = gv.map.live;
        gv.map.createBonus(e.x, (int) e.y, 3);
        gv.bonusies.get(0).y = gv.bonusies.get(0).yMap; // already fallen
        frames(ga, 1);
        assertEquals(lives + 1, gv.map.live);
    }

    @Test
    public void unpickedBonusGoesAfterItsTime() {
        gv.map.createBonus(48, 8 * 32 + 16, 1); // on the upper left platform, away from the player
        frames(ga, 300);
        assertEquals(1, gv.bonusies.size());
        frames(ga, 2);
        assertTrue(gv.bonusies.isEmpty());
    }

    @Test
    public void emptyGunGivesPistolBackAndCooldownSpacesShots() throws InterruptedException {
        p.initGun("cannon");
        p.gun.bulletCount = 2;
        p.shoot();
        p.shoot(); // within the cooldown
        assertEquals(1, p.gun.bulletCount);
        Thread.sleep(200);
        p.shoot();
        assertNull(p.gun);
        SoundGame.PLAY("shoot"); // sounds play by name too
        frames(ga, 40);
        assertEquals("shortgun", p.gunName);
    }
}

/*
 * Loads a fixed set of raw sound effects into one shared SoundPool and plays each through its own
 * static method. loadSound must run before any play method, because the static sample IDs hold no
 * loaded sound until it has stored them. Each play method hands its stored ID to the same pool.
 */
package sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

import nhp.otk.game.mafiaguns.R;

public class MyMedia {
	 private static int makibishi, fall, jump, crashmap, shoot, hud, bonus, lazer, veoveo, chiu, poc, tach, bum, main;
	private static int mainPlay;
	/**
	 * The pool mixes at most 10 streams at once, on the music stream, with quality argument 0.
	 */
	private static SoundPool sounds = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
	/**
	 * Each load returns a sample ID kept in a static field at priority 1. SoundPool decodes
	 * samples asynchronously, so a play issued before a sample has finished loading makes no
	 * sound.
	 */
	public static void loadSound(Context ctx){
		 makibishi = sounds.load(ctx, R.raw.makibishi, 1);
		fall = sounds.load(ctx, R.raw.fall, 1);
		jump = sounds.load(ctx, R.raw.jump, 1);
		crashmap = sounds.load(ctx, R.raw.crashmap, 1);
		shoot = sounds.load(ctx, R.raw.shoot, 1);
		hud = sounds.load(ctx, R.raw.hud, 1);
		bonus = sounds.load(ctx, R.raw.bonus, 1);
		lazer = sounds.load(ctx, R.raw.lazer, 1);
		veoveo = sounds.load(ctx, R.raw.veoveo, 1);
		chiu = sounds.load(ctx, R.raw.chiu, 1);
		poc = sounds.load(ctx, R.raw.poc, 1);
		tach = sounds.load(ctx, R.raw.tach, 1);
		bum = sounds.load(ctx, R.raw.bum, 1);
		main = sounds.load(ctx, R.raw.mainsound, 1);
	}
public static void playMain(){
	
}
	/**
	 * The lowercase effects play at 0.2 volume on both channels, with priority 1, no loop and
	 * normal rate 1f.
	 */
	public static void fall(){
		MyMedia.sounds.play(fall, 0.2f, 0.2f, 1, 0, 1f);
	}
	public static void hud(){
		MyMedia.sounds.play(hud, 0.2f, 0.2f, 1, 0, 1f);
	}
	public static void shoot(){
		MyMedia.sounds.play(shoot, 0.2f, 0.2f, 1, 0, 1f);
	}
	
	/**
	 * The uppercase effects play at full volume 1f, otherwise with the same arguments as the quiet
	 * ones.
	 */
	public static void BONUS() {
		sounds.play(bonus, 1f, 1f, 1, 0, 1f);
	}	
	public static void LAZER() {
		sounds.play(lazer, 1f, 1f, 1, 0, 1f);
	}
	public static void VEOVEO() {
		sounds.play(veoveo, 1f, 1f, 1, 0, 1f);
	}
	public static void CHIU() {
		sounds.play(chiu, 1f, 1f, 1, 0, 1f);
	}
	public static void CRASHMAP() {
		sounds.play(crashmap, 1f, 1f, 1, 0, 1f);
	}
	public static void stop() {
		sounds.stop(mainPlay);
		
	}
	public static void POC() {
		sounds.play(poc, 1f, 1f, 1, 0, 1f);
		
	}
	public static void TACH() {
		sounds.play(tach, 1f, 1f, 1, 0, 1f);
		
	}
	public static void BUM() {
		sounds.play(bum, 1f, 1f, 1, 0, 1f);
		
	}
	public static void Makibishi() {
		sounds.play(makibishi, 1f, 1f, 1, 0, 1f);
	}
	public static void JUMP(float timeJump) {
		
	}

}

/*
 * Maps raw resources to SoundPool sample IDs in two caches, one keyed by resource name and one by
 * resource ID. INIT fills both by reflecting over R.raw. PLAY(int) loads on demand through
 * GameView.CTX when an ID is missing. MAIN builds a separate MediaPlayer for a single track.
 */
package sounds;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.SoundPool;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import nhp.otk.game.mafiaguns.GameView;
import nhp.otk.game.mafiaguns.R;

public class SoundGame {
	private static Map<String, Integer> sounds = new HashMap<>();
	private static MediaPlayer mPlayer;
	private static SoundPool soundPool = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
	private static  Map<Integer, Integer> soundIds = new HashMap<>();
	 public static void INIT(Context ctx){
		 Class<R.raw> res = R.raw.class;
		String pkg = ctx.getPackageName();
		Field[] rs = res.getFields();
		for(int i = 0; i < rs.length; i++){
			Field r = rs[i];
			// Only int fields of R.raw are resource constants, so the check on the type name keeps
			// just those.
			if(r.getType().getName().equals("int")){
				String name = r.getName();
				int id = ctx.getResources().getIdentifier(name, "raw", pkg);
				int SID = soundPool.load(ctx, id, 1); 
				soundIds.put(id, SID);
				sounds.put(name, SID);
			}
		}
	 }
	 public static void MAIN(Context ctx, int id, boolean loaded){
		 // The loaded flag only decides whether the created player loops.
		 mPlayer = MediaPlayer.create(ctx, id);
		 mPlayer.setLooping(loaded);
	 }
	 public static void PLAY(int id){
		// A cache miss loads the sample and stores its ID, so later calls reuse it.
		Integer SID = soundIds.get(id);
		if(SID == null){
			SID = soundPool.load(GameView.CTX, id, 1);
			soundIds.put(id, SID);	
		}
		soundPool.play(SID, 1f, 1f, 1, 0, 1f);
	 }
	public static void PLAY(String s){
		Integer SID = sounds.get(s);
		soundPool.play(SID, 1f, 1f, 1, 0, 1f);
	}
	public static void STOP(){
		
	}
	public static void PLAY(){
	}
}

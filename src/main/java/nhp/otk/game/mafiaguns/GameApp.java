/*
 * Keeps game progress, the saved character and the chosen Bluetooth device for the whole app,
 * stored in a private SharedPreferences file named after the package. save, saveCharacter and
 * saveGame use the prefs field that only load or loadCharacter assigns, so one of those must run
 * first or the edit call throws NullPointerException. SoundGame is set up once when the
 * application starts.
 */
package nhp.otk.game.mafiaguns;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.SharedPreferences;
import android.util.Log;

import sounds.SoundGame;

import sprites.CharacterGame;

public class GameApp extends Application 
{
    private SharedPreferences prefs = null;
    public int level;
    public int unlock_level;
    public int score;
	public BluetoothDevice device;
	
    
    @Override  
    public void onCreate() 
    {  
        super.onCreate();
        SoundGame.INIT(this);
    }

    public void save()
    {
    	   SharedPreferences.Editor editor = prefs.edit();
    	   editor.putInt("unlock_level", this.unlock_level);
    	   // Saving also resets the current level to the highest unlocked one, the same value load
    	   // gives it.
    	   this.level = this.unlock_level;
    	   editor.putInt("score", this.score);
    	   // commit writes synchronously on the calling thread and returns whether the write
    	   // succeeded, which is ignored here.
    	   editor.commit();
    }
    public void load()
    {
    	 prefs = this.getSharedPreferences(this.getPackageName(),MODE_PRIVATE);
    	 // On first run both keys are absent, so level, unlock_level and score start at 0.
    	 this.level = this.unlock_level = prefs.getInt("unlock_level", 0);
    	 this.score =  prefs.getInt("score", 0);
    }
    public void saveCharacter(CharacterGame ch)
    {
    	   SharedPreferences.Editor editor = prefs.edit();
    	   editor.putString("hat", ch.hat);
    	   editor.putString("head", ch.head);
    	   editor.putString("eyes", ch.eyes);
    	   editor.putString("body", ch.body);
    	   editor.putString("hand", ch.hand);
    	   editor.putString("gun", ch.gun);
    	   editor.putString("foot", ch.foot);
    	   editor.putString("color", ch.color);
    	   editor.commit();
		Log.v("MyDebug", "body:"+ch.body);
		Log.v("MyDebug", "head:"+ch.head);
		Log.v("MyDebug", "foot:"+ch.foot);
		Log.v("MyDebug", "hand:"+ch.hand);
		Log.v("MyDebug", "gun:"+ch.gun);
		Log.v("MyDebug", "eyes:"+ch.eyes);
		Log.v("MyDebug", "hat:"+ch.hat);
		Log.v("MyDebug", "color:"+ch.color);
    }
    public String[] loadCharacter()
    {
    	String ch[] = new String[8];
   	 	prefs = this.getSharedPreferences(this.getPackageName(),MODE_PRIVATE);
   	 	ch[0] = prefs.getString("hat",null);
   	 	// The hat key marks a saved character: without it the method returns null; otherwise it
   	 	// returns hat, head, eyes, body, hand, gun, foot, color in that order, any of which may
   	 	// still be null alone.
   	 	if(ch[0]!=null) {
   	 		ch[1] = prefs.getString("head",null);
   	 		ch[2] = prefs.getString("eyes",null);
   	 		ch[3] = prefs.getString("body",null);
   	 		ch[4] = prefs.getString("hand",null);
   	 		ch[5] = prefs.getString("gun",null);
   	 		ch[6] = prefs.getString("foot",null);
   	 		ch[7] = prefs.getString("color",null);
   	 		return ch;
   	 	}
   	 	return null;
    }
    public void saveGame(GameView gv)
    {
    	Log.v("MyDebug", "saveGame");
 	   SharedPreferences.Editor editor = prefs.edit();
 	   editor.putInt("canJump", gv.player.canJumpMax);
 	   editor.putInt("live", gv.player.live);
 	   editor.putString("gunName", gv.player.gunName);
 	   editor.commit();
    }
}

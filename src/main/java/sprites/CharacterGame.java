package sprites;

import android.content.Context;
import android.graphics.Color;
import android.graphics.LightingColorFilter;
import android.graphics.Paint;

import java.io.IOException;
import java.util.Scanner;

import nhp.otk.game.mafiaguns.GameApp;

public class CharacterGame {
	public String body, head, foot, hand, gun, eyes, hat, color;
	public float x, y, w, h;
	private Paint pa = new Paint();
	private Context ctx;
	
	public CharacterGame(Context ctx, String name){
		this.ctx = ctx;
		load(name);
		pa.setColorFilter(new LightingColorFilter(Color.RED, Color.RED));
		pa.setAntiAlias(true);
	}
	private void load(String name){
		String[] ch = ((GameApp)ctx.getApplicationContext()).loadCharacter();
		// The array order runs hat, head, eyes, body, hand, gun, foot, color, and it differs from
		// the file's line order used below.
		if(name.equals("player") && ch != null){
			hat = ch[0];
			head = ch[1];
			eyes = ch[2];
			body = ch[3];
			hand = ch[4];
			gun = ch[5];
			foot = ch[6];
			color = ch[7];
		}else{
			Scanner read;
			try {
				read = new Scanner(ctx.getAssets().open("characters/" + name));
				 body = read.nextLine();
				 head = read.nextLine();
				foot = read.nextLine();
				hand = read.nextLine();
				 gun = read.nextLine();
				eyes = read.nextLine();
				 hat = read.nextLine();
				color= read.nextLine();
				read.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		// Java string concatenation turns a null part into the text "null" inside the path.
		bm = "characters/body/" + body;
		bmHead = "characters/head/" + head;
		bmFoot = "characters/foot/" + foot;
		bmHand = "characters/hand/" + hand;
		bmGun = "characters/gun/" + gun;
		bmEyes = "characters/eyes/" + eyes;
		bmHat = "characters/hat/" + hat;
		
	}
	public String bmFoot, bm, bmHead, bmHat, bmEyes, bmHand, bmGun;
	private float dxfoot, dyfoot, afoot;
	private boolean flip;

	public int getColor() {
		// Color.parseColor takes forms such as #RRGGBB or a known color name, and throws
		// IllegalArgumentException for anything else.
		return Color.parseColor(color);
	}
}

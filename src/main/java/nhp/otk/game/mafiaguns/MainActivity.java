/*
 * Launcher screen whose two buttons lead to different screens: one opens GameActivity for a game
 * against the computer, and the other opens the Bluetooth device screen that later starts
 * GameActivity for two players.
 */
package nhp.otk.game.mafiaguns;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

/**
 * Launcher: ONE PLAYER starts the game against the computer, TWO PLAYERS opens the Bluetooth
 * screen.
 */
public class MainActivity extends Activity implements View.OnClickListener
{
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		findViewById(R.id.bt_one_player).setOnClickListener(this);
		findViewById(R.id.bt_two_players).setOnClickListener(this);
	}

	@Override
	public void onClick(View view)
	{
		switch (view.getId())
		{
			case R.id.bt_one_player:
				Intent intent = new Intent(this, GameActivity.class);
				// GameActivity reads the "command" extra to pick its mode. The tests also start it
				// with "server" and "client".
				intent.putExtra("command", "oneplay");
				startActivity(intent);
				break;
			case R.id.bt_two_players:
				startActivity(new Intent(this, BluetoothDemo.class));
				break;
		}
	}
}

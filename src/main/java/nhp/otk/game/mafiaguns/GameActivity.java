/*
 * Runs one game session whose mode comes from the "command" intent extra: "client" or "server"
 * starts a ClientThread or ServerThread, and "oneplay" runs locally. onCreate builds the GL
 * surface, lays a canvas view over it and links both to the same GameView, then asks for location
 * and, on Android 12+, Bluetooth-connect permission in networked modes. Pause and resume go to the
 * GL surface, and handleMessage turns incoming message codes into toasts and player updates.
 */
package nhp.otk.game.mafiaguns;

import ads.AdmobAds;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.opengl.GLSurfaceView;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bluetooths.ClientThread;
import bluetooths.ServerThread;

public class GameActivity extends Activity implements Handler.Callback
{
    public AdmobAds admob;
    public GameView gv;
    public GameViewCanvas gvc;
    private GLSurfaceView glSurfaceView;
	private String cmd;
	public ClientThread thrClient;
	public ServerThread thrServer;
    
    @Override
	public void onCreate(Bundle savedInstanceState) 
    {
    	super.onCreate(savedInstanceState);
    	//fullScreen
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );

        admob = new AdmobAds(this);

        Intent intent = getIntent();
        cmd = intent.getStringExtra("command");
        // A missing extra becomes "", so the switch and the isServer/isClient/isOnePlay checks
        // never see null; switching on a null String throws NullPointerException. Any unknown
        // value starts no thread but is still treated as networked by the permission check below.
        if(cmd == null) cmd = "";
        switch(cmd)
        {
            case "client":
                // The client reads the device stored on the GameApp instance, so that field must
                // be set before this activity starts.
                this.thrClient = new ClientThread(this, ((GameApp)this.getApplicationContext()).device);
                this.thrClient.start();
                break;
            case "server":
                this.thrServer = new ServerThread(this);
                this.thrServer.start();
                break;
            case "oneplay":
                break;
        }

        this.glSurfaceView = new GLSurf(this);
        gvc = new GameViewCanvas(this);
        gv = getGLSurf().getGameView();
        gvc.setGameView(gv);
        gv.gvc = gvc;
        setContentView(this.glSurfaceView);
        // Added after setContentView, the canvas view sits above the GL surface and fills the
        // window.
        addContentView(gvc, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if(!cmd.equals("oneplay")) {
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, 100);
            }
            // BLUETOOTH_CONNECT is a runtime permission only from API 31 (S), hence the version
            // check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                if (ActivityCompat.checkSelfPermission(this, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.BLUETOOTH_CONNECT}, 100);
                }
            }
        }
    }
      
    public GLSurf getGLSurf() {
		return (GLSurf)this.glSurfaceView;
	}

    @Override
    protected void onPause() 
    {
    	super.onPause();
    	this.pauseGame();
    }
    private void pauseGame()
    {
		this.glSurfaceView.onPause();
    }
  
    @Override
    protected void onResume() 
    {
    	super.onResume();
        this.glSurfaceView.onResume();
    }
    
    @Override
    public void onBackPressed() 
    {
    	// In one-player mode, Status 0 pauses the game and redraws the canvas instead of leaving;
    	// any other status except 100 is set to 100 and the press is consumed. Only at Status 100,
    	// or in other modes, does the default back handling run.
    	if(this.isOnePlay()) {
    		switch(gv.Status)
    		{
    		case 0:
    			{
    			gv.onPause();
                gvc.draw();
    			return;
    			}
    		default:
    			if(gv.Status!=100)
    				{
    				gv.Status = 100;
    				return;
    				}
    		}
    	}
    	super.onBackPressed();
    }
    public void admobInterstitial()
    {
        admob.interstitialshow();
    }

    @Override
    public boolean handleMessage(Message msg) {
        Log.v("MyDebug", "msg "+msg.what);
        switch(msg.what)
        {
            case 100:
                Toast.makeText(this, "SOCKET CONNECTED", Toast.LENGTH_LONG).show();
                break;
            case 101:
                Toast.makeText(this, "FOUND SOCKET CONNECTED", Toast.LENGTH_LONG).show();
                break;
            case 103:
                Toast.makeText(this, "RECEIVE "+msg.obj, Toast.LENGTH_LONG).show();
                // Code 103 expects msg.obj to be a Float: another type throws ClassCastException,
                // and null throws NullPointerException on unboxing.
                gv.player.x = (Float)msg.obj;
                break;
        }
        // Returning false lets the Handler go on to its own handleMessage.
        return false;
    }
    public boolean isServer()
    {
        return cmd.equals("server");
    }
    public boolean isClient()
    {
        return cmd.equals("client");
    }
    public boolean isOnePlay()
    {
        return cmd.equals("oneplay");
    }
}

package nhp.otk.game.mafiaguns;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;

/**
 * GLES 2 surface that GameActivity shows: its GameView renders it and takes its touches.
 */
public class GLSurf extends GLSurfaceView {
    private final GameView gameView;

    public GLSurf(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        gameView = new GameView(context);
        setRenderer(gameView);
    }

    public GameView getGameView() {
        return gameView;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return gameView.onTouchEvent(event);
    }
}

/*
 * A SurfaceView that drives its own render thread at about 24 frames per second, calling update
 * and then doDraw on a locked canvas each frame; both are empty hooks for subclasses. The thread
 * made in the constructor starts with running false, so its loop ends at once. Drawing begins only
 * when surfaceCreated starts a fresh thread with running set, and surfaceDestroyed clears the flag
 * so the loop stops after its current frame.
 */
package nhp.otk.game.mafiaguns;

import android.content.Context;
import android.graphics.Canvas;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class GameViewParent extends SurfaceView implements SurfaceHolder.Callback {
    private GameThread mThread;

    public GameViewParent(Context context) {
        super(context);
        loopByThread();
    }

    private void loopByThread() {
        getHolder().addCallback(this);
        mThread = new GameThread(this);
        mThread.start();
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (!mThread.isAlive()) {
            // A finished Thread cannot be started again, so a new one is built each time.
            mThread = new GameThread(this);
            mThread.setRunning(true);
            mThread.start();
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (mThread.isAlive()) {
            mThread.setRunning(false);
        }

    }

    public void update() {

    }

    public void doDraw(Canvas canvas) {

    }


    private class GameThread extends Thread {
        static final long FPS = 24;
        private GameViewParent mySufaceView;
        private SurfaceHolder mHolder;
        /**
         * Volatile because the UI thread writes it through setRunning while the render loop reads
         * it.
         */
        private volatile boolean running = false;

        public GameThread(GameViewParent mySufaceView) {
            this.mySufaceView = mySufaceView;
            this.mHolder = mySufaceView.getHolder();

        }

        public void setRunning(boolean run) {
            running = run;
        }

        @Override
        public void run() {
            // Integer division: 1000 / 24 gives 41 ms per frame.
            long ticksPS = 1000 / FPS;
            long startTime;
            long sleepTime;
            while (running) {
                Canvas c = null;
                startTime = System.currentTimeMillis();

                mySufaceView.update();

                try {
                    // lockCanvas returns null when the surface cannot be drawn on, and the frame's
                    // drawing is then skipped.
                    c = mHolder.lockCanvas();
                    synchronized (mHolder) {
                        if (c != null) {
                            mySufaceView.doDraw(c);
                        }
                    }

                } finally {
                    // Unlocking in finally posts the canvas even if doDraw throws.
                    if (c != null) {
                        mHolder.unlockCanvasAndPost(c);
                    }
                }

                // A frame that took 10 ms sleeps 31 ms; one taking 41 ms or more starts the next
                // frame at once.
                sleepTime = ticksPS - (System.currentTimeMillis() - startTime);
                if (sleepTime > 0) {
                    try {
                        sleep(sleepTime);
                    } catch (Exception e) {

                    }
                }
            }
        }
    }

}

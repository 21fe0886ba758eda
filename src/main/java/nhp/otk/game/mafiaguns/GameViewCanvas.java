/*
 * Paints whatever the game's status selects: for status 0 the scaled info layer and then the
 * joystick, for 101 the intro, for 100 a hosting or connecting page with a seconds counter, and
 * nothing beyond the base view for any other value. setGameView must run before the first draw,
 * since every draw path reads gv. The no-argument draw lets other threads ask for a repaint by
 * posting invalidate to the handler made in the constructor.
 */
package nhp.otk.game.mafiaguns;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.view.View;

public class GameViewCanvas  extends View {
    private GameView gv;
    private int width, height;
    private String msg = "Listenning";
    private int count = 0;
    private float centerX, centerY;
    /**
     * Set at construction, so the counter first ticks about a second after the view is built, not
     * after listening begins.
     */
    private long lastTickTime = System.currentTimeMillis();

    private Paint paint = new Paint();
    private int bounceOffset = 0;
    private int bounceStep = 1;

    private Handler handler;

    public GameViewCanvas(Context context) {
        super(context);
        paint.setColor(Color.GREEN);
        paint.setTextSize(64);
        paint.setTextAlign(Paint.Align.CENTER);
        handler = new Handler();
    }

    public void setGameView(GameView gv) {
        this.gv = gv;
        this.width = GameView.Width;
        this.height = GameView.Height;

        if (gv.ga.isServer()) {
            // Only a server gets a custom message; for a client msg keeps its initial text, which
            // drawListening never shows.
            msg = "YOUR NAME: " + gv.ga.thrServer.name;
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        canvas.save();
        canvas.scale(GameView.RATEW, GameView.RATEH);
        switch (gv.Status) {
            case 0:
                gv.gInf.draw(canvas);
                canvas.restore();
                gv.joytic.draw(canvas);
                break;
            case 101:
                gv.drawIntro(canvas);
                break;
            case 100:
                drawListening(canvas);
                break;
            default:
        }
    }

    private void drawListening(Canvas canvas) {
        // The canvas is already scaled by RATEW and RATEH, so dividing the screen size by them
        // gives the centre in scaled units; with Width 2176 and RATEW 2, centerX is 544.
        centerX = GameView.Width / GameView.RATEW / 2;
        centerY = GameView.Height / GameView.RATEH /2;
        canvas.drawColor(Color.BLACK);
        if ( gv.ga.isServer()) {
            paint.setTextSize(32);
            canvas.drawText("HOSTING GAME", centerX, centerY -64, paint);
            canvas.drawText(msg, centerX , centerY, paint);
            paint.setTextSize(24);
            canvas.drawText("Your friend can join now",  centerX + bounceOffset,  centerY + 64, paint);

            paint.setTextSize(64);
            canvas.drawText(String.valueOf(count), centerX, centerY + 128, paint );
            bounceOffset += bounceStep;
            // The step flips only after passing 32, so the line swings between -33 and 33: when
            // the offset reaches 33 the step turns to -1 and the offset walks back down.
            if (bounceOffset > 32 || bounceOffset < -32) {
                bounceStep = -bounceStep;
            }
        } else if (gv.ga.isClient()){
            paint.setTextSize(32);
            canvas.drawText("CONNECTING", centerX , centerY, paint);
            paint.setTextSize(64);
            canvas.drawText(String.valueOf(count), centerX, centerY + 128, paint );
        } else {
            // Neither hosting nor connecting: go back to the intro
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    gv.showIntro();
                }
            }, 1000);
        }

        // Advances at most once per frame, so count only grows while something keeps redrawing
        // this view.
        if (System.currentTimeMillis() - lastTickTime > 1000 ) {
            lastTickTime =  System.currentTimeMillis();
            count ++;
        }
    }
    public void draw() {

        // Posting through the handler runs invalidate on the thread that built this view, so other
        // threads can call this method.
        handler.post(new Runnable() {
            @Override
            public void run() {
                invalidate();
            }
        });
    }
}

package alvavik;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.MotionEvent;

import nhp.otk.game.mafiaguns.GameView;

public class Joytic {
   /**
    * LEFT and RIGHT are int constants small enough to serve as case labels in the switch on the
    * byte moveLefRig.
    */
   public static final int RIGHT=2;
   public static final byte UP = 3;
   public static final byte DOWN = 4;
   public static final int NOMOVE=-1;
   public  byte moveLefRig = NOMOVE;
   public  byte moveUpDown = NOMOVE;
   public static final int LEFT=1;
   private Path pthLef = new Path(); // paths for the left/right move arrows
   private Path pthRig = new Path();
   private Path pthUp = new Path(); // paths for the up/down arrows beside the shoot circle
   private Path pthDow = new Path();
   private Paint pa = new Paint();
   private GameView gv ;
   float moveSize;
   float moveSizeRadius;
   float shootSizeRadius;
   float arrowSize;
   private float x, y, x1, y1;
   public float xmove, ymove, xshoot, yshoot;
   public boolean shoot = false;
   public float rshoot;
   public float vxshoot, vyshoot; // vx and vy for direction of shooting arrow
    /**
     * Unscaled defaults; init() rescales them to the screen.
     */
    public Joytic(GameView gameView) {
        pa.setColor(Color.BLUE);
        pa.setStyle(Paint.Style.STROKE);
        moveSize= 160f;
        moveSizeRadius = 80f;
        shootSizeRadius = 120f;
        arrowSize = 20f;
        gv=gameView;
    }
    /**
     * Needs gv.Width and gv.Height to be set first. The paths are never reset, so each call adds
     * another set of arrow outlines.
     */
    public void init(){
        // Uniform scale from a 1920x1080 layout, using the smaller axis so nothing runs off
        // screen. For example, 2400x1080 gives min(1.25, 1.0) = 1.0, and 1280x720 gives 0.667.
        float scale=(float)gv.Width/1920f; //scale at the device resolution
        float s1=(float)gv.Height/1080f;
        scale= scale<s1?scale:s1;
        xmove = 320f*scale;
        ymove = gv.Height - 200f*scale;
        xshoot = gv.Width-200f*scale;
        yshoot =gv.Height-240f*scale;
        float xL =scale ;
        arrowSize = 20f*xL;
        shootSizeRadius=120f*xL;
        moveSizeRadius = 80f*xL;
        moveSize = 160f*xL;
        pa.setColor(Color.WHITE);
        pa.setStyle(Paint.Style.STROKE);
        pa.setStrokeWidth(3);
        pa.setAntiAlias(true);
        pthRig.moveTo(xmove+moveSize-arrowSize, ymove-arrowSize*2);
        pthRig.lineTo(xmove+moveSize+arrowSize, ymove);
        pthRig.lineTo(xmove+moveSize-arrowSize, ymove+arrowSize*2);
        pthLef.moveTo(xmove-moveSize+arrowSize, ymove-arrowSize*2);
        pthLef.lineTo(xmove-moveSize-arrowSize, ymove);
        pthLef.lineTo(xmove-moveSize+arrowSize, ymove+arrowSize*2);
        pthUp.moveTo(xshoot -shootSizeRadius-moveSizeRadius+arrowSize*2, yshoot-moveSize + arrowSize);
        pthUp.lineTo(xshoot -shootSizeRadius-moveSizeRadius, yshoot-moveSize - arrowSize);
        pthUp.lineTo(xshoot -shootSizeRadius-moveSizeRadius-2*arrowSize, yshoot-moveSize + arrowSize);
        pthDow.moveTo(xshoot-shootSizeRadius-moveSizeRadius+arrowSize*2, yshoot+moveSize-arrowSize);
        pthDow.lineTo(xshoot-shootSizeRadius-moveSizeRadius, yshoot+moveSize+arrowSize);
        pthDow.lineTo(xshoot-shootSizeRadius-moveSizeRadius-arrowSize*2, yshoot+moveSize-arrowSize);
    }
    private void arrowLeftDraw(Canvas c, boolean scale, int aph){
        c.drawPath(pthLef,  pa);
        if(scale){
            c.drawCircle(xmove - moveSize,ymove,moveSizeRadius*1.5f,pa);
        }else{
            c.drawCircle(xmove - moveSize,ymove,moveSizeRadius,pa);
        }
    }
    private void arrowRightDraw(Canvas c, boolean scale,int aph){
        c.drawPath(pthRig,  pa);
        if(scale){
            c.drawCircle(xmove + moveSize,ymove,moveSizeRadius*1.5f,pa);
        }else{
            c.drawCircle(xmove + moveSize,ymove,moveSizeRadius,pa);
        }
    }
    private void arrowUpDraw(Canvas c, boolean scale, int aph){
        c.drawPath(pthUp,  pa);
        if(scale){
            c.drawCircle(xshoot-shootSizeRadius-moveSizeRadius,yshoot-moveSize,moveSizeRadius*1.5f,pa);
        }else{
            c.drawCircle(xshoot-shootSizeRadius-moveSizeRadius,yshoot-moveSize,moveSizeRadius,pa);
        }
    }
    private void arrowDownDraw(Canvas c, boolean scale,int aph){
        c.drawPath(pthDow,  pa);
        if(scale){
            c.drawCircle(xshoot-shootSizeRadius-moveSizeRadius,yshoot+moveSize,moveSizeRadius*1.5f,pa);
        }else{
            c.drawCircle(xshoot-shootSizeRadius-moveSizeRadius,yshoot+moveSize,moveSizeRadius,pa);
        }
    }
    private void circlShootDraw(Canvas c, boolean scale, int aph){
        if(scale){
            c.drawCircle(xshoot,yshoot,shootSizeRadius*1.5f,pa);
        }else{
            c.drawCircle(xshoot,yshoot,shootSizeRadius,pa);
        }
    }
    /**
     * The active direction and the shoot circle are drawn at 1.5x radius to show they are pressed.
     */
    public void draw( Canvas canvas){
        switch(moveLefRig){
            case LEFT: arrowLeftDraw(canvas, true, 150);arrowRightDraw(canvas, false, 255);
                break;
            case RIGHT: arrowLeftDraw(canvas, false,255 );arrowRightDraw(canvas, true, 150);
                break;
            default:arrowLeftDraw(canvas, false,255 );arrowRightDraw(canvas, false, 255);
        }
        switch(moveUpDown){
            case UP:arrowUpDraw(canvas,true, 150);arrowDownDraw(canvas,false, 255);
                break;
            case DOWN:arrowUpDraw(canvas,false, 255);arrowDownDraw(canvas,true, 150);
                break;
            default: arrowUpDraw(canvas,false, 255);arrowDownDraw(canvas,false,255);
        }
        if (shoot){
            circlShootDraw(canvas,true,150);
        }else{circlShootDraw(canvas,false,255);}
    }
    /**
     * The screen is split in half. Touches on the left drive left/right movement, and touches on
     * the right drive shooting or up/down. Only the first two pointers are read, and the event is
     * always consumed.
     */
    public boolean touch(MotionEvent me){
        int aC=me.getAction();
        // Reset each event so that x1 = -1 marks "no second pointer".
        x=0;y=-1;x1=-1; y1=-1;
        int cnt = me.getPointerCount();
        if (cnt > 1){
            x = me.getX(0);y = me.getY(0); x1 = me.getX(1);y1 = me.getY(1);
        }else{
            x = me.getX(); y =me.getY(); x1 = -1;
        }
        switch(aC) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_POINTER_DOWN:
                    if(isMove(x,y)){ move(x, y);
                    }else{ shoot(me, x, y);}
                    if(cnt > 1) {
                        if (isMove(x1, y1)) { move(x1, y1);
                        } else {shoot(me, x1, y1);}
                    }
                return true;
            case MotionEvent.ACTION_UP:
                if(isMove(x,y)){moveLefRig=-1;
                }else{moveUpDown = -1; shoot = false;}
                return true;
            case MotionEvent.ACTION_POINTER_UP:
                if(isMove(x,y)){moveLefRig=-1;
                }else{moveUpDown = -1; shoot = false;}
                return true;
            // second pointer pressed
            case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                if(isMove(x1,y1)){ move(x1, y1);
                }else{ shoot(me, x1, y1);}
                return true;
            // second pointer released
            case MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                if(isMove(x1,y1)){moveLefRig=-1;
                }else{moveUpDown = -1; shoot = false;}
                return true;
        }
        return true;
    }
    /**
     * Left half of the screen is the movement zone.
     */
    private boolean isMove(float x, float y){
        return x<gv.Width/2;
    }

    /**
     * Only the horizontal offset from xmove counts; vx == 0 counts as LEFT.
     */
    private void move(float x,float y){
        float vx=x-xmove;
        if(vx>0){moveLefRig=2;
        }else{
            moveLefRig=1;
        }
    }

    /**
     * aim vector from the shoot circle centre to the touch; always updated.
     */
    private void shoot(MotionEvent mE, float x, float y){
        vxshoot = x-xshoot; vyshoot = y - yshoot;
        // A touch right of the shoot circle's left edge fires. Touches further left only pick
        // up/down on press events, so a MOVE keeps the direction chosen at press time.
        if (x>xshoot-shootSizeRadius){shoot = true; rshoot = 16.0f;} else{
            int aC = mE.getAction();
            switch(aC){
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT):
                    // Screen y grows downward, so a negative offset means the touch is above the
                    // circle centre.
                    if(vyshoot<0.0 ){ moveUpDown = UP;
                    }else{moveUpDown = DOWN;}
                break;
            }
        }
    }
}

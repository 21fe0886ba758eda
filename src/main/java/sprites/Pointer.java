/*
 * Shows an arrow at the screen edge pointing toward the tracked sprite spr while spr is outside
 * the camera view, and hides it otherwise. update recomputes visibility, position and angle each
 * frame, and render draws only when visible. onSurfaceCreated must run first to load the pointer
 * texture.
 */
package sprites;

import nhp.otk.game.mafiaguns.GameView;

import utilities.ResHandler;

public class Pointer extends Sprite{
    public Sprite spr;
    public Pointer(GameView gv) {
        super(gv);
        w=24;
        h=70;
    }
    @Override
    public void update() {
        super.update();
        visible=false;
        if (spr!=null) {
            x=spr.x;
            y=spr.y;
            // Camera edges are converted to world units by dividing by RATEW and RATEH, the
            // inverse of the scaling in Sprite.vertices.
            float xMinCam=gv.xCamera/GameView.RATEW;
            float xMaxCam=gv.xCamera/GameView.RATEW+(gv.Width)/GameView.RATEW;
            float yMaxCam=gv.yCamera/GameView.RATEH+(gv.Height)/GameView.RATEH;
            float yMinCam=gv.yCamera/GameView.RATEH;
            // Clamps the arrow to the nearest side edge and turns it sideways toward the target.
            if (spr.x>xMaxCam) {
                visible=true;
                a=-90;
                x=xMaxCam;
            } else if (spr.x<xMinCam) {
                visible=true;
                a=90;
                x=xMinCam;
            }
            // Vertical checks run after horizontal ones. A target above the view resets a to 0
            // even when it is also off to a side. Below the view the angle becomes ±135 at the
            // corners or -180 straight down.
            if (spr.y>yMaxCam){
                visible=true;
                a=0;
                y=yMaxCam;
            }else if (spr.y<yMinCam){
                visible=true;
                if (spr.x>xMaxCam) a=-90-45;
                else if (spr.x<xMinCam) a=90+45;
                else a=-90-90;
                y=yMinCam;
            }
        }
    }
    public void onSurfaceCreated(){
        ResHandler handler = new ResHandler(gv.getContext());
        texture=handler.getBitmap("pointer.png").texture;
    }

    public void render() {
        if (visible)
        super.render();
    }
}

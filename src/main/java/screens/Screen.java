/*
 * Base for the screens: each registers itself in gv.screens on construction and forwards counting,
 * indexing, rendering, surface creation, reset and update to its objects in list order.
 */
package screens;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import nhp.otk.game.mafiaguns.GameView;

import sprites.GameButton;
import sprites.GameObject;

public class Screen {
    public GameView gv;
    public List<GameObject> objects = new ArrayList<>();

    public Screen (GameView gv) {
        this.gv = gv;
        gv.screens.add(this);
    }

    /**
     * Adds each object's count to the total passed in, so calls can be chained across screens
     * starting from 0.
     */
    public int forCount(int count) {
        for (int i = 0; i < objects.size(); i++) {
            count += objects.get(i).getCount();
        }
        return count;
    }

    /**
     * Numbers objects consecutively from the given index and returns the next free one: starting
     * at 5 with three objects gives 5, 6, 7 and returns 8.
     */
    public int forIndex(int index) {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).index = index;
            index ++;
        }
        return index;
    }

    public void forRender() {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).forRender();
        }
    }

    public void render() {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).render();
        }
    }
    public void onSurfaceCreated() {
        for (int i = 0; i < objects.size(); i++) {
            objects.get(i).onSurfaceCreated();
        }
    }

    public void show() {
        for (GameObject object: objects) {
            object.reset();
        }
    }

    public void update() {
        for (GameObject object : objects) {
            object.update();
        }
    }

    public void touch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float X = event.getX() / GameView.RATEW;
            // Y is flipped so it counts up from the bottom; with Height 1500 and RATEH 2, a touch
            // at y 1450 becomes 25.
            float Y =(GameView.Height  - event.getY()) / GameView.RATEH;
            for (GameObject object: objects) {
                // Every button is tested; the loop does not stop after the first hit.
                if (object instanceof GameButton) {
                    ((GameButton)object).isOnClick(X, Y);
                }
            }
        }
    }
}

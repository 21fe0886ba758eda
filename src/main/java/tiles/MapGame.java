/*
 * Builds a level map from text tables in the app's assets: it fills byte grids, paints matching
 * tiles into one bitmap that is uploaded as an OpenGL texture, and times enemy and bonus spawning.
 * load runs the readers in a fixed order. Properties come first because they name the tile and
 * background sheets. The background table follows; it sets the static grid size, reallocates both
 * grids and creates the bitmap that later steps paint on. The bitmap is last replaced by a
 * stretched, flipped copy of map0.png. update spawns enemies according to the game mode, and on a
 * one-player or server game it adds bonuses on a random timer.
 */
package tiles;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.Scanner;

import nhp.otk.game.mafiaguns.GameView;

import sprites.Bonus;
import sprites.CharacterGame;
import sprites.Sprite;
import sprites.enemies.Enemy;
import sprites.enemies.Enemy10;
import sprites.enemies.Enemy11;
import sprites.enemies.Enemy12;
import sprites.enemies.Enemy13;
import sprites.enemies.Enemy14;
import sprites.enemies.Enemy15;
import sprites.enemies.Enemy2;
import sprites.enemies.Enemy4;
import sprites.enemies.Enemy5;
import sprites.enemies.Enemy6;
import sprites.enemies.Enemy7;
import sprites.enemies.Enemy8;
import sprites.enemies.Enemy9;
import sprites.enemies.EnemyBall;
import sprites.enemies.Indian;
import sprites.enemies.Ninja;

import utilities.ResHandler;

public class MapGame extends Sprite {

    //region Variable
    private Bitmap bm;
    /**
     * Draws into bm; it is recreated whenever bm is recreated, so the two always refer to the same
     * bitmap.
     */
    private Canvas canvas;
    private Paint paint, paTxt;
    private Random rd = new Random();

    /**
     * live caps how many enemies createEnemy lets exist at once; loadMapProperties sets both
     * values to 9.
     */
    public int live = 25, liveMax = 25;
    /**
     * Gates only one-player spawning in update; load resets it to false and nothing in this class
     * sets it true.
     */
    public boolean canCreateEnemy = false;

    /**
     * Colour channels of bkgrColor as fractions from 0 to 1, filled by loadMapProperties.
     */
    public float bkred, bkgreen, bkblue;

    //properties
    private int tminCreateEnemy = 1000;//thời gian tối thiểu giữa 2 lần tạo bad gay
    private int tminCreateBonus = 1000;
    /**
     * Millisecond timestamps of the last enemy spawn and the last bonus spawn; startGame resets
     * both.
     */
    private long t, tCreateBonus;
    private int enemySizeLimit = 1;
    /**
     * Indexed by gv.app.level, so a level outside 0..14 makes createEnemy throw
     * ArrayIndexOutOfBoundsException.
     */
    private String[] enemyType = new String[]{"Enemy", "EnemyBall", "Enemy2", "Enemy4", "Enemy5", "Enemy6", "Enemy7", "Enemy8", "Enemy9", "Enemy10", "Enemy11", "Enemy12", "Enemy13", "Enemy14", "Enemy15"};
    /**
     * Parallel to enemyType by index.
     */
    private String[] enemyIntros = new String[]{"", "", "", "", "", "", "", "", "", "", "", "", "", "", ""};

    private String titlesName = "tiles01";//dung trong Draw Titles
    private String bkgrName = "bkgr01";//dung trong Draw Titles
    public int bkgrColor = Color.YELLOW;

    //array
    public byte[][] mapsMoving;
    /**
     * Indexed [x][y]; loadMap reverses text rows, so y = 0 holds the last line of the file.
     */
    public byte[][] maps;

    /**
     * Side of one grid cell in pixels, used both for tile-sheet cells and for map cells.
     */
    public static final int gird = 32;
    /**
     * Static, so loadMapBkgr's new size applies to every user of MapGame.wT and hT; the
     * constructor's arrays use these defaults until then.
     */
    public static int wT = 34;
    public static int hT = 24;
    public static final float GRAVITY = -2;

    private int[] colors = {0xFF0066FF, 0xFF00FFFF, 0xFF33FF00, 0xFFFFCC00, 0xFFFF6600, 0xFF99FF00, 0xFFCC99FF};
    //endregion

    public MapGame(GameView view) {
        super(view);
        paint = new Paint();
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.FILL);

        paTxt = new Paint();
        paTxt.setColor(Color.RED);
        paTxt.setStyle(Paint.Style.STROKE);
        paTxt.setTextSize(8);

        // These arrays are replaced when loadMapBkgr reads the real grid size.
        mapsMoving = new byte[wT][hT];
        maps = new byte[wT][hT];
    }

    /**
     * The level argument is not used; every reader is passed index 0.
     */
    public void load(int level) {

        // Must run before loadMapBkgr, because draw builds sheet paths from the titlesName and
        // bkgrName values it reads.
        loadMapProperties(0);

        loadMapBkgr(0);
        loadMap(0);
        loadMoving(0);
        drawMapFromPNG();
        canCreateEnemy = false;

        x = w / 2;
        y = h / 2;

        flipy = true;
        gv.player.restart();
    }

    /**
     * Requires bm from loadMapBkgr, otherwise recycle throws NullPointerException. The new bitmap
     * holds only the PNG, not the tiles painted on the recycled one.
     */
    private void drawMapFromPNG() {
        bm.recycle();
        bm = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bm);
        Bitmap png = ResHandler.GetBitmap(gv.getContext(), "map0.png");
        // Translating by h and scaling y by a negative factor flips the image vertically while
        // stretching it to w×h, e.g. w = 1088 and a 544-px PNG give x scale 2.
        canvas.translate(0, h);
        canvas.scale(w / png.getWidth(), -h / png.getHeight());
        canvas.drawBitmap(png, 0, 0, null);
    }

    private void loadMap(int index) {
        try {
            Scanner scan = new Scanner(gv.getContext().getAssets().open("maps/map" + index + ".txt"));
            List<String[]> lines = new ArrayList<>();
            while (scan.hasNextLine()) {
                String line = scan.nextLine();
                String[] values = line.split(",");
                lines.add(values);
            }
            scan.close();

            for (int yi = 0; yi < hT; yi++) {
                String[] rows = lines.get(hT - yi - 1);
                for (int xi = 0; xi < wT; xi++) {
                    String str = rows[xi];
                    // Only IOException is caught, so a non-numeric entry or one outside -128..127
                    // throws NumberFormatException out of load.
                    byte value = Byte.parseByte(str);
                    maps[xi][yi] = 0;
                    setMap(xi, yi, value);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    private void loadMoving(int index) {
        try {
            Scanner scan = new Scanner(gv.getContext().getAssets().open("maps/map" + index + "_moving.txt"));
            List<String[]> lines = new ArrayList<>();
            while (scan.hasNextLine()) {
                String line = scan.nextLine();
                String[] values = line.split(",");
                lines.add(values);
            }
            scan.close();

            for (int yi = 0; yi < hT; yi++) {
                // Unlike loadMap, rows here are not reversed; drawV does the vertical flip when it
                // paints.
                String[] rows = lines.get(yi);
                for (int xi = 0; xi < wT; xi++) {
                    String str = rows[xi];
                    byte value = Byte.parseByte(str);
                    mapsMoving[xi][yi] = value;
                    drawValue(mapsMoving[xi][yi], xi, yi);
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the grid size from this table, so it must run before loadMap and loadMoving, which read
     * exactly wT×hT values.
     */
    private void loadMapBkgr(int index) {
        try {
            Scanner scan = new Scanner(gv.getContext().getAssets().open("maps/map" + index + "_bkgr.txt"));
            List<String[]> lines = new ArrayList<>();
            while (scan.hasNextLine()) {
                String line = scan.nextLine();
                String[] values = line.split(",");
                // Overwritten on each line, so the last line's column count wins; a shorter
                // earlier line then throws at rows[xi].
                MapGame.wT = values.length;
                lines.add(values);
            }
            scan.close();

            MapGame.hT = lines.size();
            maps = new byte[wT][hT];
            mapsMoving = new byte[wT][hT];

            // Pixel size of the map, e.g. 34×24 cells give 1088×768.
            w = wT * gird;
            h = hT * gird;
            // An empty file gives hT = 0, and Bitmap.createBitmap throws IllegalArgumentException
            // for a zero height.
            bm = Bitmap.createBitmap((int) w, (int) h, Bitmap.Config.ARGB_4444);
            canvas = new Canvas(bm);

            for (int yi = 0; yi < hT; yi++) {
                String[] rows = lines.get(yi);
                for (int xi = 0; xi < wT; xi++) {
                    String str = rows[xi];
                    byte value = Byte.parseByte(str);
                    // Zero and negative entries leave that cell unpainted.
                    if (value > 0) {
                        draw(value, xi, yi);
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Expects six lines in this order: enemy interval in ms, enemy limit, a comma list, an
     * integer, tile sheet name, background name. A missing line makes nextLine throw
     * NoSuchElementException.
     */
    private void loadMapProperties(int index) {
        try {
            Scanner scan = new Scanner(gv.getContext().getAssets().open("maps/map" + index + "_properties.txt"));
            tminCreateEnemy = Integer.parseInt(scan.nextLine());
            enemySizeLimit = Integer.parseInt(scan.nextLine());

            // enemy list and lives lines are read but not applied
            scan.nextLine().split(",");
            // The value is discarded, but it must still parse as an integer.
            Integer.parseInt(scan.nextLine());

            liveMax = 9;
            live = 9;

            titlesName = scan.nextLine();
            bkgrName = scan.nextLine();
            scan.close();

            // Example: 0xFF33FF00 gives red 51/255 = 0.2, green 1.0 and blue 0.
            bkgrColor = colors[rd.nextInt(colors.length)];
            bkred = Color.red(bkgrColor) / 255f;
            bkgreen = Color.green(bkgrColor) / 255f;
            bkblue = Color.blue(bkgrColor) / 255f;
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setMap(int x, int y, byte value) {
        // Out-of-range y is ignored silently, but x is not checked and throws
        // ArrayIndexOutOfBoundsException outside 0..wT-1.
        if (y < 0 || y >= hT) return;
        maps[x][y] = value;
        // Storing 0 clears the cell without erasing its tile from the bitmap.
        if (value == 0) return;
        // Every nonzero value is drawn, whichever branch matches.
        switch (value) {
            default:
                draw(value, x, y);
                break;
            case 1:
            case 2:
            case 3:
                draw(value, x, y);
                break;
        }
    }

    /**
     * Values 1..9 index the tile sheet; larger values index the background sheet after subtracting
     * 9, e.g. 12 becomes background tile 3.
     */
    public void draw(int value, int xi, int yi) {
        Bitmap titles = gv.getBitmap("maps/titles/" + titlesName + ".png");
        Bitmap bg = gv.getBitmap("maps/bkgrs/" + bkgrName + ".png");

        if (value <= 9) {
            draw(value, xi, yi, titles);
        } else {
            draw(value - 9, xi, yi, bg);
        }
    }

    public void drawValue(int value, int xi, int yi) {
        drawV(value, xi, yi);
    }

    /**
     * Tile sheets are read row-major in gird-sized cells. Example: a 128-px-wide sheet has 4
     * columns, so value 6 gives idx 5, column 1, row 1 and source (32,32)-(64,64). A sheet
     * narrower than 32 px divides by zero.
     */
    private void draw(int value, int bitmapX, int bitmapY, Bitmap bitmap) {
        int idx = value - 1;
        int imgWidth = bitmap.getWidth();
        int imgHeight = bitmap.getHeight();
        int widthSize = imgWidth / gird;
        int heightSize = imgHeight / gird;
        int y = idx / widthSize;
        int x = idx % widthSize;
        Rect src = new Rect(x * gird, y * gird, (x + 1) * gird, (y + 1) * gird);
        // The destination uses bitmap coordinates with y growing downward, so text row yi lands at
        // pixel yi×32.
        Rect dst = new Rect(bitmapX * gird, bitmapY * gird, (bitmapX + 1) * gird, (bitmapY + 1) * gird);
        canvas.drawBitmap(bitmap, src, dst, null);
    }

    private void drawV(int value, int bitmapX, int bitmapY) {
        if (value == 0) return;
        // Measures from the bottom of the bitmap. With h = 768 and bitmapY = 0, y = 768 and the
        // rect spans 736..768.
        float y = (h - bitmapY * gird);
        Rect rect = new Rect(bitmapX * gird, (int) y, bitmapX * gird + gird, (int) (y - gird));
        // With bitmapX = 2, cx = (64+96)/2 = 80 and cy = (736+768)/2 = 752.
        float cx = (rect.left + rect.right) / 2;
        float cy = (rect.bottom + rect.top) / 2;
        // This changes the shared paint from the FILL style set in the constructor, so later fills
        // with paint are outlined.
        paint.setStyle(Paint.Style.STROKE);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawRect(rect, paint);
        // The save/restore pair keeps the translate and mirror local to this label; without it,
        // each cell's offset would add to the next.
        canvas.save();
        canvas.translate(cx, cy);
        // Mirrors the text vertically so it matches the flipped orientation used in
        // drawMapFromPNG.
        canvas.scale(1, -1);
        // Codes 35 to 40 and 42 show arrow marks; any other value shows its number.
        switch (value) {
            default:
                canvas.drawText(String.valueOf(value), 0, 0, paint);
                break;
            case 35:
                canvas.drawText(">", 0, 0, paint);
                break;
            case 36:
                canvas.drawText("^^", 0, 0, paint);
                break;
            case 37:
                canvas.drawText("<", 0, 0, paint);
                break;
            case 38:
                canvas.drawText(">>", 0, 0, paint);
                break;
            case 39:
                canvas.drawText("^", 0, 0, paint);
                break;
            case 40:
                canvas.drawText("<<", 0, 0, paint);
                break;
            case 42:
                canvas.drawText("V", 0, 0, paint);
                break;
        }
        canvas.restore();
    }

    /**
     * Draws nothing on the given canvas; the map image is uploaded by texture() instead.
     */
    @Override
    public void draw(Canvas canvas) {
    }

    /**
     * After this, bm must not be drawn or uploaded again; it throws NullPointerException if no map
     * was ever loaded.
     */
    @Override
    public void destroy() {
        bm.recycle();
    }

    @Override
    public void update() {
        // Server and client each keep exactly one enemy, spawning a new one as soon as their list
        // is empty.
        if (gv.ga.isServer()) {
            if (gv.enemys.size() <= 0) createEnemyTwoPlay();
        } else if (gv.ga.isClient()) {
            if (gv.enemys.size() <= 0) createEnemyTwoPlay();
        } else if (gv.ga.isOnePlay()) {
            // Spawns at most once per tminCreateEnemy ms, and createEnemy may still refuse when a
            // cap is reached.
            if (canCreateEnemy && System.currentTimeMillis() - t > tminCreateEnemy) {
                t = System.currentTimeMillis();
                createEnemy(enemySizeLimit);
            }
        }

        // Clients never create bonuses here.
        if (gv.ga.isOnePlay() || gv.ga.isServer()) {
            if (System.currentTimeMillis() - tCreateBonus > tminCreateBonus) {
                tCreateBonus = System.currentTimeMillis();
                // Each later interval is 10000..19999 ms, because nextInt(10000) returns 0..9999.
                tminCreateBonus = rd.nextInt(10000) + 10000;

                createBonus();
            }
        }
    }

    public void createEnemyTwoPlay() {
        // Checked again so a direct call never adds a second enemy.
        if (gv.enemys.size() <= 0) {
            Enemy enemy = new Enemy(gv);
            enemy.restart();
            gv.enemys.add(enemy);
            // The newest enemy becomes the one pointerEnemy refers to.
            gv.pointerEnemy.spr = enemy;
        }
    }

    public void createEnemy(int limit) {
        // Both caps apply: with limit 3 and live 9, a fourth enemy is refused.
        if (gv.enemys.size() < limit && gv.enemys.size() < live) {
            Enemy enemy;
            // The type name is chosen by the current level, and any name without its own case
            // falls back to a plain Enemy.
            switch (enemyType[gv.app.level]) {
                case "Enemy": {
                    enemy = new Enemy(gv);
                    break;
                }
                case "EnemyBall": {
                    enemy = new EnemyBall(gv);
                    break;
                }
                case "Enemy2": {
                    enemy = new Enemy2(gv);
                    break;
                }
                case "Enemy4": {
                    enemy = new Enemy4(gv);
                    break;
                }
                case "Enemy5": {
                    enemy = new Enemy5(gv);
                    break;
                }
                case "Enemy6": {
                    enemy = new Enemy6(gv);
                    break;
                }
                case "Ninja": {
                    enemy = new Ninja(gv);
                    break;
                }
                case "Indian": {
                    enemy = new Indian(gv);
                    break;
                }
                case "Enemy7": {
                    enemy = new Enemy7(gv);
                    break;
                }
                case "Enemy8": {
                    enemy = new Enemy8(gv);
                    break;
                }
                case "Enemy9": {
                    enemy = new Enemy9(gv);
                    break;
                }
                case "Enemy10": {
                    enemy = new Enemy10(gv);
                    break;
                }
                case "Enemy11": {
                    enemy = new Enemy11(gv);
                    break;
                }
                case "Enemy12": {
                    enemy = new Enemy12(gv);
                    break;
                }
                case "Enemy13": {
                    enemy = new Enemy13(gv);
                    break;
                }
                case "Enemy14": {
                    enemy = new Enemy14(gv);
                    break;
                }
                case "Enemy15": {
                    enemy = new Enemy15(gv);
                    break;
                }
                default: {
                    enemy = new Enemy(gv);
                    break;
                }
            }
            enemy.restart();
            gv.enemys.add(enemy);
            gv.pointerEnemy.spr = enemy;
        }
    }

    /**
     * The no-argument Bonus picks its own position and type; the server then sends 4, x, yMap and
     * bonusType in that order, and any reader must consume them in the same order.
     */
    public void createBonus() {
        Bonus bonus = new Bonus(gv);
        gv.bonusies.add(bonus);
        if (gv.ga.isServer()) {
            gv.ga.thrServer.send(4);
            gv.ga.thrServer.send(bonus.x);
            gv.ga.thrServer.send(bonus.yMap);
            gv.ga.thrServer.send(bonus.bonusType);
        }
    }

    /**
     * Builds a bonus from given values and adds it without sending anything.
     */
    public void createBonus(float x, int yMap, int bonusType) {
        Bonus bonus = new Bonus(gv, x, yMap, bonusType);
        gv.bonusies.add(bonus);
    }

    /**
     * Builds a random ground line, one cell per column. The height drifts by -2..+2 per column
     * from hT-2, so with hT = 24 the first column lies between rows 20 and 24.
     */
    public void random() {
        int y0 = hT - 2;
        for (int xx = 0; xx < wT; xx++) {
            y0 += rd.nextInt(5) - 2;
            // Only above row 1 may a decoration be placed one cell above the ground cell.
            if (y0 > 1) {
                int r = rd.nextInt(3);
                switch (r) {
                    case 0:
                        r = rd.nextInt(100);
                        // Passes for 51..99, which is 49 chances in 100, after the one-in-three
                        // choice of case 0 or 1.
                        if (r > 50) {
                            setMap(xx, y0 - 1, (byte) 2);
                        }
                        break;
                    case 1:
                        r = rd.nextInt(100);
                        if (r > 50) {
                            setMap(xx, y0 - 1, (byte) 8);
                        }
                        break;
                }
            }
            // Heights that drift outside 0..hT-1 are dropped by setMap, so such a column gets no
            // ground.
            setMap(xx, y0, (byte) 1);
        }
    }

    public void startGame() {
        // The first bonus arrives after 5000..14999 ms, which is sooner than the later intervals
        // set in update.
        tminCreateBonus = rd.nextInt(10000) + 5000;
        tCreateBonus = System.currentTimeMillis();
        t = System.currentTimeMillis();
    }

    /**
     * Needs a current GL context on the calling thread and a bm that has not been recycled.
     */
    public void texture() {
        // Binds texture name 0 on unit 0 instead of a name obtained from glGenTextures.
        texture = 0;
        GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, texture);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        // 0x8191 = GL_GENERATE_MIPMAP
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, 0x8191, GLES20.GL_TRUE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);
        // These calls replace the repeat wrap modes just set, so the texture clamps at its edges.
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        // Uploads bm as mip level 0 of the bound texture.
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
    }

    /**
     * Returns grid cell coordinates, not pixels. The column is 1..wT-2, which skips both edge
     * columns, and the row is any nonzero cell in that column.
     */
    public Point getRandomPosition() {
        List<Integer> ids = new ArrayList<>();
        Random rd = this.rd;
        MapGame map = gv.map;
        int x = rd.nextInt(MapGame.wT - 2) + 1;
        for (int i = 0; i < MapGame.hT; i++) {
            if (maps[x][i] != 0) {
                ids.add(i);
            }
        }

        //Return a position
        Point point = new Point(x, ids.get(rd.nextInt(ids.size())));
        // If the chosen column has no nonzero cell, ids is empty and rd.nextInt(0) throws
        // IllegalArgumentException.
        return point;
    }

    public String getEnemyIntroPath() {
        if (gv.app.level < enemyType.length) {
            // The type name is lowercased before it is handed to CharacterGame, and the result is
            // that object's bm field.
            final CharacterGame enemyIntro = new CharacterGame(gv.getContext(), enemyType[gv.app.level].toLowerCase());
            return enemyIntro.bm;
        } else {
            return null;
        }
    }

    public String getEnemyIntroString() {
        if (gv.app.level < enemyType.length) {
            return enemyIntros[gv.app.level];
        } else {
            // Returned for any level past the last enemy type.
            return "TO BE CONTINUE";
        }
    }
}

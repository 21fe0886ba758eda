/*
 * Acts as the OpenGL ES 2.0 renderer and central game state, switching between menus, pause,
 * win/lose and play according to the integer Status. Each frame onDrawFrame throttles to about 30
 * fps, then update advances either the active screen or the game world. forDraw then rebuilds the
 * shared static vertex, index and UV arrays in four passes (size, assign slots, fill, copy to
 * direct buffers), and render draws them with one textured shader. Touches are routed by the same
 * Status value. Sprites, screens and the map all receive this object and read its lists, camera
 * and static scale fields.
 */
package nhp.otk.game.mafiaguns;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.Matrix;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.view.MotionEvent;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

import alvavik.Joytic;

import screens.IntroScreen;
import screens.LoseScreen;
import screens.PauseScreen;
import screens.Screen;
import screens.TopScreen;
import screens.TwoPlayerBluetoothScreen;
import screens.WinScreen;

import sprites.Background;
import sprites.Bonus;
import sprites.GameInformation;
import sprites.Player;
import sprites.Pointer;
import sprites.destroies.Effect;
import sprites.enemies.Enemy;
import sprites.guns.bullets.Bullet;

import tiles.MapGame;

import utilities.ResHandler;

public class GameView implements GLSurfaceView.Renderer{
    
    /**
     * Static copy of the constructor's context, overwritten by each new GameView.
     */
    public static Context               CTX;
    /**
     * Logical view size, set in fullscreen as Width/RATEW and Height/RATEH, which works out to
     * about 1088 by 750 whatever the screen.
     */
    public        float w,h;
    public static int   Width,Height;
    /**
     * Smaller of RATEH and RATEW once fullscreen has run; 1 before that.
     */
    public static float RATEMAX = 1;
    /**
     * Screen-to-design scale against a 1088x750 layout; a 1920x1080 display gives RATEW ≈ 1.765,
     * RATEH = 1.44, so RATEMAX = 1.44.
     */
    public static float RATEW,RATEH;
    
    public static BitmapFactory.Options BMFOptions;
    
    /**
     * Bottom-left of the view in world units, eased toward its target in onDrawFrame.
     */
    public float      xCamera,yCamera;
    /**
     * Smoothed centre of the action, moving 1/100 of the way to (xcen, ycen) each game frame.
     */
    float             xc,yc;
    
    public        GameViewCanvas gvc;
    private final float[] mtrxView;
    private final float[] mtrxProjection;
    private final float[] mtrxProjectionAndView;
    
    /**
     * World object lists, updated in updateGame, packed into the geometry in
     * forCount/forIndex/forRender and drawn in gameRender.
     */
    public List<Effect> effects = new ArrayList<>();
    public List<Bullet> bullets = new ArrayList<>();
    public Player       player  = null;
    public List<Enemy>  enemys  = new ArrayList<>();
    public List<Bonus>  bonusies = new ArrayList<>();
    
    public MapGame    map;
    private TopScreen scrTop;
    
    /**
     * State code: 0 play, 1 win, -1 lose, 99 pause, 100 top screen, 101 intro, 102 Bluetooth
     * two-player; the game starts on the top screen.
     */
    public int                 Status    = 100;
    private WinScreen          scrWin;
    private LoseScreen         scrLose;
    private PauseScreen        scrPause;
    private IntroScreen        scrIntro;
    private TwoPlayerBluetoothScreen scr2PBluetooth;
    public  List<Screen>       screens   = new ArrayList<>();
    public  GameApp            app;
    public  GameActivity       ga;
    public  Background         bkgr;
    public  Joytic             joytic;
    public  GameInformation gInf;
    /**
     * Triangles built in init: pthBack points left inside the left third, pthNext points right
     * inside the right third.
     */
    private Path pthBack = new Path();
    private Path pthNext = new Path();
    private Paint paPath = new Paint();
    private Paint paint  = new Paint();
    private Paint paText = new Paint();
    
    // Touch for Twoplays
    public Pointer pointer;
    public Pointer pointerEnemy;
    // END
    
    private Map<String, Bitmap>   bmps = new HashMap<>();
    private Map<String, Typeface> tfs  = new HashMap<>();
    
    public int[]          texturenames = new int[2];
    /**
     * 1000 / 30 is integer division, so a frame budget of 33 ms.
     */
    private       int     fps          = 30;
    private       long    tfps         = 1000 / fps;
    private       long    t, mLastTime;
    /**
     * Shared geometry rebuilt each frame: per quad 4 vertices of 3 floats, 6 indices (two
     * triangles) and 4 UV pairs.
     */
    public static short[] indices;
    public static float[] vertices;
    public static float[] uvs;
    
    /**
     * Midpoint and extent of the player/enemy bounding span, written by detectXrange/detectYrange.
     */
    public float xcen, ycen, xrange, yrange;
    
    private Context mContext;
    
    public Context getContext() {
        return mContext;
    }
    
    /**
     * Native-order direct copies of the static arrays, replaced on every forDraw and read by
     * render.
     */
    public FloatBuffer  vertexBuffer;
    public ShortBuffer  drawListBuffer;
    public FloatBuffer  uvBuffer;
    
    /**
     * Player must exist before pointer.spr is set to it, and map.load(0) runs before
     * GameInformation is built; init comes last and reads the static Width/Height as they stand.
     */
    public GameView(Context ctx) {
        
        paPath.setStyle(Paint.Style.STROKE);
        paPath.setColor(Color.WHITE);
        paPath.setStrokeWidth(4);
        paPath.setStrokeJoin(Paint.Join.ROUND);
        paPath.setAntiAlias(true);
        
        mtrxView = new float[16];
        mtrxProjection = new float[16];
        mtrxProjectionAndView = new float[16];
        
        mContext = ctx;
        CTX = mContext;
        // Throws ClassCastException unless the context is a GameActivity.
        ga = (GameActivity) ctx;
        app = (GameApp) ga.getApplicationContext();
        app.load();
        paint.setTextSize(64);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(Color.GREEN);
        paText.setTextSize(32);
        paText.setTextAlign(Paint.Align.CENTER);
        paText.setColor(Color.WHITE);
        bkgr = new Background(this);
        map = new MapGame(this);
        scrTop = new TopScreen(this);
        scrWin = new WinScreen(this);
        scrLose = new LoseScreen(this);
        scrPause = new PauseScreen(this);
        scrIntro = new IntroScreen(this);
        scr2PBluetooth = new TwoPlayerBluetoothScreen(this);
        joytic = new Joytic(this);
        
        player = new Player(this);
        pointer = new Pointer(this);
        pointer.spr = player;
        pointerEnemy = new Pointer(this);
        
        map.load(0);
        
        gInf = new GameInformation(this);
        init();
    }
    
    /**
     * With Width 1088: d = 120 (int division), Width/3 = 362, so pthBack runs from (120, Height/2)
     * to a vertical edge at x = 242 spanning y = 120..Height-120; pthNext mirrors it from x = 845
     * to a tip at 968.
     */
    private void init() {
        float d = Width / 9;
        pthBack.moveTo(d, Height / 2);
        pthBack.lineTo(Width / 3 - d, Height - d);
        pthBack.lineTo(Width / 3 - d, d);
        pthBack.close();
        pthNext.moveTo(Width / 3 * 2 + d, d);
        pthNext.lineTo(Width / 3 * 2 + d, Height - d);
        pthNext.lineTo(Width - d, Height / 2);
        pthNext.close();
    }
    
    /**
     * Reads the physical display size, derives the design ratios from it, then calls joytic.init
     * once sizes and ratios are set.
     */
    private void fullscreen() {
        DisplayMetrics displayMetrics = mContext.getResources().getDisplayMetrics();
        Width  = displayMetrics.widthPixels;
        Height = displayMetrics.heightPixels;
        RATEH  = Height / 750.0f;
        RATEW  = Width / 1088.0f;
        RATEMAX = RATEH < RATEW ? RATEH : RATEW;
        w = Width / RATEW;
        h = Height / RATEH;
        joytic.init();
    }
    
    /**
     * Advances only the component for the current Status, then rebuilds all geometry whatever the
     * state; an unknown Status updates nothing but still rebuilds.
     */
    public void update(GL10 gl10) {
        
        switch (Status) {
            case 0:
                updateGame();
                break;
            case 1:
                scrWin.update();
                break;
            case -1:
                scrLose.update();
                break;
            case 100:
                scrTop.update();
                // On the top screen the server redraws gvc on every frame, not only on touch.
                if (ga.isServer()) gvc.draw();
                break;
            case 101:
                scrIntro.update();
                break;
            case 99:
                scrPause.update();
                break;
            case 102:
                scr2PBluetooth.update();
                break;
        }
        forDraw(gl10);
    }
    
    /**
     * Whole world step runs under the bullets lock; size() is re-read each pass, so entries
     * appended during a loop are updated in the same frame.
     */
    private void updateGame(){
        synchronized (bullets){
            bkgr.update();
            map.update();
            for (int i = 0; i < effects.size(); i++)
                effects.get(i).update();
            // One-player mode steps player and enemies with their single-player logic; otherwise
            // the two-play variants run.
            if (ga.isOnePlay()) {
                player.update();
                for (int j = 0; j < enemys.size(); j++)
                    enemys.get(j).updateOnePlayer();
            } else {
                player.updateTwoPlay();
                for (int j = 0; j < enemys.size(); j++)
                    enemys.get(j).updateTwoPlay();
            }
            for (int j = 0; j < bonusies.size(); j++)
                bonusies.get(j).update();
            for (int j = 0; j < bullets.size(); j++)
                bullets.get(j).update();
            if (ga.isOnePlay()) {
                player.control();
            } else{
                // In two-play the server drives the local player, while a client drives the first
                // enemy, guarded against an empty list.
                if(ga.isServer())
                    player.controlTwoPlay();
                else if(ga.isClient() && enemys.size() > 0)
                    enemys.get(0).controlTwoPlay();
            }
            pointer.update();
            pointerEnemy.update();
        }
    }
    
    /**
     * In one-player mode, beating the highest unlocked level unlocks the next: level 3 with
     * unlock_level 3 sets it to 4 and saves; the ad and redraw happen in every mode.
     */
    public void win(){
        scrWin.show();
        if(ga.isOnePlay() && app.level >= app.unlock_level) {
            app.unlock_level = app.level + 1;
            app.save();
            app.saveGame(this);
        }
        ga.admobInterstitial();
        gvc.draw();
    }
    
    /**
     * Only one-player loses cost progress: unlock_level drops to level-1, clamped at 0 (level 0
     * gives -1, stored as 0), and the player is reset to 9 lives, no gun and 2 jumps before
     * saving.
     */
    public void lose(){
        scrLose.show();
        if(ga.isOnePlay()){
            ga.admobInterstitial();
            if(app.level <= app.unlock_level) {
                app.unlock_level = app.level - 1;
                if (app.unlock_level < 0) app.unlock_level = 0;
                app.save();
            }
            player.live = 9;
            player.gunName = null;
            player.canJump = player.canJumpMax = 2;
            app.saveGame(this);
        }
        gvc.draw();
    }
    
    /**
     * Resets the player and first enemy, reloads map 0 and enters play state.
     */
    public void play(){
        player.init();
        if(enemys.size() > 0) enemys.get(0).init();
        map.load(0);
        map.startGame();
        Status = 0;
        gvc.draw();
    }
    
    /**
     * Starts from the player's x ± 2w and widens to enemies whose x lies outside; player x=100,
     * w=10 gives [80,120], an enemy at x=200, w=10 moves xr2 to 220, so xcen = 150 and the result
     * is 140.
     */
    private float detectXrange(){
        float xr1 = player.x - player.w*2, xr2 = player.x + player.w*2;
        for(int i=0; i < enemys.size(); i++) {
            if (enemys.get(i).x > xr2) xr2 = enemys.get(i).x + enemys.get(i).w*2;
            if (enemys.get(i).x < xr1) xr1 = enemys.get(i).x - enemys.get(i).w*2;
        }
        xcen = (xr2 + xr1)/2;
        return Math.abs(xr2 - xr1);
    }
    /**
     * Same as detectXrange on the y axis, setting ycen from player and enemy heights.
     */
    private float detectYrange(){
        float xr1 = player.y - player.h*2, xr2 = player.y + player.h*2;
        for(int i=0; i < enemys.size(); i++) {
            if (enemys.get(i).y > xr2) xr2 = enemys.get(i).y + enemys.get(i).h*2;
            if (enemys.get(i).y < xr1) xr1 = enemys.get(i).y - enemys.get(i).h*2;
        }
        ycen = (xr2 + xr1)/2;
        return Math.abs(xr2 - xr1);
    }
    
    /**
     * Always redraws gvc and returns true, so every event is consumed; an unknown Status falls
     * back to the top screen.
     */
    public boolean onTouchEvent(MotionEvent event) {
        
        switch (Status){
            case 0:
                joytic.touch(event);
                break;
            case 1:
                scrWin.touch(event);
                break;
            case -1:
                scrLose.touch(event);
                break;
            case 100:
                scrTop.touch(event);
                break;
            case 101:
                // Asks for the interstitial on every intro touch event, before the intro handles
                // it.
                ga.admob.interstitialshow();
                scrIntro.touch(event);
                break;
            case 99:
                scrPause.touch(event);
                break;
            case 102:
                scr2PBluetooth.touch(event);
                break;
            default:
                Status = 100;
        }
        
        gvc.draw();
        
        return true;
    }
    
    /**
     * A null from the map counts as a miss, so a failed decode or an IOException, which is only
     * logged, is retried on the next call.
     */
    public Bitmap getBitmap(String file){
        Bitmap bmp = bmps.get(file);
        if (bmp == null) {
            try {
                InputStream is = ga.getAssets().open(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                bmp = BitmapFactory.decodeStream(bis);
                bis.close();
                bmps.put(file, bmp);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return bmp;
    }
    
    /**
     * Each asset path is turned into a Typeface once and reused afterwards.
     */
    public Typeface getTypeface(String file){
        Typeface tf = tfs.get(file);
        if (tf == null){
            tf = Typeface.createFromAsset(ga.getAssets(), file);
            tfs.put(file, tf);
        }
        return tf;
    }
    
    public void onPause() {
        scrPause.show();
    }
    
    public void showIntro() {
        scrIntro.show();
    }
    
    public void showTwoPlayerBluetooth(){
        scr2PBluetooth.show();
    }
    
    // IMAGES //
    
    public void initImg(){
        GLES20.glGenTextures(texturenames.length, texturenames, 0); //сгенерировать TextureNames
    }
    
    /**
     * Order: display sizes, texture names, map textures, assets, per-sprite GL setup, then a first
     * geometry build, then blend state and the shader program.
     */
    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig cfg) {
    
        fullscreen();
        
        initImg();
    
        map.texture();
        
        ResHandler.TextureAsset(getContext());
        bkgr.onSurfaceCreated();
        pointer.onSurfaceCreated();
        pointerEnemy.onSurfaceCreated();
        
        for ( Screen screen : screens)
            screen.onSurfaceCreated();
        
        player.init();
        
        forDraw(gl);
        
        //Коэффициент смешения. эт надо чтоб прозрачность суметь с полутоном обрабатывать
        GLES20.glClearColor(0f, 0.f, 0.f, 1f);
        GLES20.glEnable(GLES20.GL_BLEND);
        // GL_ONE with GL_ONE_MINUS_SRC_ALPHA is premultiplied-alpha blending: source colour is
        // added unscaled.
        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE_MINUS_SRC_ALPHA);
        
        // Vertex shader multiplies each position by uMVPMatrix and forwards the texture
        // coordinate; the fragment shader samples s_texture at it.
        String vertexShader   = "uniform mat4 uMVPMatrix;attribute vec4 vPosition;attribute vec2 a_texCoord;varying vec2 v_texCoord;void main() {  gl_Position = uMVPMatrix * vPosition;  v_texCoord = a_texCoord;}";
        String fragmentShader = "precision mediump float;varying vec2 v_texCoord;uniform sampler2D s_texture;void main() {  gl_FragColor = texture2D( s_texture, v_texCoord );}";
        
        int vshader = riGraphicTools.loadShader(GLES20.GL_VERTEX_SHADER  , vertexShader);
        int fshader = riGraphicTools.loadShader(GLES20.GL_FRAGMENT_SHADER, fragmentShader);
        
        // The program id is kept in riGraphicTools.sp_Image, which render queries for attribute
        // and uniform locations.
        riGraphicTools.sp_Image = GLES20.glCreateProgram();
        GLES20.glAttachShader(riGraphicTools.sp_Image, vshader);
        GLES20.glAttachShader(riGraphicTools.sp_Image, fshader);
        GLES20.glLinkProgram(riGraphicTools.sp_Image);
        GLES20.glUseProgram(riGraphicTools.sp_Image);
    }
    /**
     * Sums quad counts from every drawable; screens receive the running total and their return is
     * added. A total of 10 quads gives 120 vertex floats, 60 indices and 80 UV floats.
     */
    private void forCount() {
        int count = 0;
        for (Screen screen : screens)
            count += screen.forCount(count);
        count += pointer.getCount() + pointerEnemy.getCount();
        count += bkgr.getCount();
        count += map.getCount();
        count += player.getCount();
        for (int i = 0; i < bonusies.size(); i++)
            count += bonusies.get(i).getCount();
        for (int i = 0; i < bullets.size(); i++)
            count += bullets.get(i).getCount();
        for (int i = 0; i < effects.size(); i++)
            if(effects.get(i)!=null)
                count += effects.get(i).getCount();
        for (int i = 0; i<enemys.size(); i++)
            if(enemys.get(i)!=null)
                count += enemys.get(i).getCount();
        vertices = new float[count*3*4];
        indices  = new short[count*2*3];
        uvs      = new float[count*2*4];
    }
    
    /**
     * Gives each drawable its first quad slot; index(n) returns the last slot it used, so +1
     * starts the next one. map.index is reset to 0 and the player starts at 1. Bullets and effects
     * take exactly one slot each.
     */
    private void forIndex() {
        int count = 0;
        map.index = 0;
        count = player.index(1) + 1;
        for (Screen screen : screens)
            count = screen.forIndex(count);
        count = pointer.index(count) + 1;
        count = pointerEnemy.index(count) + 1;
        count = bkgr.index(count) + 1;
        for (int j = 0; j < bonusies.size(); j++)
            count = bonusies.get(j).index(count) + 1;
        for (int j = 0; j < bullets.size(); j++)
            bullets.get(j).index = count++;
        for (int j = 0; j < effects.size(); j++)
            effects.get(j).index = count++;
        for (int j = 0; j < enemys.size(); j++)
            count = enemys.get(j).index(count) + 1;

    }
    
    /**
     * Each drawable writes its vertices, indices and UVs into the static arrays at the slots from
     * forIndex.
     */
    private void forRender() {
        for (Screen screen : screens)
            screen.forRender();
        map.forRender();
        pointer.forRender();
        pointerEnemy.forRender();
        bkgr.forRender();
        player.forRender();
        for (int j = 0; j < bonusies.size(); j++)
            bonusies.get(j).forRender();
        for (int j = 0; j < bullets.size(); j++)
            bullets.get(j).forRender();
        for (int j = 0; j < effects.size(); j++)
            effects.get(j).forRender();
        for (int j = 0; j < enemys.size(); j++)
            enemys.get(j).forRender();
    }
    
    /**
     * Order is required: arrays sized, slots assigned, arrays filled, then copied for GL.
     */
    public void forDraw(GL10 gl) {
        forCount();
        forIndex();
        forRender();
        forDrawGLbuff();
    }
    
    /**
     * 4 bytes per float and 2 per short; native byte order is what GL expects, and position(0)
     * makes reads start at the first element.
     */
    private void forDrawGLbuff() {
        ByteBuffer bb=ByteBuffer.allocateDirect(vertices.length*4);
        bb.order(java.nio.ByteOrder.nativeOrder());
        vertexBuffer = bb.asFloatBuffer();
        vertexBuffer.put(vertices);
        vertexBuffer.position(0);
        
        ByteBuffer dlb = ByteBuffer.allocateDirect(indices.length*2);
        dlb.order(ByteOrder.nativeOrder());
        drawListBuffer = dlb.asShortBuffer();
        drawListBuffer.put(indices);
        drawListBuffer.position(0);
        
        ByteBuffer uvb = ByteBuffer.allocateDirect(uvs.length*4);
        uvb.order(java.nio.ByteOrder.nativeOrder());
        uvBuffer = uvb.asFloatBuffer();
        uvBuffer.put(uvs);
        uvBuffer.position(0);
    }
    
    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        
        // Overwritten by fullscreen at the end of this method with the display metrics.
        Width  = width ;
        Height = height;
        
        GLES20.glViewport(0, 0, width, height);
        
        for (int i = 0; i < 16; i++) {
            mtrxProjection[i] = 0.0f;
            mtrxView[i] = 0.0f;
            mtrxProjectionAndView[i] = 0.0f;
        }
        
        // Pixel-space orthographic projection: x 0..width, y 0..height, depth 0..50.
        Matrix.orthoM(mtrxProjection, 0,0, width, 0, height, 0, 50);
        
        // Устанавливаем режим просмотра
        Matrix.setLookAtM(mtrxView, 0, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 1.0f, 0.0f);
    
        // рассчитываем трансформацию
        Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0, mtrxView, 0);
        
        // Recomputes sizes and ratios after the projection is built from the surface size.
        fullscreen();
    }
    
    @Override
    public void onDrawFrame(GL10 gl) {
        // Sleeps off the rest of the 33 ms budget: 20 ms since the last frame means a 13 ms sleep;
        // mLastTime takes the pre-sleep time, so the sleep counts toward the next interval.
        long now = SystemClock.elapsedRealtime();
        long d = now - mLastTime;
        if (d < tfps) SystemClock.sleep(tfps - d);
        
        update(gl);
        
        if (Status != 0) { // STILL STATE SCREEN
            // Eases by a tenth of the remaining distance per frame: 100 becomes 90, then 81; the
            // background drifts to the view centre the same way.
            xCamera += (0 - xCamera) / 10;
            yCamera += (0 - yCamera) / 10;
            bkgr.x  += (w/2 - bkgr.x) / 10;
            bkgr.y  += (h/2 - bkgr.y) / 10;
        }else{
            // Camera follows the smoothed centre: xc moves 1/100 toward xcen, and the camera moves
            // 1/10 toward xc - w/2 so xc ends mid-view.
            xrange = detectXrange();
            yrange = detectYrange();
            xc += (xcen-xc)/100;
            yc += (ycen-yc)/100;
            w = Width/RATEW; h = Height/RATEH;
            xCamera += (xc-w/2-xCamera)/10;
            yCamera += (yc-h/2-yCamera)/10;
        }
        // Eye at z = 1 looking straight down -z at the same x, y, so the view only translates by
        // the camera offset.
        Matrix.setLookAtM(mtrxView, 0, xCamera, yCamera, 1f, xCamera, yCamera, 0f, 0f, 1.0f, 0.0f);
        
        // рассчитываем трансформацию
        Matrix.multiplyMM(mtrxProjectionAndView, 0, mtrxProjection, 0, mtrxView, 0);
        
        render(mtrxProjectionAndView);
        
        mLastTime = now;
    }
    
    private void render(float[] m) {
        
        // The clear colour is set after the clear, so it takes effect from the next frame's clear.
        GLES20.glClear( GLES20.GL_COLOR_BUFFER_BIT | GLES20.GL_DEPTH_BUFFER_BIT);
        
        GLES20.glClearColor(0f, 0.5f, 0.f, 1.f);
        
        // Добавляем программе стандартные атрибуты
        int mPositionHandle  = GLES20.glGetAttribLocation(riGraphicTools.sp_Image, "vPosition" );
        GLES20.glVertexAttribPointer(mPositionHandle , 3, GLES20.GL_FLOAT, false, 0, vertexBuffer);
        GLES20.glEnableVertexAttribArray(mPositionHandle);
    
        int texture = GLES20.glGetAttribLocation(riGraphicTools.sp_Image, "a_texCoord" );
        GLES20.glVertexAttribPointer ( texture, 2, GLES20.GL_FLOAT, false, 0, uvBuffer);
        GLES20.glEnableVertexAttribArray( texture );
    
        int mMVPMatrixHandle = GLES20.glGetUniformLocation(riGraphicTools.sp_Image, "uMVPMatrix");
        // Передать проекционную и видовую матрицу шейдеру
        GLES20.glUniformMatrix4fv(mMVPMatrixHandle, 1, false, m, 0);
    
        int mSampler = GLES20.glGetUniformLocation ( riGraphicTools.sp_Image, "s_texture" );
        // Сказать, что первый блок текстур связан с uniform-переменной s_texture
        GLES20.glUniform1i ( mSampler, 0);
        render();
        
        // Отключить массив вершин
        GLES20.glDisableVertexAttribArray( mPositionHandle );
    }
    
    /**
     * Pause, win and lose draw the game world first and overlay their screen; menu states draw
     * only their screen.
     */
    private void render() {
        switch (Status) {
            case 99:
                gameRender();
                scrPause.render();
                break;
            case 0:
                gameRender();
                break;
            case 1:
                gameRender();
                scrWin.render();
                break;
            case -1:
                gameRender();
                scrLose.render();
                break;
            case 100:
                scrTop.render();
                break;
            case 101:
                scrIntro.render();
                break;
            case 102:
                scr2PBluetooth.render();
                break;
        }
    }
    
    /**
     * Later calls are drawn over earlier ones: background first, then map, bonuses, bullets,
     * enemies, player, effects and pointers last.
     */
    private void gameRender(){
        bkgr.render();
        map.render();
        for (int j = 0; j < bonusies.size(); j++)
            bonusies.get(j).render();
        for (int j = 0; j < bullets.size(); j++)
            bullets.get(j).render();
        for (int j = 0; j < enemys.size(); j++)
            enemys.get(j).render();
        player.render();
        for (int i = 0; i < effects.size(); i++)
            effects.get(i).render();
        pointer.render();
        pointerEnemy.render();
    }
    
    /**
     * Centred horizontally at w/2, an eighth of the way down, in the 32-pixel white text paint.
     */
    public void drawIntro(Canvas c) {
        c.drawText(map.getEnemyIntroString(),w/2,h/8,paText);
    }
    
}

/*
 * Base for every on-screen object: holds position, size, velocity, rotation and flip flags in
 * world units. It offers box collision with other sprites and with map tiles, and writes one
 * textured quad into the shared GameView vertex, UV and index arrays. Each sprite owns a slot
 * number in index: forRender fills that slot and render binds texture and draws its 4 vertices.
 * index must be assigned before forRender; subclasses with several quads override getCount and
 * index.
 */
package sprites;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import nhp.otk.game.mafiaguns.GameView;

import sprites.guns.bullets.Bullet;

import tiles.MapGame;

import utilities.ResHandler;

public abstract class Sprite{
	public float vx=0;
	public float vy=0;
	public float w;
	public float h;
	public float x;
	public float y;
	public float a;
	public boolean flip;
	public boolean flipx;
	public boolean flipy;
	protected Paint pa=new Paint();
	public GameView gv;
	public int index;
	public int texture;
	/**
	 * Jumps left before landing; Player.update refills it to canJumpMax on landing.
	 */
	public int canJump;
	/**
	 * Frames until another jump is allowed; counted down in Player.update.
	 */
	public int tCanJump;
	public int canJumpMax=2;
	/**
	 * When true, crashD still reports ground but does not snap onto it, letting the sprite fall
	 * through platforms.
	 */
	protected boolean canDown=false;

	public Sprite(GameView gv){
		this.gv=gv;
		pa.setAlpha(255);
	}
	/**
	 * Axis-aligned overlap of two centre-based boxes. Edges that exactly touch count as a hit,
	 * because only strict gaps return false.
	 */
	protected boolean crash(Sprite s){
		if (x+w/2<s.x-s.w/2||x-w/2>s.x+s.w/2
				||y+h/2<s.y-s.h/2||y-h/2>s.y+s.h/2){
			return false;
		}
		return true;
	}
	/**
	 * Tile coordinates outside the map are never solid; inside, any non-zero tile is.
	 */
	protected boolean crashMap(int x, int y){
		if (x>=0&&x<MapGame.wT
				&&y>=0&&y<MapGame.hT
				&&gv.map.maps[x][y]!=0){
			return true;
		}
		return false;
	}
	// Checks the tiles under both bottom corners and lands on them unless dropping down.
	protected boolean crashD(){
		int row=(int)((y-h/2)/MapGame.gird);
		if (crashMap((int)((x-w/2)/MapGame.gird),row)) {
			if (!canDown) {
				// Snaps so the bottom edge sits 1 unit above the top of the tile row: row 3 puts y
				// at 4*gird + h/2 + 1.
				y = row * MapGame.gird + MapGame.gird + h / 2 + 1;
				vy = 0;
			}
			return true;
		}
		if (crashMap((int)((x+w/2)/MapGame.gird),row)) {
			if (!canDown) {
				y = row * MapGame.gird + MapGame.gird + h / 2 + 1;
				vy=0;
			}
			return true;
		}
		return false;
	}
	public void update() {};
	public void draw(Canvas c) {};
	public void destroy(){}
	public void destroy(Bullet b){};
	public int getBitmap(){
		return texture;
	}
	public int u,v;
	public int textureU=1;
	public int textureV=1;
	protected boolean visible=true;
	public int getCount(){
		return 1;
	}
	public int index (int index) {
		this.index=index;
		return index;
	}
	public void forRender () {
		float[] Vertices=GameView.vertices;
		float[] Uvs=GameView.uvs;
		short Indices[]=GameView.indices;
		vertices(Vertices);
		texturing(Uvs);
		indication(Indices);
	}
	/**
	 * Corners are built around the origin in screen units, mirrored by flipx and flipy, rotated by
	 * a degrees, then moved to the scaled centre (x*RATEW, y*RATEH).
	 */
	public void vertices(float[] vertices){
		float dxR=(x)*GameView.RATEW;
		float dyR=(y)*GameView.RATEH;
		RectF r=new RectF(-w/2*GameView.RATEW,h/2*GameView.RATEH,w/2*GameView.RATEW,-h/2*GameView.RATEH);
		float l=r.left*(flipx?-1:1);
		float r2=r.right*(flipx?-1:1);
		float b=r.bottom*(flipy?-1:1);
		float t=r.top*(flipy?-1:1);
		PointF pTL=new PointF(l,b);
		PointF pTR=new PointF(r2,b);
		PointF pBL=new PointF(l,t);
		PointF pBR=new PointF(r2,t);
		double radX=Math.toRadians(a);
		float sin=(float)Math.sin(radX);
		float cos=(float)Math.cos(radX);
		pTL.x=l*cos-t*sin;
		pTL.y=l*sin+t*cos;
		pTR.x=l*cos-b*sin;
		pTR.y=l*sin+b*cos;
		pBL.x=r2*cos-b*sin;
		pBL.y=r2*sin+b*cos;
		pBR.x=r2*cos-t*sin;
		pBR.y=r2*sin+t*cos;
		PointF tmp = new PointF(w/2*GameView.RATEW,h/2*GameView.RATEH);
		tmp.x=dxR;
		tmp.y=dyR;
		pTL.x+=tmp.x;
		pTL.y+=tmp.y;
		pTR.x+=tmp.x;
		pTR.y+=tmp.y;
		pBL.x+=tmp.x;
		pBL.y+=tmp.y;
		pBR.x+=tmp.x;
		pBR.y+=tmp.y;
		// Four corners per slot at three floats each with z 0, so slot n occupies floats n*12 to
		// n*12+11.
		vertices[index*12+0]=pTL.x;
		vertices[index*12+1]=pTL.y;
		vertices[index*12+2]=0f;

		vertices[index*12+3]=pTR.x;;
		vertices[index*12+4]=pTR.y;
		vertices[index*12+5]=0f;

		vertices[index*12+6]=pBR.x;
		vertices[index*12+7]=pBR.y;
		vertices[index*12+8]=0f;

		vertices[index*12+9]=pBL.x;
		vertices[index*12+10]=pBL.y;
		vertices[index*12+11]=0f;
	}
	/**
	 * Selects cell (u, v) of a sheet split into textureU columns and textureV rows; e.g. textureU
	 * 4 and u 1 give U from 0.25 to 0.5. The default 1×1 grid with u=v=0 maps the whole texture.
	 */
	public void texturing(float[] uvs){
		float DU=1f/textureU;
		float DV=1f/textureV;
		uvs[index*8+0]=DU*u;
		uvs[index*8+1]=DV*v;

		uvs[index*8+2]=DU*u;
		uvs[index*8+3]=DV*(v+1);

		uvs[index*8+4]=DU*(u+1);
		uvs[index*8+5]=DV*v;

		uvs[index*8+6]=DU*(u+1);
		uvs[index*8+7]=DV*(v+1);
	}
	/**
	 * Two triangles, (0,1,2) and (0,2,3), over the slot's four vertices. The values are shorts, so
	 * index*4+3 must stay at most 32767, i.e. index at most 8191. render draws with glDrawArrays
	 * and does not read this array.
	 */
	public void indication(short[] indices){
		indices[index*6+0]=(short)(index*4+0);
		indices[index*6+1]=(short)(index*4+1);
		indices[index*6+2]=(short)(index*4+2);

		indices[index*6+3]=(short)(index*4+0);
		indices[index*6+4]=(short)(index*4+2);
		indices[index*6+5]=(short)(index*4+3);
	}
	/**
	 * Uploads a drawable resource into GL texture i with nearest-neighbour filtering; like every
	 * GLES20 call, it needs a current GL context on the calling thread.
	 */
	public void texture(String name, int i){
		texture=i;
		Context context= gv.getContext();

		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, i);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
		// 33169 = GL_GENERATE_MIPMAP
		GLES20.glTexParameteri ( GLES20.GL_TEXTURE_2D, 33169, 1 );

		int idTex=context.getResources().getIdentifier("drawable/"+name,
				null, context.getPackageName());
		Bitmap bm= BitmapFactory.decodeResource(context.getResources(), idTex,gv.BMFOptions);

		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bm, 0);
		// texImage2D has already copied the pixels into GL, so the Bitmap is no longer needed.
		bm.recycle();
	}
	public void texture(String name){
		ResHandler handler = new ResHandler(gv.getContext());
		texture=handler.getBitmap(name).texture;;
	}
	/**
	 * The triangle strip takes the slot's 4 vertices in the order vertices wrote them, starting at
	 * vertex index*4.
	 */
	public void render () {
		GLES20.glBindTexture ( GLES20.GL_TEXTURE_2D, texture);
		GLES20.glDrawArrays ( GLES20.GL_TRIANGLE_STRIP, index * 4, 4);
	}
	}

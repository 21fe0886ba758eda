/*
 * Loads app assets and uploads images as OpenGL ES 2.0 textures. Bitmaps and typefaces are cached
 * in static maps keyed by asset name, so each is read once per process. The bulk TextureAsset
 * walks fixed asset folders, uploads every png or jpg under consecutive texture names, and records
 * each in TEXTUREIDS for getBitmap to read. The texture methods need a current GL context on the
 * calling thread.
 */
package utilities;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class ResHandler
{
	/**
	 * Keyed by path relative to the assets root, such as characters/body/x.png; filled by
	 * TextureAsset(Context).
	 */
	public static Map<String,TextureData>TEXTUREIDS=new HashMap<String,TextureData>();
	private static Map<String,Bitmap>BMPS=new HashMap<String,Bitmap>();
	private static Map<String,Typeface>TFS=new HashMap<String,Typeface>();
	
	public static Bitmap GetBitmap(Context ctx,String bmpName)
	{
		Bitmap bmp=BMPS.get(bmpName);
		// On an IOException nothing is cached and null is returned, so a later call tries again.
		if(bmp==null)
			try
			{
				InputStream inputStream=new BufferedInputStream(ctx.getAssets().open(bmpName));
				bmp=BitmapFactory.decodeStream(inputStream);
				inputStream.close();
				BMPS.put(bmpName,bmp);
			}
			catch(IOException e)
			{
				e.printStackTrace();
			}
		return bmp;
	}

	public static Typeface GetTypeface(Context ctx,String tfName)
	{
		Typeface tf=TFS.get(tfName);
		if(tf==null)
		{
			tf=Typeface.createFromAsset(ctx.getAssets(),tfName);
			TFS.put(tfName,tf);
		}
		return tf;
	}
	
	private Context ctx;
	public ResHandler(Context ctx)
	{
		this.ctx=ctx;
	}
	public String nextBitmap(String colorPath,String colorName)
	{
		String nextName=null;

		try
		{
			String[]colorPaths=ctx.getAssets().list(colorPath);
			for(int i=0,m=colorPaths.length;i<m;++i)
				if(colorPaths[i].equals(colorName))
				{
					// Wraps to the first entry after the last: for [a, b, c] and c, the result is
					// a. The result is null if colorName is absent or the listing fails.
					nextName=colorPaths[(i+1)<m?(i+1):0];
					break;
				}
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		
		return nextName;
	}
	
	public static Map<Integer,int[]>GetMapIntArrayInt(Context ctx,String filePath)
	{
		Map<Integer,int[]>map=new HashMap<Integer,int[]>();
		try
		{
			DataInputStream fis=new DataInputStream(ctx.getAssets().open(filePath));
			String line="";
			while((line=fis.readLine())!=null)
			{
				// Each line is a key followed by values, separated by single spaces, so "5 1 2"
				// maps 5 to [1, 2]. A repeated key keeps its last line, and a non-numeric token
				// throws NumberFormatException, which is not caught here.
				String[]parse=line.split(" ");
				int[]param=new int[parse.length-1];
				for(int i=1;i<parse.length;i++)
					param[i-1]=Integer.parseInt(parse[i]);
				
				map.put(Integer.parseInt(parse[0]),param);
			}
			fis.close();
		}
		catch(IOException e)
		{
			e.printStackTrace();
			return null;
		}
		return map;
	}
	
	public static void Texture(Context ctx,String texName,int tex)
	{
		// Looks the image up among the drawable resources by name, rather than in assets.
		int resID=ctx.getResources().getIdentifier("drawable/"+texName,null,ctx.getPackageName());
		Bitmap bmp=BitmapFactory.decodeResource(ctx.getResources(),resID);
		
		GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
		GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,tex);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
		// 33169 = GL_GENERATE_MIPMAP
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,33169,GLES20.GL_TRUE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
		// These later wrap settings replace the REPEAT ones, so the texture clamps at its edges.
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
		GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
		GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,0,bmp,0);
		// texImage2D has copied the pixels into the GL texture, so the bitmap's memory can be
		// freed.
		bmp.recycle();
	}
	
	public static TextureData TextureAsset(Context ctx,String fileName,int tex)
	{
		// Width and height stay 0 if the asset cannot be read.
		TextureData td=new TextureData(tex,0,0);
		try
		{
			InputStream inputStream=new BufferedInputStream(ctx.getAssets().open(fileName));
			Bitmap bmp=BitmapFactory.decodeStream(inputStream);
			inputStream.close();
			
			td.w=bmp.getWidth();
			td.h=bmp.getHeight();
			
			GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
			GLES20.glBindTexture(GLES20.GL_TEXTURE_2D,tex);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MIN_FILTER,GLES20.GL_LINEAR);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_MAG_FILTER,GLES20.GL_LINEAR);
			// 33169 = GL_GENERATE_MIPMAP
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,33169,GLES20.GL_TRUE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_REPEAT);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_REPEAT);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_S,GLES20.GL_CLAMP_TO_EDGE);
			GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D,GLES20.GL_TEXTURE_WRAP_T,GLES20.GL_CLAMP_TO_EDGE);
			GLUtils.texImage2D(GLES20.GL_TEXTURE_2D,0,bmp,0);
			bmp.recycle();
		}
		catch(IOException e)
		{
			e.printStackTrace();
		}
		return td;
	}
	public static void TextureAsset(Context ctx)
	{
		// Texture names start at 1 and rise by one per image across all folders, in listing order.
		int texture=1;
		// The empty path lists the assets root, where files keep their bare names.
		String[]texPath={"characters/body","characters/head","characters/hand","characters/foot","characters/gun","characters/bullet","bonuss",""};
		for(int k=0;k<8;k++)
			try
			{
				String path=texPath[k];
				for(String fileName:ctx.getAssets().list(path))
					if(fileName.endsWith(".png")||fileName.endsWith(".jpg"))
					{
						if(!path.equals(""))
							fileName=path+"/"+fileName;
						
						TextureData td=TextureAsset(ctx,fileName,texture++);
						TEXTUREIDS.put(fileName,td);
					}
			}
			catch(IOException e)
			{
				e.printStackTrace();
				// An unreadable folder stops the loop, so the remaining folders get no textures.
				break;
			}
	}
	
	public TextureData getBitmap(String concatPath)
	{
		return TEXTUREIDS.get(concatPath);
	}
}

package utilities;

/**
 * A GL texture name with the size of the picture loaded into it.
 */
public class TextureData
{
	public int texture;
	public int w;
	public int h;
	public TextureData(int texture,int w,int h)
	{
		this.texture=texture;
		this.w=w;
		this.h=h;
	}
}

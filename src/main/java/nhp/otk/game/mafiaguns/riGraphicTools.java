package nhp.otk.game.mafiaguns;

import android.opengl.GLES20;

/**
 * The GL program that draws every textured quad, and the shader loader that builds it.
 */
public class riGraphicTools {
    public static int sp_Image;

    public static int loadShader(int type, String source) {
        int shader = GLES20.glCreateShader(type);
        GLES20.glShaderSource(shader, source);
        GLES20.glCompileShader(shader);
        return shader;
    }
}

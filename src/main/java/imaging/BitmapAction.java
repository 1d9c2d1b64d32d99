package imaging;

import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLUtils;

import glutil.GlUtil;

/**
 * Uploads a bitmap as the image renderer's texture (run on the GL thread), taking the bitmap's
 * size as the picture size so the quad is refitted.
 */
public final class BitmapAction implements Runnable {
    public final ImageRenderer renderer;
    public final Bitmap bitmap;

    public BitmapAction(ImageRenderer renderer, Bitmap bitmap) {
        this.renderer = renderer;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        if (renderer.textureId == -1) {
            int[] ids = new int[1];
            GLES20.glGenTextures(1, ids, 0);
            renderer.textureId = ids[0];
        }
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, renderer.textureId);
        GlUtil.setTextureParameters(GLES20.GL_TEXTURE_2D, GLES20.GL_LINEAR, GLES20.GL_LINEAR);
        GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, 0);
        renderer.videoWidth = bitmap.getWidth();
        renderer.videoHeight = bitmap.getHeight();
        renderer.updateVertices(renderer.vertexBuffer);
    }
}

package renderer;

import android.opengl.GLES20;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import app.effects.ParticleShader;
import app.filter.GlFilter;
import glutil.GlUtil;
import rotation.Rotation;

/**
 * Base of the renderers that show a picture (video frame or bitmap) of videoWidth x videoHeight,
 * turned by rotation, fitted inside the surface of width x height (letterboxed, centred).
 */
public abstract class RotatableRenderer implements rendering.Renderer {
    public int vertexBuffer;
    public float red;
    public float green;
    public float blue;
    public int width;
    public int height;
    public Rotation rotation = Rotation.NORMAL;
    public int videoWidth;
    public int videoHeight;
    /** Bitmaps come with their first row at t = 0, so their quad is flipped vertically. */
    public boolean flipVertical;

    public abstract void setTransformationFilter(GlFilter filter);

    public abstract GlFilter getTransformationFilter();

    public abstract void setOverlayFilter(ParticleShader shader);

    @Override
    public void setFilter(GlFilter filter) {
        setTransformationFilter(filter);
    }

    @Override
    public void setParticleShader(ParticleShader shader) {
        setOverlayFilter(shader);
    }

    @Override
    public void setColor(float red, float green, float blue) {
        this.red = red;
        this.green = green;
        this.blue = blue;
    }

    /**
     * The quad (x, y, s, t per corner) that fits the turned picture inside the surface: a picture
     * wider than the surface is narrowed in y, a taller one in x. Sizes not known yet give the
     * full quad.
     */
    public float[] fittedQuad() {
        boolean quarterTurn = rotation == Rotation.ROTATION_90 || rotation == Rotation.ROTATION_270;
        float pictureWidth = quarterTurn ? videoHeight : videoWidth;
        float pictureHeight = quarterTurn ? videoWidth : videoHeight;
        float scaleX = 1f;
        float scaleY = 1f;
        if (pictureWidth > 0 && pictureHeight > 0 && width > 0 && height > 0) {
            float pictureRatio = pictureWidth / pictureHeight;
            float surfaceRatio = (float) width / height;
            if (pictureRatio > surfaceRatio) {
                scaleY = surfaceRatio / pictureRatio;
            } else {
                scaleX = pictureRatio / surfaceRatio;
            }
        }
        float[] texture = GlUtil.getTextureCoordinates(rotation, false, flipVertical);
        return new float[]{
                -scaleX, -scaleY, texture[0], texture[1],
                scaleX, -scaleY, texture[2], texture[3],
                -scaleX, scaleY, texture[4], texture[5],
                scaleX, scaleY, texture[6], texture[7],
        };
    }

    /** Writes the fitted quad into the array buffer bufferId. */
    public void updateVertices(int bufferId) {
        float[] quad = fittedQuad();
        FloatBuffer data = ByteBuffer.allocateDirect(quad.length * 4).order(ByteOrder.nativeOrder()).asFloatBuffer().put(quad);
        data.position(0);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, bufferId);
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, quad.length * 4, data, GLES20.GL_STATIC_DRAW);
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    /** The name FilterView uses for updateVertices. */
    public void updateBuffer(int bufferId) {
        updateVertices(bufferId);
    }
}

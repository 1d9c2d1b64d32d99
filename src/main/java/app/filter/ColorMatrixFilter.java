package app.filter;

/**
 * Multiplies the colour by colorMatrix (4x4, column-major) and mixes the result in by intensity.
 * The default matrix puts the luminance in every channel.
 */
public class ColorMatrixFilter extends GlFilter {
    public float intensity = 1.0f;
    public float[] colorMatrix = {
            0.2125f, 0.2125f, 0.2125f, 0.0f,
            0.7154f, 0.7154f, 0.7154f, 0.0f,
            0.0721f, 0.0721f, 0.0721f, 0.0f,
            0.0f, 0.0f, 0.0f, 1.0f};

    public ColorMatrixFilter() {
        super(VERTEX_SHADER, "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "uniform lowp mat4 colorMatrix;\n" +
            "uniform lowp float intensity;\n" +
            "void main() {\n" +
            "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
            "lowp vec4 o = colorMatrix * c;\n" +
            "gl_FragColor = (intensity * o) + ((1.0 - intensity) * c);\n" +
            "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("intensity", intensity);
        android.opengl.GLES20.glUniformMatrix4fv(getHandle("colorMatrix"), 1, false, colorMatrix, 0);
    }
}

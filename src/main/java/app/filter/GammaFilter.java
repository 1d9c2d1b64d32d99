/*
 * Applies a power curve on the GPU: the shader raises each colour channel to the gamma uniform and
 * keeps alpha, and setUniforms passes the field.
 */
package app.filter;

/**
 * Raises each channel to gamma (0..3, 1 keeps the image).
 */
public class GammaFilter extends GlFilter {
    /**
     * Values above 1 darken the midtones and values below 1 lighten them: gamma 2 turns 0.5 into
     * 0.25, while 0 and 1 stay fixed for any gamma above 0.
     */
    public float gamma = 1.0f;

    public GammaFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float gamma;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = vec4(pow(c.rgb, vec3(gamma)), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("gamma", gamma);
    }
}

/*
 * Posterizes on the GPU: the shader rounds every channel, alpha included, to the nearest multiple
 * of 1/colorLevels.
 */
package app.filter;

/**
 * Reduces each channel to colorLevels steps (1..256).
 */
public class PosterizeFilter extends GlFilter {
    /**
     * With 10, a channel of 0.43 gives floor(4.3 + 0.5) / 10 = 0.4, and 0.46 gives 0.5.
     */
    public float colorLevels = 10.0f;

    public PosterizeFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform highp float colorLevels;\n" +
                "void main() {\n" +
                "highp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = floor((c * colorLevels) + vec4(0.5)) / colorLevels;\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("colorLevels", colorLevels);
    }
}

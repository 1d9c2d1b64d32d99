/*
 * Multiplies each pixel by a fixed colour matrix in the fragment shader and blends that result
 * with the original by intensity, which setUniforms passes as a uniform; alpha is kept.
 */
package app.filter;

/**
 * Mixes the sepia tone matrix into the colour by intensity (0 unchanged, 1 sepia).
 */
public class SepiaFilter extends GlFilter {
    public float intensity = 1.0f;

    public SepiaFilter() {
        // c * mat4 treats c as a row vector, so each output channel is c dotted with one group of
        // four matrix values; white becomes about (1.2, 1.0, 0.8), and the red above 1 is clamped
        // on output.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float intensity;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "lowp vec4 s = c * mat4(0.3588, 0.7044, 0.1368, 0.0, 0.2990, 0.5870, 0.1140, 0.0, 0.2392, 0.4696, 0.0912, 0.0, 0.0, 0.0, 0.0, 1.0);\n" +
                "gl_FragColor = vec4(mix(c.rgb, s.rgb, intensity), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("intensity", intensity);
    }
}

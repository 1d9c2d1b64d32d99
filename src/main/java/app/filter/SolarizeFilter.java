/*
 * Inverts each pixel's RGB when its luminance is at or below threshold, leaves it unchanged
 * otherwise, and keeps alpha; threshold reaches the shader through setUniforms.
 */
package app.filter;

/**
 * Inverts the colours of pixels whose luminance passes threshold (0..1).
 */
public class SolarizeFilter extends GlFilter {
    public float threshold = 0.5f;

    public SolarizeFilter() {
        // step(l, threshold) is 1 when l ≤ threshold, so abs(1 − c) inverts the colour; otherwise
        // abs(0 − c) returns c. At 0.5, a grey of 0.4 becomes 0.6 and white stays white.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform highp float threshold;\n" +
                "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "highp float l = dot(c.rgb, W);\n" +
                "highp float t = step(l, threshold);\n" +
                "gl_FragColor = vec4(abs(t - c.rgb), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("threshold", threshold);
    }
}

/*
 * Adjusts shadows and highlights on the GPU. The shader takes a luminance l as 0.3 times the sum
 * of the channels. From power curves of l it computes a lift for dark tones, driven by shadows and
 * clamped to 0..1, and a cut for light tones, driven by highlights and clamped to -1..0. It then
 * scales the colour by the new luminance over l, keeping alpha.
 */
package app.filter;

/**
 * Lightens the shadows (0..1) and darkens the highlights (1..0).
 */
public class HighlightShadowFilter extends GlFilter {
    /**
     * The defaults add nothing. With shadows 0 the shadow term reduces to -0.76·l², which clamps
     * to 0. With highlights 1 the highlight term reduces to 0.8·(1 - l)², which also clamps to 0.
     */
    public float shadows = 0.0f;
    public float highlights = 1.0f;

    public HighlightShadowFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float shadows;\n" +
                "uniform lowp float highlights;\n" +
                "const mediump vec3 W = vec3(0.3, 0.3, 0.3);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "mediump float l = dot(c.rgb, W);\n" +
                "mediump float shadow = clamp((pow(l, 1.0 / (shadows + 1.0)) + (-0.76) * pow(l, 2.0 / (shadows + 1.0))) - l, 0.0, 1.0);\n" +
                "mediump float highlight = clamp((1.0 - (pow(1.0 - l, 1.0 / (2.0 - highlights)) + (-0.8) * pow(1.0 - l, 2.0 / (2.0 - highlights)))) - l, -1.0, 0.0);\n" +
                "lowp vec3 result = vec3(0.0, 0.0, 0.0) + ((l + shadow + highlight) - 0.0) * ((c.rgb - vec3(0.0, 0.0, 0.0)) / (l - 0.0));\n" +
                "gl_FragColor = vec4(result.rgb, c.a);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("shadows", shadows);
        setFloat("highlights", highlights);
    }
}

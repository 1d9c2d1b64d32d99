/*
 * Tints an image with one colour on the GPU. The shader reduces each texel to its weighted
 * luminance. It overlay-blends that grey with filterColor channel by channel, multiplying below
 * 0.5 and screening from 0.5 up. It then mixes from the original colour toward the result by
 * intensity, keeping alpha.
 */
package app.filter;

/**
 * Tints the luminance with rgb and mixes it into the colour by intensity.
 */
public class MonochromeFilter extends GlFilter {
    /**
     * 0 keeps the original colour, and 1 gives the full tint.
     */
    public float intensity = 1.0f;
    /**
     * Sent as the filterColor uniform. A luminance of 0.5 takes the screen branch, giving 1 -
     * 2·0.5·(1 - 0.6) = 0.6 red and 0.45 green, so mid grey becomes exactly this colour.
     */
    public float[] rgb = {0.6f, 0.45f, 0.3f};

    public MonochromeFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float intensity;\n" +
                "uniform vec3 filterColor;\n" +
                "const mediump vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "float l = dot(c.rgb, W);\n" +
                "lowp vec4 desat = vec4(vec3(l), 1.0);\n" +
                "lowp vec4 o = vec4((desat.r < 0.5 ? (2.0 * desat.r * filterColor.r) : (1.0 - 2.0 * (1.0 - desat.r) * (1.0 - filterColor.r))), (desat.g < 0.5 ? (2.0 * desat.g * filterColor.g) : (1.0 - 2.0 * (1.0 - desat.g) * (1.0 - filterColor.g))), (desat.b < 0.5 ? (2.0 * desat.b * filterColor.b) : (1.0 - 2.0 * (1.0 - desat.b) * (1.0 - filterColor.b))), 1.0);\n" +
                "gl_FragColor = vec4(mix(c.rgb, o.rgb, intensity), c.a);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("intensity", intensity);
        setFloatVec3("filterColor", rgb);
    }
}

/*
 * Recolours an image by brightness on the GPU. The shader takes each texel's luminance with
 * weights 0.2125, 0.7154 and 0.0721, blends linearly from firstColor at 0 to secondColor at 1, and
 * keeps alpha. setUniforms uploads both colours.
 */
package app.filter;

/**
 * Maps the luminance onto a gradient from firstColor (dark) to secondColor (light).
 */
public class FalseColorFilter extends GlFilter {
    /**
     * Both arrays are RGB triples in 0..1. With the defaults, a luminance of 0.5 gives mix((0, 0,
     * 0.5), (1, 0, 0), 0.5) = (0.5, 0, 0.25).
     */
    public float[] firstColor = {0.0f, 0.0f, 0.5f};
    public float[] secondColor = {1.0f, 0.0f, 0.0f};

    public FalseColorFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform float intensity;\n" +
                "uniform vec3 firstColor;\n" +
                "uniform vec3 secondColor;\n" +
                "const mediump vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "float l = dot(c.rgb, W);\n" +
                "gl_FragColor = vec4(mix(firstColor.rgb, secondColor.rgb, l), c.a);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloatVec3("firstColor", firstColor);
        setFloatVec3("secondColor", secondColor);
    }
}

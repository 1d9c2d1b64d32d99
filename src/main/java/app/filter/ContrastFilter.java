/*
 * Raises or lowers contrast on the GPU: the shader scales each colour channel's distance from 0.5
 * by the contrast factor and keeps alpha, and setUniforms passes the field to the contrast
 * uniform.
 */
package app.filter;

/**
 * Scales each channel away from mid grey by contrast (0..4, 1 keeps the image).
 */
public class ContrastFilter extends GlFilter {
    /**
     * At 2 a channel of 0.7 becomes (0.7 - 0.5) * 2 + 0.5 = 0.9. At 0 every channel becomes 0.5.
     */
    public float contrast = 1.0f;

    public ContrastFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float contrast;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = vec4((c.rgb - vec3(0.5)) * contrast + vec3(0.5), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("contrast", contrast);
    }
}

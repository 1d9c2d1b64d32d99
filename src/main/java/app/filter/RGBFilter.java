/*
 * Scales colour channels on the GPU: the shader multiplies red, green and blue by their own
 * uniforms and writes alpha as 1, and setUniforms passes the three fields.
 */
package app.filter;

/**
 * Scales the red, green and blue channels.
 */
public class RGBFilter extends GlFilter {
    /**
     * Each factor multiplies its channel, with 1 leaving it unchanged: red 0.5 turns a red of 0.8
     * into 0.4.
     */
    public float red = 1.0f;
    public float green = 1.0f;
    public float blue = 1.0f;

    public RGBFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform highp float red;\n" +
                "uniform highp float green;\n" +
                "uniform highp float blue;\n" +
                "void main() {\n" +
                "highp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = vec4(c.r * red, c.g * green, c.b * blue, 1.0);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        // The names must match the shader's red, green and blue uniforms.
        setFloat("red", red);
        setFloat("green", green);
        setFloat("blue", blue);
    }
}

/*
 * Changes exposure on the GPU: the shader multiplies red, green and blue by 2 raised to the
 * exposure uniform and keeps alpha, and setUniforms passes the field.
 */
package app.filter;

/**
 * Multiplies the colour by 2^exposure (-10..10, 0 keeps the image).
 */
public class ExposureFilter extends GlFilter {
    /**
     * Each step of 1 doubles or halves the colour: 1 turns 0.3 into 0.6, and -2 turns it into
     * 0.075.
     */
    public float exposure = 0.0f;

    public ExposureFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform highp float exposure;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = vec4(c.rgb * pow(2.0, exposure), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("exposure", exposure);
    }
}

/*
 * Moves each channel toward or away from the pixel's largest channel, by an amount scaled by how
 * far that maximum sits above the channel average; vibrance reaches the shader through
 * setUniforms.
 */
package app.filter;

/**
 * Raises the saturation of the less saturated colours by vibrance (-1.2..1.2).
 */
public class VibranceFilter extends GlFilter {
    public float vibrance = 0.0f;

    public VibranceFilter() {
        // Grey pixels get amt 0, and the largest channel never moves. For (0.8, 0.5, 0.5) at
        // vibrance 0.5, amt = 0.2 × −1.5 = −0.3, and green and blue drop to 0.41.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float vibrance;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "lowp float average = (c.r + c.g + c.b) / 3.0;\n" +
                "lowp float mx = max(c.r, max(c.g, c.b));\n" +
                "lowp float amt = (mx - average) * (-vibrance * 3.0);\n" +
                "gl_FragColor = vec4(mix(c.rgb, vec3(mx), amt), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("vibrance", vibrance);
    }
}

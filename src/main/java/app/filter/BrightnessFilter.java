/*
 * Brightens or darkens an image on the GPU: the fragment shader adds the one brightness value to
 * red, green and blue of each sampled texel and passes alpha through, and setUniforms copies the
 * field into the shader's brightness uniform.
 */
package app.filter;

/**
 * Adds brightness (-1..1) to every channel.
 */
public class BrightnessFilter extends GlFilter {
    /**
     * The shader sees a new value only when setUniforms next runs; 0.5 lifts a grey texel of 0.2
     * to 0.7.
     */
    public float brightness = 0.0f;

    public BrightnessFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float brightness;\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "gl_FragColor = vec4(c.rgb + vec3(brightness), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("brightness", brightness);
    }
}

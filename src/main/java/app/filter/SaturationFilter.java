/*
 * Blends each pixel between its grey luminance and its own colour in the fragment shader, with
 * saturation passed to the shader as a uniform in setUniforms.
 */
package app.filter;

/**
 * Mixes between the luminance and the colour by saturation (0 grey, 1 unchanged, 2 doubled).
 */
public class SaturationFilter extends GlFilter {
    public float saturation = 1.0f;

    public SaturationFilter() {
        // mix(vec3(l), c.rgb, s) is l + (c − l) × s: pure red at saturation 2 has l = 0.2125 and
        // gives r = 1.7875, g = b = −0.2125, which a fixed-point colour buffer clamps to 1 and 0.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float saturation;\n" +
                "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "lowp float l = dot(c.rgb, W);\n" +
                "gl_FragColor = vec4(mix(vec3(l), c.rgb, saturation), c.w);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("saturation", saturation);
    }
}

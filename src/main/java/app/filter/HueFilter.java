package app.filter;

/**
 * Rotates the hue by hue degrees.
 */
public class HueFilter extends GlFilter {
    /**
     * In degrees: 90 turns the chroma angle by about 1.571 radians, and 360 gives back the same
     * colour.
     */
    public float hue = 90.0f;

    public HueFilter() {
        // The conversion vectors have 0 in their fourth component, so dotting them with the full
        // RGBA texel ignores alpha.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform mediump float hue;\n" +
                "const highp vec4 kRGBToYPrime = vec4(0.299, 0.587, 0.114, 0.0);\n" +
                "const highp vec4 kRGBToI = vec4(0.595716, -0.274453, -0.321263, 0.0);\n" +
                "const highp vec4 kRGBToQ = vec4(0.211456, -0.522591, 0.31135, 0.0);\n" +
                "const highp vec4 kYIQToR = vec4(1.0, 0.9563, 0.6210, 0.0);\n" +
                "const highp vec4 kYIQToG = vec4(1.0, -0.2721, -0.6474, 0.0);\n" +
                "const highp vec4 kYIQToB = vec4(1.0, -1.1070, 1.7046, 0.0);\n" +
                "void main() {\n" +
                "lowp vec4 c = texture2D(sTexture, vTextureCoord);\n" +
                "highp float YPrime = dot(c, kRGBToYPrime);\n" +
                "highp float I = dot(c, kRGBToI);\n" +
                "highp float Q = dot(c, kRGBToQ);\n" +
                "highp float h = atan(Q, I);\n" +
                "highp float chroma = sqrt(I * I + Q * Q);\n" +
                "h += (-hue * 3.14159265 / 180.0);\n" +
                "Q = chroma * sin(h);\n" +
                "I = chroma * cos(h);\n" +
                "highp vec4 yIQ = vec4(YPrime, I, Q, 0.0);\n" +
                "gl_FragColor = vec4(dot(yIQ, kYIQToR), dot(yIQ, kYIQToG), dot(yIQ, kYIQToB), c.a);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("hue", hue);
    }
}

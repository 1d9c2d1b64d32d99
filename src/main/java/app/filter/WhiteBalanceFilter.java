/*
 * Converts each pixel to YIQ, shifts its third component by tint and converts back, then blends
 * with an overlay against a fixed colour by a temperature factor. setTemperature derives that
 * factor from kelvin, and setUniforms sends the derived value rather than the public field.
 */
package app.filter;

/**
 * Warms or cools the image by temperature (kelvin, 5000 neutral) and shifts it green/magenta by tint.
 */
public class WhiteBalanceFilter extends GlFilter {
    /**
     * Writing this field directly leaves temperatureUniform unchanged, so only setTemperature
     * affects rendering.
     */
    public float temperature = 5000.0f;
    public float tint = 0.0f;
    private float temperatureUniform;

    public WhiteBalanceFilter() {
        // A tint of 1 adds 0.05226 to the third component, clamped to ±0.5226. The overlay gives
        // 2·x·f per channel below 0.5, else 1 − 2(1 − x)(1 − f). A negative factor extrapolates
        // away from that overlay, and a positive one moves toward it.
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform lowp float temperature;\n" +
                "uniform lowp float tint;\n" +
                "const lowp vec3 warmFilter = vec3(0.93, 0.54, 0.0);\n" +
                "const mediump mat3 RGBtoYIQ = mat3(0.299, 0.587, 0.114, 0.596, -0.274, -0.322, 0.212, -0.523, 0.311);\n" +
                "const mediump mat3 YIQtoRGB = mat3(1.0, 0.956, 0.621, 1.0, -0.272, -0.647, 1.0, -1.105, 1.702);\n" +
                "void main() {\n" +
                "lowp vec4 source = texture2D(sTexture, vTextureCoord);\n" +
                "mediump vec3 yiq = RGBtoYIQ * source.rgb;\n" +
                "yiq.b = clamp(yiq.b + tint * 0.5226 * 0.1, -0.5226, 0.5226);\n" +
                "lowp vec3 rgb = YIQtoRGB * yiq;\n" +
                "lowp vec3 processed = vec3((rgb.r < 0.5 ? (2.0 * rgb.r * warmFilter.r) : (1.0 - 2.0 * (1.0 - rgb.r) * (1.0 - warmFilter.r))), (rgb.g < 0.5 ? (2.0 * rgb.g * warmFilter.g) : (1.0 - 2.0 * (1.0 - rgb.g) * (1.0 - warmFilter.g))), (rgb.b < 0.5 ? (2.0 * rgb.b * warmFilter.b) : (1.0 - 2.0 * (1.0 - rgb.b) * (1.0 - warmFilter.b))));\n" +
                "gl_FragColor = vec4(mix(rgb, processed, temperature), source.a);\n" +
                "}\n");
        setTemperature(5000.0f);
    }

    @Override
    public void setUniforms() {
        setFloat("temperature", temperatureUniform);
        setFloat("tint", tint);
    }

    /** Kelvin: below 5000 warms (up to 0.0004 per kelvin), above it cools (0.00006 per kelvin). */
    public final void setTemperature(float temperature) {
        this.temperature = temperature;
        // 4000 gives 0.0004 × −1000 = −0.4, 7000 gives 0.00006 × 2000 = 0.12, and 5000 gives 0,
        // which leaves temperature with no effect.
        this.temperatureUniform = temperature < 5000.0f ? 0.0004f * (temperature - 5000.0f) : 0.00006f * (temperature - 5000.0f);
    }
}

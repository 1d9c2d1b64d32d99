package app.filter;

/**
 * Skin smoothing: a wide blur of the detail is mixed back by beautyLevel (0..1), then the tone is
 * warmed by toneLevel and lifted by brightLevel.
 */
public class BeautyFilter extends GlFilter {
    public float beautyLevel = 0.42f;
    public float brightLevel = 0.34f;
    public float toneLevel = 0.47f;

    public BeautyFilter() {
        super(VERTEX_SHADER, "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform highp vec2 singleStepOffset;\n" +
            "uniform highp vec4 params;\n" +
            "uniform highp float brightness;\n" +
            "const highp vec3 W = vec3(0.299, 0.587, 0.114);\n" +
            "void main() {\n" +
            "highp vec3 centralColor = texture2D(sTexture, vTextureCoord).rgb;\n" +
            "highp float sum = centralColor.g;\n" +
            "highp float n = 1.0;\n" +
            "for (int i = -4; i <= 4; i++) {\n" +
            "for (int j = -4; j <= 4; j++) {\n" +
            "if (i != 0 || j != 0) {\n" +
            "sum += texture2D(sTexture, vTextureCoord + singleStepOffset * vec2(float(i) * 2.0, float(j) * 2.0)).g;\n" +
            "n += 1.0;\n" +
            "}\n" +
            "}\n" +
            "}\n" +
            "highp float highPass = clamp(centralColor.g - sum / n + 0.5, 0.0, 1.0);\n" +
            "highp float lum = dot(centralColor, W);\n" +
            "highp float alpha = pow(lum, params.r);\n" +
            "highp vec3 smoothColor = centralColor + (centralColor - vec3(highPass)) * alpha * 0.1;\n" +
            "smoothColor = clamp(pow(smoothColor, vec3(params.g)), 0.0, 1.0);\n" +
            "highp vec3 lighten = max(smoothColor, centralColor);\n" +
            "highp vec3 screen = 1.0 - (1.0 - smoothColor) * (1.0 - centralColor);\n" +
            "highp vec3 result = mix(centralColor, mix(screen, lighten, params.b), alpha * params.a);\n" +
            "gl_FragColor = vec4(clamp(result + vec3(brightness * 0.1), 0.0, 1.0), 1.0);\n" +
            "}\n");
    }

    /** Sets the smoothing and the tone together. */
    public final void updateLevels(float beautyLevel, float toneLevel) {
        this.beautyLevel = beautyLevel;
        this.toneLevel = toneLevel;
    }

    @Override
    public void setUniforms() {
        android.opengl.GLES20.glUniform2f(getHandle("singleStepOffset"), 2.0f / Math.max(outputWidth, 1), 2.0f / Math.max(outputHeight, 1));
        android.opengl.GLES20.glUniform4f(getHandle("params"), 1.0f - 0.6f * beautyLevel, 1.0f - 0.3f * beautyLevel, 0.1f + 0.3f * toneLevel, 0.1f + 0.3f * toneLevel);
        setFloat("brightness", brightLevel);
    }
}

package app.filter;

/**
 * Draws the image as cross-hatching: up to four sets of lines, spacing apart and lineWidth wide
 * (both fractions of the width), the darker the pixel the more sets.
 */
public class CrosshatchFilter extends GlFilter {
    public float spacing = 0.03f;
    public float lineWidth = 0.003f;
    /** Edge threshold and colour steps, used by the toon look built on this filter. */
    public float threshold = 0.2f;
    public float quantizationLevels = 10.0f;

    protected CrosshatchFilter(String vertexShader, String fragmentShader) {
        super(vertexShader, fragmentShader);
    }

    public CrosshatchFilter() {
        super(VERTEX_SHADER, "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform sampler2D sTexture;\n" +
            "uniform highp float crossHatchSpacing;\n" +
            "uniform highp float lineWidth;\n" +
            "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
            "void main() {\n" +
            "highp float luminance = dot(texture2D(sTexture, vTextureCoord).rgb, W);\n" +
            "lowp vec4 colorToDisplay = vec4(1.0, 1.0, 1.0, 1.0);\n" +
            "if (luminance < 1.00) { if (mod(vTextureCoord.x + vTextureCoord.y, crossHatchSpacing) <= lineWidth) { colorToDisplay = vec4(0.0, 0.0, 0.0, 1.0); } }\n" +
            "if (luminance < 0.75) { if (mod(vTextureCoord.x - vTextureCoord.y, crossHatchSpacing) <= lineWidth) { colorToDisplay = vec4(0.0, 0.0, 0.0, 1.0); } }\n" +
            "if (luminance < 0.50) { if (mod(vTextureCoord.x + vTextureCoord.y - (crossHatchSpacing / 2.0), crossHatchSpacing) <= lineWidth) { colorToDisplay = vec4(0.0, 0.0, 0.0, 1.0); } }\n" +
            "if (luminance < 0.3) { if (mod(vTextureCoord.x - vTextureCoord.y - (crossHatchSpacing / 2.0), crossHatchSpacing) <= lineWidth) { colorToDisplay = vec4(0.0, 0.0, 0.0, 1.0); } }\n" +
            "gl_FragColor = colorToDisplay;\n" +
            "}\n");
    }

    /** The spacing is kept to at least one output pixel. */
    public final void setSpacing(float spacing) {
        float onePixel = outputWidth > 0 ? 1.0f / outputWidth : 1.0f / 2048.0f;
        this.spacing = Math.max(spacing, onePixel);
    }

    @Override
    public void setUniforms() {
        setFloat("crossHatchSpacing", spacing);
        setFloat("lineWidth", lineWidth);
    }
}

/*
 * Renders a halftone on the GPU. The shader divides the image into cells and samples the colour at
 * each cell's centre. A pixel turns black when it lies inside a dot whose radius grows as the
 * sampled luminance falls, and white otherwise. setUniforms passes the cell width and the output's
 * height-to-width ratio. The shader uses that ratio to make cells square and dots round in output
 * pixels.
 */
package app.filter;

/**
 * Draws the image as black dots on white, one dot per cell of fractionalWidthOfAPixel of the width.
 */
public class HalftoneFilter extends GlFilter {
    /**
     * Cell width as a fraction of the texture width: 0.01 on a 1000-pixel-wide output gives
     * 10-pixel cells. The dot radius is half the cell times (1 - luminance), so it is 5 pixels for
     * black and 0 for white.
     */
    public float fractionalWidthOfAPixel = 0.01f;

    public HalftoneFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform highp float fractionalWidthOfPixel;\n" +
                "uniform highp float aspectRatio;\n" +
                "const highp vec3 W = vec3(0.2125, 0.7154, 0.0721);\n" +
                "void main() {\n" +
                "highp vec2 sampleDivisor = vec2(fractionalWidthOfPixel, fractionalWidthOfPixel / aspectRatio);\n" +
                "highp vec2 samplePos = vTextureCoord - mod(vTextureCoord, sampleDivisor) + 0.5 * sampleDivisor;\n" +
                "highp vec2 adjusted = vec2(vTextureCoord.x, (vTextureCoord.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                "highp vec2 adjustedSample = vec2(samplePos.x, (samplePos.y * aspectRatio + 0.5 - 0.5 * aspectRatio));\n" +
                "highp float dist = distance(adjustedSample, adjusted);\n" +
                "lowp vec3 sampled = texture2D(sTexture, samplePos).rgb;\n" +
                "highp float l = dot(sampled, W);\n" +
                "lowp float checkForPresence = 1.0 - step(dist, (fractionalWidthOfPixel * 0.5) * (1.0 - l));\n" +
                "gl_FragColor = vec4(vec3(checkForPresence), 1.0);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        setFloat("fractionalWidthOfPixel", fractionalWidthOfAPixel);
        // A zero width falls back to 1 to avoid dividing by zero. At 1920x1080 the ratio is
        // 0.5625, so the cell height becomes 0.01 / 0.5625 ≈ 0.0178 of the height, which is 19.2
        // pixels, the same as the cell width.
        setFloat("aspectRatio", outputWidth == 0 ? 1.0f : (float) outputHeight / outputWidth);
    }
}

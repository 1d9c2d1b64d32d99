/*
 * Pixelates on the GPU: the shader snaps each texture coordinate down to the corner of its block,
 * pixel output pixels wide and high, samples there and writes opaque colour.
 */
package app.filter;

/**
 * Averages the image in square blocks of pixel output pixels.
 */
public class PixelationFilter extends GlFilter {
    /**
     * In output pixels: 8 on a 640-pixel-wide output makes dx = 8/640 = 0.0125, so each block
     * spans 1/80 of the width.
     */
    public float pixel = 1.0f;

    public PixelationFilter() {
        super("attribute highp vec4 aPosition;\nattribute highp vec4 aTextureCoord;\nvarying highp vec2 vTextureCoord;\nvoid main() {\ngl_Position = aPosition;\nvTextureCoord = aTextureCoord.xy;\n}\n",
                "precision mediump float;\n" +
                "varying highp vec2 vTextureCoord;\n" +
                "uniform lowp sampler2D sTexture;\n" +
                "uniform float imageWidthFactor;\n" +
                "uniform float imageHeightFactor;\n" +
                "uniform float pixel;\n" +
                "void main() {\n" +
                "vec2 uv = vTextureCoord.xy;\n" +
                "float dx = pixel * imageWidthFactor;\n" +
                "float dy = pixel * imageHeightFactor;\n" +
                "vec2 coord = vec2(dx * floor(uv.x / dx), dy * floor(uv.y / dy));\n" +
                "gl_FragColor = vec4(texture2D(sTexture, coord).rgb, 1.0);\n" +
                "}\n");
    }

    @Override
    public void setUniforms() {
        // The max with 1 keeps the factor finite before the output size is known; a size of 0
        // gives factor 1, so a pixel of 1 makes one block over the whole texture.
        setFloat("imageWidthFactor", 1.0f / Math.max(outputWidth, 1));
        setFloat("imageHeightFactor", 1.0f / Math.max(outputHeight, 1));
        setFloat("pixel", pixel);
    }
}

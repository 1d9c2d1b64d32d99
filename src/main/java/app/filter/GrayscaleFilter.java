/*
 * Finds edges on the GPU with a Sobel operator. The shader reads eight neighbour coordinates as
 * varyings and samples only their red channel. It forms a weighted vertical difference h and a
 * horizontal difference v, takes the length of (h, v), and outputs opaque white where that length
 * reaches threshold and black otherwise.
 */
package app.filter;

/**
 * The thresholded Sobel pass of edge detection: white where the luminance gradient of the 3x3
 * neighbourhood passes threshold, black elsewhere. It reads the red channel, so it follows a
 * grey pass.
 */
public class GrayscaleFilter extends TexelSizeFilter {
    /**
     * Compared with the gradient length; each of h and v ranges from -4 to 4 for channels in 0..1.
     */
    public float threshold = 0.9f;

    public GrayscaleFilter() {
        // For example, take a top row and middle row of 0 and a bottom row of 1. That gives h = 1
        // + 2 + 1 = 4 and v = -1 + 1 = 0, so the length is 4 and the pixel turns white at the
        // default threshold.
        super("precision highp float;\n" +
            "uniform sampler2D sTexture;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "uniform lowp float threshold;\n" +
            "void main() {\n" +
            "float bottomLeftIntensity = texture2D(sTexture, bottomLeftTextureCoordinate).r;\n" +
            "float topRightIntensity = texture2D(sTexture, topRightTextureCoordinate).r;\n" +
            "float topLeftIntensity = texture2D(sTexture, topLeftTextureCoordinate).r;\n" +
            "float bottomRightIntensity = texture2D(sTexture, bottomRightTextureCoordinate).r;\n" +
            "float leftIntensity = texture2D(sTexture, leftTextureCoordinate).r;\n" +
            "float rightIntensity = texture2D(sTexture, rightTextureCoordinate).r;\n" +
            "float bottomIntensity = texture2D(sTexture, bottomTextureCoordinate).r;\n" +
            "float topIntensity = texture2D(sTexture, topTextureCoordinate).r;\n" +
            "float h = -topLeftIntensity - 2.0 * topIntensity - topRightIntensity + bottomLeftIntensity + 2.0 * bottomIntensity + bottomRightIntensity;\n" +
            "float v = -bottomLeftIntensity - 2.0 * leftIntensity - topLeftIntensity + bottomRightIntensity + 2.0 * rightIntensity + topRightIntensity;\n" +
            "float mag = length(vec2(h, v));\n" +
            "mag = step(threshold, mag);\n" +
            "gl_FragColor = vec4(vec3(mag), 1.0);\n" +
            "}\n");
    }

    @Override
    public void setUniforms() {
        // Keeps the parent's uniforms, then adds the threshold.
        super.setUniforms();
        setFloat("threshold", threshold);
    }
}

/*
 * Applies a 3x3 convolution kernel on the GPU. The fragment shader reads eight neighbour
 * coordinates as varyings declared alongside vTextureCoord. It samples those eight texels and the
 * centre, sums their RGB weighted by the kernel, and keeps the centre's alpha. setUniforms first
 * runs the parent's uniform setup, then uploads the kernel.
 */
package app.filter;

/**
 * Convolves each pixel's 3x3 neighbourhood with convolutionMatrix (row by row, top row first).
 */
public class ConvolutionFilter extends TexelSizeFilter {
    /**
     * Nine floats; the default has 1 only in the middle, so each pixel keeps its own colour.
     */
    public float[] convolutionMatrix = {0.0f, 0.0f, 0.0f, 0.0f, 1.0f, 0.0f, 0.0f, 0.0f, 0.0f};

    public ConvolutionFilter() {
        // GLSL indexes a mat3 as [column][row], and the upload is column-major. So
        // convolutionMatrix[0][0..2] holds the first three floats of the array, and the shader
        // weights the top-left, top and top-right samples with them. The Java array is therefore
        // read row by row, top row first: for example, elements 3 to 5 weight left, centre and
        // right.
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
            "uniform mediump mat3 convolutionMatrix;\n" +
            "void main() {\n" +
            "mediump vec3 bottomColor = texture2D(sTexture, bottomTextureCoordinate).rgb;\n" +
            "mediump vec3 bottomLeftColor = texture2D(sTexture, bottomLeftTextureCoordinate).rgb;\n" +
            "mediump vec3 bottomRightColor = texture2D(sTexture, bottomRightTextureCoordinate).rgb;\n" +
            "mediump vec4 centerColor = texture2D(sTexture, vTextureCoord);\n" +
            "mediump vec3 leftColor = texture2D(sTexture, leftTextureCoordinate).rgb;\n" +
            "mediump vec3 rightColor = texture2D(sTexture, rightTextureCoordinate).rgb;\n" +
            "mediump vec3 topColor = texture2D(sTexture, topTextureCoordinate).rgb;\n" +
            "mediump vec3 topRightColor = texture2D(sTexture, topRightTextureCoordinate).rgb;\n" +
            "mediump vec3 topLeftColor = texture2D(sTexture, topLeftTextureCoordinate).rgb;\n" +
            "mediump vec3 resultColor = topLeftColor * convolutionMatrix[0][0] + topColor * convolutionMatrix[0][1] + topRightColor * convolutionMatrix[0][2];\n" +
            "resultColor += leftColor * convolutionMatrix[1][0] + centerColor.rgb * convolutionMatrix[1][1] + rightColor * convolutionMatrix[1][2];\n" +
            "resultColor += bottomLeftColor * convolutionMatrix[2][0] + bottomColor * convolutionMatrix[2][1] + bottomRightColor * convolutionMatrix[2][2];\n" +
            "gl_FragColor = vec4(resultColor, centerColor.a);\n" +
            "}\n");
    }

    @Override
    public void setUniforms() {
        // Runs the parent's uniform setup, which this override would otherwise replace.
        super.setUniforms();
        // Uploads one 3x3 matrix without transposing, as OpenGL ES 2.0 requires the transpose flag
        // to be false.
        android.opengl.GLES20.glUniformMatrix3fv(getHandle("convolutionMatrix"), 1, false, convolutionMatrix, 0);
    }
}

/*
 * Dilates a grey image in two passes on the GPU. The constructor gives both passes the same vertex
 * shader and the same fragment shader. The vertex shader forwards the texelWidthOffset and
 * texelHeightOffset uniforms, set outside this class, as stepOffset. Each fragment takes the
 * largest red value among itself and r samples on each side along that offset, and writes it as
 * opaque grey.
 */
package app.filter;

/**
 * Grows the bright areas: each pixel takes the brightest red value within radius (1..4) pixels
 * horizontally and then vertically.
 */
public class DilationFilter extends TwoPassTexelOffsetFilter {
    /**
     * Keeps the value as given, while the shader clamps it to 1..4, so a radius of 7 samples only
     * four texels each way.
     */
    public final int radius;

    public DilationFilter(int radius) {
        super(VERTEX_SHADER_DILATION, fragmentShader(radius), VERTEX_SHADER_DILATION, fragmentShader(radius));
        this.radius = radius;
    }

    private static final String VERTEX_SHADER_DILATION =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform float texelWidthOffset;\n" +
            "uniform float texelHeightOffset;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec2 stepOffset;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "stepOffset = vec2(texelWidthOffset, texelHeightOffset);\n" +
            "}\n";

    private static String fragmentShader(int radius) {
        // Clamps the sample count: 0 or a negative value gives 1, and 9 gives 4.
        int r = Math.max(1, Math.min(radius, 4));
        StringBuilder body = new StringBuilder();
        body.append("precision lowp float;\nvarying vec2 vTextureCoord;\nvarying vec2 stepOffset;\nuniform sampler2D sTexture;\nvoid main() {\n");
        body.append("float maxValue = texture2D(sTexture, vTextureCoord).r;\n");
        // Unrolls the loop into shader text; radius 2 emits samples at offsets ±1 and ±2, so each
        // pass reads 2r + 1 = 5 texels.
        for (int i = 1; i <= r; i++) {
            body.append("maxValue = max(maxValue, texture2D(sTexture, vTextureCoord + stepOffset * ").append(i).append(".0).r);\n");
            body.append("maxValue = max(maxValue, texture2D(sTexture, vTextureCoord - stepOffset * ").append(i).append(".0).r);\n");
        }
        body.append("gl_FragColor = vec4(vec3(maxValue), 1.0);\n}\n");
        return body.toString();
    }
}

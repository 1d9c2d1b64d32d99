/*
 * Provides one vertex shader that computes the centre and eight surrounding texture coordinates
 * per vertex. Subclasses pass their own fragment shader, which reads those varyings by name.
 * setUniforms converts texelSize from output pixels into the texture-coordinate steps the shader
 * uses.
 */
package app.filter;

/**
 * Base of the 3x3 neighbourhood filters: the vertex shader hands the fragment shader the eight
 * neighbours of each pixel, texelSize output pixels away.
 */
public class TexelSizeFilter extends GlFilter {
    /**
     * Top takes the negative y step and bottom the positive one, and the diagonals reuse (w, h)
     * and (w, −h), so topRight is +w −h and bottomLeft is −w +h. The varying names must match the
     * subclass fragment shader exactly.
     */
    public static final String TEXEL_VERTEX_SHADER =
            "attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform highp float texelWidth;\n" +
            "uniform highp float texelHeight;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 topLeftTextureCoordinate;\n" +
            "varying vec2 topRightTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying vec2 bottomLeftTextureCoordinate;\n" +
            "varying vec2 bottomRightTextureCoordinate;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "vec2 widthStep = vec2(texelWidth, 0.0);\n" +
            "vec2 heightStep = vec2(0.0, texelHeight);\n" +
            "vec2 widthHeightStep = vec2(texelWidth, texelHeight);\n" +
            "vec2 widthNegativeHeightStep = vec2(texelWidth, -texelHeight);\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "leftTextureCoordinate = aTextureCoord.xy - widthStep;\n" +
            "rightTextureCoordinate = aTextureCoord.xy + widthStep;\n" +
            "topTextureCoordinate = aTextureCoord.xy - heightStep;\n" +
            "topLeftTextureCoordinate = aTextureCoord.xy - widthHeightStep;\n" +
            "topRightTextureCoordinate = aTextureCoord.xy + widthNegativeHeightStep;\n" +
            "bottomTextureCoordinate = aTextureCoord.xy + heightStep;\n" +
            "bottomLeftTextureCoordinate = aTextureCoord.xy - widthNegativeHeightStep;\n" +
            "bottomRightTextureCoordinate = aTextureCoord.xy + widthHeightStep;\n" +
            "}\n";

    /**
     * Set directly or through updateTexelSize; setUniforms reads it on each call.
     */
    public float texelSize = 1.0f;

    public TexelSizeFilter(String fragmentShader) {
        super(TEXEL_VERTEX_SHADER, fragmentShader);
    }

    /** The neighbour distance in output pixels. */
    public final void updateTexelSize(float size) {
        this.texelSize = size;
    }

    @Override
    public void setUniforms() {
        // texelSize 1 on an 800-pixel-wide output gives 0.00125. A subclass that overrides
        // setUniforms without calling this leaves both uniforms at GL's default of 0, which puts
        // every neighbour on the centre.
        setFloat("texelWidth", texelSize / Math.max(outputWidth, 1));
        setFloat("texelHeight", texelSize / Math.max(outputHeight, 1));
    }
}

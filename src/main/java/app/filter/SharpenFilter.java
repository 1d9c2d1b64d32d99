/*
 * The vertex shader works out the four neighbour coordinates and the centre and edge weights once
 * per vertex, and the fragment shader subtracts the weighted neighbours from the weighted centre.
 * setUniforms turns size into a texture-coordinate step using the output size.
 */
package app.filter;

/**
 * Sharpens (sharpness 0..4) or softens (below 0) by weighing each pixel against its four
 * neighbours, size output pixels away.
 */
public class SharpenFilter extends GlFilter {
    /**
     * The centre weight is 1 + 4 × sharpness and each neighbour weight is sharpness, so the
     * weights always sum to 1 and flat areas keep their colour: at 1 a uniform 0.5 stays 5 × 0.5 −
     * 4 × 0.5 = 0.5. At −0.25 the centre weight is 0, and the result is the average of the four
     * neighbours.
     */
    public float sharpness = 0.0f;
    /**
     * Distance to each neighbour in output pixels, turned into a texture-coordinate offset in
     * setUniforms.
     */
    public float size = 1.0f;

    public SharpenFilter() {
        super("attribute vec4 aPosition;\n" +
            "attribute vec4 aTextureCoord;\n" +
            "uniform float imageWidthFactor;\n" +
            "uniform float imageHeightFactor;\n" +
            "uniform float sharpness;\n" +
            "varying vec2 vTextureCoord;\n" +
            "varying vec2 leftTextureCoordinate;\n" +
            "varying vec2 rightTextureCoordinate;\n" +
            "varying vec2 topTextureCoordinate;\n" +
            "varying vec2 bottomTextureCoordinate;\n" +
            "varying float centerMultiplier;\n" +
            "varying float edgeMultiplier;\n" +
            "void main() {\n" +
            "gl_Position = aPosition;\n" +
            "mediump vec2 widthStep = vec2(imageWidthFactor, 0.0);\n" +
            "mediump vec2 heightStep = vec2(0.0, imageHeightFactor);\n" +
            "vTextureCoord = aTextureCoord.xy;\n" +
            "leftTextureCoordinate = aTextureCoord.xy - widthStep;\n" +
            "rightTextureCoordinate = aTextureCoord.xy + widthStep;\n" +
            "topTextureCoordinate = aTextureCoord.xy + heightStep;\n" +
            "bottomTextureCoordinate = aTextureCoord.xy - heightStep;\n" +
            "centerMultiplier = 1.0 + 4.0 * sharpness;\n" +
            "edgeMultiplier = sharpness;\n" +
            "}\n",
            "precision highp float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "varying highp vec2 leftTextureCoordinate;\n" +
            "varying highp vec2 rightTextureCoordinate;\n" +
            "varying highp vec2 topTextureCoordinate;\n" +
            "varying highp vec2 bottomTextureCoordinate;\n" +
            "varying highp float centerMultiplier;\n" +
            "varying highp float edgeMultiplier;\n" +
            "uniform sampler2D sTexture;\n" +
            "void main() {\n" +
            "mediump vec3 textureColor = texture2D(sTexture, vTextureCoord).rgb;\n" +
            "mediump vec3 leftTextureColor = texture2D(sTexture, leftTextureCoordinate).rgb;\n" +
            "mediump vec3 rightTextureColor = texture2D(sTexture, rightTextureCoordinate).rgb;\n" +
            "mediump vec3 topTextureColor = texture2D(sTexture, topTextureCoordinate).rgb;\n" +
            "mediump vec3 bottomTextureColor = texture2D(sTexture, bottomTextureCoordinate).rgb;\n" +
            "gl_FragColor = vec4((textureColor * centerMultiplier - (leftTextureColor * edgeMultiplier + rightTextureColor * edgeMultiplier + topTextureColor * edgeMultiplier + bottomTextureColor * edgeMultiplier)), texture2D(sTexture, bottomTextureCoordinate).w);\n" +
            "}\n");
    }

    @Override
    public void setUniforms() {
        // Dividing by the output size turns pixels into texture units: size 2 on a 500-pixel-wide
        // output gives 0.004. The max turns a zero output size into a divisor of 1, so the step is
        // size itself rather than infinity.
        setFloat("imageWidthFactor", size / Math.max(outputWidth, 1));
        setFloat("imageHeightFactor", size / Math.max(outputHeight, 1));
        setFloat("sharpness", sharpness);
    }
}

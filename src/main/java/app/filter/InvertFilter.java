/*
 * Replaces each pixel's RGB with 1 minus its value and keeps alpha, so (0.2, 0.5, 1.0) becomes
 * (0.8, 0.5, 0.0).
 */
package app.filter;

public final class InvertFilter extends GlFilter {
    public InvertFilter() {
        super(VERTEX_SHADER,
                "varying highp vec2 vTextureCoord;\n\nuniform sampler2D sTexture;\n\nvoid main()\n{\n    lowp vec4 textureColor = texture2D(sTexture, vTextureCoord);\n    \n    gl_FragColor = vec4((1.0 - textureColor.rgb), textureColor.w);\n}");
    }
}

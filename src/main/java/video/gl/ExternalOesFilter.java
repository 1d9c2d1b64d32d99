/*
 * Draws a texture onto a quad using a pass-through fragment shader. The sampler is external-image
 * when the filter is built for the external OES target and plain 2D otherwise. The constructor
 * builds the shader source from the target and keeps the target, so draw binds the texture to the
 * same target. The base filter's init must run before draw; until then draw selects the program
 * and returns.
 */
package video.gl;

import android.opengl.GLES20;

import app.filter.GlFilter;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ExternalOesFilter extends GlFilter {
    public final int textureTarget;
    public static final Companion Companion = new Companion(null);
    private static final String DEFAULT_FRAGMENT_SHADER = "precision mediump float;\n" +
            "varying highp vec2 vTextureCoord;\n" +
            "uniform lowp sampler2D sTexture;\n" +
            "void main() {\n" +
            "gl_FragColor = texture2D(sTexture, vTextureCoord);\n" +
            "}\n";

    // The external OES target (36197) needs the extension and a samplerExternalOES sampler
    private static String fragmentShader(int textureTarget) {
        // For 36197 the extension line must come first, ahead of the precision statement, and
        // every sampler2D becomes samplerExternalOES; any other target gets the default source
        // unchanged.
        return textureTarget == 36197 ? new StringBuilder()
                .append("#extension GL_OES_EGL_image_external : require\n")
                .append(DEFAULT_FRAGMENT_SHADER.replace("sampler2D", "samplerExternalOES"))
                .toString() : DEFAULT_FRAGMENT_SHADER;
    }

    public ExternalOesFilter(int textureTarget) {
        super((String) null, fragmentShader(textureTarget), 1, (DefaultConstructorMarker) null);
        this.textureTarget = textureTarget;
    }

    @Override
    public void draw(int textureId, int bufferId, DrawContext drawContext) {
        GLES20.glUseProgram(this.programHandle);
        if (!this.isInitialized) {
            return;
        }

        // Bind the buffer
        GLES20.glBindBuffer(34962, bufferId);
        // Vertices are interleaved as four GL_FLOAT (5126) values, a 16-byte stride: position x,y
        // at byte offset 0 and texture coordinates at offset 8, drawn below as a four-vertex
        // triangle strip.
        GLES20.glVertexAttribPointer(
                this.getHandle("aPosition"), 2, 5126, false, 16, 0
        );
        GLES20.glEnableVertexAttribArray(this.getHandle("aPosition"));
        GLES20.glVertexAttribPointer(
                this.getHandle("aTextureCoord"), 2, 5126, false, 16, 8
        );
        GLES20.glEnableVertexAttribArray(this.getHandle("aTextureCoord"));

        // Bind the texture
        GLES20.glActiveTexture(33984);
        GLES20.glBindTexture(this.textureTarget, textureId);
        GLES20.glUniform1i(this.getHandle("sTexture"), 0);

        // Draw the surface
        GLES20.glDrawArrays(5, 0, 4);

        // Unbind
        GLES20.glDisableVertexAttribArray(this.getHandle("aPosition"));
        GLES20.glDisableVertexAttribArray(this.getHandle("aTextureCoord"));
        // The texture is unbound on the same target it was bound to, because binding 0 on a
        // different target would leave it attached to unit 0.
        GLES20.glBindTexture(this.textureTarget, 0);
        GLES20.glBindBuffer(34962, 0);
    }

    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}

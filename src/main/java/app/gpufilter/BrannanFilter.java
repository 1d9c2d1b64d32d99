package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: High contrast with a low-saturation yellow tint. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class BrannanFilter extends TextureMapFilter {
    public BrannanFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.25", "0.7", "0.0", "1.08, 1.03, 0.88", "0.25"));
    }
}

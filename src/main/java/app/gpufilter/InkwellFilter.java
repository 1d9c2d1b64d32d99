package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Black and white with added contrast. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class InkwellFilter extends TextureMapFilter {
    public InkwellFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.2", "0.0", "0.0", "1.0, 1.0, 1.0", "0.0"));
    }
}

package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Strongly warm and saturated. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class KelvinFilter extends TextureMapFilter {
    public KelvinFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.1", "1.25", "0.02", "1.2, 1.0, 0.75", "0.1"));
    }
}

package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Cold and bright with a vignette. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class HudsonFilter extends TextureMapFilter {
    public HudsonFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.1", "0.9", "0.04", "0.9, 1.0, 1.12", "0.3"));
    }
}

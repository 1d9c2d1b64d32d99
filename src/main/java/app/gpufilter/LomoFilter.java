package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Lomography: saturated and contrasted with a dark vignette. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class LomoFilter extends TextureMapFilter {
    public LomoFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.3", "1.35", "-0.02", "1.0, 1.02, 0.95", "0.5"));
    }
}

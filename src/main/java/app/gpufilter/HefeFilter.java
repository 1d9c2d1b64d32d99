package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Warm, saturated and contrasted, with a strong vignette. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class HefeFilter extends TextureMapFilter {
    public HefeFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.2", "1.3", "0.0", "1.08, 1.0, 0.9", "0.35"));
    }
}

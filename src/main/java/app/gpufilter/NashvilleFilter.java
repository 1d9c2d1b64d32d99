package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Washed-out pink-yellow with lifted blacks. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class NashvilleFilter extends TextureMapFilter {
    public NashvilleFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("0.9", "0.85", "0.06", "1.1, 1.0, 0.9", "0.1"));
    }
}

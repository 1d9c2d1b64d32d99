package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: A cool, faded look with lifted blacks (the Amaro transformation). The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class BlackboardFilter extends TextureMapFilter {
    public BlackboardFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.1", "1.15", "0.04", "0.95, 1.0, 1.08", "0.2"));
    }
}

package app.gpufilter;

import android.content.res.Resources;

/**
 * Preset look: Muted with a green-blue cast. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class NmapFilter extends TextureMapFilter {
    public NmapFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.0", "0.8", "0.02", "0.92, 1.04, 1.04", "0.15"));
    }
}

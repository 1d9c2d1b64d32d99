package gpufilter;

import android.content.res.Resources;
import app.gpufilter.TextureMapFilter;

/**
 * Preset look: Washed-out yellow with lifted shadows. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class WaldenFilter extends TextureMapFilter {
    public WaldenFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("0.9", "0.9", "0.06", "1.06, 1.04, 0.88", "0.15"));
    }
}

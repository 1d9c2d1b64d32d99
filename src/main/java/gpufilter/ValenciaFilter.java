package gpufilter;

import android.content.res.Resources;
import app.gpufilter.TextureMapFilter;

/**
 * Preset look: Faded warm look with soft contrast. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class ValenciaFilter extends TextureMapFilter {
    public ValenciaFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("0.95", "0.95", "0.04", "1.08, 1.0, 0.92", "0.1"));
    }
}

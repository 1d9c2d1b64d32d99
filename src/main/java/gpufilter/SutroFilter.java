package gpufilter;

import android.content.res.Resources;
import app.gpufilter.TextureMapFilter;

/**
 * Preset look: Dark, desaturated purple-brown with a heavy vignette. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class SutroFilter extends TextureMapFilter {
    public SutroFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.15", "0.7", "-0.04", "1.02, 0.92, 1.0", "0.45"));
    }
}

package gpufilter;

import android.content.res.Resources;
import app.gpufilter.TextureMapFilter;

/**
 * Preset look: Burnt warm centre with strong vignette. The look is graded in the shader; resources is the caller's resources
 * (no texture is read).
 */
public class ToasterFilter extends TextureMapFilter {
    public ToasterFilter(Resources resources) {
        super(VERTEX_SHADER, gradeShader("1.2", "1.1", "0.03", "1.15, 0.95, 0.8", "0.45"));
    }
}

package texture;

import android.graphics.SurfaceTexture;

/**
 * A SurfaceTexture on a GL texture name; frames the producer (a MediaPlayer) draws reach
 * listener. getId is the texture target the name is bound to (GL_TEXTURE_EXTERNAL_OES).
 */
public final class ExternalTexture implements SurfaceTexture.OnFrameAvailableListener {
    public final int textureName;
    public final int target;
    public final SurfaceTexture surfaceTexture;
    public SurfaceTexture.OnFrameAvailableListener listener;

    public ExternalTexture(int textureName, int target) {
        this.textureName = textureName;
        this.target = target;
        this.surfaceTexture = new SurfaceTexture(textureName);
        this.surfaceTexture.setOnFrameAvailableListener(this);
    }

    public Integer getId() {
        return target;
    }

    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        SurfaceTexture.OnFrameAvailableListener l = listener;
        if (l != null) {
            l.onFrameAvailable(surfaceTexture);
        }
    }
}

package app.repository;

import app.model.Texture2;

import java.util.List;

/**
 * Textures are available synchronously, either as a list or as a Flow.
 */
public interface TextureRepository {
    kotlinx.coroutines.flow.Flow<List<Texture2>> flowTextures();

    List<Texture2> getTextures();
}

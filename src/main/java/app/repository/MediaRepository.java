/*
 * A single suspending call that delivers every GalleryFolder as a list.
 */
package app.repository;

import app.model.GalleryFolder;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface MediaRepository {
    Object getAllMedias(Continuation<? super List<GalleryFolder>> continuation);
}

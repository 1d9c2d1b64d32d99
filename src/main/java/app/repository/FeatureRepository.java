package app.repository;

import app.model.Feature2;

import java.util.List;

import kotlin.coroutines.Continuation;

/**
 * All four suspend. The two *Flow methods deliver a Flow wrapping the value rather than the
 * value itself.
 */
public interface FeatureRepository {
    Object getFeatures(String str, Continuation<? super List<Feature2>> continuation);

    Object flowFeaturesByType(String str, Continuation<? super kotlinx.coroutines.flow.Flow<? extends List<Feature2>>> continuation);

    Object observeFeature(String str, Continuation<? super kotlinx.coroutines.flow.Flow<Feature2>> continuation);

    Object getFeatureByCodeName(String str, Continuation<? super Feature2> continuation);
}

/*
 * Suspending access to templates and their previews, with results delivered through each call's
 * continuation. One Template, its analytics id or its track data can be looked up by string, and
 * getTemplateWithItems is a separate single-template lookup. Lists of templates are read or
 * watched by string, and inserted or updated in bulk. Tags can be gathered from a list of strings,
 * optionally narrowed by CollectionType, and previews can be fetched for one type and tag.
 */
package app.repository;

import app.model.Template;
import app.model.TemplatePreview2;
import app.model.TemplateTrackData;

import com.quadatro.app.domain.model.CollectionType;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TemplateRepository {
    Object insertTemplates(List<Template> list, Continuation<? super Unit> continuation);

    /**
     * Delivers the newly created Template through the continuation, not Unit.
     */
    Object createTemplate(String str, String str2, int i, Continuation<? super Template> continuation);

    Object deleteTemplate(String str, Continuation<? super Unit> continuation);

    Object getAnalyticsId(String str, Continuation<? super String> continuation);

    Object getTemplate(String str, Continuation<? super Template> continuation);

    Object getTemplateTrackData(String str, Continuation<? super TemplateTrackData> continuation);

    /**
     * The only method here that does not suspend; it returns a Flow directly.
     */
    kotlinx.coroutines.flow.Flow<List<Template>> flowTemplatesForCollection(String str);

    Object getTemplatesForCollection(String str, Continuation<? super List<Template>> continuation);

    Object getAllTagsFromPreviews(List<String> list, Continuation<? super List<String>> continuation);

    Object getAllTagsFromPreviewsByType(List<String> list, CollectionType collectionType, Continuation<? super List<String>> continuation);

    Object getTemplatesPreviewsForTag(CollectionType collectionType, String str, Continuation<? super List<TemplatePreview2>> continuation);

    Object getTemplateWithItems(String str, Continuation<? super Template> continuation);

    Object updateTemplates(List<Template> list, Continuation<? super Unit> continuation);

    Object getTemplates(String str, Continuation<? super List<Template>> continuation);
}

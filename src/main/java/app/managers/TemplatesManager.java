/*
 * Per-template-id suspend contract: sync a template, ask whether it is downloaded, and obtain an
 * Integer Flow of progress.
 */
package app.managers;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

public interface TemplatesManager {

    Object syncTemplate(String id, Continuation<? super Unit> continuation);

    Object isTemplateDownloaded(String id, Continuation<? super Boolean> continuation);

    Object templateProgressFlow(String id, Continuation<? super kotlinx.coroutines.flow.Flow<Integer>> continuation);
}

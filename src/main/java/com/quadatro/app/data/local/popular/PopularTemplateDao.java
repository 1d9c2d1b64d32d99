/*
 * Data-access contract for popular templates: three methods take a Continuation to insert, delete
 * one id, or prune rows whose template is not in a kept list. Two readers return template
 * previews, one as a Flow and one as a plain list.
 */
package com.quadatro.app.data.local.popular;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;

public interface PopularTemplateDao {
    Object insertPopularTemplate(PopularTemplateEntity[] templates, Continuation<? super Unit> $completion);

    Flow<List<PopularTemplatePreview>> flowPopularTemplate();

    Object deletePopularTemplate(String id, Continuation<? super Unit> $completion);

    Object cleanPopularTemplateTable(List<String> ids, Continuation<? super Unit> $completion);

    List<PopularTemplatePreview> getPopularTemplatesPreviews();
}

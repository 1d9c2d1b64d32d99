/*
 * Creates a collection, sending the device's default language code with the name, description and
 * type. On success it publishes the result paired with its type to selectedTag.
 */
package app.home.coroutines

import app.usecase.collection.CreateCollectionUseCase
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import java.util.Locale

internal suspend fun HomeViewModel.createCollectionSuspend(
    name: String,
    description: String?,
    type: CollectionType
) = createCollectionUseCase(
    CreateCollectionUseCase.Params(
        name,
        Locale.getDefault().language,
        description,
        type
    )
).fold(
    ::handleFailure,
    {
        // The pair is set and then reset to null at once, so selectedTag holds it only briefly.
        // collectionsJob is cleared after the fold whether creation succeeded or failed.
        selectedTag.value = it to type
        selectedTag.value = null
    }
).also { collectionsJob = null }

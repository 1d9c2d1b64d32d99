/*
 * Loads a template by id and, on success, registers click listeners on serviceOnItemClick inside a
 * launched coroutine; failures go to handleFailure.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

private suspend fun HomeViewModel.getTemplate(templateId: String) {
    templateUseCase(templateId).fold(
        this::handleFailure,
        { result ->
            launch {
                // Only the second component, used as the story name, is taken from the result.
                val (_, name) = result
                // INITIAL_INDEX is reset to 0 before any listener is registered.
                INITIAL_INDEX = 0
                // Each call launches its own coroutine, so listeners need not suspend; curations
                // are posted to gsTemplatesCurations.
                val curation = { keys: List<String> ->
                    launch {
                        gsCurationUsecase.execute(keys)
                            .fold(
                                { error -> handleFailure(error) },
                                { curations -> gsTemplatesCurations.postValue(curations) }
                            )
                    }
                }
                val navigationCallback = { destination: Destination ->
                    _navigationResult.value = destination
                }
                serviceOnItemClick.addTemplateClickListeners(templateId, navigationCallback, curation)
                serviceOnItemClick.addOnStoryClickListener(name, navigationCallback, curation)
                // Collection clicks load the named collection; subscription results go to
                // postCollectionSubscription.
                serviceOnItemClick.addCollectionClickListeners({ collectionName ->
                    getCollection(collectionName)
                }, { booleanResult ->
                    postCollectionSubscription(booleanResult)
                })
            }
        }
    )
}

package com.quadatro.app.presentation.scenes.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui2.BaseViewModel
import app.billing2.BillingRepository
import app.model.Collection2
import app.model.Collection2 as CollectionTemplate
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.domain.model.WhatsNew
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import content.ContentTypeAvailability
import app.home.coroutines.FeedsFlowSuspend
import app.home.coroutines.GetActiveTabsSuspend
import app.home.coroutines.GetAllTagsCoroutine
import app.home.coroutines.GetUserFeedsCoroutine
import app.home.coroutines.GetUserPostsCoroutine
import app.home.coroutines.PostsFlowSuspend
import app.home.coroutines.StoriesFlowSuspend
import app.home.coroutines.UserStoriesContinuation
import app.home.coroutines.WhatsNewContinuation
import app.comparators.GetActiveTabsUseCase
import app.comparators.IsFeatureEnabledUseCase
import app.home.HomeItem
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import app.network2.NetworkState
import app.editor.items.Tag
import app.template.usecase.GetAllTagsUseCase
import app.template.usecase.GetCollectionTypeUseCase
import templates.GetTemplateUseCase
import ui.AppPreferences
import usecases.CountCollectionsUseCase
import app.usecase.collection.CreateCollectionUseCase
import app.usecase.collection.DeleteCollectionUseCase
import app.usecase.collection.FlowCollectionsUseCase
import app.usecase.collection.GetUserCollectionsUseCase
import app.usecase.config.GetAppWhatsNew

class HomeViewModel(
        private val getAppWhatsNew: GetAppWhatsNew,
        private val getActiveTabsUseCase: GetActiveTabsUseCase,
        private val isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
        private val getAllTagsUseCase: GetAllTagsUseCase,
        private val sharedPreferencesHelper: AppPreferences,
        private val analytics: AnalyticsManager,
        private val billingManager: BillingRepository,
        private val flowCollectionsUseCase: FlowCollectionsUseCase,
        private val getTemplateUseCase: GetTemplateUseCase,
        private val getCollectionType: GetCollectionTypeUseCase,
        private val createCollectionUseCase: CreateCollectionUseCase,
        private val countCollectionsUseCase: CountCollectionsUseCase,
        private val getUserCollectionsUseCase: GetUserCollectionsUseCase,
        private val deleteCollectionUseCase: DeleteCollectionUseCase,
        val connectivityProvider: NetworkState,
) : BaseViewModel() {

    private val recentSearches = MutableLiveData<List<String>>()

    private val whatsNew = MutableStateFlow<WhatsNew?>(null)

    /**
     * Replay 1 lets a collector that subscribes late receive the latest list at once.
     */
    private val storyItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    private val storyStatus = MutableSharedFlow<Collection2>(replay = 1)

    private val feedItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    private val feedStatus = MutableSharedFlow<Collection2>(replay = 1)

    private val postItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    private val postStatus = MutableSharedFlow<Collection2>(replay = 1)

    private val searchQuery = MutableStateFlow("")

    /**
     * Null means no state has been set yet, distinct from false.
     */
    private val searchActive = MutableStateFlow<Boolean?>(null)

    /**
     * No replay or buffer: an event emitted while nothing is collecting is dropped.
     */
    private val collectionEvents = MutableSharedFlow<Pair<CollectionType, CollectionTemplate>>()

    private val toastMessage = MutableSharedFlow<String>()

    private val refreshEvents = MutableSharedFlow<Boolean>()

    private val selectedTag = MutableStateFlow<Pair<String, CollectionType>?>(null)

    private val scrollPosition = MutableLiveData<Int>()

    private val stories = MutableStateFlow<List<Collection2>>(emptyList())
    private val feeds = MutableStateFlow<List<Collection2>>(emptyList())
    private val posts = MutableStateFlow<List<Collection2>>(emptyList())

    private val userCollections = MutableLiveData<List<Tag>>()

    private var initialized = false

    private var storiesJob: Job? = null
    private var postsJob: Job? = null
    private var feedsJob: Job? = null
    private var collectionsJob: Job? = null

    private val storiesAvailable = MutableStateFlow(false)
    private val feedsAvailable = MutableStateFlow(false)
    private val postsAvailable = MutableStateFlow(false)

    /**
     * ContentTypeAvailability takes posts before feeds, unlike the combine order, so keep the
     * argument order when editing.
     */
    private val contentTypeAvailability =
            combine(storiesAvailable, feedsAvailable, postsAvailable) {
                    storiesAvailable,
                    feedsAvailable,
                    postsAvailable ->
                ContentTypeAvailability(storiesAvailable, postsAvailable, feedsAvailable)
            }

    /**
     * Shown only when the list is non-empty and the type is available; both start empty or false,
     * so the section stays hidden until both are set.
     */
    private val showStories =
            stories.combine(storiesAvailable) { stories, available -> stories.isNotEmpty() && available }

    private val showFeeds =
            feeds.combine(feedsAvailable) { feeds, available -> feeds.isNotEmpty() && available }

    private val showPosts =
            posts.combine(postsAvailable) { posts, available -> posts.isNotEmpty() && available }

    init {
        launch(GetActiveTabsSuspend(this, null))
        launch(UserStoriesContinuation(this, null))
        launch(GetUserPostsCoroutine(this, null))
        launch(GetUserFeedsCoroutine(this, null))
        launch(GetAllTagsCoroutine(this, null))
        launch(WhatsNewContinuation(this, null))
    }

    /**
     * Re-runs whenever either the source list or searchQuery emits. searchQuery always holds a
     * value, so the first list emission already produces output. The job ends with viewModelScope.
     */
    private fun onStoriesFlowReceived(flow: Flow<List<HomeItem>>) {
        storiesJob =
                combine(flow, searchQuery, StoriesFlowSuspend(this, null))
                        .launchIn(viewModelScope)
    }

    private fun onFeedsFlowReceived(flow: Flow<List<HomeItem>>) {
        feedsJob = combine(flow, searchQuery, FeedsFlowSuspend(this, null)).launchIn(viewModelScope)
    }

    private fun onPostsFlowReceived(flow: Flow<List<HomeItem>>) {
        postsJob = combine(flow, searchQuery, PostsFlowSuspend(this, null)).launchIn(viewModelScope)
    }

    fun cancelJobs() {
        storiesJob?.cancel()

        feedsJob?.cancel()
    }

    /**
     * Each type loads in its own coroutine, so a failure for one type is passed to handleFailure
     * without stopping the others.
     */
    fun getCollections() {
        launch {
            flowCollectionsUseCase.execute(CollectionType.STORY).fold(::handleFailure, ::onStoriesFlowReceived)
        }

        launch {
            flowCollectionsUseCase.execute(CollectionType.FEED).fold(::handleFailure, ::onFeedsFlowReceived)
        }

        launch {
            flowCollectionsUseCase.execute(CollectionType.POST).fold(::handleFailure, ::onPostsFlowReceived)
        }
    }

    /**
     * Each result replaces the whole list, which drives the matching show flag.
     */
    fun getUserCollections() {

        launch {
            getUserCollectionsUseCase.execute(CollectionType.STORY).fold(::handleFailure) { stories.value = it }
        }

        launch {
            getUserCollectionsUseCase.execute(CollectionType.FEED).fold(::handleFailure) { feeds.value = it }
        }

        launch {
            getUserCollectionsUseCase.execute(CollectionType.POST).fold(::handleFailure) { posts.value = it }
        }
    }



    companion object {
        const val INITIAL_INDEX = 0

        /**
         * Index is taken before Placeholder is appended, so it is at most the original size. For 5
         * items, Footer goes to index 3 and Placeholder stays last; for an empty list the result
         * is [Footer, Placeholder].
         */
        private fun MutableList<HomeItem>.insertDefaultTabs() {
            val index = minOf(3, this.size)
            this.add(HomeItem.Placeholder)
            this.add(index, HomeItem.Footer)
        }

        /**
         * True when there is nothing to filter on: a null or empty list, or a blank search. Only
         * the entries are lowercased; the search text is compared as passed in.
         */
        private fun List<String>?.matchesSearch(search: String): Boolean {
            return this.isNullOrEmpty() ||
                    search.isBlank() ||
                    any { it.lowercase().contains(search) }
        }
    }
}

/*
 * Holds the home screen's state as flows and LiveData and loads it through use cases. Construction
 * launches the first loads. getCollections turns each collection type's repository flow into a
 * collector combined with searchQuery, and getUserCollections fills stories, feeds and posts. The
 * show flags and contentTypeAvailability are derived from those lists and the availability flags,
 * so a write to either side updates them. Collector jobs are kept so that cancelJobs can stop
 * them, and reload calls cancelJobs before it starts new loads.
 */
package com.quadatro.app.presentation.scenes.home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import ui2.BaseViewModel
import app.billing2.BillingRepository
import app.model.Collection2
import app.model.Template as CollectionTemplate
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.domain.model.WhatsNew
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import app.home.coroutines.ContentTypeAvailability
import app.home.coroutines.*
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
import app.template.usecase.GetTemplateUseCase
import ui.AppPreferences
import app.usecase.collection.CountCollectionsUseCase
import app.usecase.collection.CreateCollectionUseCase
import app.usecase.collection.DeleteCollectionUseCase
import app.usecase.collection.FlowCollectionsUseCase
import app.usecase.collection.GetUserCollectionsUseCase
import app.usecase.config.GetAppWhatsNew

class HomeViewModel(
        val appWhatsNew: GetAppWhatsNew,
        val activeTabsUseCase: GetActiveTabsUseCase,
        val featureEnabledUseCase: IsFeatureEnabledUseCase,
        val allTagsUseCase: GetAllTagsUseCase,
        val sharedPreferencesHelper: AppPreferences,
        val analytics: AnalyticsManager,
        val billingManager: BillingRepository,
        private val flowCollectionsUseCase: FlowCollectionsUseCase,
        val templateUseCase: GetTemplateUseCase,
        val collectionTypeUseCase: GetCollectionTypeUseCase,
        val createCollectionUseCase: CreateCollectionUseCase,
        val countCollectionsUseCase: CountCollectionsUseCase,
        private val getUserCollectionsUseCase: GetUserCollectionsUseCase,
        val deleteCollectionUseCase: DeleteCollectionUseCase,
        val connectivityProvider: NetworkState,
) : BaseViewModel() {

    val recentSearches = MutableLiveData<List<String>>()

    val whatsNew = MutableStateFlow<WhatsNew?>(null)

    /**
     * With replay = 1, a collector that subscribes late, such as a recreated view, gets the last
     * list at once; the other item and status flows below work the same way.
     */
    val storyItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    val storyStatus = MutableSharedFlow<Collection2?>(replay = 1)

    val feedItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    val feedStatus = MutableSharedFlow<Collection2?>(replay = 1)

    val postItems = MutableSharedFlow<List<HomeItem>>(replay = 1)

    val postStatus = MutableSharedFlow<Collection2?>(replay = 1)

    val searchQuery = MutableStateFlow("")

    @JvmField val searchActive = MutableStateFlow<Boolean?>(null)

    /**
     * These have no replay or buffer, so a value emitted while nothing is collecting is dropped;
     * they suit one-off events, as do toastMessage and refreshEvents.
     */
    val collectionEvents = MutableSharedFlow<Pair<CollectionType, CollectionTemplate>>()

    val toastMessage = MutableSharedFlow<String>()

    val refreshEvents = MutableSharedFlow<Boolean>()

    val selectedTag = MutableStateFlow<Pair<String, CollectionType>?>(null)

    val scrollPosition = MutableLiveData<Int>()

    val stories = MutableStateFlow<List<Collection2>>(emptyList())
    val feeds = MutableStateFlow<List<Collection2>>(emptyList())
    val posts = MutableStateFlow<List<Collection2>>(emptyList())

    val userCollections = MutableLiveData<List<Tag>>()

    var initialized = false

    private var storiesJob: Job? = null
    private var postsJob: Job? = null
    private var feedsJob: Job? = null
    var collectionsJob: Job? = null

    /**
     * All three start false, so every show flag and the availability value report nothing
     * available until a flag is set to true.
     */
    val storiesAvailable = MutableStateFlow(false)
    val feedsAvailable = MutableStateFlow(false)
    val postsAvailable = MutableStateFlow(false)

    /**
     * Emits at once because StateFlows always hold a value; the flags go to
     * ContentTypeAvailability in the order stories, posts, feeds.
     */
    val contentTypeAvailability =
            combine(storiesAvailable, feedsAvailable, postsAvailable) {
                    storiesAvailable,
                    feedsAvailable,
                    postsAvailable ->
                ContentTypeAvailability(storiesAvailable, postsAvailable, feedsAvailable)
            }

    /**
     * True only while the stories list is non-empty and the stories flag is true; for example, two
     * stories with the flag false gives false.
     */
    val showStories =
            stories.combine(storiesAvailable) { stories, available -> stories.isNotEmpty() && available }

    val showFeeds =
            feeds.combine(feedsAvailable) { feeds, available -> feeds.isNotEmpty() && available }

    val showPosts =
            posts.combine(postsAvailable) { posts, available -> posts.isNotEmpty() && available }

    /**
     * These are six separate coroutines, so their loads finish in no fixed order.
     */
    init {
        launch { getActiveTabsSuspend() }
        launch { getUserStories() }
        launch { getUserPosts() }
        launch { getUserFeeds() }
        launch { getAllTags() }
        launch { getWhatsNew() }
    }

    /**
     * Each new list from the flow, and each change to searchQuery, reruns the transform from
     * storiesFlowSuspend with the latest of both; the job is kept so cancelJobs can stop it.
     */
    private fun onStoriesFlowReceived(flow: Flow<List<Collection2>>) {
        storiesJob =
                combine(flow, searchQuery, storiesFlowSuspend(this))
                        .launchIn(viewModelScope)
    }

    private fun onFeedsFlowReceived(flow: Flow<List<Collection2>>) {
        feedsJob = combine(flow, searchQuery, feedsFlowSuspend(this)).launchIn(viewModelScope)
    }

    private fun onPostsFlowReceived(flow: Flow<List<Collection2>>) {
        postsJob = combine(flow, searchQuery, postsFlowSuspend(this)).launchIn(viewModelScope)
    }

    fun cancelJobs() {
        storiesJob?.cancel()

        feedsJob?.cancel()

        postsJob?.cancel()
    }

    /**
     * Each type is requested in its own coroutine. A failure goes to handleFailure and starts no
     * collector for that type, while a success starts a new collector.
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

    fun getUserCollections() {

        // My space's count of creations is read with the lists it shows.
        launch { countCollectionCreatedSuspend() }

        // Each result replaces the whole list, which then flows on into showStories, showFeeds or
        // showPosts.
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



    val userPosts = MutableSharedFlow<Boolean>()

    fun matchesSearch(tags: List<String>?, search: String): Boolean = tags.matchesSearch(search)

    /** The lists come from toList, so they are mutable underneath. */
    @Suppress("UNCHECKED_CAST")
    fun insertDefaultTabs(items: List<HomeItem>) = (items as MutableList<HomeItem>).insertDefaultTabs()

    suspend fun updateCurrentStory(story: Collection2?) = updateCurrentStorySuspend(story)

    suspend fun updateCurrentFeed(feed: Collection2?) = updateCurrentFeedSuspend(feed)

    suspend fun updateCurrentPost(post: Collection2?) = updateCurrentPostSuspend(post)

    /** readFeedsFlag writes postsAvailable, so the posts flag goes to feedsAvailable. */
    suspend fun readPostsFlag(enabled: Boolean) = feedsAvailable.emit(enabled)

    /**
     * collectionsJob is reassigned on every call, so it refers only to the latest creation.
     */
    fun createCollection(name: String, templateId: String?, type: CollectionType) {
        collectionsJob = launch { createCollectionSuspend(name, templateId, type) }
    }

    /**
     * On success, onTemplate runs in a nested coroutine and receives the error text unchanged.
     */
    fun getTemplate(templateId: String, error: String) {
        launch {
            templateUseCase(templateId).fold(::handleFailure) { launch { onTemplate(it, error) } }
        }
    }

    /** Loads the catalogue and the user's collections again, e.g. after a restore. */
    fun reload() {
        // Cancelling first stops the running collectors before getCollections starts their
        // replacements.
        cancelJobs()
        getCollections()
        getUserCollections()
    }

    /**
     * Runs the purchase query in a coroutine; its result is not read here.
     */
    fun restoreProducts() {
        launch { billingManager.queryPurchases() }
    }

    companion object {
        const val INITIAL_INDEX = 0

        /**
         * The index is taken before the placeholder is appended, so the footer lands at position
         * 3, or at the end of the original items if there are fewer than three. For example, with
         * five items the placeholder goes to position 5 and the footer is inserted at 3, giving
         * seven items with the placeholder last; with no items, the result is the footer followed
         * by the placeholder.
         */
        private fun MutableList<HomeItem>.insertDefaultTabs() {
            val index = minOf(3, this.size)
            this.add(HomeItem.Placeholder.INSTANCE)
            this.add(index, HomeItem.Footer.INSTANCE)
        }

        /**
         * Returns true when there are no tags or the search is blank; otherwise some tag,
         * lowercased, must contain the search text as given, so a tag of "Travel" matches "trav".
         */
        private fun List<String>?.matchesSearch(search: String): Boolean {
            return this.isNullOrEmpty() ||
                    search.isBlank() ||
                    any { it.lowercase().contains(search) }
        }
    }
}

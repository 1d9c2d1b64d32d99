/*
 * Drives the page editor. It loads a collection and its templates into LiveData and turns user
 * edits into use-case calls: pages, stickers, filters, media swaps, text changes and gestures. New
 * pages and stickers are followed by a full reload through getCollection. Item edits go through
 * updateItems, which saves the items, refreshes the first page's screenshot and records a revert
 * snapshot. Changes in the subscription also trigger a reload. Most methods read collectionState
 * and selectedPageIndex, and they find items by id through the TemplateRenderer.
 */
package app.editor.continuations

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.comparators.IsFeatureEnabledUseCase
import app.editor.items.EditorItem
import app.editor.items.ItemType
import app.editor.items.MediaItem
import app.font.AddFontUseCase
import app.items.CreateItemUseCase
import app.items.DeleteItemUseCase
import app.items.UpdateItemsUseCase
import timber.log.Timber
import app.media.MediaFile
import app.media3.MediaItemView
import app.model.Collection2
import app.revert.RevertHelper
import app.sticker2.GifDownloader
import app.template.renderer.ItemIdProvider
import app.template.renderer.TemplateRenderer
import app.template.usecase.CreateTemplateUseCase
import app.templatelayout.CanvasFormat
import app.templatelayout.Dimensions
import app.usecase.collection.GetCollectionWithTemplatesUseCase
import app.usecase.collection.SaveCollectionScreenshotUseCase
import failures.ErrorResult as Failure
import com.quadatro.app.domain.model.CollectionType
import product.Product2 as Product
import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import com.quadatro.app.presentation.subscription.SubscriptionManager
import com.quadatro.filters.model.Filter
import com.quadatro.filters.model.FilterType
import com.quadatro.filters.model.FiltersAppliedOnItem
import com.quadatro.filters.model.FiltersGroup
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlin.properties.Delegates
import ui.collectInto
import ui2.BaseViewModel

/**
 * collectionId, collectionType and dimensions are fixed for the life of the instance, and every
 * load and save uses them.
 */
class EditorViewModel(
    private val getCollectionWithTemplatesUseCase: GetCollectionWithTemplatesUseCase,
    private val updateItemsUseCase: UpdateItemsUseCase,
    private val createTemplateUseCase: CreateTemplateUseCase,
    @JvmField val createItemUseCase: CreateItemUseCase,
    @JvmField val deleteItemUseCase: DeleteItemUseCase,
    private val saveCollectionScreenshotUseCase: SaveCollectionScreenshotUseCase,
    @JvmField val downloadGiphyStickerUseCase: GifDownloader,
    @JvmField val templateTrackerDataCoordinator: TemplatesTrackDataCoordinator,
    subscriptionManager: SubscriptionManager,
    @JvmField val addFontUseCase: AddFontUseCase,
    private val collectionId: String,
    @JvmField val collectionType: CollectionType,
    private val dimensions: Dimensions,
    @JvmField val revertHelper: RevertHelper,
    @JvmField val templatesCoordinator: TemplateRenderer,
    isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
) : BaseViewModel() {

    /**
     * Holds the most recently loaded collection. Methods that read templates from it do nothing,
     * or return a default, while it is still null.
     */
    @JvmField val collectionState = MutableLiveData<Collection2>()

    /**
     * Set to EditorAction.Loading.INSTANCE after each successful load, once collectionState has
     * been updated.
     */
    @JvmField val saveState = MutableLiveData<EditorAction>()

    /** The name Java callers use for [saveState]. */
    @JvmField val actions = saveState

    /** The name Java callers use for [templatesCoordinator]. */
    @JvmField val templateRenderer = templatesCoordinator

    val integerState = MutableLiveData<Int>()

    var pendingIndex: Int = 0

    /**
     * Index into the loaded templates that addStickerItem adds to. It must be a valid index when a
     * sticker is added.
     */
    @JvmField var selectedPageIndex: Int = 0

    /**
     * Computed once, on first access, from the canvas format for collectionType. It is passed to
     * UpdateItemsUseCase together with the constructor dimensions.
     */
    val lazyDimensions: Dimensions by lazy { CanvasFormat.Companion().forCollectionType(collectionType).pixelSize }

    /**
     * Receives the result of the "filters" feature check started in init.
     */
    val booleanState = MutableLiveData<Boolean>()

    // region Properties

    fun getItem(id: Long): EditorItem? = templatesCoordinator.findItemById(id)

    // Reloads the collection whenever the subscription product changes
    var subscriptionProduct: Product? by Delegates.observable(null) { _, oldValue, newValue ->
        if (oldValue != newValue) getCollection()
    }

    // endregion

    var screenshotJob: Job? = null

    /**
     * Runs the feature check, starts the tracker's load, then subscribes to subscription changes.
     */
    init {
        launch {
            // A failed check goes to handleFailure, and booleanState is not set.
            isFeatureEnabledUseCase.execute("filters").fold(
                ::handleFailure
            ) { result ->
                booleanState.collectInto(result, viewModelScope)
            }
        }
        templateTrackerDataCoordinator.loadCollection(collectionId, collectionType)
        // Each emission is assigned to subscriptionProduct. Its observable delegate reloads only
        // when the value differs, so a first emission of null causes no load, while a non-null
        // product does.
        subscriptionManager.subscriptionsState.onEach {
            subscriptionProduct = it
        }.launchIn(viewModelScope)
    }

    interface EditorCallback

    /**
     * getOrThrow turns a failed result into an exception, and the catch blocks below report it.
     * mirrorLinking is switched on before the new collection is published.
     */
    suspend fun loadCollection() {
        try {
            val collection = getCollectionWithTemplatesUseCase.execute(
                GetCollectionWithTemplatesUseCase.Params(collectionId, dimensions)
            ).getOrThrow()
            templatesCoordinator.mirrorLinking = true
            collectionState.value = collection
            saveState.value = EditorAction.Loading.INSTANCE
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            // Any other error is wrapped as a FeatureFailure, and collectionState keeps its
            // previous value.
            handleFailure(Failure.FeatureFailure(e))
        }
    }

    fun addNewPage(templateId: String, index: Int) {
        // Uses the loaded collection's id, not the constructor's. Nothing happens before a
        // collection is loaded.
        collectionState.value?.id?.let { collectionId ->
            launch {
                createTemplateUseCase.execute(
                    CreateTemplateUseCase.Params(
                        collectionId = collectionId,
                        sourceTemplateId = templateId,
                        templateIndex = index
                    )
                )

                // Reloads whatever createTemplateUseCase returned, because its result is not
                // inspected.
                getCollection()
            }
        }
    }

    fun addStickerItem(path: String, slug: String) {
        // Skipped when there is no collection, the templates are empty or the selected template
        // has no id.
        collectionState.value?.let { collection ->
            if (collection.templates?.isNotEmpty() == true) {
                // The sticker is appended after the page's existing items. For example, a page
                // with 3 items gives the sticker orderIndex 3.
                val template = collection.templates[selectedPageIndex]
                template.id?.let { templateId ->
                    val params = CreateItemUseCase.StickerParams(
                        itemType = ItemType.STICKER,
                        templateId = templateId,
                        orderIndex = template.items.size,
                        collectionType = collectionType,
                        path = path,
                        slug = slug
                    )
                    launch {
                        createItemUseCase.execute(params)

                        getCollection()
                    }
                }
            }
        }
    }

    fun applyFilters(
        filters: List<Filter>, view: MediaItemView
    ) {
        // An id with no item gives null, and the method logs and returns without changes.
        val item = templatesCoordinator.findItemById(view.itemId) as MediaItem?
        if (item == null) {
            Timber.e("Null item")
            return
        }
        val helper = templatesCoordinator.mediaViewHelper
        // Only the last non-default FILTER-group filter survives, because later ones overwrite
        // earlier ones. Non-default ADJUST filters accumulate in order, and other groups are
        // ignored. For example, [filterA, brightness, DEFAULT_FILTER, filterB] gives filter
        // filterB and adjustments {brightness}.
        val appliedFilters = FiltersAppliedOnItem()
        for (filter in filters) {
            when (filter.filterType.group) {
                FiltersGroup.FILTER -> {
                    if (filter.filterType != FilterType.DEFAULT_FILTER) appliedFilters.filter =
                        filter
                }

                FiltersGroup.ADJUST -> {
                    if (filter.filterType != FilterType.DEFAULT_ADJUST) {
                        val adjustments = appliedFilters.adjustments ?: LinkedHashSet()
                        adjustments.add(filter)
                        appliedFilters.adjustments = adjustments
                    }
                }
                else -> {}
            }
        }
        // The serialized filters are stored on the item and the media is redrawn; focusItem then
        // persists the item.
        item.appliedFilters = helper.serialize(appliedFilters)
        helper.loadMedia(item, view)
        focusItem(item)
    }

    fun clearFilters(view: MediaItemView) {
        val item = templatesCoordinator.findItemById(view.itemId) as MediaItem?
        if (item == null) {
            return
        }
        // Clearing to null removes every filter, and the reload shows the unfiltered media before
        // the item is saved.
        item.appliedFilters = null
        templatesCoordinator.mediaViewHelper.loadMedia(item, view)
        focusItem(item)
    }

    /**
     * Returns null when nothing is loaded, the templates are empty, the index is out of range or
     * the page has no id.
     */
    fun getPageIdAt(pageIndex: Int): String? = collectionState.value?.templates?.let { templates ->
        if (templates.isNotEmpty()) {
            (if (pageIndex in templates.indices) templates[pageIndex]
            else null)?.let { it.id }
        } else null
    }

    /**
     * Defaults to true when nothing is loaded, the templates are empty, the page has no id, or the
     * tracker has no entry for that id.
     */
    fun isPageEnabled(pageIndex: Int): Boolean {
        val templates = collectionState.value?.templates ?: return true
        if (templates.isEmpty()) return true
        return templates[pageIndex].id?.let {
            val map = templateTrackerDataCoordinator.templatesFlow.firstOrNull()
            map?.get(it)?.isAvailable()
        } ?: true
    }

    fun applyMedia(mediaFile: MediaFile, view: MediaItemView) {
        val mediaHelper = templatesCoordinator.mediaViewHelper
        val item = templatesCoordinator.findItemById(view.itemId) as MediaItem?
        if (item == null) {
            Timber.d("Null item")
            return
        }
        // The file is bound to the item and view first, and the layout is captured afterwards, so
        // the captured layout reflects the new media.
        mediaHelper.bindItem(mediaFile, item, view)
        mediaHelper.captureLayout(item, view)
        // Mirrored views receive the same file, so mirrored copies stay identical.
        if (view.mirrorParent) templatesCoordinator.mirrorHelper.getMirrors(view)?.forEach {
            (templatesCoordinator.findItemById(it.itemId) as MediaItem?)?.let { mirror ->
                mediaHelper.bindItem(mediaFile, mirror, it)
                mediaHelper.captureLayout(mirror, it)
            }
        }
        // Every item collected from the view is saved in one updateItems call.
        templatesCoordinator.collectItemsFromView(view)?.let { updateItems(it) }
    }

    /**
     * Media dragged from one container and dropped on another: the two items swap their media
     * (with its filters); each view shows its new media and both items are saved.
     */
    fun swapMedia(target: MediaItemView, source: MediaItemView) {
        // The return inside map leaves swapMedia entirely when either view's item is missing or is
        // not a MediaItem.
        val items = listOf(target, source).map { getItem(it.itemId) as? MediaItem ?: return }
        // Each item's current media is rebuilt as a MediaFile from its name, type, path and
        // thumbnail.
        val files = items.map { MediaFile(0, it.mediaName, 0, it.mediaType?.name?.lowercase(), it.path, it.thumbPath, 0) }
        // Swaps through also. If target has filters F1 and source has F2, target ends with F2 and
        // source with F1.
        items[0].appliedFilters = items[1].appliedFilters.also { items[1].appliedFilters = items[0].appliedFilters }
        // Target gets source's file, and source gets target's file. Each applyMedia call saves its
        // own items.
        applyMedia(files[1], target)
        applyMedia(files[0], source)
    }

    fun takeScreenshot(templateId: String) {
        val firstTemplateId = collectionState.value?.templates?.get(0)?.id
        // Only the first page's screenshot is saved. Calls for any other template return at once.
        if (templateId != firstTemplateId) return
        collectionState.value?.let { collection ->
            val previousJob = screenshotJob
            // The new job replaces the reference before it runs, so a later call cancels this one.
            screenshotJob = launch {
                // Waits until the job previously held in screenshotJob has finished cancelling
                // before saving a new screenshot, so two saves for the collection never overlap.
                previousJob?.cancelAndJoin()
                saveCollectionScreenshotUseCase.execute(
                    SaveCollectionScreenshotUseCase.Params(
                        collectionId = collection.id,
                        collectionCodeName = collection.codeName,
                        templateId = templateId,
                        collectionType = collectionType
                    )
                )
                // Cleared after saving so that the next call has no job to wait for.
                screenshotJob = null
            }
        }
    }

    fun selectItemById(id: Long) {
        // Unknown ids are ignored; a found item is saved through focusItem.
        getItem(id)?.let { focusItem(it) }
    }

    // region Local functions

    fun getCollection() = launch { loadCollection() }

    /**
     * Saves a single item. Callers use this after changing an item in memory.
     */
    fun focusItem(item: EditorItem) = updateItems(listOf(item))

    /** A gesture on the view has ended: its new place, size and angle are saved. */
    fun onViewSelected(view: ItemIdProvider) = refreshItems(view)

    /** The text view's current state (its text, place and size) is stored in its item and saved. */
    fun updateTextItem(view: ItemIdProvider) {
        val item = getItem(view.itemId)
        // The text is copied only when the item is a TextItem and the view is a CydaNoEditText.
        // Other views are saved with their layout alone.
        if (item is app.editor.items.TextItem && view is app.textedit.CydaNoEditText) item.text = view.text.toString()
        refreshItems(view)
    }

    fun refreshItems(view: ItemIdProvider) {
        // When the renderer collects nothing from the view, nothing is saved.
        templatesCoordinator.collectItemsFromView(view)?.let { updateItems(it) }
    }

    fun updateItems(items: List<EditorItem>) {
        launch {
            // The items are saved before the screenshot and revert steps, so both see the stored
            // state.
            updateItemsUseCase.execute(
                UpdateItemsUseCase.UpdateItemsParams(items, dimensions, lazyDimensions)
            )
            // Expects at least one item. The first item's template decides whether the screenshot
            // is taken.
            val templateId = items[0].templateId
            takeScreenshot(templateId)
            collectionState.value?.let {
                // The snapshot is taken from the collection as last loaded; it is not reloaded
                // after this save.
                revertHelper.save(it)
            }
        }
    }

    companion object
}

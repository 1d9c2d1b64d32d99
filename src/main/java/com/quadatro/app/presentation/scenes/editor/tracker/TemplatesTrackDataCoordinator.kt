package com.quadatro.app.presentation.scenes.editor.tracker

import app.editor.items.BackgroundItem
import app.editor.items.TextItem
import app.model.Template
import app.model.TemplateTrackData
import app.repository.ColorPalette
import app.repository.TemplateRepository
import app.repository.TextureRepository
import app.tracker.templatecolors.CheckTemplatesForPremiumItems
import com.google.gson.Gson
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.subscription.SubscriptionManager
import com.quadatro.filters.model.FilterType
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass

/**
 * Keeps, for the templates of one collection, the track data that says whether each page may be
 * used: a template with premium elements (masks, paid filters, fonts, colours that are not free,
 * stickers, textures) gets blank data while there is no subscription
 * (CheckTemplatesForPremiumItems). The result is published on [templatesFlow] and computed again
 * when the collection's templates or the subscription change.
 */
class TemplatesTrackDataCoordinator(
    @JvmField val templateRepository: TemplateRepository,
    private val textureRepository: TextureRepository,
    private val colorPalette: ColorPalette,
    private val subscriptionManager: SubscriptionManager,
    gson: Gson,
    @JvmField val ioDispatcher: CoroutineDispatcher,
    @JvmField val coroutineDispatcher: CoroutineDispatcher,
) : CoroutineScope {

    private val job = SupervisorJob()

    override val coroutineContext: CoroutineContext
        get() = job + coroutineDispatcher

    @JvmField val jsonSerializer = JsonSerializer(gson)

    /** Track data by template id, as last read from the repository. */
    @JvmField val templatesCache: MutableMap<String, TemplateTrackData?> = Collections.synchronizedMap(LinkedHashMap())

    /** The colours each template of the collection brings with it, by template id. */
    @JvmField val collectionTemplateIds: MutableMap<String, List<String>> = ConcurrentHashMap()

    @JvmField val templatesFlow = TemplatesFlow()

    /** The same flow, under the names the Java callers use. */
    @JvmField val templateTrackData = templatesFlow
    @JvmField val trackData = templatesFlow

    /** Mask names, filter types, fonts, stickers and textures that need a subscription. */
    @JvmField val enumNames = MutableStateFlow<Set<String>>(emptySet())
    @JvmField val paidFilterTypes = MutableStateFlow<Set<FilterType>>(emptySet())
    @JvmField val fontIds = MutableStateFlow<Set<String>>(emptySet())
    @JvmField val stickerIds = MutableStateFlow<Set<String>>(emptySet())
    @JvmField val textureIds = MutableStateFlow<Set<String>>(emptySet())
    @JvmField val nonPurchasedStickers: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @JvmField var collectionType: CollectionType? = null
    @JvmField var selectedCollection: CollectionType? = null

    private var loadJob: Job? = null

    init {
        // Textures of the subscription product are premium.
        textureRepository.flowTextures().onEach { textures ->
            textureIds.value = textures.filter { SubscriptionTagFilter.INSTANCE.invoke(it) }
                .map { EntryIdSelector.INSTANCE.invoke(it) }.toSet()
        }.launchIn(this)
    }

    /** The free colours, as hex without '#'. */
    fun colorIds(): List<String> = colorPalette.colors.map { it.colorHex.removePrefix("#") }

    /** The active subscription, or null when there is none. */
    fun subscriptionState() = subscriptionManager.subscriptionsState.value

    /**
     * The colours a page's store template brings (its backgrounds' and texts' colours, as hex
     * without '#', cut as PremiumElementsCheck cuts them): a copy that keeps them adds no premium
     * colour.
     */
    suspend fun loadTemplateTags(template: TemplateTrackData): List<String> =
        templateRepository.getTemplateWithItems(template.firestoreTemplateId)?.items.orEmpty().flatMap {
            when (it) {
                is BackgroundItem -> listOfNotNull(it.color)
                is TextItem -> listOfNotNull(it.textColor, it.textBackground)
                else -> emptyList()
            }
        }.map { it.substringAfter("#").let { c -> if (c.length == 8) c.slice(0 until 2) else c } }

    /**
     * Starts tracking the templates of this collection; each change of its templates or of the
     * subscription computes the track data again.
     */
    fun loadCollection(collectionId: String, collectionType: CollectionType) {
        this.collectionType = collectionType
        selectedCollection = collectionType
        loadJob?.cancel()
        loadJob = templateRepository.flowTemplatesForCollection(collectionId)
            .combine(subscriptionManager.subscriptionsState) { templates, _ -> templates }
            .onEach { templates -> checkTemplates(templates) }
            .launchIn(this)
    }

    private suspend fun checkTemplates(templates: List<Template>) = coroutineScope {
        with(CheckTemplatesForPremiumItems(templates, this@TemplatesTrackDataCoordinator)) { execute() }
    }

    /** Reads JSON into the class given. */
    class JsonSerializer(private val gson: Gson) {
        fun <T : Any> fromJson(json: String, type: KClass<T>): T = gson.fromJson(json, type.java)
    }

    /**
     * The track data maps published so far (the last one is kept); [firstOrNull] reads it without
     * suspending.
     */
    @OptIn(ExperimentalForInheritanceCoroutinesApi::class)
    class TemplatesFlow private constructor(
        private val flow: MutableSharedFlow<Map<String, TemplateTrackData?>>
    ) : MutableSharedFlow<Map<String, TemplateTrackData?>> by flow {
        constructor() : this(MutableSharedFlow(replay = 1))

        fun firstOrNull(): Map<String, TemplateTrackData?>? = replayCache.firstOrNull()
    }
}

/*
 * Backs the export sheet: it loads the export options and a collection, checks that the needed
 * templates are available, starts the exporter and turns its progress into UI state. getCollection
 * fetches the collection, then either reports a collection code through errorMessage or launches
 * exporter.startExportCoroutine and collects exporter.progressFlow into monitorExportingProgress.
 * That method maps progress to IsExportingToDevice. On the exporter's Idle or Error it logs
 * analytics and clears selectedOption through resetExportState, and on success it hands the first
 * exported URI to shareUtil by option and updates counters in AppPreferences.
 */
package app.sharing

import android.net.Uri
import app.usecase.collection.GetCollectionWithTemplatesUseCase
import app.comparators.GetExportOptionsForCollectionTypeUseCase
import app.export2.ExportState as ExportStatus
import app.export2.startExportCoroutine
import app.sharing.ExportTarget as ExportOption
import app.export2.Exporter
import app.templatelayout.MediaFileManager
import kotlinx.coroutines.flow.firstOrNull
import androidx.lifecycle.MutableLiveData
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.tracker.TemplatesTrackDataCoordinator
import com.quadatro.app.presentation.utils.analytics.AnalyticsManager
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import androidx.lifecycle.viewModelScope
import ui.AppPreferences
import ui2.BaseViewModel

class ExportViewModel(
    @JvmField val collectionId: String,
    @JvmField val templateId: String,
    collectionType: Int?,
    private val getCollectionWithTemplatesUseCase: GetCollectionWithTemplatesUseCase,
    private val getExportOptionsForCollectionTypeUseCase: GetExportOptionsForCollectionTypeUseCase,
    internal val exporter: Exporter,
    private val sharedPreferencesHelper: AppPreferences,
    @JvmField val shareUtil: MediaFileManager,
    internal val analytics: AnalyticsManager,
    private val templateTrackerDataCoordinator: TemplatesTrackDataCoordinator
):BaseViewModel() {
    private val _errorMessage = MutableStateFlow<String?>(null)
    private val _exportOptions = MutableLiveData<List<ExportOption>>()
    private val _exportState = MutableStateFlow<ExportState>(ExportState.Idle)
    private val _screenTitle = MutableStateFlow<String?>(null)
    /**
     * ExportClickListener writes PAGE or COLLECTION here for its first two buttons; it starts as
     * null.
     */
    @JvmField var exportTypeFlow = MutableStateFlow<ExportTarget?>(null)
    /**
     * Re-reads deviceOnly on each access, so getCollection takes the whole-collection path, with
     * singleId null, only while it is true.
     */
    val isCollection get() = deviceOnly
    /**
     * The destination of the current export; monitorExportingProgress ignores the exporter's Idle
     * and Error while it is null.
     */
    @JvmField var selectedOption: ExportOption? = null
    /**
     * The coroutine that collects exporter.progressFlow, set by getCollection; cancelling it stops
     * progress updates, while the export itself runs as exporter.activeExportJob.
     */
    var exportJob: Job? = null
    @JvmField val exportState = _exportState
    @JvmField val errorMessage = _errorMessage
    @JvmField val exportOptions = _exportOptions
    @JvmField val screenTitle = _screenTitle
    /** True while the story tab (device only) is shown. */
    @JvmField var deviceOnly = false
    /**
     * The constructor value is an ordinal of CollectionType: null falls back to STORY, and an
     * index outside the enum throws when the view model is built.
     */
    private val collectionType = collectionType?.let { CollectionType.values()[it] } ?: CollectionType.STORY

    init {
        // Title-cases the enum name, e.g. STORY becomes "story" and then "Story".
        _screenTitle.value = this.collectionType.name.lowercase().replaceFirstChar { if (it.isLowerCase()) it.titlecase() else it.toString() }
    }

    fun incrementSavedStories(count:Int) {
        // Read-modify-write of the stored count, e.g. 3 stored plus a count of 2 stores 5.
        sharedPreferencesHelper.setSavedStoriesCount(sharedPreferencesHelper.getSavedStoriesCount() + count)
    }

    fun incrementSharedStories() {
        sharedPreferencesHelper.setSharedStoriesCount(sharedPreferencesHelper.getSharedStoriesCount() + 1)
        sharedPreferencesHelper.getSharedStoriesCount()
    }

    fun resetExportState() {
        selectedOption = null
        _exportState.value = ExportState.Idle
    }

    /**
     * A failed result goes to handleFailure, and a successful list is set on exportOptions from
     * viewModelScope.
     */
    fun getExportOptions() = viewModelScope.launch {
        getExportOptionsForCollectionTypeUseCase.execute(collectionType)
            .fold(::handleFailure, _exportOptions::setValue)
    }

    interface ExportCallback

    /** The entry point the export sheet gets from its component to build this view model. */
    interface Factory

    companion object {}

    private fun monitorExportingProgress(state: ExportStatus) {
        when (state) {
            is ExportStatus.Idle -> {
                // An Idle with a selected option means the export has finished; an Idle with no
                // option is ignored.
                selectedOption?.let { option ->
                    analytics.launch(analytics.dispatcher
                    ) {
                        analytics.logExportStoryDone(option.name.lowercase())
                    }
                    // Resets first, so the device branch below can replace Idle with
                    // ExportToDeviceDone.
                    resetExportState()
                    val exportedUris = exporter.exportedUris
                    val firstUri = exportedUris.firstOrNull()
                    firstUri?.let {
                        // The count is read before the shared list is cleared, e.g. three exported
                        // pages add 3 to saved stories for DEVICE, while each other handled option
                        // adds 1 saved and 1 shared.
                        val exportedCount = exportedUris.size
                        exporter.exportedUris.clear()
                        // Only the first URI reaches shareUtil; options without a branch get only
                        // the analytics and the reset.
                        when (option) {
                            ExportOption.DEVICE -> {
                                _exportState.value = ExportState.ExportToDeviceDone(exportedFile = it)
                                incrementSavedStories(exportedCount)
                            }
                            ExportOption.INSTAGRAM -> {
                                shareUtil.addToCollection(it, collectionType)
                                incrementSavedStories(1)
                                incrementSharedStories()
                            }
                            ExportOption.FACEBOOK -> {
                                shareUtil.removeFromCollection(it, collectionType)
                                incrementSavedStories(1)
                                incrementSharedStories()
                            }
                            ExportOption.SNAPCHAT -> {
                                shareUtil.deleteFile(it)
                                incrementSavedStories(1)
                                incrementSharedStories()
                            }
                            ExportOption.WHATSAPP -> {
                                shareUtil.removeFromGallery(it)
                                incrementSavedStories(1)
                                incrementSharedStories()
                            }
                            else -> {}
                        }
                    }
                }
            }
            is ExportStatus.Progress -> {
                _exportState.value = ExportState.IsExportingToDevice(progressPercentage = state.value)
            }
            is ExportStatus.Error -> {
                // The crash report names the option and carries the exporter's error as its cause;
                // the state then returns to Idle.
                selectedOption?.let {
                    Firebase.crashlytics.recordException(Exception("Error exporting $selectedOption", state.error))
                    analytics.launch(analytics.dispatcher) {
                        analytics.logExportStoryError(it.name.lowercase())
                    }
                    resetExportState()
                }
            }
        }
    }

    /**
     * The fetch starts at once in async; getOrThrow makes a failed fetch throw at await, which
     * ends the launched job before any export starts.
     */
    fun getCollection(): Job {
        val collectionDeferred = viewModelScope.async {
            getCollectionWithTemplatesUseCase.execute(GetCollectionWithTemplatesUseCase.Params(collectionId)).getOrThrow()
        }
        return viewModelScope.launch {
            val collection1 = collectionDeferred.await()
            // Takes the first tracked-template map, or null if the flow ends without a value; a
            // null map makes every template unavailable in the collection branch but leaves the
            // single-template branch available.
            val trackedTemplates = templateTrackerDataCoordinator.templatesFlow.firstOrNull()
            var templatesAvailable = true
            var collectionCode = ""
            if (isCollection && collection1.isFromTemplate) {
                // every template must be available; the code of the last unavailable one is reported
                collection1.templates.forEach {
                    // A template missing from the map counts as unavailable with code "", e.g. for
                    // templates A, B and C where B is unavailable with code X and C is untracked,
                    // collectionCode ends as "" because C comes last.
                    if (!(trackedTemplates?.get(it.id)?.isAvailable() ?: false)) {
                        collectionCode = trackedTemplates?.get(it.id)?.firestoreCollectionCodeName ?: ""
                        templatesAvailable = false
                    }
                }
            } else {
                // A template missing from the map leaves templatesAvailable true and the code
                // empty.
                trackedTemplates?.get(templateId)?.let {
                    templatesAvailable = it.isAvailable()
                    it.firestoreCollectionCodeName?.let { code -> collectionCode = code }
                }
            }
            if(templatesAvailable) {
                val singleId = if (isCollection) null else templateId

                // A fresh progressFlow and an empty progressByTemplate are set up before the
                // export is launched in the exporter's scope, so this run does not reuse the
                // previous run's flow or per-template progress.
                exporter.performanceTracer.startTrace("export_story")
                exporter.progressFlow = MutableSharedFlow()
                exporter.progressByTemplate.clear()
                exporter.activeExportJob = exporter.launch { exporter.startExportCoroutine(collection1, singleId) }

                // progressFlow was assigned just above, so the non-null assertion holds; the
                // collector runs in viewModelScope.
                exportJob = exporter.progressFlow!!.onEach(::monitorExportingProgress).launchIn(viewModelScope)
            } else {
                // emit the code, then clear it so the same code can be emitted again later
                _errorMessage.value = collectionCode
                // The collectors run before the code is cleared (a state flow keeps only its last value).
                yield()
                _errorMessage.value = null
            }
        }
    }

    /**
     * The export scope chosen by the first two buttons of ExportClickListener.
     */
    enum class ExportTarget {
        PAGE,
        COLLECTION
    }
    /**
     * UI states on exportState: Idle, then IsExportingToDevice while progress arrives, then
     * ExportToDeviceDone for a device export, or Idle again for other options and for errors.
     */
    sealed class ExportState {
        object Idle : ExportState()
        object Preparing : ExportState()
        data class IsExportingToDevice(val progressPercentage: Int) : ExportState()
        data class ExportToDeviceDone(val exportedFile: Uri) : ExportState()
    }
}

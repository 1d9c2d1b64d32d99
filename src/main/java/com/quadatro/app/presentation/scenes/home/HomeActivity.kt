package com.quadatro.app.presentation.scenes.home

import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.Guideline
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import app.clicks.HomeObserverWrapper as ObserverWrapper
import app.collections.CollectionTypesView
import app.home.coroutines.ExitSearchReference
import app.home.coroutines.HeaderAnimationListener
import app.home.coroutines.Hilt_HomeActivity
import app.home.coroutines.HomeAnimatorListener
import app.home.coroutines.HomeDragListener
import app.home.coroutines.HomeResultListener
import app.home.coroutines.HomeTabSelectedListener
import app.home.coroutines.observeCollectionTab
import app.home.ui.CreateCollectionDialogFragment
import app.home.ui.CreateTemplateView
import app.home.HomeItem
import app.model.Template
import app.sync.dialog.TemplateSyncDialog
import app.templates.MySpaceView
import app.update.AppUpdater
import app.whatsnew.WhatsNewDialogFragment
import com.google.android.material.tabs.TabLayout
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.home.search.SearchCollectionView
import com.quadatro.app.presentation.scenes.premium.PremiumCollectionActivity
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * Home screen: a header (title, subtitle, right button), a container showing the view of the
 * selected tab (templates, create, my space), the search header and the tab bar.
 */
class HomeActivity : Hilt_HomeActivity() {

    val viewModel: HomeViewModel by viewModels()

    lateinit var appUpdater: AppUpdater

    lateinit var collectionTypesView: CollectionTypesView

    val createTemplateView: CreateTemplateView by lazy { CreateTemplateView(this) }

    val collectionsPanel: MySpaceView by lazy { MySpaceView(this) }

    val collectionsView: SearchCollectionView by lazy { findViewById<SearchCollectionView>(R.id.scv_search)!! }

    val containerLayout: FrameLayout by lazy { findViewById<FrameLayout>(R.id.fl_home_container)!! }

    val headerView: View by lazy { findViewById<View>(R.id.cl_header)!! }

    val titleContainer: View by lazy { findViewById<View>(R.id.ll_title_container)!! }

    val titleView: TextView by lazy { findViewById<TextView>(R.id.tv_home_title)!! }

    val subTitleView: TextView by lazy { findViewById<TextView>(R.id.tv_home_sub_title)!! }

    val rightButton: ImageView by lazy { findViewById<ImageView>(R.id.iv_right_button)!! }

    /** The in-app update's status: shown once an update is available; a click starts it. */
    val updateStatusView: AppCompatTextView by lazy { findViewById<AppCompatTextView>(R.id.tv_update_status)!! }

    val tabLayout: TabLayout by lazy { findViewById<TabLayout>(R.id.tl_home)!! }

    private val titleGuideline: Guideline by lazy { findViewById<Guideline>(R.id.gl_title)!! }

    @JvmField
    val tabContainer: Lazy<View> = lazy { findViewById<View>(R.id.fl_tab_container)!! }

    /** The delete area shown while a collection is dragged. */
    @JvmField
    val dragOverlay: Lazy<View> = lazy { findViewById<View>(R.id.view_drag_overlay)!! }

    @JvmField
    var searchJob: Job? = null

    @JvmField
    var restoreJob: Job? = null

    @JvmField
    var currentView: View? = null

    val collectionContainerMarginBottom: Int by lazy {
        resources.getDimensionPixelSize(R.dimen.collection_container_margin_bottom)
    }

    val tabLayoutHeight: Int by lazy { resources.getDimensionPixelSize(R.dimen.home_tab_layout_height) }

    val titleGuidelineBegin: Int by lazy { resources.getDimensionPixelSize(R.dimen.home_title_guideline_begin) }

    val searchGuidelineBegin: Int by lazy { resources.getDimensionPixelSize(R.dimen.home_search_guideline_begin) }

    val animationDuration: Long by lazy { resources.getInteger(android.R.integer.config_mediumAnimTime).toLong() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home)
        collectionTypesView = CollectionTypesView(
            SeeAllClickHandler(this),
            TemplateClickHandler(this),
            CloseClickHandler(this),
            BuyClickHandler(this),
            RestoreClickHandler(this),
            this
        )
        createTemplateView.onCreateTemplate = {
            CreateCollectionDialogFragment.newInstance(null, null).show(supportFragmentManager, "CreateCollection")
        }
        @Suppress("UNCHECKED_CAST")
        collectionsView.setOnBackPressed(ExitSearchReference(this) as () -> Unit)
        dragOverlay.value.setOnDragListener(HomeDragListener(this))
        tabLayout.addOnTabSelectedListener(HomeTabSelectedListener(this))
        supportFragmentManager.setFragmentResultListener("result.create_template", this, HomeResultListener(this, 2))
        supportFragmentManager.setFragmentResultListener("result.sync_template_id", this, HomeResultListener(this, 1))

        viewModel.recentSearches.observe(this, ObserverWrapper(this))
        viewModel.userCollections.observe(this, ObserverWrapper(collectionsView))
        viewModel.scrollPosition.observe(this, ObserverWrapper(collectionsPanel))

        collect(viewModel.contentTypeAvailability) { collectionTypesView.setCollectionTypesVisibility(it) }
        collect(viewModel.storyItems) { collectionTypesView.storiesView.updateCollections(it) }
        collect(viewModel.postItems) { collectionTypesView.postsView.updateCollections(it) }
        collect(viewModel.feedItems) { collectionTypesView.feedsView.updateCollections(it) }
        collect(viewModel.storyStatus) { collectionTypesView.storiesView.setCollection(it) }
        collect(viewModel.postStatus) { collectionTypesView.postsView.setCollection(it) }
        collect(viewModel.feedStatus) { collectionTypesView.feedsView.setCollection(it) }
        collect(viewModel.searchActive.filterNotNull()) { observeCollectionTab(it) }
        collect(viewModel.stories) { collectionsPanel.bindStories(it) }
        collect(viewModel.posts) { collectionsPanel.bindPosts(it) }
        collect(viewModel.feeds) { collectionsPanel.bindFeeds(it) }
        collect(viewModel.showStories) { collectionsPanel.setProfileStoriesVisible(it) }
        collect(viewModel.showPosts) { collectionsPanel.setProfilePostsVisible(it) }
        collect(viewModel.showFeeds) { collectionsPanel.setProfileFeedsVisible(it) }
        collect(viewModel.whatsNew.filterNotNull()) {
            WhatsNewDialogFragment().apply { arguments = bundleOf("argument.whats.new" to it) }
                .show(supportFragmentManager, "WhatsNew")
        }
        collect(viewModel.collectionEvents) { (type, template) -> openTemplate(type, template) }
        // A template that is not stored yet or not bought (online): its id comes here. One of a collection not bought
        // (the tile's premium badge) opens the collection's premium screen, as the previews do; others download.
        collect(viewModel.toastMessage) { id ->
            val locked = homeCollections().firstOrNull { c -> c.previews.any { it.templateId == id && it.productType != null && !it.isPurchased } }
            if (locked != null) startActivity(PremiumCollectionActivity.createIntent(this, locked.codeName))
            else TemplateSyncDialog.Companion().newInstance(id).show(supportFragmentManager, "TemplateSync")
        }
        collect(viewModel.refreshEvents) {
            Toast.makeText(this, R.string.fui_no_internet, Toast.LENGTH_SHORT).show()
        }

        viewModel.getCollections()
        // Until the tutorial's last page is reached, home opens the tutorial (once per home).
        if (savedInstanceState == null && !viewModel.sharedPreferencesHelper.sharedPrefs.getBoolean("tutorial_complete", false)) {
            startActivity(Intent(this, TutorialActivity::class.java))
        }
    }

    /**
     * The user's collections are read again each time home shows, e.g. back from the editor, and
     * the update info is asked for.
     */
    override fun onResume() {
        super.onResume()
        viewModel.getUserCollections()
        appUpdater.checkForUpdate(this, updateStatusView)
    }

    private fun <T> collect(flow: Flow<T>, action: suspend (T) -> Unit) {
        lifecycleScope.launch { flow.collect { action(it) } }
    }

    /**
     * A stored template opens the catalogue preview of its collection (one not stored yet went to
     * the download dialog, whose result comes back under "result.sync_template_id").
     */
    private fun openTemplate(type: CollectionType, template: Template) {
        startActivity(Intent().setClassName(this, "com.quadatro.app.presentation.scenes.preview.CollectionPreviewActivity").apply {
            putExtra("preview_collection_code_name", codeNameOf(template.collectionId))
            putExtra("preview_collection_type", type.ordinal)
        })
    }

    /** The code name of a catalogue collection home lists, by its id (the preview looks collections up by code name). */
    private fun codeNameOf(collectionId: String): String =
        homeCollections().firstOrNull { it.id == collectionId }?.codeName ?: collectionId

    /** The catalogue collections home lists. */
    private fun homeCollections() = listOf(viewModel.storyItems, viewModel.postItems, viewModel.feedItems)
        .flatMap { it.replayCache.firstOrNull().orEmpty() }
        .filterIsInstance<HomeItem.ItemWrapper>().map { it.item }

    fun onBuyClicked(skuDetailsJson: String) {
        BuyClickHandler(this).invoke(skuDetailsJson)
    }

    fun onCloseClicked() {
        CloseClickHandler(this).invoke()
    }

    fun onRestoreClicked() {
        RestoreClickHandler(this).invoke()
    }

    fun onSeeAllClicked(codeName: String) {
        SeeAllClickHandler(this).invoke(codeName)
    }

    fun onTemplateClicked(templateId: String) {
        TemplateClickHandler(this).invoke(templateId)
    }

    /** Moves the title guideline from one begin to another by the given fraction. */
    fun animateTitleGuideline(from: Int, to: Int, fraction: Float) {
        titleGuideline.setGuidelineBegin((from + (to - from) * fraction).toInt())
    }

    fun setRightButtonVisible(visible: Boolean) {
        rightButton.isVisible = visible
    }

    /** Shows one tab's view in the container in place of the previous one. */
    fun showView(view: View) {
        containerLayout.removeAllViews()
        (view.parent as? android.view.ViewGroup)?.removeView(view)
        containerLayout.addView(view)
        currentView = view
    }

    /** Leaves search: the query is cleared and the title comes back as the search header hides. */
    fun exitSearch() {
        searchJob?.cancel()
        searchJob = null
        viewModel.initialized = false
        viewModel.searchQuery.value = ""
        ValueAnimator.ofFloat(0f, 1f).apply {
            duration = animationDuration
            addUpdateListener(HeaderAnimationListener(this@HomeActivity))
            addListener(HomeAnimatorListener(this@HomeActivity))
        }.start()
        titleContainer.visibility = View.VISIBLE
    }

    /** Shows the current tab's view again with what the view model now holds. */
    fun refreshContent() {
        currentView?.let { showView(it) }
    }

    fun indexOfTab(tag: String): Int {
        for (index in 0 until tabLayout.tabCount) {
            if (tabLayout.getTabAt(index)?.tag == tag) {
                return index
            }
        }
        return -1
    }

    fun addTab(tab: TabLayout.Tab) {
        tabLayout.addTab(tab, false)
    }

    fun removeTab(tag: String) {
        val index = indexOfTab(tag)
        if (index != -1) {
            tabLayout.removeTabAt(index)
        }
    }

    fun createTabView(iconRes: Int, titleRes: Int): View = TabItemView(this, iconRes, titleRes)

    /** A tab's icon over its title; the selected tab is shown at full opacity. */
    class TabItemView(context: Context, iconRes: Int, titleRes: Int) : LinearLayout(context) {
        init {
            orientation = VERTICAL
            gravity = android.view.Gravity.CENTER
            addView(ImageView(context).apply { setImageResource(iconRes) })
            addView(TextView(context).apply { setText(titleRes) })
            setSelection(false)
        }

        fun setSelection(selected: Boolean) {
            isSelected = selected
            alpha = if (selected) 1f else 0.5f
        }
    }
}

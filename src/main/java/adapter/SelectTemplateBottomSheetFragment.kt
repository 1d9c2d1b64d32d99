/*
 * Bottom sheet with a horizontal tag strip above a three-column template grid for one collection
 * type, both read from the arguments. On view creation it collects the view model's tags and
 * templates into the adapters and starts loading tags. When tags arrive, one is selected, and
 * selecting a tag loads its template previews. A non-null template detail reports its id to the
 * host, which must implement TemplateSelectedListener. A selected template id opens a sync dialog.
 */
package adapter

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.editor.templates.SelectTemplateViewModel
import app.editor.items.Tag
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import app.sync.dialog.TemplateSyncDialog
import app.template.usecase.TemplatePreview2
import app.templatelayout.CanvasFormat
import ui.bindView
import ui.screenWidth

class SelectTemplateBottomSheetFragment : HiltBottomSheetFragment() {

    val viewModel: SelectTemplateViewModel by viewModels()
    private val tagsList: RecyclerView by bindView(R.id.rv_tags)
    private val templatesList: RecyclerView by bindView(R.id.rv_templates)

    private val templateTag by lazy { arguments?.getString(ARG_TEMPLATE_TAG).orEmpty() }
    /**
     * Bundle.getInt returns 0 for a missing key, so STORY is the fallback only when there are no
     * arguments at all. The stored int is an enum ordinal, and an out-of-range value throws.
     */
    private val collectionType by lazy {
        arguments?.getInt(ARG_COLLECTION_TYPE)
            ?.let { CollectionType.values()[it] } ?: CollectionType.STORY
    }
    private val tagsAdapter by lazy { TagAdapter(TagSelectedReference(this) as (Tag) -> Unit) }
    val templatesAdapter by lazy {
        TemplateAdapter(
            context = requireContext(),
            // Card margins plus a third of the screen width scaled to the canvas aspect ratio
            itemHeight = requireContext().run {
                val margin = resources.getDimensionPixelSize(R.dimen.collection_card_view_margin)
                // For example, with a screen width of 1080, a first margin of 16, a card margin of
                // 8 and an aspect width:height of 9:16, itemWidth is 336. The height is then 16 +
                // 336*16/9, which becomes 613 after truncation.
                val itemWidth = (screenWidth / 3) -
                    resources.getDimensionPixelSize(R.dimen.collections_list_first_margin) -
                    resources.getDimensionPixelSize(R.dimen.collection_card_view_margin)
                val ratio = CanvasFormat.forType(collectionType).aspectRatio
                margin * 2 + (itemWidth * ratio.height / ratio.width).toInt()
            },
            collectionType = collectionType,
            onTemplateClicked = TemplateSelectedReference(this) as (String) -> Unit,
        )
    }
    private var listener: TemplateSelectedListener? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Attaching to any context that does not implement the listener fails immediately.
        listener = when (context) {
            is TemplateSelectedListener -> context
            else -> throw IllegalArgumentException(
                "Context must implement ${TemplateSelectedListener::class.java.name}",
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(R.layout.dialog_select_template, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        tagsList.run {
            isNestedScrollingEnabled = false
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = tagsAdapter
            addItemDecoration(TagItemDecoration(requireContext()))
        }
        templatesList.run {
            layoutManager = GridLayoutManager(requireContext(), 3).apply {
                spanSizeLookup = TemplateSpanSizeLookup(this@SelectTemplateBottomSheetFragment)
            }
            adapter = templatesAdapter
            addItemDecoration(GridSpacingDecoration(requireContext(), 3))
        }

        // Collectors are bound to the view lifecycle, so they stop in onDestroyView and are
        // re-registered with each new view.
        viewModel.tags.onEach(::onTagsReceived).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.templates.onEach(::onTemplatesPreviewsReceived).launchIn(viewLifecycleOwner.lifecycleScope)
        viewModel.launch { LoadTagsJob(viewModel, collectionType).run() }
        // Null details are dropped, and the safe call skips reporting once the listener has been
        // cleared.
        viewModel.templateDetail.map { it?.id }.filterNotNull().onEach {
            listener?.onTemplateSelected(it)
        }.launchIn(viewLifecycleOwner.lifecycleScope)
        // Each non-null id shows a new dialog on the parent fragment manager.
        viewModel.selectedTemplateId.filterNotNull().onEach { templateId ->
            TemplateSyncDialog.newInstance(templateId).show(parentFragmentManager, "SYNC_DIALOG")
        }.launchIn(viewLifecycleOwner.lifecycleScope)
    }

    override fun onDestroyView() {
        listener = null
        super.onDestroyView()
    }

    /**
     * The adapter is updated even for an empty list, but with no tags nothing is selected and no
     * previews load.
     */
    private fun onTagsReceived(tags: List<Tag>) {
        tagsAdapter.items = tags
        if (tags.isNotEmpty()) {
            // This prefers the tag matching the argument and otherwise takes the first. For
            // example, with tags [a, b, c] and templateTag "b", b is selected and the strip
            // scrolls to index 1. With no match, a is selected at index 0.
            val tag = tags.firstOrNull { it.value == templateTag } ?: tags.first()
            selectTag(tag)
            tagsList.scrollToPosition(tags.indexOf(tag))
        }
    }

    /**
     * The whole list is replaced on every emission from the templates flow.
     */
    private fun onTemplatesPreviewsReceived(templates: List<TemplatePreview2>) {
        templatesAdapter.items = templates
    }

    /** A tapped tag (TagSelectedReference's name for [selectTag]). */
    fun onTagSelected(tag: Tag) = selectTag(tag)

    /**
     * Selection is stored on the Tag objects themselves. The previously selected tag is cleared
     * and redrawn before the new one is marked. Reselecting the current tag still reloads its
     * previews.
     */
    fun selectTag(tag: Tag) {
        tagsAdapter.items.firstOrNull { it.selected }?.let {
            it.selected = false
            tagsAdapter.notifyItemChanged(tagsAdapter.items.indexOf(it))
        }
        tag.selected = true
        tagsAdapter.notifyItemChanged(tagsAdapter.items.indexOf(tag))
        // The previews arrive asynchronously through viewModel.templates, whose collector fills
        // the grid.
        viewModel.launch {
            LoadTemplatePreviewsJob(viewModel, collectionType, tag.value).run()
        }
    }

    companion object {
        /**
         * Keys for the tag value and the collection type ordinal, read lazily by templateTag and
         * collectionType.
         */
        const val ARG_TEMPLATE_TAG = "com.quadatro.app.template_tag"
        const val ARG_COLLECTION_TYPE = "com.quadatro.app.collection_type"
    }
}

/*
 * Dialog that lets the user name a new collection and pick its type, or shows a fixed type passed
 * in at creation. newInstance packs the type ordinal and an optional template id into the
 * arguments, onCreateView unpacks them, and onViewCreated wires the buttons to HomeClickListener
 * action codes. The shared HomeViewModel drives the rest: its content-type availability hides type
 * buttons and preselects the first visible one, and each non-null selectedTag is returned as a
 * fragment result before the dialog closes. subscriptionManager must be assigned before the view
 * is created, since selectCollectionType and the badge collector both read it.
 */
package app.home.ui

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.MarginLayoutParams
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import com.quadatro.app.R
import com.quadatro.app.domain.model.CollectionType
import com.quadatro.app.presentation.scenes.home.HomeViewModel
import com.quadatro.app.presentation.subscription.SubscriptionManager
import com.quadatro.app.presentation.views.buttons.SelectableButtonWithText
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import ui.bindView
import ui.fragmentManagerOrNull

class CreateCollectionDialogFragment : BaseInjectedFragment() {

    companion object Factory {

        private const val TEMPLATE_TYPE_ARG = "argument.collection.type"
        private const val TEMPLATE_ID_ARG = "argument.template.id"

        // Action codes handled by HomeClickListener
        private const val OK_VIEW_CLICK_ACTION = 0
        private const val CANCEL_VIEW_CLICK_ACTION = 1
        private const val FEED_BUTTON_VIEW_CLICK_ACTION = 2
        private const val POST_BUTTON_VIEW_CLICK_ACTION = 3
        private const val STORY_BUTTON_VIEW_CLICK_ACTION = 4

        /**
         * The type travels as its ordinal, so a null type stores a null entry; the template id key
         * is written only when an id is given.
         */
        fun newInstance(
            collectionType: CollectionType?,
            templateId: String?
        ): CreateCollectionDialogFragment {
            val fragment = CreateCollectionDialogFragment()
            fragment.arguments = bundleOf(
                TEMPLATE_TYPE_ARG to collectionType?.ordinal)
            if (templateId != null) {
                fragment.arguments?.putString(TEMPLATE_ID_ARG, templateId)
            }
            return fragment
        }
    }

    var templateId: String? = null
    /**
     * Holds the type fixed by the arguments, or else the one last chosen through
     * selectCollectionType.
     */
    var collectionType: CollectionType? = null
    val viewModel: HomeViewModel by activityViewModels()

    private val title: TextView by bindView(R.id.tv_title)

    private val collectionName: EditText by bindView(R.id.et_collection_name)

    /** The name field, under the name the click listener reads. */
    val collectionNameInput: EditText get() = collectionName

    private val okButton: TextView by bindView(R.id.tv_ok)

    private val cancelButton: TextView by bindView(R.id.tv_cancel)

    private val storyButton: View by bindView(R.id.btn_story)

    private val postsButton: SelectableButtonWithText by bindView(R.id.btn_post)

    private val feedButton: SelectableButtonWithText by bindView(R.id.btn_feed)

    private val buttonsLayout: LinearLayout by bindView(R.id.ll_collection_type_buttons)

    /**
     * Resolved on first use, because resources are only reachable once the fragment has a context.
     */
    private val templateMarginLazy: Int by lazy {
        requireContext().resources.getDimensionPixelSize(R.dimen.create_template_button_margin)
    }

    lateinit var subscriptionManager: SubscriptionManager
    /**
     * The currently highlighted type button, kept so the next selection can clear its selected
     * state.
     */
    private var selectedView: View? = null

    fun selectCollectionType(
        view: View,
        type: CollectionType?
    ) {
        // Without a purchased subscription (a null state counts as not purchased) only the story
        // button can be selected; any other button opens the subscription screen and leaves the
        // selection and type untouched.
        if (subscriptionManager.subscriptionsState.value?.run { isPurchased } != true &&
            view != storyButton
        ) {
            startActivity(Intent().setClassName(requireContext(), "com.quadatro.app.presentation.scenes.subscription.SubscriptionActivity"))
            return
        }
        selectedView?.isSelected = false
        view.isSelected = true
        selectedView = view
        collectionType = type
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        dialog?.setCanceledOnTouchOutside(true)
        templateId = arguments?.getString(
            TEMPLATE_ID_ARG)
        // A null ordinal reads back as the -1 default, so it maps to null just like a missing key;
        // otherwise the ordinal indexes the enum, e.g. 0 gives the first CollectionType constant.
        collectionType = arguments?.getInt(TEMPLATE_TYPE_ARG, -1)?.let { index ->
            if (index != -1) {
                CollectionType.values()[index]
            } else {
                null
            }
        }
        val root = layoutInflater.inflate(R.layout.dialog_create_template, container)
        root.setBackgroundColor(Color.TRANSPARENT)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        collectionName.requestFocus()
        dialog?.window?.setSoftInputMode(
            WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        // With a fixed type the title gets the lowercased enum name appended (a constant FOO adds
        // " foo"), and the type buttons get no listeners.
        if (collectionType != null) {
            val collectionString = collectionType!!.name.lowercase()
            title.text = "${title.text} $collectionString"
        } else {
            feedButton.setOnClickListener(
                HomeClickListener(this, FEED_BUTTON_VIEW_CLICK_ACTION))
            postsButton.setOnClickListener(
                HomeClickListener(this, POST_BUTTON_VIEW_CLICK_ACTION))
            storyButton.setOnClickListener(
                HomeClickListener(this, STORY_BUTTON_VIEW_CLICK_ACTION))
        }
        okButton.setOnClickListener(
            HomeClickListener(this, OK_VIEW_CLICK_ACTION)
        )
        cancelButton.setOnClickListener(
            HomeClickListener(this, CANCEL_VIEW_CLICK_ACTION)
        )
        // Each non-null (collection id, type) pair is published under the create-template result
        // key, with the type as its ordinal, and then the dialog dismisses itself; with no
        // fragment manager the result is skipped but the dismiss still happens.
        lifecycleScope.launch {
            viewModel.selectedTag.filterNotNull().collect {
                fragmentManagerOrNull()?.setFragmentResult(
                    "result.create_template",
                    bundleOf(
                        "result.collection_id" to it.first,
                        "result.collection_type" to it.second.ordinal
                    )
                )
                dismiss()
            }
        }

        lifecycleScope.launchWhenStarted {
            // Only the first availability value is used; if it is null, visibility is left as laid
            // out and nothing is preselected.
            val homeFeatures = viewModel.contentTypeAvailability.first() ?: return@launchWhenStarted
            storyButton.isGone = !homeFeatures.stories || collectionType != null
            postsButton.isGone = !homeFeatures.posts || collectionType != null
            // Margins follow the feature flags, not final visibility: e.g. stories off and posts
            // on gives posts a margin of 0 and feed the template margin.
            val margin = if (homeFeatures.stories) templateMarginLazy else 0
            postsButton.updateLayoutParams<MarginLayoutParams> {
                setMargins(margin, topMargin, rightMargin, bottomMargin)
            }
            feedButton.isGone = !homeFeatures.feeds || collectionType != null
            // Feed sits flush only when neither stories nor posts are available.
            val feedMargin = if (!homeFeatures.stories && !homeFeatures.posts) {
                0
            } else {
                templateMarginLazy
            }
            feedButton.updateLayoutParams<MarginLayoutParams> {
                setMargins(feedMargin, topMargin, rightMargin, bottomMargin)
            }
            // Tapping the first visible child sends the default choice through the same listener
            // as a user tap; if no child is visible, nothing is selected.
            buttonsLayout.children.firstOrNull { it.isVisible }?.performClick()
        }

        lifecycleScope.launch {
            // Feed and posts show a premium badge until a subscription is purchased; story has
            // none, matching the gate in selectCollectionType.
            subscriptionManager.subscriptionsState.collect {
                feedButton.premiumIconView.isVisible = it?.run { isPurchased } != true
                postsButton.premiumIconView.isVisible = it?.run { isPurchased } != true
            }
        }
    }
}

/*
 * Shows one premium collection, chosen by the code name that createIntent puts in the intent;
 * without it the screen closes at once. onCreate starts the load through the view model, then
 * observes five LiveData streams with ActivityObserver instances told apart by the indices 0 to 4.
 * It shapes the buy and subscribe buttons as the left and right halves of joined pairs and wires
 * clicks through index-tagged listeners. showConfetti plays a burst, and when the particles end it
 * sets RESULT_OK and finishes. Purchase results come back through purchaseLauncher.
 */
package com.quadatro.app.presentation.scenes.premium

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import callbacks.ActivityCallbacks
import com.google.android.material.button.MaterialButton
import com.google.android.material.shape.ShapeAppearanceModel
import com.quadatro.app.R
import nl.dionsegijn.konfetti.KonfettiView
import nl.dionsegijn.konfetti.ParticleSystem
import nl.dionsegijn.konfetti.listeners.OnParticleSystemUpdateListener
import nl.dionsegijn.konfetti.models.Shape
import nl.dionsegijn.konfetti.models.Size
import app.premium.ActivityClickListener
import app.premium.ActivityObserver
import app.premium.CallbackClickListener
import app.premium.InjectableActivity
import app.premium.LoadCollectionDataContinuation
import app.premium.OpenSubscriptionHandler
import app.premium.ReloadCollectionHandler
import ui.ColorUtils
import ui.bindView

class PremiumCollectionActivity : InjectableActivity() {

    val viewModel by viewModels<PremiumCollectionViewModel>()

    // region Views
    val konfettiView by bindView<KonfettiView>(R.id.view_konfetti)

    // I need all the buttons for the individual products and for the full collection
    val buyButton by bindView<MaterialButton>(R.id.btn_buy)
    val subscribeButton by bindView<MaterialButton>(R.id.btn_subscribe)
    val fullBuyButton by bindView<MaterialButton>(R.id.btn_collection_full_buy)
    val fullSubscribeButton by bindView<MaterialButton>(R.id.btn_collection_full_subscribe)

    private val closeButton by bindView<View>(R.id.iv_close_button)
    private val seeCollectionText by bindView<TextView>(R.id.tv_see_collection)
    val collectionThumbnail by bindView<View>(R.id.iv_collection_thumbnail)
    val titleText by bindView<TextView>(R.id.tv_collection_title)
    val detailsLayout by bindView<View>(R.id.cl_details)
    val fullCollectionView by bindView<FullCollectionView>(R.id.view_full_collection)
    // endregion

    val purchaseLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), ActivityCallbacks(this))

    /**
     * The listener is set before the burst starts so it gets both callbacks: the start shows a
     * success toast, and only the end sets RESULT_OK and closes the screen.
     */
    fun showConfetti() {
        konfettiView.onParticleSystemUpdateListener = object: OnParticleSystemUpdateListener {
            override fun onParticleSystemEnded(view: KonfettiView, particleSystem: ParticleSystem, emittedParticles: Int) {
                konfettiView.stopGracefully()
                setResult(Activity.RESULT_OK)
                finish()
            }

            override fun onParticleSystemStarted(view: KonfettiView, particleSystem: ParticleSystem, emittedParticles: Int) {
                val message = getString(R.string.success_purchase_message)
                ColorUtils.showToast(this@PremiumCollectionActivity, message)
            }
        }

        // One burst of 130 particles in all directions from 0 to 359 degrees, at speeds from 0 to
        // 5, each fading out over 2000 ms. The origin sits at the horizontal centre, a third of
        // the way down. For example, with x=0, y=0, width 1080 and height 1920, it is at (540,
        // 640).
        konfettiView.build()
            .addColors(-16711681, -16711936, -256, -16776961, -12303292, -65536, -65281)
            .setDirection(0.0, 359.0)
            .setSpeed(0F, 5F)
            .addShapes(
                Shape.Square,
                Shape.Circle,
                Shape.Rectangle(0.5f))
            .addSizes(Size(8))
            .setPosition(konfettiView.x + konfettiView.width / 2, konfettiView.y + konfettiView.height / 3)
            .setFadeOutEnabled(true)
            .setTimeToLive(2000L)
            .burst(130)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Slides up from the bottom; finish slides it back down.
        overridePendingTransition(R.anim.slide_in_up, R.anim.no_anim)
        setContentView(R.layout.activity_premium_collection)
        val collectionCodeName = intent.getStringExtra(COLLECTION_CODE_NAME_ARG)
        // Returning here stops the load and all wiring from running without a code name.
        if (collectionCodeName == null) {
            finish()
            return
        }
        with(viewModel) {
            // The load starts before the observers attach, which is fine for LiveData because an
            // observer that becomes active receives the latest value.
            launch(LoadCollectionDataContinuation(this, collectionCodeName, null))
            // The index is the only argument that differs between these five observers, so
            // renumbering them changes which stream maps to which index.
            collectionState.observe(this@PremiumCollectionActivity, ActivityObserver(this@PremiumCollectionActivity, 0));
            subscriptionState.observe(this@PremiumCollectionActivity, ActivityObserver(this@PremiumCollectionActivity, 1));
            fullCollectionState.observe(this@PremiumCollectionActivity, ActivityObserver(this@PremiumCollectionActivity, 2));
            dismissEvent.observe(this@PremiumCollectionActivity, ActivityObserver(this@PremiumCollectionActivity, 3));
            successMessage.observe(this@PremiumCollectionActivity, ActivityObserver(this@PremiumCollectionActivity, 4));
        }
        // Buy buttons round only their left corners and subscribe buttons only their right, so
        // each buy/subscribe pair reads as one split shape. Corners left unset keep the builder's
        // default size.
        val cornerRadius = resources.getDimension(R.dimen.buy_button_corner_radius)
        ShapeAppearanceModel.Builder().apply {
            setBottomLeftCornerSize(cornerRadius)
            setTopLeftCornerSize(cornerRadius)
        }.build()
            .let { shapeAppearanceModel: ShapeAppearanceModel ->
                buyButton.shapeAppearanceModel = shapeAppearanceModel
                fullBuyButton.shapeAppearanceModel = shapeAppearanceModel
            }
        ShapeAppearanceModel.Builder().apply {
            setTopRightCornerSize(cornerRadius)
            setBottomRightCornerSize(cornerRadius)
        }.build()
            .let { shapeAppearanceModel: ShapeAppearanceModel ->
                subscribeButton.shapeAppearanceModel = shapeAppearanceModel
                fullSubscribeButton.shapeAppearanceModel = shapeAppearanceModel
            }
        // The buy buttons go to ReloadCollectionHandler with indices 0 and 1, and the subscribe
        // buttons to OpenSubscriptionHandler with 2 and 3, numbered across both handlers.
        ReloadCollectionHandler(this@PremiumCollectionActivity)
            .apply {
                buyButton.setOnClickListener(CallbackClickListener(this, 0))
                fullBuyButton.setOnClickListener(CallbackClickListener(this, 1))
            }
        OpenSubscriptionHandler(this@PremiumCollectionActivity)
            .apply {
                subscribeButton.setOnClickListener(CallbackClickListener(this, 2))
                fullSubscribeButton.setOnClickListener(CallbackClickListener(this, 3))
            }
        // Close and see-collection share one listener class, told apart by indices 0 and 1.
        closeButton.setOnClickListener(ActivityClickListener(this, 0))
        seeCollectionText.setOnClickListener(ActivityClickListener(this, 1))
        // Closing the full collection view sets dismissEvent, which reaches the observer
        // registered with index 3.
        fullCollectionView.setOnCloseClicked {
            viewModel.dismissEvent.value = true
        }
    }

    /**
     * Also reached from onCreate when the extra is missing and from the confetti end callback, so
     * all of these exits slide down.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.no_anim, R.anim.slide_out_down)
    }

    companion object {
        fun createIntent(
            context: Context?,
            collectionCodeName: String
        ): Intent {
            return Intent(context, PremiumCollectionActivity::class.java).apply {
                putExtra(COLLECTION_CODE_NAME_ARG, collectionCodeName)
            }
        }

        /**
         * The same key is written by createIntent and read in onCreate.
         */
        private const val COLLECTION_CODE_NAME_ARG = "argument.collection_code_name"
    }
}

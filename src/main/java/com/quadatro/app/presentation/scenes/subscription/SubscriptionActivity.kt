/*
 * Shows the subscription screen. It runs a benefit carousel that scrolls itself back and forth,
 * and it builds one plan view per product from the view model's subscription state. State comes in
 * from subscriptionManager to the view model and flows back out through subscriptions,
 * purchaseEvents and failures, which onCreate collects. Clicks go to SubscriptionClickListener
 * instances keyed by an integer. selectPlan is the one place that moves the selection, and it
 * writes the chosen product into viewModel.selectedProduct.
 */
package com.quadatro.app.presentation.scenes.subscription

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadatro.app.R
import com.quadatro.app.presentation.subscription.SubscriptionManager
import extensions.setHtmlText
import extensions.startAnimationWithDefaults
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.subscription.SubscriptionAdapter
import app.subscription.SubscriptionBaseActivity
import app.subscription.SubscriptionClickListener
import app.subscription.SubscriptionItemDecoration
import app.subscription.SubscriptionPlanView
import app.subscription.onActiveSubscriptionDetailsReceived
import ui.ColorUtils
import ui.lazyView

class SubscriptionActivity : SubscriptionBaseActivity() {

    val viewModel: SubscriptionViewModel by viewModels()
    private val ivBackButton by lazyView<View>(R.id.iv_back_button)
    private val llSubscriptionPlans by lazyView<LinearLayout>(R.id.ll_subscription_plans)
    private val rvBenefits by lazyView<RecyclerView>(R.id.rv_benefits)
    private val benefitsAdapter by lazy { SubscriptionAdapter(this) }
    private val tvSubtitle by lazyView<TextView>(R.id.tv_subtitle)
    private val btnSubscribe by lazyView<Button>(R.id.btn_subscribe)
    private val tvAlreadySubscriber by lazyView<TextView>(R.id.tv_already_subscriber)
    private val tvTerms by lazyView<TextView>(R.id.tv_terms)
    private val tvDataPrivacy by lazyView<TextView>(R.id.tv_data_privacy)
    private val viewSubscriptionPurchased by lazyView<View>(R.id.view_subscription_purchased)
    private val btnStart by lazyView<View>(R.id.btn_start)
    /**
     * The plan view currently marked selected, so selectPlan can clear it before marking another.
     * It is null until the first plan is selected.
     */
    private var selectedPlanView: SubscriptionPlanView? = null
    lateinit var subscriptionManager : SubscriptionManager
    /**
     * A value of 1 scrolls toward the end and -1 toward the start. autoScroll flips it at each
     * edge.
     */
    private var scrollDirection = 1

    /**
     * Never returns on its own and ends only when its coroutine is cancelled. Each pass either
     * moves 10 px or, at an edge, only flips direction. At one pass per 30 ms that is about 333 px
     * per second.
     */
    private suspend fun autoScroll() {
        while (true) {
            if (scrollDirection == 1) {
                // Scrolling Right
                if (!rvBenefits.canScrollHorizontally(1)) {
                    scrollDirection = -1 // Reverse when reaching end
                } else {
                    rvBenefits.smoothScrollBy(10, 0) // Scroll by 10 pixels
                }
            } else {
                // Scrolling Left
                if (!rvBenefits.canScrollHorizontally(-1)) {
                    scrollDirection = 1 // Reverse when reaching start
                } else {
                    rvBenefits.smoothScrollBy(-10, 0) // Scroll by -10 pixels
                }
            }
            delay(30) // Control the speed (smaller = faster)
        }
    }

    /**
     * Views that are not a SubscriptionPlanView are ignored. When the current state is Subscribed,
     * the button is hidden for the active product. For any other product it shows the upgrade
     * text, which replaces the description set above.
     */
    fun selectPlan(view: View) {
        val v = view as? SubscriptionPlanView ?: return
        // The previous plan is cleared before the new one is marked, so only one plan shows as
        // selected.
        selectedPlanView?.isSelected = false
        v.isSelected = true
        btnSubscribe.text = v.subscriptionProduct?.getTranslation()?.description
        selectedPlanView = v
        viewModel.selectedProduct = v.subscriptionProduct
        btnSubscribe.text = v.subscriptionProduct?.getTranslation()?.description
        (viewModel.subscriptions.value as? SubscriptionScreenState.Subscribed)?.let {
            btnSubscribe.isInvisible = it.product == v.subscriptionProduct
            if (it.product != v.subscriptionProduct) {
                btnSubscribe.setText(R.string.upgrade)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs before setContentView so the screen slides in from the right while the previous
        // screen stays still.
        overridePendingTransition(R.anim.enter_from_right, R.anim.no_anim)
        setContentView(R.layout.activity_subscription)

        // The second argument selects the action the listener performs
        ivBackButton.setOnClickListener(SubscriptionClickListener(this, 0))
        rvBenefits.apply {
            layoutManager = LinearLayoutManager(this@SubscriptionActivity, LinearLayoutManager.HORIZONTAL, false)
            addItemDecoration(SubscriptionItemDecoration(this@SubscriptionActivity))
            adapter = benefitsAdapter
        }
        // values() returns the enum constants in declaration order, so the carousel shows every
        // benefit in that order.
        benefitsAdapter.submitList(SubscriptionBenefit.values().asList())
        lifecycleScope.launch {
            viewModel.subscriptions.collect { subscriptionState ->
                llSubscriptionPlans.removeAllViews()
                if (subscriptionState is SubscriptionScreenState.Subscribed) {
                    val activeProduct = subscriptionState.product
                    val products = subscriptionState.products
                    tvSubtitle.text = getString(R.string.subscription_subtitle_subscribed)
                    // Date(Long) reads expirationTime as milliseconds since the epoch. The pattern
                    // gives a two-digit day, a short month name and a four-digit year in the
                    // device locale.
                    val date = SimpleDateFormat("dd MMM yyyy", Locale.getDefault()).format(Date(activeProduct.expirationTime))
                    tvAlreadySubscriber.setHtmlText(R.string.subscription_active_until, date)
                    // With fewer than two products the button is hidden. It still keeps its layout
                    // space, because isInvisible does not remove it from the layout.
                    btnSubscribe.isInvisible = products.size < 2
                    btnSubscribe.setText(R.string.upgrade)
                    products.forEach {
                        val subscriptionPlanView = SubscriptionPlanView(this@SubscriptionActivity).apply {
                            subscriptionProduct = it
                            setOnClickListener(SubscriptionClickListener(this@SubscriptionActivity, 6))
                        }
                        llSubscriptionPlans.addView(subscriptionPlanView)
                        // selectPlan runs while the state is Subscribed, so selecting the active
                        // product here hides the button for that plan.
                        if (activeProduct == it) {
                            selectPlan(subscriptionPlanView)
                            subscriptionPlanView.showActiveTag()
                        }
                    }
                } else if (subscriptionState is SubscriptionScreenState.Unsubscribed) {
                    tvSubtitle.text = getString(R.string.subscription_subtitle_unsubscribed)
                    tvAlreadySubscriber.setHtmlText(R.string.subscription_already_subscriber)
                    subscriptionState.products.forEachIndexed { index, it ->
                        val subscriptionPlanView = SubscriptionPlanView(this@SubscriptionActivity).apply {
                            subscriptionProduct = it
                            setOnClickListener(SubscriptionClickListener(this@SubscriptionActivity, 7))
                        }
                        llSubscriptionPlans.addView(subscriptionPlanView)
                        // The first product starts preselected. An empty product list leaves no
                        // plan selected and selectedProduct unchanged.
                        if (index == 0) {
                            selectPlan(subscriptionPlanView)
                        }
                    }
                }
            }
        }
        lifecycleScope.launch {
            viewModel.loadingState.collect {
                ColorUtils.showToast(this@SubscriptionActivity, getString(R.string.subscription_upgraded))
            }
        }
        lifecycleScope.launch {
            // Every purchase event slides in the purchased overlay, and the event's value is not
            // read.
            viewModel.purchaseEvents.collect {
                viewSubscriptionPurchased.isVisible = true
                viewSubscriptionPurchased.startAnimationWithDefaults(R.anim.enter_from_right)
            }
        }
        tvTerms.setOnClickListener(SubscriptionClickListener(this, 1))
        tvDataPrivacy.setOnClickListener(SubscriptionClickListener(this, 2))
        tvAlreadySubscriber.setOnClickListener(SubscriptionClickListener(this, 3))
        btnSubscribe.setOnClickListener(SubscriptionClickListener(this, 4))
        // The observer is bound to this activity's lifecycle, so messages only arrive while it is
        // at least started.
        viewModel.failures.observe(this) { ColorUtils.showMessage(this, it.errorMessage()) }
        // launchWhenStarted suspends the endless loop while the activity is stopped, so the
        // carousel pauses in the background.
        lifecycleScope.launchWhenStarted {
            autoScroll()
        }
        lifecycleScope.launch {
            // Forwards each state from the manager to the view model, which then drives the
            // subscriptions collector above. subscriptionManager must be assigned before this
            // runs, or the access throws UninitializedPropertyAccessException.
            subscriptionManager.subscriptionsState.collect {
                viewModel.onActiveSubscriptionDetailsReceived(it)
            }
        }

        btnStart.setOnClickListener(SubscriptionClickListener(this, 5))

    }

    companion object IntentFactory {
        /** Java callers reach the factory as SubscriptionActivity.Companion. */
        @JvmField
        val Companion = this

        /**
         * Builds an explicit intent with no extras.
         */
        fun createIntent(context: Context): Intent {
            return Intent(context, SubscriptionActivity::class.java)
        }
    }

    override fun finish() {
        super.finish()
        // Runs after finishing so the screen slides out to the right, mirroring the enter
        // animation set in onCreate.
        overridePendingTransition(R.anim.no_anim, R.anim.exit_to_right)
    }

}

/*
 * Backs a settings screen: on creation it loads two feature flags and publishes them as LiveData,
 * and on request it joins or leaves two fixed messaging topics. Flag lookups run on the use case's
 * own dispatcher, and a failure goes to handleFailure instead of setting a value. Each topic
 * call's completion is passed to a TopicToggleListener built with firebaseUtils.
 */
package com.quadatro.app.presentation.scenes.settings

import ui2.BaseViewModel
import androidx.lifecycle.MutableLiveData
import com.google.firebase.messaging.FirebaseMessaging
import com.google.android.gms.tasks.OnCompleteListener
import kotlinx.coroutines.withContext
import androidx.lifecycle.viewModelScope
import app.json2.TopicSubscriber
import app.json2.TopicToggleListener
import ui.updateFrom
import app.comparators.IsFeatureEnabledUseCase

class SettingsViewModel(
        isFeatureEnabledUseCase: IsFeatureEnabledUseCase,
        private val firebaseUtils: TopicSubscriber,
) : BaseViewModel() {
    /**
     * Has no value until the dark_mode lookup succeeds; a failed lookup leaves it unset.
     */
    @JvmField val darkMode = MutableLiveData<Boolean>()
    @JvmField val notifications = MutableLiveData<Boolean>()

    /**
     * Each lookup folds its own failure into handleFailure, so one flag failing does not affect
     * the other.
     */
    init {
        launch {
            withContext(isFeatureEnabledUseCase.dispatcher) { isFeatureEnabledUseCase("dark_mode") }
                    .fold(::handleFailure) { isDarkModeEnabled -> darkMode.updateFrom(isDarkModeEnabled, viewModelScope) }
        }
        launch {
            withContext(isFeatureEnabledUseCase.dispatcher) { isFeatureEnabledUseCase("notifications") }
                    .fold(::handleFailure) { isNotificationsEnabled -> notifications.updateFrom(isNotificationsEnabled, viewModelScope) }
        }
    }

    fun subscribeToTopics() {
        // Requests are started back to back without waiting, so completions can arrive in any
        // order.
        arrayOf("news", "android_news")
            .forEach { topic ->
                // Subscribe to the topic and report the outcome to firebaseUtils
                fcm.TopicHub.getInstance().subscribeToTopic(topic)
                        .addOnCompleteListener(TopicToggleListener(firebaseUtils, topic, 1) as OnCompleteListener<Void>)
            }
    }

    /** The topic subscriptions the notifications switch drives (skipped while notifications are off). */
    @JvmField val notificationTopics: TopicSubscriber = firebaseUtils

    /** Leaves both notification topics; each listener clears that topic's stored flag. */
    fun unsubscribeFromNotifications() {
        // The topic list and listener arguments match subscribeToTopics, so change both together.
        arrayOf("news", "android_news").forEach { topic ->
            fcm.TopicHub.getInstance().unsubscribeFromTopic(topic)
                    .addOnCompleteListener(TopicToggleListener(firebaseUtils, topic, 1) as OnCompleteListener<Void>)
        }
    }
}

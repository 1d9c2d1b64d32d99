/*
 * Publishes whether user posts are on through the view model's userPosts flow.
 */
package app.home.coroutines

import com.quadatro.app.presentation.scenes.home.HomeViewModel

suspend fun HomeViewModel.setUserPosts(value: Boolean) {
    userPosts.emit(value)
}

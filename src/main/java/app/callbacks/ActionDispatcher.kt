/*
 * Bundles several unrelated callback interfaces into one class, and the integer _kind fixed at
 * construction picks the branch inside the methods that switch on it. Cursor mapping goes through
 * a(), Firestore task results through then(task) and storage snapshot events through e(). Window
 * insets, update-check failures and tab setup have their own listeners. No instance holds mutable
 * state, so each kind's instance can be shared.
 */
package app.callbacks

import android.database.Cursor
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OnApplyWindowInsetsListener
import androidx.core.view.WindowInsetsCompat
import timber.log.Timber
import app.update.AppUpdater
import app.whatsnew.WhatsNewDialogFragment
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.play.core.tasks.OnFailureListener
import com.google.firebase.firestore.FirebaseFirestoreException
import com.quadatro.app.presentation.scenes.editor.EditorActivity
import com.quadatro.app.presentation.scenes.tutorial.TutorialActivity
import ui2.BaseActivity

class ActionDispatcher(@JvmField val _kind: Int) :
	d_2.a_2.a_3,
	Continuation<Any?, Any?>,
	pd.m_2,
	OnFailureListener,
	SuccessContinuation<Any?, Any?>,
	com.google.firebase.storage.d_2.a_2,
	OnApplyWindowInsetsListener,
	TabLayoutMediator.TabConfigurationStrategy,
	ob.a_2 {

	companion object {
		@JvmField val KIND_0 = ActionDispatcher(0)
		@JvmField val KIND_1 = ActionDispatcher(1)
		@JvmField val KIND_7 = ActionDispatcher(7)
		@JvmField val KIND_8 = ActionDispatcher(8)
		@JvmField val KIND_9 = ActionDispatcher(9)
		@JvmField val KIND_10 = ActionDispatcher(10)
		@JvmField val KIND_11 = ActionDispatcher(11)
		@JvmField val KIND_12 = ActionDispatcher(12)
		@JvmField val KIND_13 = ActionDispatcher(13)
		@JvmField val KIND_14 = ActionDispatcher(14)
		@JvmField val KIND_15 = ActionDispatcher(15)
	}

	/**
	 * Kinds 2 to 5 read column 0 of the cursor's current row as a long, so the cursor must already
	 * sit on a row; any other kind casts the input to oe.i_2 and returns its j().
	 */
	override fun a(input: Any?): Any? {
		return when (_kind) {
			2 -> {
				val cursor = input as Cursor
				cursor.getLong(0)
			}

			3 -> {
				val cursor = input as Cursor
				val flag = kd.h0_2.k
				cursor.getLong(0)
			}

			4 -> {
				val cursor = input as Cursor
				val flag = kd.h0_2.k
				cursor.getLong(0)
			}

			5 -> {
				val cursor = input as Cursor
				cursor.getLong(0)
			}

			else -> {
				(input as oe.i_2).j()
			}
		}
	}

	override fun onApplyWindowInsets(
		view: View,
		insets: WindowInsetsCompat
	): WindowInsetsCompat {
		val flags = BaseActivity.NO_FLAGS
		val top = insets.getInsets(7).top
		val params = (view.layoutParams as ViewGroup.MarginLayoutParams)
		// Only the top inset becomes padding, and the other three sides are reset to 0. The insets
		// are returned unchanged, so child views still receive them.
		view.setPadding(0, top, 0, 0)
		view.layoutParams = params
		return insets
	}

	/**
	 * Logs the failure through Timber and otherwise swallows it.
	 */
	override fun onFailure(e: Exception) {
		val flag = AppUpdater.defaultFlag
		Timber.e("Failed checking the app update info: ${e.message}")
	}

	override fun then(task: Task<Any?>): Any? {
		when (_kind) {
			// Kind 1 returns the document when a() is true; otherwise it throws UNAVAILABLE if h()
			// is false and returns null if h() is true.
			1 -> {
				val document = task.result as ld.d_2
				return if (!document.a()) {
					if (!document.h()) {
						val message =
							"Failed to get document from cache. (However, this document may exist on the server. Run again without setting source to CACHE to attempt to retrieve the document from the server.)"
						val code = FirebaseFirestoreException.Code.UNAVAILABLE
						throw FirebaseFirestoreException(message, code)
					} else null
				} else document
			}

			else -> {
				val comparator = pd.r_2.a
				// On success the result is cast to Void?, so for these kinds it must be null or
				// the cast throws.
				if (task.isSuccessful) {
					return task.result as Void?
				}
				var exception: Exception? = task.exception
				// Unwrap gRPC status exceptions into Firestore exceptions.
				if (exception is sk.c1_2) {
					exception = pd.r_2.d(exception.o)
				} else if (exception is sk.d1_2) {
					exception = pd.r_2.d(exception.o)
				}
				// Firestore exceptions, whether original or just converted, are rethrown as they
				// are; anything else is wrapped with code UNKNOWN and kept as the cause.
				if (exception is FirebaseFirestoreException) {
					throw exception
				}
				val message: String = exception!!.message!!
				val code: FirebaseFirestoreException.Code = FirebaseFirestoreException.Code.UNKNOWN
				throw FirebaseFirestoreException(message, code, exception)
			}
		}
	}

	/**
	 * No branch touches the tab, so every kind leaves it as it was.
	 */
	override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
		when (_kind) {
			12 -> {
				val companion = EditorActivity
			}

			13 -> {
				val companion = WhatsNewDialogFragment

				return
			}

			else -> {
				val page = TutorialActivity.INITIAL_PAGE
				return
			}
		}
	}

	/**
	 * Ignores its input and returns an already-completed task whose result is null.
	 */
	override fun then(result: Any?): Task<Any?> {
		return Tasks.forResult(null)
	}

	/**
	 * Kind 9 forwards the storage snapshot to a se.g_2 listener, every other kind to a se.f_2; a
	 * listener of another type throws ClassCastException.
	 */
	override fun e(listener: Any?, snapshot: Any?) {
		when (_kind) {
			9 -> {
				val target = listener as se.g_2
				val taskSnapshot = snapshot as com.google.firebase.storage.b_2.a_2
				target.a(taskSnapshot)
			}

			else -> {
				val target = listener as se.f_2
				val taskSnapshot = snapshot as com.google.firebase.storage.b_2.a_2
				target.a(taskSnapshot)
			}
		}
	}
}

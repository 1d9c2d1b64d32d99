/*
 * Builds Android Handlers, asynchronous ones when asked, so their messages skip sync barriers. On
 * first access the object tries to wrap an async main-looper Handler in HandlerCoroutineContext
 * and swallows any failure.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer

object MainThreadHandlers {

    @Volatile
    private var choreographer: Choreographer? = null

    init {
        runCatching {
            HandlerCoroutineContext(
                createHandler(
                    looper = Looper.getMainLooper(),
                    isAsync = true,
                )
            )
        }.getOrNull()
    }

    fun createHandler(looper: Looper, isAsync: Boolean): Handler {
        return if (isAsync) {
            // API 28 and up call Handler.createAsync through reflection. Older versions try the
            // hidden constructor with an async flag and fall back to a plain synchronous Handler
            // if that constructor is missing.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            } else {
                try {
                    Handler::class.java
                        .getDeclaredConstructor(
                            Looper::class.java,
                            Handler.Callback::class.java,
                            Boolean::class.javaPrimitiveType
                        )
                        .newInstance(looper, null, true)
                } catch (e: NoSuchMethodException) {
                    Handler(looper)
                }
            }
        } else {
            Handler(looper)
        }
    }
}

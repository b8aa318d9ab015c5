/*
 * Creates Handlers for a Looper, choosing a variant that posts asynchronous messages when asked,
 * and wraps one bound to the main looper as a coroutine dispatcher. On API 28 and up the async
 * handler comes from Handler.createAsync, looked up by reflection. Below that, a hidden
 * three-argument constructor is tried, with a plain Handler as the last resort.
 */
package app.mainthread

import android.os.Build
import android.os.Handler
import android.os.Looper
import android.view.Choreographer
import java.lang.reflect.InvocationTargetException
import kotlinx.coroutines.android.HandlerDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher

object MainThreadHandlers {
    @JvmField
    val mainDispatcher: HandlerDispatcher? = runCatching {
        createMainHandler(Looper.getMainLooper(), true).asCoroutineDispatcher()
    }.getOrNull()

    @JvmStatic
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    fun createMainHandler(
        looper: Looper,
        async: Boolean
    ): Handler {
        if (async) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                return Handler::class.java
                    .getDeclaredMethod("createAsync", Looper::class.java)
                    .invoke(null, looper) as Handler
            }
            val constructor = try {
                Handler::class.java.getDeclaredConstructor(
                    Looper::class.java,
                    Handler.Callback::class.java,
                    Boolean::class.javaPrimitiveType
                )
            } catch (ignored: NoSuchMethodException) {
                // No hidden async constructor available: fall back to a plain handler
                return Handler(looper)
            }
            // The arguments are the looper, no callback, and true for async.
            return constructor.newInstance(looper, null, true)
        }
        return Handler(looper)
    }

    @Volatile
    private var choreographer: Choreographer? = null
}

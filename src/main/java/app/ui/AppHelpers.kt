/*
 * Collects static helpers: a shimmer skeleton over a RecyclerView, a permission check that also
 * evaluates the permission's app-op, NavController lookup through the fragment tree, and mapping
 * of an OAuth2 token response to a Token or an exception. It also offers an identity string
 * builder and a child view search. A second group finds or starts a thread named "GmsDynamite" in
 * a "dynamiteLoader" group and reads its context class loader. getDynamiteClassLoader calls
 * getThreadClassLoader, which calls findOrCreateLoaderThread, and the thread and loader are kept
 * in two volatile fields guarded by the object's lock. The object also acts as a task continuation
 * that maps a successful step to a Task of true.
 */
package app.ui

import android.app.AppOpsManager
import android.app.AppOpsManager.MODE_ALLOWED
import android.content.Context
import android.os.Binder
import android.os.Build
import android.os.Looper
import android.os.Process
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.core.app.AppOpsManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker.PERMISSION_DENIED
import androidx.core.content.PermissionChecker.PERMISSION_DENIED_APP_OP
import androidx.core.content.PermissionChecker.PERMISSION_GRANTED
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.NavOptionsBuilder
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.identity.errors.AuthException
import app.identity.errors.BaseAuthException
import app.identity.errors.ClientException
import app.identity.errors.InvalidScopeException
import app.identity.errors.RequestException
import app.identity.errors.ResponseException
import app.identity.oauth2.Token
import app.network.AuthResponse
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.SkeletonLayout
import com.faltenreich.skeletonlayout.applySkeleton
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.vellalix.pruviteveryday.R

object AppHelpers : SuccessContinuation<Void, Boolean> {

    /**
     * Covers view with a skeleton of lines rows of the layout count (skeletonlayout 5); Java
     * passes the leading arguments it sets.
     */
    @JvmStatic
    @JvmOverloads
    fun createSkeleton(
        view: RecyclerView, count: Int, lines: Int = 3,
        maskColor: Int = ContextCompat.getColor(view.context, R.color.skeleton_mask),
        cornerRadius: Float = 25f, shimmer: Boolean = true,
        shimmerColor: Int = ContextCompat.getColor(view.context, R.color.skeleton_shimmer),
        duration: Long = 2000
    ): Skeleton = view.applySkeleton(
        count, lines, SkeletonConfig(maskColor, cornerRadius, shimmer,
        shimmerColor, duration, SkeletonLayout.DEFAULT_SHIMMER_DIRECTION, SkeletonLayout.DEFAULT_SHIMMER_ANGLE)
    )

    /**
     * Returns one of the PermissionChecker constants GRANTED, DENIED or DENIED_APP_OP. The runtime
     * permission for this process's pid and uid is checked first, and only when it is not denied
     * is the matching app-op consulted.
     */
    @JvmStatic
    fun checkAppPermission(context: Context, permission: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        var packageName: String? = context.packageName

        if (context.checkPermission(permission, pid, uid) != PERMISSION_DENIED) {
            // Below API 23 there is no op, so passing the runtime check alone yields GRANTED, as
            // it does for a permission that has no app-op.
            val op = if (Build.VERSION.SDK_INT >= 23) AppOpsManagerCompat.permissionToOp(permission) else null
            return if (op == null) {
                PERMISSION_GRANTED
            } else {
                // Falls back to the first package registered for the uid. If the uid has no
                // packages, the result is DENIED.
                if (packageName == null) {
                    val manager = context.packageManager
                    val packages = manager.getPackagesForUid(uid)

                    if (packages == null || packages.size <= 0) {
                        return PERMISSION_DENIED
                    }

                    packageName = packages[0]
                }

                val mode: Int

                mode = if (Process.myUid() == uid && context.packageName == packageName) {
                    // On API 29 and later, the op is checked first for the calling uid. Only when
                    // that mode is MODE_ALLOWED is the op checked again for this uid and
                    // opPackageName. Any other calling mode is returned as it is.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOps = context.getSystemService(AppOpsManager::class.java)!!
                        val callingMode = appOps.checkOpNoThrow(op, Binder.getCallingUid(), packageName)

                        if (callingMode == MODE_ALLOWED) {
                            appOps.checkOpNoThrow(op, uid, context.opPackageName)
                        } else {
                            callingMode
                        }
                    } else {
                        // On older releases, noteProxyOpNoThrow both checks the op and records it
                        // as noted.
                        AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
                    }
                } else {
                   AppOpsManagerCompat.noteProxyOpNoThrow(context, op, packageName)
                }

                // Any mode other than MODE_ALLOWED, such as ignored, errored or default, becomes
                // DENIED_APP_OP.
                if (mode == MODE_ALLOWED) PERMISSION_GRANTED else PERMISSION_DENIED_APP_OP
            }
        } else {
            return PERMISSION_DENIED
        }
    }

    /**
     * Walks from the fragment up through its parents. A NavHostFragment supplies its own
     * controller, and any other fragment supplies the controller of its child manager's primary
     * navigation fragment when that fragment is a NavHostFragment. After that it tries the
     * fragment's view, then a dialog fragment's decor view, and throws if neither is available.
     */
    @JvmStatic
    fun findNavController(fragment: Fragment): NavController {
        var current: Fragment? = fragment

        while (current != null) {
            val result = if (current is NavHostFragment) {
                current.navController
            } else {
                (current.childFragmentManager.primaryNavigationFragment as? NavHostFragment)?.navController
            }

            if (result != null) {
                return result
            }

            current = current.parentFragment
        }

        val view = fragment.view

        if (view != null) {
            // Navigation.findNavController searches this view and its ancestors, and throws
            // IllegalStateException if none has a controller.
            return Navigation.findNavController(view)
        }

        val rootView = (fragment as? DialogFragment)?.dialog?.window?.decorView
        return if (rootView != null) {
            Navigation.findNavController(rootView)
        } else {
            throw IllegalStateException("Fragment $fragment does not have a NavController set")
        }
    }

    @JvmStatic
    fun navOptions(block: NavOptionsBuilder.() -> Unit): NavOptions {
       // Exposes the Kotlin navOptions DSL as a static method so Java callers can use it.
       return androidx.navigation.navOptions(block)
    }

    /**
     * A 4xx status with a recognised OAuth2 code throws the mapped exception. A 2xx status builds
     * a Token from the JSON body, and a missing body throws ResponseException(1). For example, a
     * 400 response with "invalid_scope" throws InvalidScopeException(1), while a 400 response with
     * any code outside the six listed falls through to Error(body).
     */
    @JvmStatic
    fun parseTokenResponse(response: AuthResponse): Token {
        // Client errors carry an OAuth2 error code in the "error" field
        val error: BaseAuthException? = if (response.statusCode in 400..499) {
            val error = response.json?.optString("error")
            // error is null only when the body has no JSON; an unlisted code instead reaches the
            // else branch, which yields null.
            if (error != null) {
                when (error) {
                    "invalid_request" -> RequestException(0)
                    "invalid_client" -> ClientException(0)
                    "invalid_grant" -> AuthException()
                    "unauthorized_client" -> ClientException(1)
                    "unsupported_grant_type" -> RequestException(1)
                    "invalid_scope" -> InvalidScopeException(1)
                    else -> null
                }
            } else {
                null
            }
        } else {
            null
        }

        if (error != null) {
            response.json?.optString("error_description")
            throw error
        }

        // Mapped errors can only come from 4xx statuses, so by this point any 4xx response left is
        // one whose code was not recognised.
        if (response.statusCode in 200..299) {
            return Token(response.json ?: throw ResponseException(1))
        } else {
            // Every non-2xx status not mapped above ends here, with the body as the message.
            throw Error(response.body)
        }
    }

    @JvmStatic
    fun appendIdentity(target: Any?, builder: StringBuilder) {
        val result = if (target == null) "null" else {
            val simpleName = target::class.java.simpleName
            // Anonymous classes have an empty simple name, so the last segment of the binary name
            // is used instead; for example, "a.b.Outer$1" gives "Outer$1".
            var start: String = if (simpleName.length <= 0) {
                target.javaClass.name.let {
                    val indexOfLastDot = it.lastIndexOf('.')
                    // The index must be above zero, so a name with no dot, or with its only dot
                    // first, is used whole.
                    if (indexOfLastDot > 0) {
                        it.substring(indexOfLastDot + 1)
                    } else {
                        it
                    }
                }
            } else {
                simpleName
            }

            builder.append(start).append('{')

            Integer.toHexString(System.identityHashCode(target))
        }

        builder.append(result)
    }

    @JvmStatic
    fun findViewRecursive(view: View, id: Int): View? {
        if (view !is ViewGroup) {
            return null
        }

        view.let {
            for (i in 0..<it.childCount) {
                val findViewById = it.getChildAt(i).findViewById<View>(id)

                if (findViewById != null) {
                    return findViewById
                }
            }

            return null
        }
    }

    // Attributes of a card view's style
    @JvmField val cardAttrs = intArrayOf(
        android.R.attr.minWidth,
        android.R.attr.minHeight,
        R.attr.cardBackgroundColor,
        R.attr.cardCornerRadius,
        R.attr.cardElevation,
        R.attr.cardMaxElevation,
        R.attr.cardPreventCornerOverlap,
        R.attr.cardUseCompatPadding,
        R.attr.contentPadding,
        R.attr.contentPaddingBottom,
        R.attr.contentPaddingLeft,
        R.attr.contentPaddingRight,
        R.attr.contentPaddingTop
    )

    @JvmStatic
    @Synchronized
    fun getThreadClassLoader(): ClassLoader? {
        // The thread is looked up or created only once. If the lookup fails, null is returned and
        // the lookup is retried on the next call.
        if (loaderThread == null) {
            loaderThread = findOrCreateLoaderThread()

            if (loaderThread == null) {
                return null
            }
        }

        // DynamiteLoaderThread holds this same monitor while it waits, but wait() releases the
        // monitor, so this block can enter.
        synchronized(loaderThread as Thread) {
            return try {
                loaderThread?.contextClassLoader
            } catch (e: SecurityException) {
                Log.w("DynamiteLoaderV2CL", "Failed to get thread context classloader ${e.message.toString()}")
                null
            }
        }
    }

    @JvmStatic
    @Synchronized
    fun getDynamiteClassLoader(): ClassLoader? {
        // Only a non-null loader is cached, so a null result is retried on every call. A thread
        // created by findOrCreateLoaderThread starts with a null context class loader.
        if (cachedClassLoader == null) {
            cachedClassLoader = getThreadClassLoader()
        }

        return cachedClassLoader
    }

    // Finds the "GmsDynamite" thread in the "dynamiteLoader" group, creating them when missing
    @JvmStatic
    @Synchronized
    fun findOrCreateLoaderThread(): Thread? {
        // The main looper thread's group is used as the parent, so the loader group is searched
        // for and created under it.
        val mainLooper = Looper.getMainLooper()
        val thread = mainLooper.thread
        val threadGroup = thread.threadGroup ?: return null
        var currentThread: Thread? = null

        // Locks on the Void class object, a monitor shared by any code in the process that locks
        // that class, so the search and creation run one caller at a time.
        return synchronized(Void::class.java) lock@{
            var e: Throwable? = null
            var localThreadGroup: ThreadGroup? = null

            try {
                // The count is an estimate taken before enumerating. Groups added in between can
                // be missed, and unfilled slots stay null, which the safe-call comparison skips.
                val count = threadGroup.activeGroupCount()
                val groupArr = arrayOfNulls<ThreadGroup>(count)
                threadGroup.enumerate(groupArr)

                for (i in 0..<count) {
                    val group = groupArr[i]
                    if ("dynamiteLoader" == group?.name) {
                        localThreadGroup = group
                        break
                    }
                }

                if (localThreadGroup == null) {
                    localThreadGroup = ThreadGroup(threadGroup, "dynamiteLoader")
                }

                val activeCount = localThreadGroup.activeCount()
                val threads = arrayOfNulls<Thread?>(activeCount)
                localThreadGroup.enumerate(threads)

                for (i in 0..<activeCount) {
                    val returnThread = threads[i]

                    if ("GmsDynamite" == returnThread?.name) {
                        currentThread = returnThread
                        break
                    }
                }

                // Returning a found thread early skips the creation path below.
                if (currentThread != null) {
                    return@lock currentThread
                }
            } catch (ex: SecurityException) {
                currentThread = null
                e = ex
            }

            if (e == null) {
                try {
                    // The non-null assertion holds here because e is null only when the try block
                    // finished, and that block always assigns localThreadGroup.
                    currentThread = DynamiteLoaderThread(localThreadGroup!!)
                    (currentThread as? DynamiteLoaderThread)?.apply {
                        // The context class loader is cleared before the thread starts.
                        contextClassLoader = null
                        start()
                    }
                } catch (ex: SecurityException) {
                    e = ex
                }
            }

            if (e != null) {
                Log.w("DynamiteLoaderV2CL", "Failed to enumerate thread/threadgroup ${e.message.toString()}")
            }

            currentThread
        }
    }

    @JvmField
    @field:Volatile
    var cachedClassLoader: ClassLoader? = null

    @JvmField
    @field:Volatile
    var loaderThread: Thread? = null

    /**
     * As a SuccessContinuation, this runs only after the preceding task succeeds, and it discards
     * that task's Void result.
     */
    override fun then(result: Void?): Task<Boolean> = Tasks.forResult(true)
}

/**
 * The "GmsDynamite" loader thread: it only holds the dynamite thread group alive, waiting until
 * interrupted.
 */
class DynamiteLoaderThread(group: ThreadGroup) : Thread(group, "GmsDynamite") {
    /**
     * Holds its own monitor and releases it inside wait(). The loop resumes waiting after any
     * wakeup, and only an interrupt ends the thread.
     */
    override fun run() {
        synchronized(this) {
            while (true) {
                try {
                    (this as Object).wait()
                } catch (e: InterruptedException) {
                    return
                }
            }
        }
    }
}

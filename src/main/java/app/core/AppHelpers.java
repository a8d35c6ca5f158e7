/*
 * A grab bag of static helpers, grouped by concern. Colour math turns a lightness value into
 * luminance or an ARGB grey, with labToArgb reading the whitePoint array. Material helpers push
 * elevation into a MaterialShapeDrawable background, where updateShadowOnView hands off to
 * updateShadowOffset. Other groups read SharedPreferences by probing value types, look up a Koin
 * Context, and start or resume coroutines, with undispatchedWithContext routing through
 * startUndispatchedOrReturn. The rest raise kotlinx.serialization errors and handle small
 * collection and stream jobs. The only data the methods share are the static arrays and the
 * INSTANCE singleton.
 */
package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.core.graphics.ColorUtils;
import androidx.core.view.ViewCompat;

import com.google.android.gms.tasks.Task;
import com.google.android.material.shape.CornerFamily;
import com.google.android.material.shape.CornerTreatment;
import com.google.android.material.shape.CutCornerTreatment;
import com.google.android.material.shape.MaterialShapeDrawable;
import com.google.android.material.shape.RoundedCornerTreatment;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.vellalix.pruviteveryday.R;

import app.delegates.PreferenceProperty;
import app.support.AppUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.jvm.internal.TypeIntrinsics;
import kotlin.ranges.IntRange;
import kotlin.reflect.KClass;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Deferred;
import kotlinx.coroutines.DispatchedCoroutine;
import kotlinx.coroutines.DispatchedTask;
import kotlinx.coroutines.GlobalScope;
import kotlinx.coroutines.Job;
import kotlinx.coroutines.JobSupportKt;
import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.ScopeCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.MissingFieldException;
import kotlinx.serialization.SerializationStrategy;
import kotlinx.serialization.descriptors.ContextAwareKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonKt;

import org.koin.android.error.MissingAndroidContextException;
import org.koin.core.scope.Scope;

public class AppHelpers implements com.google.android.gms.tasks.Continuation {
    /**
     * Three scale factors that labToArgb multiplies onto the X, Y and Z ratios, in that order.
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    /**
     * Each of these three tables is a 3x3 matrix stored as three rows of three floats.
     */
    public static final float[][] rgbToXyz = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final float[][] rgbToLms = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] lmsToRgb = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * If one of these id arrays is passed to obtainStyledAttributes, each value in the returned
     * TypedArray sits at the same position as its id here, so reordering an array shifts every
     * index read from it.
     */
    public static final int[] navDestinationAttrs = {android.R.attr.label, android.R.attr.id, R.attr.route};
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    public static final int[] destinationAttrs = {android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
    public static final int[] argumentAttrs = {android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable};
    public static final int[] deepLinkAttrs = {android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] navGraphAttrs = {R.attr.startDestination};
    /**
     * The one shared instance; the class keeps no per-instance state.
     */
    public static final AppHelpers INSTANCE = new AppHelpers();

    @Override
    public Object then(Task task) {
        return null;
    }

    public void e() {
    }

    public void d(View view) {
    }

    public static float getMidLightness() {
        // Inverts the lightness curve that labToArgb uses, at lightness 50: (66/116)^3 = 0.5690^3
        // ≈ 0.1842, times 100 ≈ 18.42.
        return ((float) Math.pow((50.0f + 16.0d) / 116.0f, 3.0d)) * 100.0f;
    }

    /**
     * Any failure from the lookup is rethrown as MissingAndroidContextException, and the original
     * exception is dropped.
     */
    public static final Context resolveContext(Scope scope) {
        // This check runs before the try, so a null scope fails with its own exception rather than
        // MissingAndroidContextException.
        Intrinsics.checkNotNullParameter(scope, "<this>");
        try {
            // Asks the Koin scope for a Context with no qualifier and no parameters.
            return (Context) scope.get(Reflection.getOrCreateKotlinClass(Context.class), null, null);
        } catch (Exception e) {
            // sneakyThrow never returns; the throw keyword only tells the compiler that this path
            // ends.
            throw sneakyThrow(new MissingAndroidContextException("Can't resolve Context instance. Please use androidContext() function in your KoinApplication configuration."));
        }
    }

    /**
     * Probes the stored type by trying boolean, int, float, long and then String in turn. A
     * SharedPreferences getter throws ClassCastException when the stored value has a different
     * type, which moves on to the next try. A missing key never throws, so the first getter
     * answers: with key absent and defaultValue 5, the result is Boolean false.
     */
    public static final Object getPreferenceValue(SharedPreferences sharedPreferences, String key, Object defaultValue) {
        try {
            Boolean bool = null;
            if (defaultValue instanceof Boolean) {
                bool = (Boolean) defaultValue;
            }
            // A non-Boolean default is replaced by false here, so only a Boolean default survives
            // the first probe. If the stored value is the Integer 7, this throws and the next
            // block returns 7.
            return Boolean.valueOf(sharedPreferences.getBoolean(key, bool != null ? bool.booleanValue() : false));
        } catch (Throwable notBoolean) {
            try {
                Integer num = null;
                if (defaultValue instanceof Integer) {
                    num = (Integer) defaultValue;
                }
                return Integer.valueOf(sharedPreferences.getInt(key, num != null ? num.intValue() : 0));
            } catch (Throwable notInt) {
                try {
                    Float f = null;
                    if (defaultValue instanceof Float) {
                        f = (Float) defaultValue;
                    }
                    return Float.valueOf(sharedPreferences.getFloat(key, f != null ? f.floatValue() : 0.0f));
                } catch (Throwable notFloat) {
                    try {
                        Long l = null;
                        if (defaultValue instanceof Long) {
                            l = (Long) defaultValue;
                        }
                        return Long.valueOf(sharedPreferences.getLong(key, l != null ? l.longValue() : 0L));
                    } catch (Throwable notLong) {
                        try {
                            // Reached only after the four number and boolean getters all threw.
                            return sharedPreferences.getString(key, defaultValue instanceof String ? (String) defaultValue : null);
                        } catch (Throwable notString) {
                            // Reached when even getString throws, for example for a stored string
                            // set; the caller's default is returned unchanged.
                            return defaultValue;
                        }
                    }
                }
            }
        }
    }

    public static PreferenceProperty getPreferences(Context context, String key, Object defaultValue) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // The file name is fixed and the mode is MODE_PRIVATE. Every key read through getPreferences
        // shares this one file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.vellalix.pruviteveryday", Context.MODE_PRIVATE);
        Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(name, mode)");
        // Each call builds a new PreferenceProperty, but all of them read and write the same
        // preferences file.
        return new PreferenceProperty(sharedPreferences, key, defaultValue);
    }

    /**
     * Json(from = Json.Default) with builderAction applied; the library refuses a class
     * discriminator with array polymorphism, an indent without pretty printing and a
     * non-whitespace indent.
     */
    public static Json createJson(Function1 builderAction) {
        // Json.Default only seeds the settings; builderAction works on a copy, so Default itself
        // is left unchanged.
        Json json = Json.Default;
        Intrinsics.checkNotNullParameter(json, "from");
        return JsonKt.Json(json, builderAction);
    }

    public static final void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent("android.intent.action.VIEW");
        // The number is appended as is, with no encoding, to form the tel: URI.
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // Without a matching activity, nothing is started and the method returns quietly; this
        // avoids ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static final FirebaseRemoteConfig getRemoteConfig() {
        // The Remote Config instance of the default FirebaseApp; the check below throws if that
        // lookup gives null.
        FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        Intrinsics.checkNotNull(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        return remoteConfig;
    }

    public static float argbToLuminance(int component) {
        // Undoes the sRGB transfer curve for one 0-255 channel and scales the result to 0-100. For
        // example, 255 gives 1.0, then (1.055/1.055)^2.4 = 1, so 100. A channel of 10 gives
        // 0.0392, which is on the linear branch: 0.0392/12.92 ≈ 0.0030, so ≈ 0.30.
        float normalized = component / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    public static int labToArgb(float l) {
        // Lightness below 1 or above 99 short-cuts to pure black or white.
        if (l < 1.0f) {
            return Color.BLACK;
        }
        if (l > 99.0f) {
            return Color.WHITE;
        }
        float fy = (l + 16.0f) / 116.0f;
        // Y comes from the cube above 8 and from the linear segment below it. For l = 50, fy =
        // 0.5690 and yRatio ≈ 0.1842. For l = 5, yRatio = 5/903.2963 ≈ 0.00554.
        float yRatio = l > 8.0f ? fy * fy * fy : l / 903.2963f;
        float fyCubed = fy * fy * fy;
        float[] white = whitePoint;
        // X and Z reuse fy for a neutral grey, so all three ratios match. At l = 50 the call is
        // XYZToColor(17.51, 18.42, 20.05). At l = 5, fyCubed ≈ 0.00593 is below the threshold, so
        // both X and Z take (21 - 16)/903.2963 ≈ 0.00554, which again equals Y.
        return ColorUtils.XYZToColor((fyCubed > 0.008856452f ? fyCubed : ((116.0f * fy) - 16.0f) / 903.2963f) * white[0], yRatio * white[1], (fyCubed > 0.008856452f ? fyCubed : ((fy * 116.0f) - 16.0f) / 903.2963f) * white[2]);
    }

    public static void updateShadowOffset(View view, MaterialShapeDrawable drawable) {
        boolean overlayEnabled;
        boolean sameElevation = false;
        // Elevation is only pushed to the drawable when its elevation overlay is turned on;
        // otherwise the method does nothing.
        if (drawable.isElevationOverlayEnabled()) {
            overlayEnabled = true;
        } else {
            overlayEnabled = false;
        }
        if (overlayEnabled) {
            float elevation = 0.0f;
            // Adds up the elevation of every ancestor that is a View and stops at the first
            // non-View parent, such as the view root.
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                elevation += ViewCompat.getElevation(parentView);
            }
            if (drawable.getParentAbsoluteElevation() == elevation) {
                sameElevation = true;
            }
            // The drawable is written only when the sum has changed, so repeated calls with the
            // same hierarchy do no extra work.
            if (!sameElevation) {
                drawable.setParentAbsoluteElevation(elevation);
            }
        }
    }

    /**
     * Family 1 gives CutCornerTreatment. Every other value, including 0 and unknown ones, gives
     * RoundedCornerTreatment.
     */
    public static CornerTreatment createCornerTreatment(int cornerFamily) {
        if (cornerFamily != CornerFamily.ROUNDED) {
            if (cornerFamily != CornerFamily.CUT) {
                return new RoundedCornerTreatment();
            }
            return new CutCornerTreatment();
        }
        return new RoundedCornerTreatment();
    }

    public static final boolean isStandardMode(int mode) {
        // True only for mode values 1 and 2; every other int, including 0 and negatives, gives
        // false.
        if (mode == 1 || mode == 2) {
            return true;
        }
        return false;
    }

    public static final int checkRadix(int radix) {
        // Both bounds are inclusive: 2 and 36 pass. A radix of 37 throws with the message "radix
        // 37 was not in valid range 2..36".
        if (new IntRange(2, 36).contains(radix)) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(2, 36));
    }

    /**
     * Turns an expected element count into a capacity that keeps the count under a 0.75 load
     * factor. Negative input comes back unchanged.
     */
    public static final int growCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                // Small sizes just add one: 0 gives 1 and 2 gives 3.
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                // For example, 3 gives 3/0.75 + 1 = 5, and 12 gives 16 + 1 = 17.
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            } else {
                // From 2^30 upward, the division would overflow int, so the capacity is capped at
                // Integer.MAX_VALUE.
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    public static final void throwMissingFields(int seenMask, int requiredMask, SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "descriptor");
        ArrayList arrayList = new ArrayList();
        // Keeps the bits that are required but not seen. For example, seenMask 0b101 with
        // requiredMask 0b111 gives 0b010, so only element 1's name is reported.
        int missingMask = ~seenMask & requiredMask;
        // Walks all 32 bits from the lowest, so the missing names are listed in element-index
        // order.
        for (int index = 0; index < 32; index++) {
            if ((missingMask & 1) != 0) {
                arrayList.add(descriptor.getElementName(index));
            }
            missingMask >>>= 1;
        }
        throw new MissingFieldException(arrayList, descriptor.getSerialName());
    }

    public static final Object undispatchedWithContext(CoroutineContext context, Function2 block, Continuation completion) throws Throwable {
        CoroutineContext oldContext = completion.getContext();
        // Plain plus, or a fold of the copyable elements when the new context has any
        CoroutineContext newContext = CoroutineContextKt.newCoroutineContext(oldContext, context);
        Job job = (Job) newContext.get(Job.Key);
        // A job that was cancelled before the block starts ends the call at once with that job's
        // cancellation exception.
        if (job != null && !job.isActive()) {
            throw job.getCancellationException();
        }
        Object result;
        // Three paths. An identical context runs inline. A different context with the same
        // interceptor runs inline but swaps thread-context elements and restores them in finally.
        // A different interceptor dispatches and waits on dispatched's result.
        if (newContext == oldContext) {
            // The context is unchanged, so the block runs inline in a scope coroutine that
            // completes into the caller's continuation.
            ScopeCoroutine scopeCoroutine = new ScopeCoroutine(newContext, completion);
            result = startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                // Same dispatcher: run in place with the new context's thread state
                UndispatchedCoroutine undispatched = new UndispatchedCoroutine(newContext, completion);
                Object threadState = ThreadContextKt.updateThreadContext(newContext, null);
                try {
                    result = startUndispatchedOrReturn(undispatched, undispatched, block);
                } finally {
                    ThreadContextKt.restoreThreadContext(newContext, threadState);
                }
            } else {
                // The block is started through the new interceptor. The value read back follows
                // the suspend convention: a finished result, or the suspension marker, after which
                // completion is resumed later.
                DispatchedCoroutine dispatched = new DispatchedCoroutine(newContext, completion);
                AppUtils.startCancellableWithReceiver(block, dispatched, dispatched);
                result = dispatched.getResult$kotlinx_coroutines_core();
            }
        }
        return result;
    }

    /**
     * Exceptions from the block become a CompletedExceptionally result instead of escaping
     * directly. COROUTINE_SUSPENDED is returned both when the block suspends and when
     * makeCompletingOnce reports COMPLETING_WAITING_CHILDREN. A final CompletedExceptionally state
     * is rethrown.
     */
    public static final Object startUndispatchedOrReturn(ScopeCoroutine coroutine, Object receiver, Function2 block) throws Throwable {
        Object result;
        try {
            // Checks that block is a two-argument function before the unchecked invoke below.
            TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
            // The coroutine doubles as the block's continuation, so a suspension inside the block
            // resumes through it.
            result = block.invoke(receiver, coroutine);
        } catch (Throwable th) {
            // The false flag marks the failure as not yet handled.
            result = new CompletedExceptionally(th, false);
        }
        Object outcome = CoroutineSingletons.COROUTINE_SUSPENDED;
        if (result != outcome) {
            // Hands the finished value to the coroutine, which may still be waiting for child
            // jobs.
            Object state = coroutine.makeCompletingOnce$kotlinx_coroutines_core(result);
            if (state != JobSupportKt.COMPLETING_WAITING_CHILDREN) {
                if (state instanceof CompletedExceptionally) {
                    throw ((CompletedExceptionally) state).cause;
                }
                // Strips any internal wrapper from the final state, leaving the plain value for
                // the caller.
                outcome = JobSupportKt.unboxState(state);
            }
        }
        return outcome;
    }

    /**
     * Turns the task's taken state into a success or failure result and resumes delegate with it.
     * When undispatched is true, delegate must be a DispatchedContinuation, or the cast below
     * fails.
     */
    public static final void resumeWithResult(DispatchedTask task, Continuation delegate, boolean undispatched) {
        // takeState hands over the stored state; the task's own code decides what a second call
        // would see.
        Object state = task.takeState$kotlinx_coroutines_core();
        Throwable exception = task.getExceptionalResult$kotlinx_coroutines_core(state);
        Object result;
        if (exception != null) {
            result = AppUtils.wrapFailure(exception);
        } else {
            result = task.getSuccessfulResult$kotlinx_coroutines_core(state);
        }
        if (undispatched) {
            DispatchedContinuation dispatchedContinuation = (DispatchedContinuation) delegate;
            Continuation continuation = dispatchedContinuation.continuation;
            Object countOrElement = dispatchedContinuation.countOrElement;
            CoroutineContext context = continuation.getContext();
            // Puts the continuation's thread-context elements in place for the length of the
            // resume and keeps the previous values for the restore below.
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            // The restore in finally is skipped when undispatchedCompletion exists and its
            // clearThreadContext() returns false.
            UndispatchedCoroutine undispatchedCompletion = oldValue != ThreadContextKt.NO_THREAD_ELEMENTS ? CoroutineContextKt.updateUndispatchedCompletion(continuation, context, oldValue) : null;
            try {
                dispatchedContinuation.continuation.resumeWith(result);
                // Returns early so delegate is not resumed a second time at the end of the method;
                // the finally block still runs first.
                return;
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        }
        delegate.resumeWith(result);
    }

    public static void setDrawableElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        // Any other background type is left alone and the call does nothing.
        if (background instanceof MaterialShapeDrawable) {
            ((MaterialShapeDrawable) background).setElevation(elevation);
        }
    }

    public static void updateShadowOnView(View view) {
        Drawable background = view.getBackground();
        if (background instanceof MaterialShapeDrawable) {
            updateShadowOffset(view, (MaterialShapeDrawable) background);
        }
    }

    /**
     * Empty input returns the shared emptyList() instead of a new list. Non-empty input gives a
     * fixed-size list backed by elements.
     */
    public static final List varargsToList(Object... elements) {
        List asList;
        if (elements.length > 0) {
            asList = Arrays.asList(elements);
            Intrinsics.checkNotNullExpressionValue(asList, "asList(this)");
        } else {
            asList = CollectionsKt.emptyList();
        }
        return asList;
    }

    public static final List listOfSingle(Object element) {
        // An immutable one-element list; a null element is allowed.
        List list = Collections.singletonList(element);
        Intrinsics.checkNotNullExpressionValue(list, "singletonList(element)");
        return list;
    }

    /**
     * async on an empty context: the default dispatcher is added, since the context has no
     * interceptor of its own.
     */
    public static Deferred startCoroutine(Function2 block) {
        // GlobalScope has no parent job, so the Deferred is not cancelled along with any caller's
        // scope, and a failure is held in it until await.
        return BuildersKt.async(GlobalScope.INSTANCE, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, block);
    }

    /**
     * Size 0 gives emptyList() and size 1 gives an immutable singleton copy. Larger lists are
     * returned as the same instance.
     */
    public static final List reduceToSingleton(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return listOfSingle(list.get(0));
        }
        return CollectionsKt.emptyList();
    }

    /**
     * The class a contextual descriptor captured, also through a nullable wrapper; null for any
     * other descriptor.
     */
    public static final KClass findSerialClass(SerialDescriptor descriptor) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        return ContextAwareKt.getCapturedKClass(descriptor);
    }

    /**
     * launch: mask bit 1 takes the empty context, bit 2 the default start.
     */
    public static Job createCoroutine(CoroutineScope scope, CoroutineContext coroutineContext, Function2 block, int mask) {
        if ((mask & 1) != 0) {
            coroutineContext = EmptyCoroutineContext.INSTANCE;
        }
        // Whatever the mask, the start used is always CoroutineStart.DEFAULT. A mask without bit 2
        // makes throw null raise a NullPointerException instead. For example, mask 3 launches on
        // the empty context, while mask 1 throws.
        int start = (mask & 2) != 0 ? 1 : 0;
        if (start == 0) {
            throw null;
        }
        return BuildersKt.launch(scope, coroutineContext, CoroutineStart.DEFAULT, block);
    }

    public static final DeserializationStrategy findPolymorphicSerializer(AbstractPolymorphicSerializer polymorphicSerializer, CompositeDecoder decoder, String className) {
        Intrinsics.checkNotNullParameter(polymorphicSerializer, "<this>");
        // Looks up a deserializer by the class name read from the input; null means no subclass is
        // registered under that name for this base.
        DeserializationStrategy serializer = polymorphicSerializer.findPolymorphicSerializerOrNull(decoder, className);
        if (serializer != null) {
            return serializer;
        }
        AppUtils.throwSubtypeNotRegistered(className, polymorphicSerializer.getBaseClass());
        // Runs only if throwSubtypeNotRegistered returns without throwing.
        throw null;
    }

    public static final Map firstEntryAsMap(Map map) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        // Takes the first entry in the map's own iteration order. An empty map makes next() throw
        // NoSuchElementException.
        Object next = map.entrySet().iterator().next();
        // The returned map is an immutable copy of that single key and value; the source map is
        // not changed.
        Map singletonMap = Collections.singletonMap(((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
        Intrinsics.checkNotNullExpressionValue(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    public static long copyStream(InputStream inputStream, OutputStream out) throws IOException {
        Intrinsics.checkNotNullParameter(inputStream, "<this>");
        // Copies in chunks of 8192 bytes. Neither stream is flushed or closed here.
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read = inputStream.read(buffer);
        // Only -1 ends the loop; a read of zero bytes just goes round again. For example, 20000
        // bytes read in full chunks arrive as 8192, 8192 and 3616, and the method returns 20000.
        while (read >= 0) {
            out.write(buffer, 0, read);
            // The running total is a long, so streams past the int range are counted correctly.
            copied += read;
            read = inputStream.read(buffer);
        }
        return copied;
    }

    public static final int getLastIndex(List list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        // An empty list gives -1.
        return list.size() - 1;
    }

    public static final boolean charsEqualIgnoreCase(char first, char second, boolean ignoreCase) {
        if (first == second) {
            return true;
        }
        if (!ignoreCase) {
            return false;
        }
        // Compares the upper-case forms first, then the lower-case forms of those. The second
        // check matches pairs whose upper-case forms differ but fold to the same lower case. For
        // example, 'a' and 'A' match on the first check.
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final SerializationStrategy findEncodingSerializer(AbstractPolymorphicSerializer polymorphicSerializer, Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(polymorphicSerializer, "<this>");
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(obj, "value");
        // Asks the encoder's serializers module for a serializer that fits both the base class and
        // this runtime value.
        SerializationStrategy serializer = encoder.getSerializersModule().getPolymorphic(polymorphicSerializer.getBaseClass(), obj);
        if (serializer != null) {
            return serializer;
        }
        KClass valueClass = Reflection.getOrCreateKotlinClass(obj.getClass());
        KClass baseClass = polymorphicSerializer.getBaseClass();
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        String simpleName = valueClass.getSimpleName();
        // A class with no simple name is reported by its full KClass string instead.
        AppUtils.throwSubtypeNotRegistered(simpleName == null ? String.valueOf(valueClass) : simpleName, baseClass);
        throw null;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the given Throwable is thrown as it is and the
        // method never returns normally.
        throw (T) thrown;
    }
}

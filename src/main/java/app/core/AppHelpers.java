package app.core;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.view.ViewParent;

import androidx.fragment.app.p0_2;

import com.vellalix.pruviteveryday.R;

import app.support.b0_2;
import app.support.c0_2;
import app.support.d1;
import app.support.f0_2;
import app.support.k1_2;
import app.support.p1_2;
import app.support.s_2;
import app.support.w_2;
import app.support.x0_2;
import app.support.y_2;

import ia.n_2;

import j0.a0_2;
import j0.g0_2;
import j0.h0_2;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;

import l9.h_2;

import n4.r9_2;

import oa.q_2;

import pa.i_2;

import q7.k_2;

import s4.o2_2;
import s4.p2_2;
import s4.q2_2;

import s9.l_2;
import s9.p_2;

import t9.u_2;

public class AppHelpers implements h0_2, w4.a_2, o2_2 {
    /**
     * Reference white in XYZ with Y scaled to 100. labToArgb multiplies its normalized ratios by
     * these three entries.
     */
    public static final float[] whitePoint = {95.047f, 100.0f, 108.883f};
    /**
     * The middle row gives the luminance weights for linear red, green and blue.
     */
    public static final float[][] rgbToXyz = {new float[]{0.41233894f, 0.35762063f, 0.18051042f}, new float[]{0.2126f, 0.7152f, 0.0722f}, new float[]{0.01932141f, 0.11916382f, 0.9503448f}};
    public static final float[][] rgbToLms = {new float[]{0.401288f, 0.650173f, -0.051461f}, new float[]{-0.250268f, 1.204414f, 0.045854f}, new float[]{-0.002079f, 0.048952f, 0.953127f}};
    public static final float[][] lmsToRgb = {new float[]{1.8620678f, -1.0112547f, 0.14918678f}, new float[]{0.38752654f, 0.62144744f, -0.00897398f}, new float[]{-0.0158415f, -0.03412294f, 1.0499644f}};
    /**
     * These attribute arrays are position-sensitive. A TypedArray obtained with one of them is
     * indexed in this order, so reordering changes which value each index reads.
     */
    public static final int[] navDestinationAttrs = {android.R.attr.label, android.R.attr.id, R.attr.route};
    public static final int[] recyclerViewAttrs = {android.R.attr.orientation, android.R.attr.clipToPadding, android.R.attr.descendantFocusability, R.attr.fastScrollEnabled, R.attr.fastScrollHorizontalThumbDrawable, R.attr.fastScrollHorizontalTrackDrawable, R.attr.fastScrollVerticalThumbDrawable, R.attr.fastScrollVerticalTrackDrawable, R.attr.layoutManager, R.attr.reverseLayout, R.attr.spanCount, R.attr.stackFromEnd};
    public static final int[] destinationAttrs = {android.R.attr.id, R.attr.destination, R.attr.enterAnim, R.attr.exitAnim, R.attr.launchSingleTop, R.attr.popEnterAnim, R.attr.popExitAnim, R.attr.popUpTo, R.attr.popUpToInclusive, R.attr.popUpToSaveState, R.attr.restoreState};
    public static final int[] argumentAttrs = {android.R.attr.name, android.R.attr.defaultValue, R.attr.argType, R.attr.nullable};
    public static final int[] deepLinkAttrs = {android.R.attr.autoVerify, R.attr.action, R.attr.mimeType, R.attr.uri};
    public static final int[] navGraphAttrs = {R.attr.startDestination};
    public static final AppHelpers INSTANCE = new AppHelpers();

    @Override
    public Object b(w4.i_2 task) {
        return null;
    }

    @Override
    public Object a() {
        p2_2 flags = q2_2.b;
        return Integer.valueOf((int) r9_2.m.a().f());
    }

    @Override
    public void e() {
    }

    @Override
    public void d(View view) {
    }

    /**
     * Relative luminance Y of L* = 50: ((50 + 16) / 116)^3 * 100 ≈ 18.42.
     */
    public static float getMidLightness() {
        return ((float) Math.pow((50.0f + 16.0d) / 116.0f, 3.0d)) * 100.0f;
    }

    /**
     * Any failure from the lookup is rethrown as ya.a_2, and the original exception is dropped.
     */
    public static final Context resolveContext(lb.a_2 scope) {
        j2.b_2.l(scope, "<this>");
        try {
            return (Context) scope.b(u_2.a(Context.class), null, null);
        } catch (Exception e) {
            throw sneakyThrow(new ya.a_2());
        }
    }

    /**
     * A SharedPreferences getter throws ClassCastException when the stored value has another type.
     * So the types are tried in the order boolean, int, float, long, string, and defaultValue is
     * returned only if all five throw. If defaultValue does not match the type being tried, that
     * attempt uses false, 0, 0f, 0L or null as its default.
     */
    public static final Object getPreferenceValue(SharedPreferences sharedPreferences, String key, Object defaultValue) {
        try {
            Boolean bool = null;
            if (defaultValue instanceof Boolean) {
                bool = (Boolean) defaultValue;
            }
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
                            return sharedPreferences.getString(key, defaultValue instanceof String ? (String) defaultValue : null);
                        } catch (Throwable notString) {
                            return defaultValue;
                        }
                    }
                }
            }
        }
    }

    public static g9.i_2 getPreferences(Context context, String key, Object defaultValue) {
        j2.b_2.l(context, "<this>");
        // The file name is fixed and mode 0 is MODE_PRIVATE. Every key read through getPreferences
        // shares this one file.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.vellalix.pruviteveryday", 0);
        j2.b_2.k(sharedPreferences, "getSharedPreferences(name, mode)");
        return new g9.i_2(sharedPreferences, key, defaultValue);
    }

    public static pa.a_2 createJson(l_2 builderAction) {
        pa.a_2.a_3 json = pa.a_2.d;
        j2.b_2.l(json, "from");
        pa.c_2 builder = new pa.c_2(json);
        builderAction.j(builder);
        // With array polymorphism on, the class discriminator must be left at "type".
        if (builder.i && !j2.b_2.e(builder.j, "type")) {
            throw new IllegalArgumentException("Class discriminator should not be specified when array polymorphism is specified".toString());
        }
        // A custom indent is allowed only when pretty printing is on. Otherwise it must stay four
        // spaces.
        if (!builder.f) {
            if (!j2.b_2.e(builder.g, "    ")) {
                throw new IllegalArgumentException("Indent should not be specified when default printing mode is used".toString());
            }
        } else if (!j2.b_2.e(builder.g, "    ")) {
            String str = builder.g;
            boolean allWhitespace = true;
            int i = 0;
            while (true) {
                if (i >= str.length()) {
                    break;
                }
                char charAt = str.charAt(i);
                if (!(charAt == ' ' || charAt == '\t' || charAt == '\r' || charAt == '\n')) {
                    allWhitespace = false;
                    break;
                }
                i++;
            }
            if (!allWhitespace) {
                StringBuilder sb = androidx.activity.f_2.b("Only whitespace, tab, newline and carriage return are allowed as pretty print symbols. Had ");
                sb.append(builder.g);
                throw new IllegalArgumentException(sb.toString());
            }
        }
        // Arguments are positional and must follow the pa.e_2 constructor order.
        pa.e_2 configuration = new pa.e_2(builder.a, builder.c, builder.d, builder.e, builder.f, builder.b, builder.g, builder.h, builder.i, builder.j, builder.k, builder.l);
        return new i_2(configuration, builder.m);
    }

    public static final void dialPhone(Context context, String phoneNumber) {
        Intent intent = new Intent("android.intent.action.VIEW");
        intent.setData(Uri.parse("tel:" + phoneNumber));
        // Without a handler, startActivity would throw ActivityNotFoundException. In that case the
        // call does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }

    public static final q7.b_2 getRemoteConfig() {
        q7.b_2 remoteConfig = d_2.c().b(k_2.class).c();
        j2.b_2.h(remoteConfig, "FirebaseRemoteConfig.getInstance()");
        return remoteConfig;
    }

    /**
     * sRGB channel 0..255 to linear light on a 0..100 scale. For example, 10 → 0.0392 (linear
     * branch) → 0.30, and 128 → about 21.59.
     */
    public static float argbToLuminance(int component) {
        float normalized = component / 255.0f;
        return (normalized <= 0.04045f ? normalized / 12.92f : (float) Math.pow((normalized + 0.055f) / 1.055f, 2.4f)) * 100.0f;
    }

    public static int labToArgb(float l) {
        // L below 1 is clamped to opaque black (0xFF000000) and L above 99 to opaque white
        // (0xFFFFFFFF).
        if (l < 1.0f) {
            return -16777216;
        }
        if (l > 99.0f) {
            return -1;
        }
        float fy = (l + 16.0f) / 116.0f;
        // The threshold L > 8 matches the fy³ > 0.008856452 test below, so Y uses the same branch
        // as X and Z. With a = b = 0, fx and fz both equal fy.
        float yRatio = l > 8.0f ? fy * fy * fy : l / 903.2963f;
        float fyCubed = fy * fy * fy;
        float[] white = whitePoint;
        return c0.a_2.a((fyCubed > 0.008856452f ? fyCubed : ((116.0f * fy) - 16.0f) / 903.2963f) * white[0], yRatio * white[1], (fyCubed > 0.008856452f ? fyCubed : ((fy * 116.0f) - 16.0f) / 903.2963f) * white[2]);
    }

    /**
     * Nothing runs unless the elevation overlay is enabled. The sum covers every View ancestor,
     * not only the direct parent.
     */
    public static void updateShadowOffset(View view, x5.f_2 drawable) {
        boolean overlayEnabled;
        n5.a_2 overlayProvider = drawable.l.b;
        boolean sameElevation = false;
        if (overlayProvider != null && overlayProvider.a) {
            overlayEnabled = true;
        } else {
            overlayEnabled = false;
        }
        if (overlayEnabled) {
            float elevation = 0.0f;
            for (ViewParent parent = view.getParent(); parent instanceof View; parent = parent.getParent()) {
                View parentView = (View) parent;
                WeakHashMap<View, g0_2> weakHashMap = a0_2.a;
                elevation += a0_2.i_2.i(parentView);
            }
            x5.f_2.b_2 state = drawable.l;
            if (state.m == elevation) {
                sameElevation = true;
            }
            // Invalidate only on change, so repeated calls with unchanged ancestors do not redraw.
            if (!sameElevation) {
                state.m = elevation;
                drawable.w();
            }
        }
    }

    /**
     * Family 1 gives x5.d_2. Every other value, including 0 and unknown ones, gives x5.h_2.
     */
    public static y_2 createCornerTreatment(int cornerFamily) {
        if (cornerFamily != 0) {
            if (cornerFamily != 1) {
                return new x5.h_2();
            }
            return new x5.d_2();
        }
        return new x5.h_2();
    }

    public static final boolean isStandardMode(int mode) {
        if (mode == 1 || mode == 2) {
            return true;
        }
        return false;
    }

    /**
     * Radixes outside the 2..36 range throw, and the message prints the range.
     */
    public static final int checkRadix(int radix) {
        if (new y9.c_2(2, 36).h(radix)) {
            return radix;
        }
        throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new y9.c_2(2, 36));
    }

    /**
     * Map capacity that holds expectedSize entries under a 0.75 load factor. For example, 12 → 12
     * / 0.75 + 1 = 17. Sizes 0..2 get +1, sizes of 2^30 and above saturate to Integer.MAX_VALUE,
     * and negative values pass through unchanged.
     */
    public static final int growCapacity(int expectedSize) {
        if (expectedSize >= 0) {
            if (expectedSize < 3) {
                expectedSize++;
            } else if (expectedSize < 1073741824) {
                expectedSize = (int) ((expectedSize / 0.75f) + 1.0f);
            } else {
                expectedSize = Integer.MAX_VALUE;
            }
        }
        return expectedSize;
    }

    public static final void throwIndexOverflow() {
        throw new ArithmeticException("Index overflow has happened.");
    }

    /**
     * Always throws. Bit i set in requiredMask but clear in seenMask names element i of the
     * descriptor. Only the low 32 elements can be reported.
     */
    public static final void throwMissingFields(int seenMask, int requiredMask, ma.d_2 descriptor) {
        j2.b_2.l(descriptor, "descriptor");
        ArrayList arrayList = new ArrayList();
        int missingMask = ~seenMask & requiredMask;
        for (int index = 0; index < 32; index++) {
            if ((missingMask & 1) != 0) {
                arrayList.add(((q_2) descriptor).e[index]);
            }
            missingMask >>>= 1;
        }
        throw new la.c_2(arrayList, ((q_2) descriptor).a);
    }

    public static final Object undispatchedWithContext(l9.f_2 context, p_2 block, l9.d_2 completion) throws Throwable {
        l9.f_2 oldContext = completion.d();
        l9.f_2 newContext;
        if (!s_2.b(context)) {
            newContext = oldContext.plus(context);
        } else {
            newContext = s_2.a(oldContext, context, false);
        }
        x0_2 job = (x0_2) newContext.get(x0_2.b_2.l);
        // An already-cancelled job fails before the block starts, using that job's exception.
        if (job != null && !job.a()) {
            throw job.j();
        }
        Object result;
        // Three paths. An identical context runs inline. A different context with the same
        // interceptor runs inline but swaps thread-context elements and restores them in finally.
        // A different interceptor dispatches and waits on dispatched.Z().
        if (newContext == oldContext) {
            n_2 scopeCoroutine = new n_2(newContext, completion);
            result = startUndispatchedOrReturn(scopeCoroutine, scopeCoroutine, block);
        } else {
            l9.e_2.a_2 interceptorKey = l9.e_2.a_2.l;
            if (j2.b_2.e(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                // Same dispatcher: run in place with the new context's thread state
                p1_2 undispatched = new p1_2(newContext, completion);
                Object threadState = ia.q_2.b(newContext, null);
                try {
                    result = startUndispatchedOrReturn(undispatched, undispatched, block);
                } finally {
                    ia.q_2.a(newContext, threadState);
                }
            } else {
                f0_2 dispatched = new f0_2(newContext, completion);
                y_2.C(block, dispatched, dispatched);
                result = dispatched.Z();
            }
        }
        return result;
    }

    /**
     * Exceptions from the block become a da.n_2 result instead of escaping directly.
     * COROUTINE_SUSPENDED is returned both when the block suspends and when L reports p0_2.m_2. A
     * final da.n_2 state is rethrown.
     */
    public static final Object startUndispatchedOrReturn(n_2 coroutine, Object receiver, p_2 block) throws Throwable {
        Object result;
        try {
            t9.w_2.b(block, 2);
            result = block.h(receiver, coroutine);
        } catch (Throwable th) {
            result = new da.n_2(th);
        }
        Object outcome = m9.a_2.COROUTINE_SUSPENDED;
        if (result != outcome) {
            Object state = coroutine.L(result);
            if (state != p0_2.m_2) {
                if (state instanceof da.n_2) {
                    throw ((da.n_2) state).a;
                }
                outcome = p0_2.p(state);
            }
        }
        return outcome;
    }

    public static final void resumeWithResult(da.g0_2 task, l9.d_2 delegate, boolean undispatched) {
        Object state = task.h();
        Throwable exception = task.c(state);
        Object result;
        if (exception != null) {
            result = y_2.k(exception);
        } else {
            result = task.e(state);
        }
        if (undispatched) {
            ia.c_2 dispatchedContinuation = (ia.c_2) delegate;
            l9.d_2 continuation = dispatchedContinuation.p;
            Object countOrElement = dispatchedContinuation.r;
            l9.f_2 context = continuation.d();
            Object oldValue = ia.q_2.b(context, countOrElement);
            // The restore in finally is skipped when undispatchedCompletion exists and its Z()
            // returns false.
            p1_2 undispatchedCompletion = oldValue != ia.q_2.a_5 ? s_2.d(continuation, context, oldValue) : null;
            try {
                dispatchedContinuation.p.o(result);
                return;
            } finally {
                if (undispatchedCompletion == null || undispatchedCompletion.Z()) {
                    ia.q_2.a(context, oldValue);
                }
            }
        }
        delegate.o(result);
    }

    public static void setDrawableElevation(View view, float elevation) {
        Drawable background = view.getBackground();
        if (background instanceof x5.f_2) {
            ((x5.f_2) background).n(elevation);
        }
    }

    public static void updateShadowOnView(View view) {
        Drawable background = view.getBackground();
        if (background instanceof x5.f_2) {
            updateShadowOffset(view, (x5.f_2) background);
        }
    }

    /**
     * Empty input returns the shared k9.n_2.l instead of a new list. Non-empty input gives a
     * fixed-size list backed by objArr.
     */
    public static final List varargsToList(Object... objArr) {
        List asList;
        if (objArr.length > 0) {
            asList = Arrays.asList(objArr);
            j2.b_2.k(asList, "asList(this)");
        } else {
            asList = k9.n_2.l;
        }
        return asList;
    }

    public static final List listOfSingle(Object element) {
        List list = Collections.singletonList(element);
        j2.b_2.k(list, "singletonList(element)");
        return list;
    }

    public static b0_2 startCoroutine(p_2 block) {
        h_2 emptyContext = h_2.l;
        l9.f_2 context = s_2.a(h_2.l, emptyContext, true);
        ja.c_2 defaultDispatcher = da.h0_2.a;
        // The default dispatcher is added only when the context has no interceptor of its own.
        l9.f_2 newContext = context != defaultDispatcher && context.get(l9.e_2.a_2.l) == null ? context.plus(defaultDispatcher) : context;
        c0_2 coroutine = new c0_2(newContext, true);
        coroutine.Y(1, coroutine, block);
        return coroutine;
    }

    /**
     * Size 0 gives k9.n_2.l and size 1 gives an immutable singleton copy. Larger lists are
     * returned as the same instance.
     */
    public static final List reduceToSingleton(List list) {
        j2.b_2.l(list, "<this>");
        int size = list.size();
        if (size != 0) {
            if (size != 1) {
                return list;
            }
            return listOfSingle(list.get(0));
        }
        return k9.n_2.l;
    }

    public static final z9.b_2 findSerialClass(ma.d_2 descriptor) {
        j2.b_2.l(descriptor, "<this>");
        if (!(descriptor instanceof ma.b_2)) {
            return descriptor instanceof oa.s_2 ? findSerialClass(((oa.s_2) descriptor).a) : null;
        }
        return null;
    }

    public static x0_2 createCoroutine(w_2 scope, l9.f_2 coroutineContext, p_2 block, int mask) {
        if ((mask & 1) != 0) {
            coroutineContext = h_2.l;
        }
        int start = (mask & 2) != 0 ? 1 : 0;
        l9.f_2 newContext = s_2.c(scope, coroutineContext);
        if (start == 0) {
            throw null;
        }
        da.a_2<j9.n_2> coroutine = start == 2 ? new d1(newContext, block) : new k1_2(newContext, true);
        coroutine.Y(start, coroutine, block);
        return coroutine;
    }

    public static final la.a_2 findPolymorphicSerializer(oa.b_2 polymorphicSerializer, na.a_2 decoder, String str) {
        j2.b_2.l(polymorphicSerializer, "<this>");
        la.a_2 serializer = polymorphicSerializer.f(decoder, str);
        if (serializer != null) {
            return serializer;
        }
        y_2.J(str, polymorphicSerializer.g());
        // Runs only if y_2.J returns without throwing.
        throw null;
    }

    public static final Map firstEntryAsMap(Map map) {
        j2.b_2.l(map, "<this>");
        // An empty map throws NoSuchElementException here.
        Object next = map.entrySet().iterator().next();
        Map singletonMap = Collections.singletonMap(((Map.Entry) next).getKey(), ((Map.Entry) next).getValue());
        j2.b_2.k(singletonMap, "with(entries.iterator().\u2026ingletonMap(key, value) }");
        return singletonMap;
    }

    /**
     * Neither stream is closed. Reads of 0 bytes keep looping, and only -1 ends the copy. The
     * return value is the total byte count.
     */
    public static long copyStream(InputStream inputStream, OutputStream out) throws IOException {
        j2.b_2.l(inputStream, "<this>");
        byte[] buffer = new byte[8192];
        long copied = 0;
        int read = inputStream.read(buffer);
        while (read >= 0) {
            out.write(buffer, 0, read);
            copied += read;
            read = inputStream.read(buffer);
        }
        return copied;
    }

    public static final int getLastIndex(List list) {
        j2.b_2.l(list, "<this>");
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
        char upperCase = Character.toUpperCase(first);
        char upperCase2 = Character.toUpperCase(second);
        // The lowercase check catches pairs whose uppercase forms differ. For example, 'K' and the
        // Kelvin sign both lowercase to 'k'.
        return upperCase == upperCase2 || Character.toLowerCase(upperCase) == Character.toLowerCase(upperCase2);
    }

    public static final la.e_2 findEncodingSerializer(oa.b_2 polymorphicSerializer, na.d_2 encoder, Object obj) {
        j2.b_2.l(polymorphicSerializer, "<this>");
        j2.b_2.l(encoder, "encoder");
        j2.b_2.l(obj, "value");
        la.e_2 serializer = encoder.c().i0(polymorphicSerializer.g(), obj);
        if (serializer != null) {
            return serializer;
        }
        z9.b_2 valueClass = u_2.a(obj.getClass());
        z9.b_2 baseClass = polymorphicSerializer.g();
        j2.b_2.l(baseClass, "baseClass");
        String simpleName = ((t9.d_2) valueClass).a();
        // Local and anonymous classes have no simple name, so the class's string form is used in
        // the error instead.
        y_2.J(simpleName == null ? String.valueOf(valueClass) : simpleName, baseClass);
        throw null;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked exception escape undeclared. The RuntimeException
        // return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }
}

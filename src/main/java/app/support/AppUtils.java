package app.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;

import com.vellalix.pruviteveryday.R;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import n4.r9_2;

import s4.o2_2;
import s4.p2_2;
import s4.q2_2;

/**
 * A single shared, stateless instance that serves as the implementation of several callback
 * interfaces.
 */
public class AppUtils implements u1.k_2, j2.h_2, n6.a_2, o2_2 {
    public static AppUtils cachedInstance;
    public static final l9.d_2[] EMPTY_CONTINUATIONS = new l9.d_2[0];
    public static final AppUtils INSTANCE = new AppUtils();

    public static final String getSystemPropertyOrNull(String str) {
        // Reading the holder makes sure its static state is initialised first
        int holderValue = ia.p_2.a;
        try {
            return System.getProperty(str);
        } catch (SecurityException unused) {
            return null;
        }
    }

    public static long getLongProperty(String str, long defaultValue) {
        // A minimum of 1 means a present value of zero or less throws.
        return getSystemLongProperty(str, defaultValue, 1L, Long.MAX_VALUE);
    }

    /**
     * Parses the property as a signed decimal long and checks it against minValue..maxValue, both
     * inclusive. An absent property, or one unreadable because of a SecurityException, returns
     * defaultValue without a range check. Malformed or out-of-range text throws
     * IllegalStateException rather than falling back.
     */
    public static final long getSystemLongProperty(String str, long defaultValue, long minValue, long maxValue) {

        String systemPropertyOrNull = getSystemPropertyOrNull(str);

        if (systemPropertyOrNull != null) {
            e6.a_2.i(10);
            int length = systemPropertyOrNull.length();
            Long parsed;
            // Decimal parse that yields null on malformed input or overflow
            parse: {
                invalid: {
                    if (length != 0) {
                        char charAt = systemPropertyOrNull.charAt(0);

                        int compared = j2.b_2.n(charAt, 48);

                        long limit = -9223372036854775807L;
                        int i;
                        boolean isNegative;

                        if (compared < 0) {
                            // A lone "+" or "-" has no digits and is rejected, as is an empty
                            // string.
                            if (length == 1) {
                                break invalid;
                            }
                            if (charAt == '-') {
                                limit = Long.MIN_VALUE;
                                isNegative = true;
                            } else {
                                if (charAt != '+') {
                                    break invalid;
                                }
                                isNegative = false;
                            }
                            i = 1;
                        } else {
                            isNegative = false;
                            i = 0;
                        }

                        // Digits are accumulated as a negative number so that Long.MIN_VALUE can
                        // be parsed, since its magnitude has no positive long. For example, "12"
                        // goes 0, -1, -12 and is negated to 12, while "-12" keeps -12.
                        long accumulated = 0L;
                        long multiplyLimit = -256204778801521550L;
                        while (true) {
                            if (i >= length) {
                                if (isNegative) {
                                    parsed = accumulated;
                                    break parse;
                                }
                                parsed = -accumulated;
                                break parse;
                            }
                            int digit = Character.digit((int) systemPropertyOrNull.charAt(i), 10);
                            if (digit < 0) {
                                break;
                            }
                            // The first threshold is a coarse early check. When it is crossed, it
                            // is replaced once by limit / 10 and tested again, so a value is
                            // rejected only when the next times-ten step would pass the sign's
                            // limit.
                            if (accumulated < multiplyLimit) {
                                if (multiplyLimit != -256204778801521550L) {
                                    break;
                                }
                                multiplyLimit = limit / 10;
                                if (accumulated < multiplyLimit) {
                                    break;
                                }
                            }
                            long multiplied = accumulated * 10;
                            long digitValue = digit;
                            // Rejects the digit that would pass the limit. So
                            // "9223372036854775808" fails, because positives stop at
                            // -Long.MAX_VALUE, while "-9223372036854775808" parses.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            i++;
                        }
                    }
                }
                // Reached for an empty string, a bad sign, a non-digit character or overflow.
                parsed = null;
            }

            if (parsed == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("System property '");
                sb.append(str);
                sb.append("' has unrecognized value '");
                sb.append(systemPropertyOrNull);
                sb.append('\'');
                throw new IllegalStateException(sb.toString());
            }
            defaultValue = parsed;
            boolean inRange = minValue <= defaultValue && defaultValue <= maxValue;

            if (!inRange) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("System property '");
                sb2.append(str);
                sb2.append("' should be in range ");
                sb2.append(minValue);
                sb2.append("..");
                sb2.append(maxValue);
                sb2.append(", but is '");
                sb2.append(defaultValue);
                sb2.append('\'');
                throw new IllegalStateException(sb2.toString());
            }
        }
        return defaultValue;
    }

    /**
     * Zero-pads each field to two digits, but hours are not capped. For example, 3725000 ms gives
     * "01:02:05", and 360000000 ms gives "100:00:00".
     */
    public static String formatDuration(long elapsedMillis) {

        long hours = elapsedMillis / (60 * 60 * 1000);

        String _hours;

        String hrBuilder;

        if (hours < 10) {
            _hours = String.valueOf(hours);
            hrBuilder = "0" + _hours;

        } else {
            hrBuilder = String.valueOf(hours);
        }

        elapsedMillis %= 60 * 60 * 1000;
        String _minutes;

        String minBuilder;

        long mins = elapsedMillis / (60 * 1000);

        if (mins < 10) {
            _minutes = String.valueOf(mins);
            minBuilder = "0" + _minutes;

        } else {
            minBuilder = String.valueOf(mins);
        }

        elapsedMillis = (elapsedMillis % (60 * 1000)) / 1000;
        String _seconds;

        String secBuilder;

        if (elapsedMillis < 10) {
            _seconds = String.valueOf(elapsedMillis);
            secBuilder = "0" + _seconds;

        } else {
            secBuilder = String.valueOf(elapsedMillis);
        }

        return String.format("%s:%s:%s", hrBuilder, minBuilder, secBuilder);
    }

    /**
     * Expects str to have at least 5 characters, or setSpan throws. Characters 0..4 get the label
     * colour, and the rest get the gray colour and the smaller clock size.
     */
    public static final SpannableStringBuilder buildStyledTime(String str, Context context) {
        j2.b_2.l(context, "context");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(str);

        Typeface typeface = b0.f_2.b(context, R.font.roboto_regular);
        spannableStringBuilder.setSpan(typeface, 0, 5, 18);
        spannableStringBuilder.setSpan(typeface, 5, str.length(), 18);

        int labelColor = b0.f_2.a(context.getResources(), R.color.label, context.getTheme());
        int grayColor = b0.f_2.a(context.getResources(), R.color.systemGray, context.getTheme());

        spannableStringBuilder.setSpan(new ForegroundColorSpan(labelColor), 0, 5, 18);

        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(grayColor), 5, str.length(), 18);

        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.today_fragment_time_left_clock_text_size), false), 5, str.length(), 33);

        return spannableStringBuilder;
    }

    public static final void sendEmail(Context context, String[] addresses) {
        Intent intent = new Intent("android.intent.action.SEND");

        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", addresses);

        // Only starts when some activity can handle the intent, so a device without a mail app
        // just does nothing.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }

    }

    public static boolean isMainLooperAvailable() {
        try {
            // Looked up by reflection so this returns false, rather than failing to link, where
            // the Android classes are absent.
            return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;

        } catch (ClassNotFoundException
                | IllegalAccessException
                | NoSuchMethodException
                | InvocationTargetException unused) {
            return false;
        }
    }

    public static final String formatDateLocal(Date date) {
        j2.b_2.l(date, "<this>");
        String format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
        j2.b_2.k(format, "getDateInstance(DateForm\u2026etDefault()).format(this)");
        return format;
    }

    public static String formatDate(Date date, String str) {
        Locale locale = Locale.getDefault();
        j2.b_2.k(locale, "getDefault()");
        j2.b_2.l(date, "<this>");
        String format = new SimpleDateFormat(str, locale).format(date);

        j2.b_2.k(format, "SimpleDateFormat(format, locale).format(this)");
        return format;
    }

    public static Map<String, Integer> getStreakColorMap() {
        // Insertion order is kept, so iteration follows the order below. The keys match
        // getStreakIconMap.
        Map<String, Integer> linkedHashMap = new LinkedHashMap<>();

        linkedHashMap.put("mini_streak_fuel", Integer.valueOf(R.color.systemRed));
        linkedHashMap.put("mini_streak_eat", Integer.valueOf(R.color.systemGreen));
        linkedHashMap.put("mini_streak_hydrate", Integer.valueOf(R.color.systemBlue));
        linkedHashMap.put("mini_streak_muv", Integer.valueOf(R.color.systemOrange));
        linkedHashMap.put("mini_streak_grow", Integer.valueOf(R.color.systemPurple));

        linkedHashMap.put("mini_streak_gratitude", Integer.valueOf(R.color.systemIndigo));

        linkedHashMap.put("mini_streak_share", Integer.valueOf(R.color.systemPink));

        linkedHashMap.put("statistics_total_days_completed", Integer.valueOf(R.color.systemOrange));

        linkedHashMap.put("statistics_best_personal_streak", Integer.valueOf(R.color.systemPink));
        linkedHashMap.put("statistics_best_team_streak", Integer.valueOf(R.color.systemPurple));
        return linkedHashMap;
    }

    public static Map<String, Integer> getStreakIconMap() {
        Map<String, Integer> linkedHashMap = new LinkedHashMap<>();

        linkedHashMap.put("mini_streak_fuel", Integer.valueOf(R.drawable.mini_streak_fuel));
        linkedHashMap.put("mini_streak_eat", Integer.valueOf(R.drawable.mini_streak_eat));
        linkedHashMap.put("mini_streak_hydrate", Integer.valueOf(R.drawable.mini_streak_hydrate));
        linkedHashMap.put("mini_streak_muv", Integer.valueOf(R.drawable.mini_streak_muv));
        linkedHashMap.put("mini_streak_grow", Integer.valueOf(R.drawable.mini_streak_grow));

        linkedHashMap.put("mini_streak_gratitude", Integer.valueOf(R.drawable.mini_streak_gratitude));

        Integer valueOf = Integer.valueOf(R.drawable.mini_streak_share);
        linkedHashMap.put("mini_streak_share", valueOf);

        linkedHashMap.put("mini_streak_share", valueOf);

        linkedHashMap.put("statistics_total_days_completed", Integer.valueOf(R.drawable.stats_today_icon));
        linkedHashMap.put("statistics_best_personal_streak", Integer.valueOf(R.drawable.best_personal_streak_icon));
        linkedHashMap.put("statistics_best_team_streak", Integer.valueOf(R.drawable.best_team_streak_stat_icon));
        return linkedHashMap;
    }

    public static int getIntProperty(String str, int defaultValue, int minValue, int maxValue, int mask) {
        // Mask bit 4 discards the passed minValue and bit 8 discards the passed maxValue,
        // replacing them with 1 and Integer.MAX_VALUE.
        if ((mask & 4) != 0) {
            minValue = 1;
        }

        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }

        // Narrowing is lossless when the property is present, because the value has passed the
        // int-typed minValue..maxValue range check. Without the property, the int defaultValue
        // comes back unchanged.
        return (int) getSystemLongProperty(str, defaultValue, minValue, maxValue);
    }

    public static void setLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    @Override
    public Object a() {
        // Reading the holder makes sure its static state is initialised first
        p2_2 flagsHolder = q2_2.b;
        return r9_2.m.a().o();
    }

    @Override
    public void d(Bundle bundle) {
        if (Log.isLoggable("FirebaseCrashlytics", 3)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public static final boolean getBooleanProperty(String str, boolean defaultValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(str);

        // Only "true", in any case, reads as true. Any other present value gives false, not
        // defaultValue.
        return systemPropertyOrNull != null ? Boolean.parseBoolean(systemPropertyOrNull) : defaultValue;
    }

    public void updateLayout(x5.k_2 target, float first, float second) {
        throw null;
    }

    /**
     * On a start failure, the continuation is completed with the wrapped failure and the throwable
     * is still rethrown to the caller.
     */
    public static final void startCancellable(l9.d_2 medium, l9.d_2 action) {
        try {
            x5.e_2.j(c.c_2.k(medium), j9.n_2.a, null);
            return;
        } catch (Throwable th) {
            action.o(wrapFailure(th));
            throw th;
        }
    }

    public static void startCancellableWithReceiver(s9.p_2 block, Object receiver, l9.d_2 completion) {
        try {
            x5.e_2.j(c.c_2.k(c.c_2.d(block, receiver, completion)), j9.n_2.a, null);
            return;
        } catch (Throwable th) {
            Object failure = wrapFailure(th);
            ((a_2) completion).o(failure);
            throw th;
        }
    }

    public static final Void throwSubtypeNotRegistered(String subClassName, z9.b_2 baseClass) {
        j2.b_2.l(baseClass, "baseClass");
        String scope = "in the scope of '" + baseClass.a() + "'";
        // A null subClassName means the discriminator was absent. This method never returns
        // normally.
        throw new la.d_2(subClassName == null
                ? androidx.activity.e_2.b("Class discriminator was missing and no default polymorphic serializers were registered ",
                scope)
                : "Class '" + subClassName + "' is not registered for polymorphic serialization " + scope
                + ".\nMark the base class as 'sealed' or register the serializer explicitly.");
    }

    public static final void addDefinition(HashSet set, db.a_2 definition) {
        try {
            j2.b_2.l(set, "<this>");
            boolean added = set.add(definition);
            // HashSet.add keeps the existing equal element. So an override needs remove-then-add
            // for the new definition to take the old one's place. Without the override flag, a
            // duplicate throws.
            if (!added && !definition.g.b) {
                throw new eb.b_2("Definition '" + definition
                        + "' try to override existing definition. Please use override option to fix it", 0);
            }
            if (!added && definition.g.b) {
                set.remove(definition);
                set.add(definition);
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable unchanged, checked or not.
            throw sneakyThrow(thrown);
        }
    }

    public static final String classDiscriminator(ma.d_2 descriptor, pa.a_2 json) {
        j2.b_2.l(descriptor, "<this>");
        j2.b_2.l(json, "json");
        // A discriminator annotation on the descriptor takes precedence over the Json-wide
        // default.
        for (Annotation annotation : descriptor.k()) {
            if (annotation instanceof pa.d_2) {
                return ((pa.d_2) annotation).discriminator();
            }
        }
        return json.a.j;
    }

    public static final Object decodeSerializableValuePolymorphic(pa.f_2 decoder, la.a_2 deserializer) {
        j2.b_2.l(decoder, "<this>");
        j2.b_2.l(deserializer, "deserializer");
        // Takes the discriminator path only for an oa.b_2 deserializer when flag i of the Json
        // configuration is off. Every other case decodes directly.
        if (deserializer instanceof oa.b_2 && !decoder.a().a.i) {
            String discriminator = classDiscriminator(deserializer.a(), decoder.a());
            pa.g_2 element = decoder.s();
            ma.d_2 descriptor = deserializer.a();
            if (!(element instanceof pa.n_2)) {
                throw b3.a_2.c(-1,
                        androidx.activity.f_2.b("Expected ").append(t9.u_2.a(pa.n_2.class))
                        .append(" as the serialized body of ").append(descriptor.d()).append(", but had ")
                        .append(t9.u_2.a(element.getClass())).toString());
            }
            pa.n_2 jsonTree = (pa.n_2) element;
            pa.g_2 discriminatorElement = (pa.g_2) jsonTree.get(discriminator);
            pa.o_2 primitive = null;
            String type = null;
            // A missing discriminator leaves type null, and f decides whether a default applies. A
            // present discriminator that is not a primitive throws.
            if (discriminatorElement != null) {
                if (discriminatorElement instanceof pa.o_2) {
                    primitive = (pa.o_2) discriminatorElement;
                }
                if (primitive == null) {
                    throw new IllegalArgumentException(androidx.activity.f_2.b("Element ")
                            .append(t9.u_2.a(discriminatorElement.getClass())).append(" is not a ").append("JsonPrimitive").toString());
                }
                type = primitive.g();
            }
            la.a_2 actualSerializer = ((oa.b_2) deserializer).f(decoder, type);
            if (actualSerializer == null) {
                throw b3.a_2.d(-1,
                        androidx.activity.e_2.b("Polymorphic serializer was not found for ",
                        type == null ? "missing class discriminator ('null')" : "class discriminator '" + type + "'"),
                        jsonTree.toString());
            }
            pa.a_2 json = decoder.a();
            j2.b_2.l(json, "<this>");
            j2.b_2.l(discriminator, "discriminator");
            // Decodes again with a decoder bound to the same tree and discriminator, now using the
            // resolved serializer.
            return decodeSerializableValuePolymorphic(new qa.o_2(json, jsonTree, discriminator, actualSerializer.a()), actualSerializer);
        }
        return deserializer.d(decoder);
    }

    public static final String countryFlagWithName(String countryCode) {
        j2.b_2.l(countryCode, "<this>");
        Locale locale = new Locale("", countryCode);
        // Maps each country letter onto its regional indicator symbol
        int firstLetter = Character.codePointAt(locale.getCountry(), 0) - 65 + 127462;
        int secondLetter = Character.codePointAt(locale.getCountry(), 1) - 65 + 127462;
        char[] firstChars = Character.toChars(firstLetter);
        j2.b_2.k(firstChars, "toChars(firstLetter)");
        String firstSymbol = new String(firstChars);
        char[] secondChars = Character.toChars(secondLetter);
        j2.b_2.k(secondChars, "toChars(secondLetter)");
        return androidx.activity.f_2.a(androidx.activity.e_2.b(firstSymbol, new String(secondChars)), " ", locale.getDisplayCountry());
    }

    public static final int hashCodeImpl(ma.d_2 descriptor, ma.d_2[] typeParams) {
        j2.b_2.l(descriptor, "<this>");
        j2.b_2.l(typeParams, "typeParams");
        // Combines the serial name, the type parameters, the element names in index order and the
        // element kinds. A null name or kind counts as 0. The index count - remaining walks 0 up
        // to count - 1.
        int result = descriptor.d().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.l();
        int namesHash = 1;
        while (true) {
            int elementHash = 0;
            if ((remaining > 0 ? 1 : 0) == 0) {
                break;
            }
            int count = descriptor.l();
            int next = remaining - 1;
            ma.d_2 elementDescriptor = descriptor.h(count - remaining);
            int base = namesHash * 31;
            String name = elementDescriptor.d();
            if (name != null) {
                elementHash = name.hashCode();
            }
            namesHash = base + elementHash;
            remaining = next;
        }
        int kindsRemaining = descriptor.l();
        int kindsHash = 1;
        int nextKinds;
        for (; (kindsRemaining > 0 ? 1 : 0) != 0; kindsRemaining = nextKinds) {
            int count = descriptor.l();
            nextKinds = kindsRemaining - 1;
            ma.f_2 kind = descriptor.h(count - kindsRemaining).i();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    @Override
    public boolean e(Object resource, File file, u1.h_2 options) {
        h2.c_2 drawable = (h2.c_2) ((w1.v) resource).get();
        boolean success;
        try {
            // An IOException is reported as false rather than thrown. The warning is logged only
            // when WARN is loggable for the tag.
            q2.a_2.b(drawable.l.a.a.g().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", 5)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            success = false;
        }
        return success;
    }

    /**
     * Only a j9.j_2.a_2 value throws, rethrowing its stored throwable as is. Any other value
     * returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof j9.j_2.a_2) {
                throw ((j9.j_2.a_2) result).l;
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final String toDebugString(l9.d_2 continuation) {
        String text;
        if (continuation instanceof ia.c_2) {
            text = continuation.toString();
        } else {
            Object attempt;
            try {
                attempt = continuation + "@" + hexAddress(continuation);
            } catch (Throwable th) {
                attempt = wrapFailure(th);
            }
            // If toString itself throws, this falls back to class name plus identity hash.
            text = (String) (j9.j_2.a(attempt) != null ? continuation.getClass().getName() + "@" + hexAddress(continuation) : attempt);
        }
        return text;
    }

    /**
     * A failure becomes n_2, and a success with a cancellation handler becomes o_2. Otherwise the
     * value passes through unchanged. recoverResult turns n_2 back into a failure value.
     */
    public static final Object toState(Object result, s9.l_2 onCancellation) {
        Throwable failure = j9.j_2.a(result);
        if (failure == null) {
            if (onCancellation != null) {
                result = new o_2(result, onCancellation);
            }
        } else {
            result = new n_2(failure);
        }
        return result;
    }

    /**
     * Walks up the superclass chain. The exception thrown comes from the last class tried, once
     * the chain ends.
     */
    public static final Field findResourcesField(Class clazz) throws NoSuchFieldException {
        try {
            Field declaredField = clazz.getDeclaredField("mResources");
            j2.b_2.k(declaredField, "clazz.getDeclaredField(fieldName)");
            return declaredField;
        } catch (NoSuchFieldException e) {
            Class superclass = clazz.getSuperclass();
            if (superclass == null) {
                throw e;
            }
            return findResourcesField(superclass);
        }
    }

    /**
     * Characters from '~' upward, '~' included, map to 0. Only lower characters index the table.
     */
    public static final byte charToTokenClass(char c) {
        return c < '~' ? qa.d_2.c[c] : (byte) 0;
    }

    /**
     * With no cause, a close failure propagates. With a cause, the close failure is handed to
     * b3.a_2.e and not thrown, and the cause is left for the caller to throw.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    b3.a_2.e(cause, closeError);
                }
            }
        }
    }

    public static final Object wrapFailure(Throwable exception) {
        j2.b_2.l(exception, "exception");
        return new j9.j_2.a_2(exception);
    }

    public static final String simpleClassName(Object value) {
        return value.getClass().getSimpleName();
    }

    public static final String hexAddress(Object value) {
        // Identity hash in hex: stable for one object but not unique across objects.
        return Integer.toHexString(System.identityHashCode(value));
    }

    public static final String indexKey(z9.b_2 clazz, jb.a_2 qualifier) {
        j2.b_2.l(clazz, "clazz");
        // A null qualifier, or a null qualifier value, gives the bare class name. Otherwise the
        // key is "name::value".
        return (qualifier == null ? null : qualifier.getValue()) != null
                ? nb.a_2.a(clazz) + "::" + qualifier.getValue()
                : nb.a_2.a(clazz);
    }

    public static final LiveData map(LiveData source, s9.l_2 transform) {
        j2.b_2.l(source, "<this>");
        // The transform runs on each source change only while the result has active observers.
        MediatorLiveData result = new MediatorLiveData<>();
        result.addSource(source, new g9.f_2(result, transform));
        return result;
    }

    /**
     * Inserts a zero-change animator at index 0, so the list must be mutable and is modified. Its
     * duration is the latest end among the inputs. For example, 300 ms after a 100 ms delay,
     * alongside 350 ms with no delay, gives 400.
     */
    public static void playTogetherWithTotalDuration(AnimatorSet set, List animators) {
        int size = animators.size();
        long totalDuration = 0L;
        for (int i = 0; i < size; i++) {
            Animator animator = (Animator) animators.get(i);
            long startDelay = animator.getStartDelay();
            totalDuration = Math.max(totalDuration, animator.getDuration() + startDelay);
        }
        // Placeholder animator that spans the whole set
        Animator animator = ValueAnimator.ofInt(0, 0);
        animator.setDuration(totalDuration);
        animators.add(0, animator);
        set.playTogether(animators);
    }

    public static final Object recoverResult(Object state) {
        return state instanceof n_2 ? wrapFailure(((n_2) state).a) : state;
    }

    @Override
    public void b() {}

    @Override
    public u1.c_2 c(u1.h_2 options) {
        return u1.c_2.SOURCE;
    }

    /**
     * The cast is erased, so any throwable, including a checked one, escapes without wrapping. The
     * return type lets callers write "throw sneakyThrow(t)".
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

/*
 * Collects static helpers used across the app. They read system properties with strict decimal
 * parsing and range checks, format durations and dates, build styled time text and streak lookup
 * tables, and start coroutines. They also convert between Result values and completion states,
 * decode polymorphic JSON, hash descriptors and keep Koin definitions. Every property getter reads
 * through getSystemPropertyOrNull, and the long and int getters share the parser in
 * getSystemLongProperty. wrapFailure, exceptionOrNull, toState and recoverResult work as a set:
 * toState turns a Result failure into CompletedExceptionally, and recoverResult turns it back. The
 * instance methods encode and getEncodeStrategy make the class a Glide ResourceEncoder that writes
 * GIF bytes to a file.
 */
package app.support;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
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

import androidx.core.content.res.ResourcesCompat;

import app.delegates.TransformingObserver;

import com.bumptech.glide.load.EncodeStrategy;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceEncoder;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;
import com.google.android.material.shape.ShapePath;

import kotlin.ExceptionsKt;
import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KClass;
import kotlin.text.CharsKt;
import kotlinx.coroutines.CompletedExceptionally;
import kotlinx.coroutines.internal.DispatchedContinuation;
import kotlinx.coroutines.internal.DispatchedContinuationKt;
import kotlinx.coroutines.internal.SystemPropsKt;
import kotlinx.serialization.DeserializationStrategy;
import kotlinx.serialization.SerializationException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.descriptors.SerialKind;
import kotlinx.serialization.internal.AbstractPolymorphicSerializer;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.JsonClassDiscriminator;
import kotlinx.serialization.json.JsonDecoder;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;
import kotlinx.serialization.json.internal.CharMappings;
import kotlinx.serialization.json.internal.JsonExceptionsKt;
import kotlinx.serialization.json.internal.TreeJsonDecoderKt;

import org.koin.core.definition.BeanDefinition;
import org.koin.core.error.DefinitionOverrideException;
import org.koin.core.qualifier.Qualifier;
import org.koin.ext.KClassExtKt;

public class AppUtils implements ResourceEncoder {
    public static AppUtils cachedInstance;
    /**
     * One shared zero-length array, so callers can reuse it instead of allocating an empty array
     * each time.
     */
    public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
    /**
     * Created eagerly when the class loads.
     */
    public static final AppUtils INSTANCE = new AppUtils();

    /**
     * Returns null both when the property is absent and when a security manager denies the read.
     * Callers therefore treat a denied property like a missing one and fall back to their
     * defaults.
     */
    public static final String getSystemPropertyOrNull(String propertyName) {
        // Reading the holder makes sure its static state is initialised first
        int holderValue = SystemPropsKt.getAVAILABLE_PROCESSORS();
        try {
            return System.getProperty(propertyName);
        } catch (SecurityException unused) {
            return null;
        }
    }

    /**
     * Accepts only positive values in 1..Long.MAX_VALUE, so a property set to "0" or "-5" throws
     * IllegalStateException instead of returning the default.
     */
    public static long getLongProperty(String propertyName, long defaultValue) {
        return getSystemLongProperty(propertyName, defaultValue, 1L, Long.MAX_VALUE);
    }

    /**
     * A missing property returns defaultValue unchanged, and that default is never range-checked.
     * A present property must parse as a decimal long within minValue..maxValue inclusive.
     * Otherwise it throws IllegalStateException, and a bad value never falls back to the default.
     */
    public static final long getSystemLongProperty(String propertyName, long defaultValue, long minValue, long maxValue) {

        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);

        if (systemPropertyOrNull != null) {
            // Checks the radix that Character.digit uses below; 10 always passes.
            CharsKt.checkRadix(10);
            int length = systemPropertyOrNull.length();
            Long parsed;
            // Decimal parse that yields null on malformed input or overflow
            parse: {
                invalid: {
                    // An empty string skips the parse and reaches parsed = null, which throws
                    // below.
                    if (length != 0) {
                        char charAt = systemPropertyOrNull.charAt(0);

                        // Only a first character below '0' can be a sign. Other non-digits, such
                        // as letters, pass this test and are rejected by the digit check in the
                        // loop.
                        int compared = Intrinsics.compare(charAt, 48);

                        // Digits accumulate as a negative number so that the magnitude of
                        // Long.MIN_VALUE fits. limit is the most negative total allowed:
                        // -Long.MAX_VALUE without a sign, Long.MIN_VALUE after a leading minus.
                        long limit = -Long.MAX_VALUE;
                        int i;
                        boolean isNegative;

                        if (compared < 0) {
                            // A lone "+" or "-" is not a number.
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

                        long accumulated = 0L;
                        // multiplyLimit starts at a fixed cheap threshold. The first time
                        // accumulated drops below it, the threshold is replaced by the exact bound
                        // limit / 10 and checked again. Dropping below the exact bound means the
                        // next multiply by 10 would overflow.
                        long multiplyLimit = -256204778801521550L;
                        while (true) {
                            // At the end of input accumulated holds the negated magnitude. For
                            // "42" it runs 0, -4, -42 and returns 42, while "-42" returns -42 as
                            // it stands.
                            if (i >= length) {
                                if (isNegative) {
                                    parsed = accumulated;
                                    break parse;
                                }
                                parsed = -accumulated;
                                break parse;
                            }
                            int digit = Character.digit((int) systemPropertyOrNull.charAt(i), 10);
                            // Any non-digit, such as the "x" in "12x", ends the parse with parsed
                            // = null.
                            if (digit < 0) {
                                break;
                            }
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
                            // The result after subtracting the digit must not pass limit. Unsigned
                            // "9223372036854775808" fails here on its last digit because
                            // -9223372036854775800 is below limit + 8. "-9223372036854775808"
                            // passes and reaches Long.MIN_VALUE.
                            if (multiplied < limit + digitValue) {
                                break;
                            }
                            accumulated = multiplied - digitValue;
                            i++;
                        }
                    }
                }
                // Reached from both invalid breaks and from the loop breaks on a bad digit or
                // overflow.
                parsed = null;
            }

            if (parsed == null) {
                StringBuilder sb = new StringBuilder();
                sb.append("System property '");
                sb.append(propertyName);
                sb.append("' has unrecognized value '");
                sb.append(systemPropertyOrNull);
                sb.append('\'');
                throw new IllegalStateException(sb.toString());
            }
            // Only a parsed property value replaces the default, so the range check that follows
            // applies only to property values.
            defaultValue = parsed;
            boolean inRange = minValue <= defaultValue && defaultValue <= maxValue;

            if (!inRange) {
                StringBuilder sb2 = new StringBuilder();
                sb2.append("System property '");
                sb2.append(propertyName);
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
     * Splits the milliseconds into whole hours, minutes and seconds, each zero-padded to at least
     * two digits. Hours are not capped, so 3,725,000 ms gives "01:02:05" and 100 hours gives
     * "100:00:00".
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

        // Leftover milliseconds are truncated, so 1999 ms shows as 00:00:01.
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
     * Expects time to have at least 5 characters, or setSpan throws. Characters 0..4 get the label
     * colour, and the rest get the gray colour and the smaller clock size.
     */
    public static final SpannableStringBuilder buildStyledTime(String time, Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(time);

        Typeface typeface = ResourcesCompat.getFont(context, R.font.roboto_regular);
        // A TypefaceSpan can carry a font object from API 28 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Both halves get the same typeface span. On older API levels no typeface span is set,
            // so the text keeps the view's own font.
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spannableStringBuilder.setSpan(new TypefaceSpan(typeface), 5, time.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }

        int labelColor = ResourcesCompat.getColor(context.getResources(), R.color.label, context.getTheme());
        int grayColor = ResourcesCompat.getColor(context.getResources(), R.color.systemGray, context.getTheme());

        // For "01:02:05" the label colour covers "01:02", and ":05" gets the gray colour and the
        // smaller size.
        spannableStringBuilder.setSpan(new ForegroundColorSpan(labelColor), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        spannableStringBuilder.setSpan(
                new ForegroundColorSpan(grayColor), 5, time.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

        // getDimension already returns pixels, so the span is given dip = false. This span is
        // EXCLUSIVE_EXCLUSIVE while the colour spans are INCLUSIVE_INCLUSIVE, so text inserted at
        // the tail's edges takes the colour but not the smaller size.
        spannableStringBuilder.setSpan(
                new AbsoluteSizeSpan((int) context.getResources().getDimension(R.dimen.today_fragment_time_left_clock_text_size), false), 5, time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return spannableStringBuilder;
    }

    /**
     * Builds a SEND intent typed as an RFC 822 message with the recipient array as EXTRA_EMAIL. It
     * starts an activity only if one resolves, so with no handler installed the call does nothing.
     */
    public static final void sendEmail(Context context, String[] addresses) {
        Intent intent = new Intent("android.intent.action.SEND");

        intent.setType("message/rfc822");
        intent.putExtra("android.intent.extra.EMAIL", addresses);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }

    }

    /**
     * Looks up Looper by reflection so the check works where android.os.Looper cannot be loaded. A
     * reflection failure or a null main looper returns false.
     */
    public static boolean isMainLooperAvailable() {
        try {
            return Class.forName("android.os.Looper").getDeclaredMethod("getMainLooper").invoke(null) != null;

        } catch (ClassNotFoundException
                | IllegalAccessException
                | NoSuchMethodException
                | InvocationTargetException unused) {
            return false;
        }
    }

    public static final String formatDateLocal(Date date) {
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Uses the MEDIUM style in the device's default locale, so the exact text varies with
        // locale.
        String format = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date);
        Intrinsics.checkNotNullExpressionValue(format, "getDateInstance(DateForm\u2026etDefault()).format(this)");
        return format;
    }

    public static String formatDate(Date date, String pattern) {
        Locale locale = Locale.getDefault();
        Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
        Intrinsics.checkNotNullParameter(date, "<this>");
        // Each call builds its own SimpleDateFormat, so no formatter instance is shared between
        // threads. An invalid pattern throws IllegalArgumentException from the constructor.
        String format = new SimpleDateFormat(pattern, locale).format(date);

        Intrinsics.checkNotNullExpressionValue(format, "SimpleDateFormat(format, locale).format(this)");
        return format;
    }

    /**
     * Has the same keys as getStreakIconMap, so a key found in one can be looked up in the other.
     * Values are colour resource ids, not colour ints, and several colours repeat across keys.
     * LinkedHashMap keeps insertion order, so iteration lists the mini streaks before the
     * statistics entries.
     */
    public static Map<String, Integer> getStreakColorMap() {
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

    /**
     * Values are drawable resource ids. A new map is built on every call, so a caller may change
     * it without affecting others.
     */
    public static Map<String, Integer> getStreakIconMap() {
        Map<String, Integer> linkedHashMap = new LinkedHashMap<>();

        linkedHashMap.put("mini_streak_fuel", Integer.valueOf(R.drawable.mini_streak_fuel));
        linkedHashMap.put("mini_streak_eat", Integer.valueOf(R.drawable.mini_streak_eat));
        linkedHashMap.put("mini_streak_hydrate", Integer.valueOf(R.drawable.mini_streak_hydrate));
        linkedHashMap.put("mini_streak_muv", Integer.valueOf(R.drawable.mini_streak_muv));
        linkedHashMap.put("mini_streak_grow", Integer.valueOf(R.drawable.mini_streak_grow));

        linkedHashMap.put("mini_streak_gratitude", Integer.valueOf(R.drawable.mini_streak_gratitude));

        linkedHashMap.put("mini_streak_share", Integer.valueOf(R.drawable.mini_streak_share));

        linkedHashMap.put("statistics_total_days_completed", Integer.valueOf(R.drawable.stats_today_icon));
        linkedHashMap.put("statistics_best_personal_streak", Integer.valueOf(R.drawable.best_personal_streak_icon));
        linkedHashMap.put("statistics_best_team_streak", Integer.valueOf(R.drawable.best_team_streak_stat_icon));
        return linkedHashMap;
    }

    /**
     * Mask bits override the bounds passed in: bit 4 forces minValue to 1 and bit 8 forces
     * maxValue to Integer.MAX_VALUE. For example, mask 12 checks 1..Integer.MAX_VALUE whatever
     * bounds are passed. The cast cannot truncate, because the default and every accepted value
     * lie within int bounds.
     */
    public static int getIntProperty(String propertyName, int defaultValue, int minValue, int maxValue, int mask) {
        if ((mask & 4) != 0) {
            minValue = 1;
        }

        if ((mask & 8) != 0) {
            maxValue = Integer.MAX_VALUE;
        }

        return (int) getSystemLongProperty(propertyName, defaultValue, minValue, maxValue);
    }

    public static void setLifecycleOwner(View view, LifecycleOwner lifecycleOwner) {
        // Stores the owner as a view tag under that id. Anything that reads the same tag id on
        // this view gets it back, and passing null clears it.
        view.setTag(R.id.view_tree_lifecycle_owner, lifecycleOwner);
    }

    /**
     * Ignores params and only writes a debug line when that tag is loggable at DEBUG.
     */
    public void logEvent(Bundle params) {
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Skipping logging Crashlytics event to Firebase, no Firebase Analytics", null);
        }
    }

    public static final boolean getBooleanProperty(String propertyName, boolean defaultValue) {
        String systemPropertyOrNull = getSystemPropertyOrNull(propertyName);

        // parseBoolean returns true only for "true" in any case. Any other present value,
        // including "1" or "yes", gives false, not the default.
        return systemPropertyOrNull != null ? Boolean.parseBoolean(systemPropertyOrNull) : defaultValue;
    }

    public void updateLayout(ShapePath target, float first, float second) {
        throw null;
    }

    /**
     * On a start failure, completion is resumed with the wrapped failure and the throwable
     * is still rethrown to the caller.
     */
    public static final void startCancellable(Continuation continuation, Continuation completion) {
        try {
            // intercepted wraps the continuation with the interceptor from its context, and
            // resuming with Unit starts it through that dispatcher.
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(continuation), Unit.INSTANCE);
            return;
        } catch (Throwable th) {
            completion.resumeWith(wrapFailure(th));
            throw th;
        }
    }

    /**
     * Creates a fresh coroutine from block with receiver as its receiver, then starts it the same
     * way as startCancellable. A failure while creating or dispatching resumes completion with the
     * wrapped failure and is also rethrown.
     */
    public static void startCancellableWithReceiver(Function2 block, Object receiver, Continuation completion) {
        try {
            DispatchedContinuationKt.resumeCancellableWith(IntrinsicsKt.intercepted(IntrinsicsKt.createCoroutineUnintercepted(block, receiver, completion)), Unit.INSTANCE);
            return;
        } catch (Throwable th) {
            completion.resumeWith(wrapFailure(th));
            throw th;
        }
    }

    /**
     * Declared to return Void but always throws. A null subClassName means the discriminator was
     * absent. For subClassName "Dog" and base class Animal, the message reads "Class 'Dog' is not
     * registered for polymorphic serialization in the scope of 'Animal'", followed by the hint.
     */
    public static final Void throwSubtypeNotRegistered(String subClassName, KClass baseClass) {
        Intrinsics.checkNotNullParameter(baseClass, "baseClass");
        String scope = "in the scope of '" + baseClass.getSimpleName() + "'";
        throw new SerializationException(subClassName == null
                ? "Class discriminator was missing and no default polymorphic serializers were registered "
                + scope
                : "Class '" + subClassName + "' is not registered for polymorphic serialization " + scope
                + ".\nMark the base class as 'sealed' or register the serializer explicitly.");
    }

    public static final void addDefinition(HashSet set, BeanDefinition definition) {
        try {
            Intrinsics.checkNotNullParameter(set, "<this>");
            boolean added = set.add(definition);
            // HashSet.add keeps the existing equal element. A Koin 3.5 definition carries no
            // override option, so a duplicate throws.
            if (!added) {
                throw new DefinitionOverrideException("Definition '" + definition
                        + "' try to override existing definition. Please use override option to fix it");
            }
        } catch (Throwable thrown) {
            // sneakyThrow rethrows without wrapping, so callers see the
            // DefinitionOverrideException itself.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * The first JsonClassDiscriminator annotation on the descriptor wins. Without one, the
     * discriminator key from the Json configuration is used.
     */
    public static final String classDiscriminator(SerialDescriptor descriptor, Json json) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(json, "json");
        for (Annotation annotation : descriptor.getAnnotations()) {
            if (annotation instanceof JsonClassDiscriminator) {
                return ((JsonClassDiscriminator) annotation).discriminator();
            }
        }
        return json.getConfiguration().getClassDiscriminator();
    }

    public static final Object decodeSerializableValuePolymorphic(JsonDecoder decoder, DeserializationStrategy deserializer) {
        Intrinsics.checkNotNullParameter(decoder, "<this>");
        Intrinsics.checkNotNullParameter(deserializer, "deserializer");
        // Takes the discriminator path only for an AbstractPolymorphicSerializer when useArrayPolymorphism of the Json
        // configuration is off. Every other case decodes directly.
        if (deserializer instanceof AbstractPolymorphicSerializer && !decoder.getJson().getConfiguration().getUseArrayPolymorphism()) {
            String discriminator = classDiscriminator(deserializer.getDescriptor(), decoder.getJson());
            JsonElement element = decoder.decodeJsonElement();
            SerialDescriptor descriptor = deserializer.getDescriptor();
            // The polymorphic body must be a JSON object. An array or primitive throws a decoding
            // exception with offset -1.
            if (!(element instanceof JsonObject)) {
                throw JsonExceptionsKt.JsonDecodingException(-1,
                        new StringBuilder("Expected ").append(Reflection.getOrCreateKotlinClass(JsonObject.class))
                        .append(" as the serialized body of ").append(descriptor.getSerialName()).append(", but had ")
                        .append(Reflection.getOrCreateKotlinClass(element.getClass())).toString());
            }
            JsonObject jsonTree = (JsonObject) element;
            // For {"type":"dog","name":"Rex"} with the key "type", this yields the primitive
            // "dog".
            JsonElement discriminatorElement = jsonTree.get(discriminator);
            JsonPrimitive primitive = null;
            String type = null;
            // A missing discriminator leaves type null, and findPolymorphicSerializerOrNull decides
            // whether a default applies. A present discriminator that is not a primitive throws.
            if (discriminatorElement != null) {
                if (discriminatorElement instanceof JsonPrimitive) {
                    primitive = (JsonPrimitive) discriminatorElement;
                }
                if (primitive == null) {
                    throw new IllegalArgumentException(new StringBuilder("Element ")
                            .append(Reflection.getOrCreateKotlinClass(discriminatorElement.getClass())).append(" is not a ").append("JsonPrimitive").toString());
                }
                // getContent gives the primitive's text, so a number 1 becomes "1", and a JSON
                // null, which is also a JsonPrimitive, yields "null" instead of a missing type.
                type = primitive.getContent();
            }
            // The abstract serializer picks the concrete serializer from type, where null asks it
            // for a default. A null result throws below with the whole tree in the message.
            DeserializationStrategy actualSerializer = ((AbstractPolymorphicSerializer) deserializer).findPolymorphicSerializerOrNull(decoder, type);
            if (actualSerializer == null) {
                throw JsonExceptionsKt.JsonDecodingException(-1,
                        "Polymorphic serializer was not found for "
                        + (type == null ? "missing class discriminator ('null')" : "class discriminator '" + type + "'"),
                        jsonTree.toString());
            }
            Json json = decoder.getJson();
            Intrinsics.checkNotNullParameter(json, "<this>");
            Intrinsics.checkNotNullParameter(discriminator, "discriminator");
            // Decodes the tree it has already read with the chosen serializer, instead of reading
            // the input again.
            return TreeJsonDecoderKt.readPolymorphicJson(json, discriminator, jsonTree, actualSerializer);
        }
        // Non-polymorphic serializers, and array polymorphism, decode straight from the decoder.
        return deserializer.deserialize(decoder);
    }

    /**
     * Returns the two regional indicator symbols for the code, then a space and the country's
     * display name in the default locale. Locale upper-cases the country, so "de" works like "DE".
     * A code shorter than two characters throws StringIndexOutOfBoundsException.
     */
    public static final String countryFlagWithName(String countryCode) {
        Intrinsics.checkNotNullParameter(countryCode, "<this>");
        Locale locale = new Locale("", countryCode);
        // Maps each country letter onto its regional indicator symbol
        int firstLetter = Character.codePointAt(locale.getCountry(), 0) - 65 + 127462;
        int secondLetter = Character.codePointAt(locale.getCountry(), 1) - 65 + 127462;
        char[] firstChars = Character.toChars(firstLetter);
        Intrinsics.checkNotNullExpressionValue(firstChars, "toChars(firstLetter)");
        String firstSymbol = new String(firstChars);
        char[] secondChars = Character.toChars(secondLetter);
        Intrinsics.checkNotNullExpressionValue(secondChars, "toChars(secondLetter)");
        return firstSymbol + new String(secondChars) + " " + locale.getDisplayCountry();
    }

    /**
     * Combines the serial name, the type parameters, the element names in order and the element
     * kinds in order, each with a base-31 polynomial. With two elements, namesHash is (31 + h0) *
     * 31 + h1, and a null name contributes 0.
     */
    public static final int hashCodeImpl(SerialDescriptor descriptor, SerialDescriptor[] typeParams) {
        Intrinsics.checkNotNullParameter(descriptor, "<this>");
        Intrinsics.checkNotNullParameter(typeParams, "typeParams");
        int result = descriptor.getSerialName().hashCode() * 31 + Arrays.hashCode(typeParams);
        int remaining = descriptor.getElementsCount();
        int namesHash = 1;
        while (true) {
            int elementHash = 0;
            if ((remaining > 0 ? 1 : 0) == 0) {
                break;
            }
            int count = descriptor.getElementsCount();
            int next = remaining - 1;
            // remaining counts down, so count - remaining walks the indices 0..n-1 in order. The
            // name used is the element descriptor's serial name, not getElementName.
            SerialDescriptor elementDescriptor = descriptor.getElementDescriptor(count - remaining);
            int base = namesHash * 31;
            String name = elementDescriptor.getSerialName();
            if (name != null) {
                elementHash = name.hashCode();
            }
            namesHash = base + elementHash;
            remaining = next;
        }
        int kindsRemaining = descriptor.getElementsCount();
        int kindsHash = 1;
        int nextKinds;
        for (; (kindsRemaining > 0 ? 1 : 0) != 0; kindsRemaining = nextKinds) {
            int count = descriptor.getElementsCount();
            nextKinds = kindsRemaining - 1;
            // The same ordered walk as above, this time over each element's kind.
            SerialKind kind = descriptor.getElementDescriptor(count - kindsRemaining).getKind();
            kindsHash = kindsHash * 31 + (kind != null ? kind.hashCode() : 0);
        }
        return (result * 31 + namesHash) * 31 + kindsHash;
    }

    @Override
    public boolean encode(Object resource, File file, Options options) {
        // Unwraps the Glide resource to its GifDrawable. A resource of another type throws
        // ClassCastException here, which the catch below does not handle.
        GifDrawable drawable = (GifDrawable) ((Resource) resource).get();
        boolean success;
        try {
            // Writes the drawable's raw GIF bytes. The read-only view has its own position, so the
            // drawable's buffer position is left alone.
            ByteBufferUtil.toFile(drawable.getBuffer().asReadOnlyBuffer(), file);
            success = true;
        } catch (IOException e) {
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            // An IOException is logged at WARN when that tag allows it, and is reported only as a
            // false return.
            success = false;
        }
        return success;
    }

    /**
     * Only a Result.Failure value throws, rethrowing its stored throwable as is. Any other value
     * returns normally.
     */
    public static final void throwOnFailure(Object result) {
        try {
            if (result instanceof Result.Failure) {
                throw ((Result.Failure) result).exception;
            }
        } catch (Throwable thrown) {
            // sneakyThrow lets the stored throwable, checked or not, leave without a throws clause
            // and without wrapping.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * A DispatchedContinuation uses its own toString. Any other continuation gives "toString@hex",
     * for example "MyCont@1a2b3c", falling back to "ClassName@hex" when its toString throws.
     */
    public static final String toDebugString(Continuation continuation) {
        String text;
        if (continuation instanceof DispatchedContinuation) {
            text = continuation.toString();
        } else {
            Object attempt;
            try {
                attempt = continuation + "@" + hexAddress(continuation);
            } catch (Throwable th) {
                attempt = wrapFailure(th);
            }
            text = (String) (exceptionOrNull(attempt) != null ? continuation.getClass().getName() + "@" + hexAddress(continuation) : attempt);
        }
        return text;
    }

    /**
     * A failure becomes CompletedExceptionally, and a success with a cancellation handler becomes
     * CompletedWithCancellation. Otherwise the
     * value passes through unchanged. recoverResult turns CompletedExceptionally back into a
     * failure value.
     */
    public static final Object toState(Object result, Function1 onCancellation) {
        // exceptionOrNull returns null for every success, including a successful null value, so
        // only a Result.Failure takes the else branch.
        Throwable failure = exceptionOrNull(result);
        if (failure == null) {
            if (onCancellation != null) {
                result = new CompletedWithCancellation(result, onCancellation);
            }
        } else {
            result = new CompletedExceptionally(failure, false);
        }
        return result;
    }

    /**
     * getDeclaredField sees only the class's own fields, so the recursion walks up through
     * superclasses to find an inherited "mResources". When the walk runs out of superclasses, the
     * NoSuchFieldException from the topmost class is thrown. The field is returned without being
     * made accessible.
     */
    public static final Field findResourcesField(Class clazz) throws NoSuchFieldException {
        try {
            Field declaredField = clazz.getDeclaredField("mResources");
            Intrinsics.checkNotNullExpressionValue(declaredField, "clazz.getDeclaredField(fieldName)");
            return declaredField;
        } catch (NoSuchFieldException e) {
            Class superclass = clazz.getSuperclass();
            if (superclass == null) {
                throw e;
            }
            return findResourcesField(superclass);
        }
    }

    public static final byte charToTokenClass(char c) {
        // Characters below '~' index the CHAR_TO_TOKEN table, and '~' and everything above map to
        // 0.
        return c < '~' ? CharMappings.CHAR_TO_TOKEN[c] : (byte) 0;
    }

    /**
     * With no cause, a close failure propagates. With a cause, the close failure is handed to
     * addSuppressed and not thrown, and the cause is left for the caller to throw.
     */
    public static final void closeFinally(Closeable closeable, Throwable cause) throws IOException {
        // A null closeable does nothing. In the cause branch, every Throwable from close, Errors
        // included, is attached to cause.
        if (closeable != null) {
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeError) {
                    ExceptionsKt.addSuppressed(cause, closeError);
                }
            }
        }
    }

    /**
     * Wraps the throwable as a Result failure, so it can be passed to resumeWith and recognised by
     * exceptionOrNull and throwOnFailure.
     */
    public static final Object wrapFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        return new Result.Failure(exception);
    }

    public static final String simpleClassName(Object value) {
        // Anonymous classes have an empty simple name, so this returns "" for them.
        return value.getClass().getSimpleName();
    }

    public static final String hexAddress(Object value) {
        // Uses the identity hash, unaffected by any overridden hashCode. It is not guaranteed
        // unique across objects.
        return Integer.toHexString(System.identityHashCode(value));
    }

    /**
     * The key is the class's full name, with "::" and the qualifier value appended when the
     * qualifier and its value are both non-null. A class Repo with qualifier value "db" gives
     * Repo's full name followed by "::db".
     */
    public static final String indexKey(KClass clazz, Qualifier qualifier) {
        Intrinsics.checkNotNullParameter(clazz, "clazz");
        return (qualifier == null ? null : qualifier.getValue()) != null
                ? KClassExtKt.getFullName(clazz) + "::" + qualifier.getValue()
                : KClassExtKt.getFullName(clazz);
    }

    public static final LiveData map(LiveData source, Function1 transform) {
        Intrinsics.checkNotNullParameter(source, "<this>");
        // A MediatorLiveData observes its sources only while it has active observers itself, so
        // source is watched only while the result is observed.
        MediatorLiveData result = new MediatorLiveData<>();
        result.addSource(source, new TransformingObserver(result, transform));
        return result;
    }

    /**
     * The placeholder is inserted at index 0 of the caller's list, so the list must be mutable.
     * With animators of duration 300 and delay 100, and duration 200 and delay 0, the placeholder
     * lasts 400 ms, so the set spans the longest delay plus duration.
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
        // The inverse of toState's failure branch: the stored cause is rewrapped as a Result
        // failure, and every other state passes through unchanged.
        return state instanceof CompletedExceptionally ? wrapFailure(((CompletedExceptionally) state).cause) : state;
    }

    public void b() {}

    @Override
    public EncodeStrategy getEncodeStrategy(Options options) {
        // SOURCE matches encode, which writes the original encoded GIF bytes instead of a
        // transformed resource.
        return EncodeStrategy.SOURCE;
    }

    private static Throwable exceptionOrNull(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }

    /**
     * A success paired with the handler to run if its continuation is cancelled (gone from
     * kotlinx.coroutines 1.10).
     */
    public static final class CompletedWithCancellation {
        /**
         * The successful value, stored as received.
         */
        public final Object result;
        public final Function1 onCancellation;

        public CompletedWithCancellation(Object result, Function1 onCancellation) {
            this.result = result;
            this.onCancellation = onCancellation;
        }
    }

    /**
     * The generic cast is erased, so nothing is checked at runtime and checked exceptions escape
     * undeclared. The RuntimeException return type lets callers write "throw sneakyThrow(t)",
     * although the method never returns.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

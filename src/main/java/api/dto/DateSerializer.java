/*
 * Converts java.util.Date values to and from plain yyyy-MM-dd strings for kotlinx.serialization,
 * with null standing for a missing or unreadable date in both directions. One shared INSTANCE and
 * a descriptor with no elements are created once, when the class loads.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import app.support.AppUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class DateSerializer implements KSerializer {
    public static final DateSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    static {
        INSTANCE = new DateSerializer();
        descriptor = new PluginGeneratedSerialDescriptor("java.util.Date", null, 0);
    }

    /**
     * Any failure is swallowed and yields null, whether it comes from decoding the string or from
     * parsing it. A value such as "abc" therefore becomes null rather than an error.
     */
    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        Date date = null;
        try {
            String decodeString = decoder.decodeString();
            Locale locale = Locale.getDefault();
            Intrinsics.checkNotNullExpressionValue(locale, "getDefault()");
            Intrinsics.checkNotNullParameter(decodeString, "<this>");
            // A new SimpleDateFormat is built on each call using the default locale, so no
            // formatter instance is shared between calls or threads.
            date = new SimpleDateFormat("yyyy-MM-dd", locale).parse(decodeString);
        } catch (Throwable unused) {
            // unparseable dates decode as null
        }
        return date;
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Date date = (Date) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Unit unit = null;
        if (date != null) {
            String formatDate = AppUtils.formatDate(date, "yyyy-MM-dd");
            encoder.encodeString(formatDate);
            unit = Unit.INSTANCE;
        }
        if (unit == null) {
            encoder.encodeNull();
        }
    }
}

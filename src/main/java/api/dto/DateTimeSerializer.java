/*
 * Hand-written kotlinx.serialization serializer that turns a Date into one offset-bearing string
 * and back. Both directions build a new SimpleDateFormat per call, so no formatter instance is
 * shared between threads.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * A date and time travelling as one ISO-8601 string with its offset, such as
 * "2026-12-15T18:30:00Z" or "2026-12-15T18:30:00+01:00". Unparseable text decodes as null.
 */
public final class DateTimeSerializer implements KSerializer {
    public static final DateTimeSerializer INSTANCE = new DateTimeSerializer();
    public static final PluginGeneratedSerialDescriptor descriptor =
            new PluginGeneratedSerialDescriptor("java.util.Date.DateTime", null, 0);
    /**
     * XXX reads "Z" as well as "+01:00", and writes the default time zone's offset. Seconds are
     * the finest unit, so milliseconds are dropped when writing.
     */
    private static final String PATTERN = "yyyy-MM-dd'T'HH:mm:ssXXX";

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        try {
            // For example, "2026-12-15T18:30:00+01:00" parses to 17:30:00 UTC. Any failure is
            // caught, including one from decodeString, so decoding never throws.
            return new SimpleDateFormat(PATTERN, Locale.US).parse(decoder.decodeString());
        } catch (Throwable unused) {
            return null;
        }
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    @Override
    public final void serialize(Encoder encoder, Object obj) {
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        if (obj != null) {
            encoder.encodeString(new SimpleDateFormat(PATTERN, Locale.US).format((Date) obj));
        } else {
            encoder.encodeNull();
        }
    }
}

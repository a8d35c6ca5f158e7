/*
 * Describes one streak statistic: a current value, an optional best value, a title, key and unit,
 * an optional timestamp and a list of avatar strings. It also looks up an icon and a colour
 * resource from the key. Its serializer decodes seven elements by index and records them in a bit
 * mask. The constructor requires five of them and sets the two optional ones, highStreakValue and
 * timestamp, to null when they are absent. On encode, those two are skipped when null unless the
 * format asks for defaults, while avatars is always written, possibly as null.
 */
package api.dto;

import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.builtins.BuiltinSerializersKt;


import com.vellalix.pruviteveryday.R;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.ArrayListSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.IntSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;
import app.support.AppUtils;

import java.util.Date;
import java.util.List;

public final class Streak {
    /**
     * Optional in the serial form and left null when the payload omits it; equals and hashCode
     * both accept null here.
     */
    public Integer highStreakValue;
    public final String key;

    /**
     * Optional, and null when absent. It is encoded and decoded through DateTimeSerializer, not
     * the date-only DateSerializer.
     */
    public final Date timestamp;
    public final String title;

    public final String unit;
    /**
     * Required as an element but may hold null, because it is decoded and encoded through nullable
     * serializers.
     */
    public final List<String> avatars;

    /**
     * Mutable like highStreakValue, so both counts can be changed after decoding.
     */
    public int value;

    /**
     * Looks the key up in a map obtained from AppUtils. A key with no entry, or one mapped to
     * null, falls back to the generic stat icon.
     */
    public final int iconRes() {
        Integer res = (Integer) AppUtils.getStreakIconMap().get(this.key);
        return res != null ? res.intValue() : R.drawable.stat_generic_icon;
    }

    /**
     * Same lookup pattern against the colour map, falling back to white when the key has no entry.
     */
    public final int colorRes() {
        Integer res = (Integer) AppUtils.getStreakColorMap().get(this.key);
        return res != null ? res.intValue() : R.color.white;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Streak)) {
            return false;
        }
        Streak streak = (Streak) obj;
        if (this.value != streak.value) {
            return false;
        }
        if (!Intrinsics.areEqual(this.highStreakValue, streak.highStreakValue)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.title, streak.title)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.key, streak.key)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.unit, streak.unit)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.timestamp, streak.timestamp)) {
            return false;
        }
        return Intrinsics.areEqual(this.avatars, streak.avatars);
    }

    @Override
    public final int hashCode() {
        // Fields are folded in the order value, highStreakValue, title, key, unit, timestamp,
        // avatars, multiplying by 31 at each step. title, key and unit are dereferenced directly,
        // so they must be non-null. The other references count as 0 when null.
        int i = this.value * 31;
        Integer num = this.highStreakValue;
        int i1 = (i + (num == null ? 0 : num.hashCode())) * 31;
        int i2 = (this.title.hashCode() + i1) * 31;
        int i3 = (this.key.hashCode() + i2) * 31;
        int i4 = (this.unit.hashCode() + i3) * 31;
        Date date = this.timestamp;
        int hashCode = (i4 + (date == null ? 0 : date.hashCode())) * 31;
        List<String> list = this.avatars;
        return hashCode + (list != null ? list.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Streak(value=");
        sb.append(this.value);
        sb.append(", highStreakValue=");
        sb.append(this.highStreakValue);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", key=");
        sb.append(this.key);
        sb.append(", unit=");
        sb.append(this.unit);
        sb.append(", timestamp=");
        sb.append(this.timestamp);
        sb.append(", avatars=");
        sb.append(this.avatars);
        sb.append(")");
        return sb.toString();
    }

    public static final class StreakSerializer implements GeneratedSerializer {

        public static final StreakSerializer INSTANCE;

        public static final PluginGeneratedSerialDescriptor descriptor;

        static {
            INSTANCE = new StreakSerializer();
            // Seven elements in index order. The true flag on index 1 (highStreakValue) and index
            // 5 (timestamp) marks them optional, matching the bits the constructor leaves out of
            // its required mask.
            PluginGeneratedSerialDescriptor pluginGeneratedSerialDescriptor = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.api.dto.Streak", INSTANCE, 7);
            pluginGeneratedSerialDescriptor.addElement("value", false);
            pluginGeneratedSerialDescriptor.addElement("highStreakValue", true);
            pluginGeneratedSerialDescriptor.addElement("title", false);
            pluginGeneratedSerialDescriptor.addElement("key", false);
            pluginGeneratedSerialDescriptor.addElement("unit", false);
            pluginGeneratedSerialDescriptor.addElement("timestamp", true);
            pluginGeneratedSerialDescriptor.addElement("avatars", false);
            descriptor = pluginGeneratedSerialDescriptor;
        }

        @Override
        public final void serialize(Encoder encoder, Object obj) {
            Streak streak = (Streak) obj;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(streak, "value");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            output.encodeIntElement(serialDesc, 0, streak.value);
            // optional fields are written only when set or when the format asks for defaults
            if (output.shouldEncodeElementDefault(serialDesc, 1) || streak.highStreakValue != null) {
                output.encodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, streak.highStreakValue);
            }
            // Reused below as the element serializer for the avatar list. The three string fields
            // use encodeStringElement directly.
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            output.encodeStringElement(serialDesc, 2, streak.title);
            output.encodeStringElement(serialDesc, 3, streak.key);
            output.encodeStringElement(serialDesc, 4, streak.unit);
            if (output.shouldEncodeElementDefault(serialDesc, 5) || streak.timestamp != null) {
                output.encodeNullableSerializableElement(serialDesc, 5, DateTimeSerializer.INSTANCE, streak.timestamp);
            }
            // Avatars go through a nullable list serializer with no default check, so this element
            // is always emitted, as null when the list is null.
            output.encodeNullableSerializableElement(serialDesc, 6, new ArrayListSerializer(stringSerializer), streak.avatars);
            output.endStructure(serialDesc);
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            // The return value is ignored. The switch below handles elements one index at a time,
            // in whatever order the format delivers them.
            input.decodeSequentially();
            boolean running = true;
            int value = 0;
            // One bit per element: 1 value, 2 highStreakValue, 4 title, 8 key, 16 unit, 32
            // timestamp, 64 avatars.
            int seen = 0;
            Object highStreakValue = null;
            Object timestamp = null;
            String title = null;
            String key = null;
            String unit = null;
            Object avatars = null;
            while (running) {
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        running = false;
                        break;
                    case 0:
                        value = input.decodeIntElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        // An explicit null still sets bit 2. An explicit null and an absent
                        // element therefore both end up as a null highStreakValue.
                        highStreakValue = input.decodeNullableSerializableElement(serialDesc, 1, IntSerializer.INSTANCE, null);
                        seen |= 2;
                        break;
                    case 2:
                        title = input.decodeStringElement(serialDesc, 2);
                        seen |= 4;
                        break;
                    case 3:
                        key = input.decodeStringElement(serialDesc, 3);
                        seen |= 8;
                        break;
                    case 4:
                        unit = input.decodeStringElement(serialDesc, 4);
                        seen |= 16;
                        break;
                    case 5:
                        timestamp = input.decodeNullableSerializableElement(serialDesc, 5, DateTimeSerializer.INSTANCE, null);
                        seen |= 32;
                        break;
                    case 6:
                        avatars = input.decodeNullableSerializableElement(serialDesc, 6, new ArrayListSerializer(StringSerializer.INSTANCE), null);
                        seen |= 64;
                        break;
                    // Any index outside 0..6 stops decoding with UnknownFieldException.
                    default:
                        throw new UnknownFieldException(index);
                }
            }
            input.endStructure(serialDesc);
            return new Streak(seen, value, (Integer) highStreakValue, title, key, unit, (Date) timestamp, (List) avatars);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        /**
         * Serializers in descriptor order. highStreakValue, timestamp and avatars are wrapped as
         * nullable; the others are not.
         */
        @Override
        public final KSerializer<?>[] childSerializers() {
            IntSerializer integerSerializer = IntSerializer.INSTANCE;
            KSerializer nullable = BuiltinSerializersKt.getNullable(integerSerializer);
            StringSerializer stringSerializer = StringSerializer.INSTANCE;
            return new KSerializer[]{integerSerializer, nullable, stringSerializer, stringSerializer, stringSerializer, BuiltinSerializersKt.getNullable(DateTimeSerializer.INSTANCE), BuiltinSerializersKt.getNullable(new ArrayListSerializer(stringSerializer))};
        }
    }

    public Streak(int seen, int value, Integer highStreakValue, String title, String key, String unit, Date timestamp, List avatars) {
        // all but highStreakValue and timestamp are required
        if (93 != (seen & 93)) {
            // 93 is 1+4+8+16+64, the bits of value, title, key, unit and avatars. For example,
            // seen=29 (avatars missing) gives 29 & 93 = 29 and throws. seen=93 passes and leaves
            // both optional fields null.
            PluginExceptionsKt.throwMissingFieldException(seen, 93, StreakSerializer.descriptor);
            throw null;
        }
        this.value = value;
        // A clear bit 2 means the element never appeared, so the field gets its null default
        // instead of the decoder's placeholder.
        if ((seen & 2) == 0) {
            this.highStreakValue = null;
        } else {
            this.highStreakValue = highStreakValue;
        }
        this.title = title;
        this.key = key;
        this.unit = unit;
        if ((seen & 32) == 0) {
            this.timestamp = null;
        } else {
            this.timestamp = timestamp;
        }
        this.avatars = avatars;
    }
}

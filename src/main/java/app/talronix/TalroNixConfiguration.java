/*
 * Holds two display flags, whether the calendar and the streaks are shown, plus a
 * kotlinx.serialization serializer for them. The nested Serializer writes both flags as boolean
 * elements 0 and 1 of the structure the descriptor describes, and reads them back in any order,
 * recording each element it sees in a bitmask. That bitmask goes to the three-argument
 * constructor, which rejects input lacking either flag; the two-boolean constructor builds values
 * directly in code.
 */
package app.talronix;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class TalroNixConfiguration {
    public static final class Serializer implements GeneratedSerializer<TalroNixConfiguration> {
        public static final Serializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public KSerializer<?>[] childSerializers() {
            // One serializer per element, in descriptor index order: both flags are booleans.
            return new KSerializer[]{BooleanSerializer.INSTANCE, BooleanSerializer.INSTANCE};
        }

        @Override
        public SerialDescriptor getDescriptor() {
            return descriptor;
        }

        @Override
        public KSerializer<?>[] typeParametersSerializers() {
            return kotlinx.serialization.internal.PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public void serialize(Encoder encoder, TalroNixConfiguration value) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeEncoder output = encoder.beginStructure(serialDesc);
            // Indices 0 and 1 must match the order of the addElement calls in the static block and
            // the cases in deserialize.
            output.encodeBooleanElement(serialDesc, 0, value.showCalendar);
            output.encodeBooleanElement(serialDesc, 1, value.showStreaks);
            output.endStructure(serialDesc);
        }

        @Override
        public TalroNixConfiguration deserialize(Decoder decoder) {
            PluginGeneratedSerialDescriptor serialDesc = descriptor;
            CompositeDecoder input = decoder.beginStructure(serialDesc);
            input.decodeSequentially();
            boolean running = true;
            boolean showCalendar = false;
            boolean showStreaks = false;
            // Bit 1 is set once showCalendar is read and bit 2 once showStreaks is read; a
            // complete read leaves 3.
            int seen = 0;

            while (running) {
                // Elements may arrive in any order; DECODE_DONE ends the loop when the decoder has
                // none left.
                int index = input.decodeElementIndex(serialDesc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        running = false;
                        break;
                    case 0:
                        showCalendar = input.decodeBooleanElement(serialDesc, 0);
                        seen |= 1;
                        break;
                    case 1:
                        showStreaks = input.decodeBooleanElement(serialDesc, 1);
                        seen |= 2;
                        break;
                    default:
                        // Any index other than 0, 1 or DECODE_DONE aborts decoding as an unknown
                        // field.
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(serialDesc);
            return new TalroNixConfiguration(seen, showCalendar, showStreaks);
        }

        static {
            INSTANCE = new Serializer();
            // Declares two elements; the false argument marks each as not optional, so both are
            // required in input.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.vellalix.pruviteveryday.ui.share.TalroNixConfiguration", INSTANCE, 2);
            desc.addElement("showCalendar", false);
            desc.addElement("showStreaks", false);
            descriptor = desc;
        }

    }

    public final boolean showCalendar;
    public boolean showStreaks;

    // Deserialization constructor: both fields must have been read.
    public TalroNixConfiguration(int seen, boolean showCalendar, boolean showStreaks) {
        // Masks the two presence bits, for example input holding only showCalendar leaves seen =
        // 1, and 1 & 3 = 1 is not 3, so the helper throws a missing-field exception for the absent
        // element.
        if (3 != (seen & 3)) {
            kotlinx.serialization.internal.PluginExceptionsKt.throwMissingFieldException(seen, 3, Serializer.descriptor);
            throw null;
        }
        this.showCalendar = showCalendar;
        this.showStreaks = showStreaks;
    }

    /**
     * No presence check here; used by the listeners and by the view model's default value.
     */
    public TalroNixConfiguration(boolean showCalendar, boolean showStreaks) {
        this.showCalendar = showCalendar;
        this.showStreaks = showStreaks;
    }

}

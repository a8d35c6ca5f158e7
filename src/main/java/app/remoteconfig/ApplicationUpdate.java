/*
 * Describes an available app update read from remote config: a Version and a download string. The
 * nested serializer decodes and encodes it, handing the constructor a bitmask of the fields it saw
 * so that both can be required. Version turns dotted text into three or four integers.
 * isUpdateAvailable parses the installed versionName the same way and compares it with version
 * part by part. Equality and hashing use both fields, while Version equality uses only its raw
 * text.
 */
package app.remoteconfig;

import android.content.Context;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.PluginExceptionsKt;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.PluginHelperInterfacesKt;
import kotlinx.serialization.internal.StringSerializer;

public final class ApplicationUpdate {
    public Version version;

    public String download;

    public static final class Version {
        public final String rawValue;
        public final int major;
        public final int minor;
        public final int patch;
        public final Integer build;

        @Override
        public final String toString() {
            return new StringBuilder("Version(rawValue=").append(this.rawValue).append(')').toString();
        }

        @Override
        public final int hashCode() {
            return this.rawValue.hashCode();
        }

        public Version(String rawValue) {
            Intrinsics.checkNotNullParameter(rawValue, "rawValue");
            this.rawValue = rawValue;

            // Parts that are not integers are dropped before counting: "1.2.beta.3" yields [1, 2,
            // 3] and is accepted, while "1.2" or "1.2.3.4.5" give a count outside 3..4 and throw
            // IllegalArgumentException.
            Iterable parts = StringsKt.split(rawValue, new String[]{"."}, false, 0);
            ArrayList<Integer> numbers = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                Integer number = StringsKt.toIntOrNull(part);
                if (number != null) {
                    numbers.add(number);
                }
            }

            int size = numbers.size();
            if (!(3 <= size && size < 5)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            this.major = numbers.get(0).intValue();
            this.minor = numbers.get(1).intValue();
            this.patch = numbers.get(2).intValue();
            this.build = numbers.size() == 4 ? numbers.get(3) : null;
        }

        /**
         * Compares only rawValue, so "1.2.3" and "01.2.3" parse to the same numbers yet are
         * unequal, and hashCode follows the same rule.
         */
        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            } else if (!(other instanceof Version)) {
                return false;
            } else {
                Version otherVersion = (Version) other;
                return Intrinsics.areEqual(this.rawValue, otherVersion.rawValue);
            }
        }

    }

    public ApplicationUpdate(int seen, Version version, String download) {
        // seen carries one bit per decoded element, 1 for version and 2 for download; both are
        // required, so seen of 1 reports download missing against the serializer's descriptor.
        if (3 != (seen & 3)) {
            // always throws
            PluginExceptionsKt.throwMissingFieldException(seen, 3, ApplicationUpdateSerializer.descriptor);
            throw null;
        }
        this.version = version;
        this.download = download;
    }

    /**
     * Returns true when the installed app version is lower than {@link #version}.
     */
    public final boolean isUpdateAvailable(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");

        try {
            // Any failure from here on lands in the catch below and yields false, such as an
            // unknown package, a null versionName, or a name without three or four integer parts.
            String versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            Intrinsics.checkNotNullExpressionValue(versionName, "packageInfo.versionName");
            Iterable parts = StringsKt.split(versionName, new String[]{"."}, false, 0);
            ArrayList<Integer> numbers = new ArrayList<>();
            for (String part : (Iterable<String>) parts) {
                Integer number = StringsKt.toIntOrNull(part);
                if (number != null) {
                    numbers.add(number);
                }
            }

            int size = numbers.size();
            if (!(3 <= size && size < 5)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            int installedMajor = numbers.get(0).intValue();
            int installedMinor = numbers.get(1).intValue();
            int installedPatch = numbers.get(2).intValue();
            Integer installedBuild;
            if (numbers.size() == 4) {
                installedBuild = numbers.get(3);
            } else {
                installedBuild = null;
            }

            // A null version also throws at the next check and so yields false.
            Version available = version;
            Intrinsics.checkNotNullParameter(available, "other");
            // Parts are compared in the order major, minor, patch, build, and only a tie moves on:
            // installed 1.4.9 against 1.5.0 stops at minor with 4 < 5, giving true.
            int comparison = Intrinsics.compare(installedMajor, available.major);
            if (comparison == 0) {
                comparison = Intrinsics.compare(installedMinor, available.minor);
                if (comparison == 0) {
                    comparison = Intrinsics.compare(installedPatch, available.patch);
                    if (comparison == 0) {
                        int build = installedBuild != null ? installedBuild.intValue() : 0;
                        Integer availableBuild = available.build;
                        comparison = Intrinsics.compare(build, availableBuild != null ? availableBuild.intValue() : 0);
                    }
                }
            }
            if (comparison < 0) {
                return true;
            }
        } catch (Throwable t) {
            /* any failure means no update */
        }

        return false;
    }

    @Override
    public final String toString() {
        return new StringBuilder("ApplicationUpdate(version=").append(this.version).append(", download=")
                .append(this.download).append(')').toString();
    }

    @Override
    public final int hashCode() {
        // Combines both fields just as equals compares them, so equal updates hash equally.
        int result = version.hashCode();
        result = result * 31 + download.hashCode();
        return result;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof ApplicationUpdate)) {
            return false;
        } else {
            ApplicationUpdate otherUpdate = (ApplicationUpdate) other;
            if (!Intrinsics.areEqual(this.version, otherUpdate.version)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.download, otherUpdate.download);
            }
        }
    }

    public static final class ApplicationUpdateSerializer implements GeneratedSerializer {
        public static final ApplicationUpdateSerializer INSTANCE;
        public static final PluginGeneratedSerialDescriptor descriptor;

        @Override
        public final KSerializer<?>[] childSerializers() {
            // The order matches the element indices: 0 is version through VersionSerializer, 1 is
            // download as a plain string.
            return new KSerializer[]{VersionSerializer.INSTANCE, StringSerializer.INSTANCE};
        }

        @Override
        public final Object deserialize(Decoder decoder) {
            Intrinsics.checkNotNullParameter(decoder, "decoder");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeDecoder input = decoder.beginStructure(desc);
            byte more = 1;
            int seen = 0;
            Version version = null;
            String download = null;
            // Its result is ignored, so elements are always read through the index loop below.
            input.decodeSequentially();

            while (more != 0) {
                // Elements may arrive in any order; each sets its bit in seen, DECODE_DONE ends
                // the loop, and any other index throws UnknownFieldException.
                int index = input.decodeElementIndex(desc);
                switch (index) {
                    case CompositeDecoder.DECODE_DONE:
                        more = 0;
                        break;
                    case 0:
                        // The version decoded so far is passed in as the old value, so a repeated
                        // key is decoded again over it.
                        version = (Version) input.decodeSerializableElement(desc, 0, VersionSerializer.INSTANCE, version);
                        seen |= 1;
                        break;
                    case 1:
                        download = input.decodeStringElement(desc, 1);
                        seen |= 2;
                        break;
                    default:
                        throw new UnknownFieldException(index);
                }
            }

            input.endStructure(desc);
            // The constructor checks seen, so input lacking either key fails here.
            return new ApplicationUpdate(seen, version, download);
        }

        @Override
        public final KSerializer<?>[] typeParametersSerializers() {
            return PluginHelperInterfacesKt.EMPTY_SERIALIZER_ARRAY;
        }

        @Override
        public final void serialize(Encoder encoder, Object value) {
            ApplicationUpdate update = (ApplicationUpdate) value;
            Intrinsics.checkNotNullParameter(encoder, "encoder");
            Intrinsics.checkNotNullParameter(update, "value");
            PluginGeneratedSerialDescriptor desc = descriptor;
            CompositeEncoder output = encoder.beginStructure(desc);
            // Writes both elements in index order, matching the indices deserialize reads.
            output.encodeSerializableElement(desc, 0, VersionSerializer.INSTANCE, update.version);
            output.encodeStringElement(desc, 1, update.download);
            output.endStructure(desc);
        }

        @Override
        public final SerialDescriptor getDescriptor() {
            return descriptor;
        }

        static {
            INSTANCE = new ApplicationUpdateSerializer();
            // Two elements, both marked non-optional, so decoding needs both keys present.
            PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.elders.EldersFirebaseRemoteConfig.ApplicationUpdate", INSTANCE, 2);
            desc.addElement("version", false);
            desc.addElement("download", false);
            descriptor = desc;
        }
    }

}

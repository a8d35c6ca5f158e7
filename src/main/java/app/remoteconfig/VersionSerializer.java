/*
 * Writes an ApplicationUpdate.Version as one string and reads it back by passing the decoded
 * string to the Version constructor. That constructor reparses the numbers, so text without three
 * or four integer parts fails with IllegalArgumentException. The static block builds a descriptor
 * naming all five Version fields, while the encoded form stays the single rawValue string.
 */
package app.remoteconfig;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;

public final class VersionSerializer implements KSerializer {
    public static final VersionSerializer INSTANCE;
    public static final PluginGeneratedSerialDescriptor descriptor;

    @Override
    public final Object deserialize(Decoder decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        return new ApplicationUpdate.Version(decoder.decodeString());
    }

    @Override
    public final void serialize(Encoder encoder, Object value) {
        ApplicationUpdate.Version version = (ApplicationUpdate.Version) value;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(version, "value");
        // The raw text, which decode reads back.
        encoder.encodeString(version.rawValue);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }

    static {
        INSTANCE = new VersionSerializer();
        PluginGeneratedSerialDescriptor desc = new PluginGeneratedSerialDescriptor("com.elders.EldersFirebaseRemoteConfig.ApplicationUpdate.Version", null, 5);
        desc.addElement("rawValue", false);
        desc.addElement("major", false);
        desc.addElement("minor", false);
        desc.addElement("patch", false);
        desc.addElement("build", false);
        descriptor = desc;
    }
}

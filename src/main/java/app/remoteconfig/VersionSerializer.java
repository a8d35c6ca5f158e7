package app.remoteconfig;

import descriptors.Descriptor;

import encoding.ValueDecoder;
import encoding.ValueEncoder;

import runtime.Intrinsics;

import serialgen.GeneratedDescriptor;

import serialization.Codec;

/**
 * Codec that carries a Version as one string value, not as a structure.
 */
public final class VersionSerializer implements Codec {
    public static final VersionSerializer INSTANCE;
    public static final GeneratedDescriptor descriptor;

    @Override
    public final Object decode(ValueDecoder decoder) {
        Intrinsics.l(decoder, "decoder");
        // The string is reparsed, so text without 3 or 4 numbers throws IllegalArgumentException.
        return new ApplicationUpdate.Version(decoder.decodeString());
    }

    @Override
    public final void encode(ValueEncoder encoder, Object value) {
        ApplicationUpdate.Version version = (ApplicationUpdate.Version) value;
        Intrinsics.l(encoder, "encoder");
        Intrinsics.l(version, "value");
        encoder.encodeString(version.toString());
    }

    @Override
    public final Descriptor getDescriptor() {
        return descriptor;
    }

    static {
        VersionSerializer serializer = new VersionSerializer();
        INSTANCE = serializer;
        // Five element names are listed, yet decode and encode here use one string and never these
        // elements.
        GeneratedDescriptor desc = new GeneratedDescriptor("com.elders.EldersFirebaseRemoteConfig.ApplicationUpdate.Version", null, 5);
        desc.addElement("rawValue", false);
        desc.addElement("major", false);
        desc.addElement("minor", false);
        desc.addElement("patch", false);
        desc.addElement("build", false);
        descriptor = desc;
    }
}

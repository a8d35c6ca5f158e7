/*
 * Immutable pair of a name and a URL string, with value-based equals, hashCode and toString and no
 * serializer of its own.
 */
package api.dto;

import kotlin.jvm.internal.Intrinsics;

public final class Setting {
    public final String name;
    public final String url;

    public Setting(String name, String url) {
        this.name = name;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Setting)) {
            return false;
        }
        Setting setting = (Setting) obj;
        if (!Intrinsics.areEqual(this.name, setting.name) || !Intrinsics.areEqual(this.url, setting.url)) {
            return false;
        }
        return true;
    }

    /**
     * Both fields are dereferenced here, so hashCode needs name and url to be non-null, even
     * though equals compares them with the null-tolerant areEqual. The name hash is multiplied by
     * 31 before the url hash is added.
     */
    @Override
    public final int hashCode() {
        return this.url.hashCode() + (this.name.hashCode() * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Setting(name=");
        sb.append(this.name);
        sb.append(", url=");
        sb.append(this.url);
        sb.append(")");
        return sb.toString();
    }
}

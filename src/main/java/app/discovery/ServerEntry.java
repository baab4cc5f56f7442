/*
 * Immutable entry holding a name, a url and an optional port. Equality compares all three fields,
 * and hashCode combines them with factor 31, counting a null port as 0.
 */
package app.discovery;

import kotlin.jvm.internal.Intrinsics;

public final class ServerEntry {
    public final String name;
    public final Integer port;
    public final String url;

    public ServerEntry(String name, String url, Integer port) {
        this.name = name;
        this.url = url;
        this.port = port;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ServerEntry)) {
            return false;
        }
        ServerEntry other = (ServerEntry) obj;
        return Intrinsics.areEqual(this.name, other.name) && Intrinsics.areEqual(this.url, other.url) && Intrinsics.areEqual(this.port, other.port);
    }

    @Override
    public final int hashCode() {
        // name and url are dereferenced directly, so both must be non-null. Only port may be null.
        int hash = (this.name.hashCode() * 31 + this.url.hashCode()) * 31;
        Integer port = this.port;
        return hash + (port == null ? 0 : port.hashCode());
    }

    @Override
    public final String toString() {
        // Only the name is printed, so entries that differ just in url or port look the same as
        // text.
        return this.name;
    }
}

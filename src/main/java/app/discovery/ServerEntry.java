package app.discovery;

import kotlin.jvm.internal.Intrinsics;

/**
 * Equality covers name, url and port. toString returns only the name, so two unequal entries can
 * print the same text.
 */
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
        ServerEntry serverEntry = (ServerEntry) obj;
        return Intrinsics.areEqual(this.name, serverEntry.name) && Intrinsics.areEqual(this.url, serverEntry.url) && Intrinsics.areEqual(this.port, serverEntry.port);
    }

    @Override
    public final int hashCode() {
        // name.hashCode() requires a non-null name, although equals compares names null-safely. A
        // null port adds 0 to the hash.
        int hash = (this.name.hashCode() * 31 + this.url.hashCode()) * 31;
        Integer num = this.port;
        return hash + (num == null ? 0 : num.hashCode());
    }

    @Override
    public final String toString() {
        return this.name;
    }
}

/*
 * Returns WindowSerializer.INSTANCE on every call, giving Window's companion access to its
 * serializer.
 */
package model;

import kotlinx.serialization.KSerializer;

public final class WindowCompanion {
    public final KSerializer serializer() { return WindowSerializer.INSTANCE; }
}

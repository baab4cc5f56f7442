/*
 * Describes one player, reached by id and address, with its name, model and two flags, as an
 * immutable value that can be both parceled and serialized. The six-argument constructor rejects
 * null strings. PlayerSerializer calls the seven-argument one with a bit mask of the fields it
 * decoded, and that constructor throws if any are missing. Parceling writes the id first, then the
 * strings, then the flags as ints, in field order.
 */
package model;

import android.os.Parcel;
import android.os.Parcelable;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class Player implements Parcelable {
    public static final PlayerCompanion Companion = new PlayerCompanion();
    public static final Parcelable.Creator<Player> CREATOR = new ModelParcelCreator(11);
    public final boolean canPowerOff;
    public final boolean connected;
    public final String ip;
    public final String model;
    public final String name;
    public final PlayerId playerId;

    public Player(int seen0, PlayerId playerId, String ip, String name, String model, boolean canPowerOff, boolean connected) {
        // All six fields are required
        if (63 != (seen0 & 0x3f)) {
            // Throws a missing-field exception built from the mask and the descriptor, so the
            // assignments below run only with a full mask.
            PluginExceptionsKt.throwMissingFieldException(seen0, 63, PlayerSerializer.INSTANCE.getDescriptor());
            throw null;
        }
        this.playerId = playerId;
        this.ip = ip;
        this.name = name;
        this.model = model;
        this.canPowerOff = canPowerOff;
        this.connected = connected;
    }

    public Player(PlayerId playerId, String ip, String name, String model, boolean canPowerOff, boolean connected) {
        Intrinsics.checkNotNullParameter(playerId, "id");
        Intrinsics.checkNotNullParameter(ip, "ip");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(model, "model");
        this.playerId = playerId;
        this.ip = ip;
        this.name = name;
        this.model = model;
        this.canPowerOff = canPowerOff;
        this.connected = connected;
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Player)) {
            return false;
        }
        Player player = (Player) other;
        return Intrinsics.areEqual(this.playerId, player.playerId) && Intrinsics.areEqual(this.ip, player.ip) && Intrinsics.areEqual(this.name, player.name) && Intrinsics.areEqual(this.model, player.model) && this.canPowerOff == player.canPowerOff && this.connected == player.connected;
    }

    @Override
    public final int hashCode() {
        // Uses playerId.id directly, which gives the same number as playerId.hashCode() because
        // PlayerId hashes its id string.
        return Boolean.hashCode(this.connected) + ((((this.playerId.id.hashCode() * 31 + this.ip.hashCode()) * 31 + this.name.hashCode()) * 31 + this.model.hashCode()) * 31 + Boolean.hashCode(this.canPowerOff)) * 31;
    }

    @Override
    public final String toString() {
        return "Player(id=" + this.playerId + ", ip=" + this.ip + ", name=" + this.name + ", model=" + this.model + ", canPowerOff=" + this.canPowerOff + ", connected=" + this.connected + ")";
    }

    @Override
    public final void writeToParcel(Parcel dest, int parcelableFlags) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        // The id goes first through its own writeToParcel, so whatever reads this parcel must take
        // the id before the strings.
        this.playerId.writeToParcel(dest, parcelableFlags);
        dest.writeString(this.ip);
        dest.writeString(this.name);
        dest.writeString(this.model);
        // Parcels carry the booleans as the ints 1 and 0.
        dest.writeInt(this.canPowerOff ? 1 : 0);
        dest.writeInt(this.connected ? 1 : 0);
    }
}

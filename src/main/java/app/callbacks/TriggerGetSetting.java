/*
 * Command asking for one setting, named by a SettingType. equals compares the type by reference,
 * and the hash comes from the type itself, so hashCode requires a non-null type.
 */
package app.callbacks;

public final class TriggerGetSetting extends ServerCommand {
    public final SettingType type;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof TriggerGetSetting)) return false;
        TriggerGetSetting other = (TriggerGetSetting) obj;
        return this.type == other.type;
    }

    @Override
    public final int hashCode() {
        return this.type.hashCode();
    }

    @Override
    public final String toString() {
        return "TriggerGetSetting(type=" + this.type + ")";
    }

    public TriggerGetSetting(SettingType type) {
        this.type = type;
    }
}

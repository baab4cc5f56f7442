/*
 * Builds an int table once, when the class loads, with one slot per DeviceType constant. Five
 * hard-coded slots get the labels 1 to 5, and every other slot keeps the default 0.
 */
package app.discovery;

import model.DeviceType;

/** Maps {@link DeviceType} ordinals to the case labels used when switching over them. */
public abstract class DeviceTypeMapping {
    public static final int[] SWITCH_MAP;

    static {
        int[] mapping = new int[DeviceType.values().length];
        try {
            DeviceType.Companion companion = DeviceType.Companion;
            mapping[1] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DeviceType.Companion companion = DeviceType.Companion;
            mapping[2] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            DeviceType.Companion companion = DeviceType.Companion;
            // Labels do not follow slot order: slots 1, 2, 0, 5 and 3 receive 1, 2, 3, 4 and 5,
            // and slot 4 stays 0.
            mapping[0] = 3;
        } catch (NoSuchFieldError e) {
        }
        try {
            DeviceType.Companion companion = DeviceType.Companion;
            mapping[5] = 4;
        } catch (NoSuchFieldError e) {
        }
        try {
            DeviceType.Companion companion = DeviceType.Companion;
            mapping[3] = 5;
        } catch (NoSuchFieldError e) {
        }
        SWITCH_MAP = mapping;
    }
}

package app.util;

import android.os.Bundle;

public final class Utils {
    private Utils() {
    }

    /** The argument under key, of the class (Parcelable or Serializable), or null. */
    public static Object getArgument(Bundle arguments, String key, Class type) {
        return type.cast(arguments.get(key));
    }
}

package app.collections;

import java.util.Collections;
import java.util.List;

public final class Lists {
    private Lists() {
    }

    /** An immutable list of the one value. */
    public static List of(Object value) {
        return Collections.singletonList(value);
    }
}

package app.collections;

import java.util.Arrays;
import java.util.List;

public final class ArrayLists {
    private ArrayLists() {
    }

    public static List asList(Object[] values) {
        return Arrays.asList(values);
    }
}

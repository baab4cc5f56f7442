package app.function;

import kotlin.jvm.functions.Function3;

/** A function of three arguments (a binding inflater: inflater, parent, attach). */
public interface TriFunction extends Function3 {
}

package app.runtime;

import kotlin.jvm.internal.FunctionReferenceImpl;

/** A reference to a named function, such as a binding's inflate. */
public abstract class FunctionRef extends FunctionReferenceImpl {
    public FunctionRef(int arity, Class owner, String name, String signature, int flags) {
        super(arity, owner, name, signature, flags);
    }
}

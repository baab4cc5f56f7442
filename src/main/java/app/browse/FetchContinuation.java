package app.browse;

import V3.c_2;

/**
 * Resumption state for owner.fetchPage. On resume the page parameters are passed as null.
 */
public final class FetchContinuation extends c_2 {
    public int label2;
    public Object result;
    public final SubItemsFragment owner;

    public FetchContinuation(SubItemsFragment owner, c_2 continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        // flag the label so the resumed call continues its state machine
        this.label2 |= 0x80000000;
        return owner.fetchPage(null, this);
    }
}

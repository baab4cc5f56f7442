/*
 * Implements d by passing the continuation, an array factory, a CombineTransform, the collector
 * and the flows array to t4.c_2.a. classId 0 and 1 use an ArrayFactory with the same id, and any
 * other id uses TileSupplier with code 4. The CombineTransform is built with 3, null and index 0,
 * 1 or 2 to match.
 */
package app.discovery;

import app.playerui.TileSupplier;

public final class ParallelMapper implements s4.i_2 {
    public final int classId;
    public final s4.i_2[] flows;

    public ParallelMapper(s4.i_2[] flows, int i) {
        this.classId = i;
        this.flows = flows;
    }

    @Override
    public final Object d(s4.j_2 collector, T3.c_2 continuation) {
        int i = this.classId;
        P3.v_2 unit = P3.v_2.a;
        switch (i) {
            case 0:
                Object result = t4.c_2.a(continuation, new ArrayFactory(this.flows, 0), new CombineTransform(3, null, 0), collector, this.flows);
                // Any result other than COROUTINE_SUSPENDED is replaced by P3.v_2.a, so callers
                // only ever see that marker or that value.
                if (result != U3.a_2.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return result;
            case 1:
                Object result2 = t4.c_2.a(continuation, new ArrayFactory(this.flows, 1), new CombineTransform(3, null, 1), collector, this.flows);
                if (result2 != U3.a_2.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return result2;
            default:
                Object result3 = t4.c_2.a(continuation, new TileSupplier(4, this.flows), new CombineTransform(3, null, 2), collector, this.flows);
                if (result3 != U3.a_2.COROUTINE_SUSPENDED) {
                    return unit;
                }
                return result3;
        }
    }
}

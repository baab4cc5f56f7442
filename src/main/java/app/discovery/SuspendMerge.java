/*
 * Three-argument coroutine step with two modes chosen by classId. e builds a fresh instance
 * holding the two inputs and runs its body l at once. With 0, a List and a Drawable are paired
 * with the captured String into P3.g_2 around an ItemsWithIcon. Otherwise, one of two y1.H_2
 * values is chosen by their a fields, with y1.G_2.b and the captured y1.P deciding ties.
 */
package app.discovery;

import android.graphics.drawable.Drawable;

import java.util.List;

public final class SuspendMerge extends V3.i_2 implements d4.q_2 {
    public final int classId;
    public final Object captured;
    public Object first;
    public Object second;

    public SuspendMerge(Object captured, T3.c_2 continuation, int i) {
        super(3, continuation);
        this.classId = i;
        this.captured = captured;
    }

    @Override
    public final Object e(Object obj, Object obj2, Object obj3) {
        switch (this.classId) {
            case 0:
                // A fresh instance per call keeps first and second from being shared between
                // concurrent calls.
                SuspendMerge suspendMerge = new SuspendMerge((String) this.captured, (T3.c_2) obj3, 0);
                suspendMerge.first = (List) obj;
                suspendMerge.second = (Drawable) obj2;
                P3.v_2 unit = P3.v_2.a;
                return suspendMerge.l(unit);
            default:
                SuspendMerge suspendMerge2 = new SuspendMerge((y1.P) this.captured, (T3.c_2) obj3, 1);
                suspendMerge2.first = (y1.H_2) obj;
                suspendMerge2.second = (y1.H_2) obj2;
                P3.v_2 unit2 = P3.v_2.a;
                return suspendMerge2.l(unit2);
        }
    }

    @Override
    public final Object l(Object obj) {
        List list;
        Drawable bitmapDrawable;
        switch (this.classId) {
            case 0:
                P3.a_2.d(obj);
                list = (List) this.first;
                bitmapDrawable = (Drawable) this.second;
                return new P3.g_2((String) this.captured, new ItemsWithIcon(list, bitmapDrawable));
            default:
                P3.a_2.d(obj);
                y1.H_2 previous = (y1.H_2) this.first;
                y1.H_2 current = (y1.H_2) this.second;
                y1.P criteria = (y1.P) this.captured;
                e4.h_2.e(current, "<this>");
                e4.h_2.e(previous, "previous");
                // For example, current.a 3 against previous.a 2 returns current, and 2 against 3
                // returns previous. Equal values return current only when y1.G_2.b returns true.
                int i = current.a;
                int i2 = previous.a;
                // Higher rank wins; on a tie the comparison decides.
                return (i > i2 ? true : i < i2 ? false : y1.G_2.b(current.b, previous.b, criteria)) ? current : previous;
        }
    }
}

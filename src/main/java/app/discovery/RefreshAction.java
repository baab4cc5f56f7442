/*
 * Coroutine step whose body calls refresh on the captured ServerSetupActivity. f rebuilds the step
 * with the given continuation through i, runs l immediately and returns P3.v_2.a whatever l
 * returns.
 */
package app.discovery;

import de.cydator.squeezeclient.ui.ServerSetupActivity;

public final class RefreshAction extends V3.i_2 implements d4.p_2 {
    public final ServerSetupActivity activity;

    public RefreshAction(ServerSetupActivity serverSetupActivity, T3.c_2 continuation) {
        super(2, continuation);
        this.activity = serverSetupActivity;
    }

    @Override
    public final Object f(Object obj, Object obj2) {
        RefreshAction refreshAction = (RefreshAction) i((T3.c_2) obj2, (p4.v_2) obj);
        P3.v_2 unit = P3.v_2.a;
        refreshAction.l(unit);
        return unit;
    }

    @Override
    public final T3.c_2 i(T3.c_2 continuation, Object obj) {
        return new RefreshAction(this.activity, continuation);
    }

    @Override
    public final Object l(Object obj) {
        P3.a_2.d(obj);
        this.activity.refresh();
        return P3.v_2.a;
    }
}

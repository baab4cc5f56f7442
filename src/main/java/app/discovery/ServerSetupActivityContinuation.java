/*
 * Continuation frame for ServerSetupActivity.broadcastDiscovery. l stores the resume value, sets
 * label's top bit and re-enters broadcastDiscovery with this frame. A non-suspended outcome is
 * wrapped in P3.i_2.
 */
package app.discovery;

import de.cydator.squeezeclient.ui.ServerSetupActivity;

public final class ServerSetupActivityContinuation extends V3.c_2 {
    public int label;
    public final ServerSetupActivity activity;
    public Object result;

    public ServerSetupActivityContinuation(ServerSetupActivity serverSetupActivity, V3.c_2 continuation) {
        super(continuation);
        this.activity = serverSetupActivity;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        Object outcome = this.activity.broadcastDiscovery(null, this);
        return outcome == U3.a_2.COROUTINE_SUSPENDED ? outcome : new P3.i_2(outcome);
    }
}

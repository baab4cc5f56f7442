/*
 * Continuation frame for ServerSetupActivity.discoverServers, with lock, closeable, flow, index,
 * label and result slots that discoverServers can fill. l records the resume value, sets label's
 * top bit, calls discoverServers with this frame and returns its result.
 */
package app.discovery;

import de.cydator.squeezeclient.ui.ServerSetupActivity;

import java.io.Closeable;

public final class ServerSetupContinuation extends V3.c_2 {
    public v4.d_2 lock;
    public Closeable closeable;
    public s4.c_2 flow;
    public int index;
    public int label;
    public final ServerSetupActivity activity;
    public Object result;

    public ServerSetupContinuation(ServerSetupActivity serverSetupActivity, V3.c_2 continuation) {
        super(continuation);
        this.activity = serverSetupActivity;
    }

    @Override
    public final Object l(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return ServerSetupActivity.discoverServers(this.activity, null, this);
    }
}

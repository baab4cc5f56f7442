package app.discovery;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * Sends requestData once as a UDP broadcast on the given socket and returns the outcome wrapped in
 * kotlin.Result.
 */
public final class BroadcastDiscoveryAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public final byte[] requestData;
    public final DatagramSocket socket;
    public Object scope;

    public BroadcastDiscoveryAction(byte[] requestData, DatagramSocket socket, Continuation continuation) {
        super(2, continuation);
        this.requestData = requestData;
        this.socket = socket;
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        // The returned kotlin.Result holds either unit or a failure built from the send exception.
        return ((BroadcastDiscoveryAction) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        BroadcastDiscoveryAction action = new BroadcastDiscoveryAction(this.requestData, this.socket, continuation);
        action.scope = value;
        return action;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            Object outcome;
            ResultKt.throwOnFailure(result);
            // The packet goes to the limited broadcast address, so it reaches only hosts on the
            // local segment. Its length is the whole request array.
            DatagramPacket packet = new DatagramPacket(this.requestData, this.requestData.length, InetAddress.getByName(System.getProperty("discovery.address", "255.255.255.255")), 3483);
            // A failed send is reported as a failure result instead of being thrown.
            try {
                outcome = Unit.INSTANCE;
                this.socket.send(packet);
            } catch (Throwable th) {
                outcome = ResultKt.createFailure(th);
            }
            return Result.class.getMethod("box-impl", Object.class).invoke(null, outcome);
        } catch (Throwable thrown) {
            // Failures outside the send, such as from building the packet, are thrown with their
            // original type.
            throw rethrow(thrown);
        }
    }

    /** Rethrows any throwable, checked ones included, without declaring it. */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

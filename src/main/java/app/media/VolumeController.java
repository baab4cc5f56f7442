/*
 * Holds a target object, a mute flag and an int, and uses them in three roles. As a Consumer it
 * takes a VolumeSession, pauses it when mute is set, wraps a VolumeError(-6) in a task and adds a
 * VolumeHandler to that task on the direct executor. As a Notifier it takes a VolumeInfo and sends
 * a mute or unmute adjustment through the AudioAdjuster target only when the muted state differs.
 * As a VolumeListener it forwards the request's stream type, a status, mute and the int to a
 * RemoteController.
 */
package app.media;

import android.media.AudioManager;
import android.os.RemoteException;
import audio.AudioAdjuster;
import callbacks.Consumer;
import concurrent.DirectExecutor;
import concurrent.Task;
import notify.Notifier;
import shared.VolumeHandler;
import support.ImageLoader;
import volume.VolumeInfo;

public final class VolumeController implements VolumeListener, Consumer, Notifier {
    public final int mode;
    /**
     * The real type depends on the entry point: a VolumeRequest for accept and update, an
     * AudioAdjuster for apply. A mismatch throws ClassCastException at the cast.
     */
    public final Object target;
    public final boolean mute;
    /**
     * Used as the flags argument of adjustStreamVolume in apply, and passed on to VolumeHandler
     * and RemoteController.adjust in the other paths.
     */
    public final int stream;

    public VolumeController(Object obj, boolean z, int i, int kind) {
        this.mode = kind;
        this.target = obj;
        this.mute = z;
        this.stream = i;
    }

    /**
     * The first boolean is ignored; only the second one sets mute.
     */
    public VolumeController(VolumeRequest volumeRequest, boolean z, boolean z2, int i, int i2) {
        this.mode = i2;
        this.target = volumeRequest;
        this.mute = z2;
        this.stream = i;
    }

    @Override // callbacks.Consumer
    public final void accept(Object obj) {
        Task task;
        VolumeRequest volumeRequest;
        VolumeError cancelled;
        DirectExecutor directExecutor;
        VolumeRequest volumeRequest2;
        // Mode 1 and every other mode run identical steps.
        switch (this.mode) {
            case 1:
                volumeRequest = (VolumeRequest) this.target;
                VolumeSession volumeSession = (VolumeSession) obj;
                cancelled = new VolumeError(-6);
                task = ImageLoader.asTask(cancelled);
                if (mute) {
                    volumeSession.pause();
                }
                directExecutor = DirectExecutor.INSTANCE;
                task.addListener(new VolumeHandler(volumeRequest, task, stream, 3), directExecutor);
                return;
            default:
                volumeRequest2 = (VolumeRequest) this.target;
                VolumeSession volumeSession2 = (VolumeSession) obj;
                cancelled = new VolumeError(-6);
                task = ImageLoader.asTask(cancelled);
                if (mute) {
                    volumeSession2.pause();
                }
                directExecutor = DirectExecutor.INSTANCE;
                task.addListener(new VolumeHandler(volumeRequest2, task, stream, 3), directExecutor);
                return;
        }
    }

    @Override // notify.Notifier
    public final Object apply(Object obj) {
        AudioAdjuster audioAdjuster = (AudioAdjuster) this.target;
        VolumeInfo volumeInfo = (VolumeInfo) obj;
        boolean muted = volumeInfo.muted;
        int streamType = volumeInfo.streamType;
        boolean mute = this.mute;
        // If the stream is already in the wanted state, the input VolumeInfo is returned unchanged
        // and no adjustment is sent; for example muted=true with mute=true returns volumeInfo as
        // is.
        if (muted == mute) {
            return volumeInfo;
        }
        // -100 and 100 are AudioManager.ADJUST_MUTE and AudioManager.ADJUST_UNMUTE
        ((AudioManager) audioAdjuster.manager).adjustStreamVolume(streamType, mute ? -100 : 100, this.stream);
        // After adjusting, a fresh state for the same stream type is read back instead of editing
        // the old VolumeInfo.
        return audioAdjuster.stateFor(streamType);
    }

    @Override // app.media.VolumeListener
    public final void update(RemoteController controller, int status) throws RemoteException {
        VolumeRequest volumeRequest = (VolumeRequest) this.target;
        int i = this.stream;
        controller.adjust(volumeRequest.streamType, status, mute, i);
    }
}

/*
 * Runnable that dispatches the result built from a MediaItem through its VolumeState's dispatcher.
 * With kind 0 it then submits to the state's controller either the item's request, when the item's
 * state has 17, or Placeholder.NONE.
 */
package app.media;

import playback.Placeholder;

public final class VolumeTask implements Runnable {
    public final int kind;
    public final VolumeState owner;
    public final MediaItem item;

    public VolumeTask(VolumeState volumeState, MediaItem mediaItem, int i) {
        this.kind = i;
        this.owner = volumeState;
        this.item = mediaItem;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Kind 0 adds the controller submission after dispatching; any other kind only dispatches.
        switch (this.kind) {
            case 0:
                VolumeState this$0 = this.owner;
                MediaItem data = this.item;
                this$0.dispatcher.dispatch(this$0.buildResult(data));
                this$0.controller.submit(data.state().has(17) ? data.getRequest() : Placeholder.NONE);
                return;
            default:
                VolumeState this$02 = this.owner;
                MediaItem data2 = this.item;
                this$02.dispatcher.dispatch(this$02.buildResult(data2));
                return;
        }
    }
}

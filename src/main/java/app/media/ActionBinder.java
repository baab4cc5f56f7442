/*
 * Adapts one Source to two callback interfaces. As a Callback it attaches the stored Source to the
 * Sink it is given, and as a Consumer it binds that Source to the MediaItem it is given.
 */
package app.media;

import callbacks.Callback;
import callbacks.Consumer;
import playback.Sink;
import playback.Source;

public final class ActionBinder implements Callback, Consumer {
    public final int kind;
    public final Source target;

    public ActionBinder(Source target, int i) {
        this.kind = i;
        this.target = target;
    }

    @Override // callbacks.Callback
    public final void call(Object obj) {
        // Kind 0 and every other kind take the same attach path, so kind does not change the
        // outcome.
        switch (this.kind) {
            case 0:
                Source source = this.target;
                ((Sink) obj).attach(source);
                return;
            default:
                Source source2 = this.target;
                ((Sink) obj).attach(source2);
                return;
        }
    }

    @Override // callbacks.Consumer
    public final void accept(Object obj) {
        // The argument must be a MediaItem; any other type fails with ClassCastException at the
        // cast.
        Source source = this.target;
        ((MediaItem) obj).bind(source);
    }
}

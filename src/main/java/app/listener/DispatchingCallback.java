/*
 * Routes calls from many single-method callback interfaces to behaviour chosen by the kind code
 * and the object held in target. Methods such as a, accept, g, k and l switch on kind, while the
 * rest ignore kind and cast target to the one type they expect. Each branch casts target without
 * checking it, so a caller must pair every kind with a target of the matching type or get a
 * ClassCastException. The two final fields are the only state held here; every change lands on
 * target or on the arguments passed in.
 */
package app.listener;

import model.ImageItem;

import panel.InsetAwareFragment;

import U.WindowInsetsCompat;

import android.app.PendingIntent;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.media.session.MediaController;
import android.media.session.MediaSession;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.webkit.MimeTypeMap;

import com.google.android.material.bottomsheet.BottomSheetDragHandleView;

import de.cydator.squeezeclient.ui.slideshow.ImageViewActivity;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.attribute.FileAttribute;
import java.util.Arrays;
import java.util.Objects;

import n3.a0_2;

import p.Z0_2;

import q0.T_2;
import q0.t0_2;

import app.media.V_2;
import app.media.Z_2;
import app.media.b1_2;
import app.media.d1_2;
import app.media.e1_2;
import app.media.f1_2;
import app.media.g0_2;
import app.media.k1_2;
import app.media.m0;
import app.media.m1_2;
import app.media.p1_2;
import app.media.q1_2;
import app.media.r1_2;
import app.media.s1_2;
import app.media.w0_2;

/**
 * Shared callback implementation; {@code kind} selects the behaviour where several
 * call sites use the same interface.
 */
public final class DispatchingCallback implements D0.x_2, H0.p_2, U.p_2, V.n_2, Z0_2, M0.g_2,
        I1.b_2, t0.h_2, u0.r_2, Z_2, d1_2, b1_2, t0.m_2 {

    /**
     * Chooses the branch in the switching methods; a kind not listed in a method falls to that
     * method's default branch, so one kind value can mean different things in different methods.
     */
    public final int kind;
    /**
     * The context object for the chosen kind; every method casts it to the type its branch needs
     * on each call.
     */
    public final Object target;

    /**
     * The kind argument is not stored: kind is always 19, so g treats target as the PendingIntent
     * branch.
     */
    public DispatchingCallback(int ignoredKind, PendingIntent target) {
        this.kind = 19;
        this.target = target;
    }

    public DispatchingCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void a(Object listener) {
        // Kinds 26, 27 and 28 call j, p and o on the listener; every other kind calls Q with
        // target. Case 27 passes a value read through target's a field, not target itself.
        switch (kind) {
            case 26:
                {
                    s0.c_2 value = (s0.c_2) this.target;
                    ((T_2) listener).j(value);
                    return;
                }
            case 27:
                {
                    y0.t value = (y0.t) this.target;
                    ((T_2) listener).p(value.a.Z);
                    return;
                }
            case 28:
                {
                    q0.J_2 value = (q0.J_2) this.target;
                    ((T_2) listener).o(value);
                    return;
                }
            default:
                {
                    q0.i_2 value = (q0.i_2) this.target;
                    ((T_2) listener).Q(value);
                    return;
                }
        }
    }

    @Override
    public void accept(Object value) {
        // Kind 13 merges a cue group into target, kind 14 hands the value to target's a, and any
        // other kind passes target as a Surface to the value's j.
        switch (kind) {
            case 13:
                {
                    j1.h_2 merger = (j1.h_2) this.target;
                    j1.a_2 cues = (j1.a_2) value;
                    // The entry is added to merger.c before the limit check, so it is kept even
                    // when b is not called for it.
                    j1.g_2 entry = new j1.g_2(cues.b, i5.l_2.h(cues.a, cues.c));
                    merger.c.add(entry);
                    long limit = merger.j;
                    // b runs only when limit holds the sentinel constant or the cue's d is at or
                    // after limit; with limit 5000 and d 4000 the entry is stored but not passed
                    // on.
                    if (limit == -9223372036854775807L || cues.d >= limit) {
                        merger.b(entry);
                    }
                    return;
                }
            case 14:
                ((n3.F_2) this.target).a((j1.a_2) value);
                return;
            default:
                {
                    Surface surface = (Surface) this.target;
                    ((k1_2) value).j(surface);
                    return;
                }
        }
    }

    @Override
    public I1.c_2 b(I1.a_2 config) {
        // target must be a Context; kind is ignored here, and the config's callback is passed to
        // e4.h_2.e before the name check.
        Context context = (Context) this.target;
        String name = config.b;
        D1.u_2 callback = config.c;
        e4.h_2.e(callback, "callback");
        // A null or empty name throws before any J1.h_2 is built.
        if (name == null || name.length() == 0) {
            throw new IllegalArgumentException("Must set a non-null database name to a configuration that uses the no backup directory.");
        }
        return new J1.h_2(context, name, callback, true, true);
    }

    @Override
    public int d(Object value) {
        // Returns 1 only when info's MIME type matches format.n or the D0.y_2.b value for format
        // and both c(format, false) and d(format) return true; a type mismatch returns 0 without
        // calling either.
        q0.o_2 format = (q0.o_2) this.target;
        D0.p_2 info = (D0.p_2) value;
        String mimeType = info.b;
        if (!mimeType.equals(format.n) && !mimeType.equals(D0.y_2.b(format))) {
            return 0;
        }
        if (info.c(format, false) && info.d(format)) {
            return 1;
        }
        return 0;
    }

    @Override
    public boolean e(View view) {
        BottomSheetDragHandleView handleView = (BottomSheetDragHandleView) this.target;
        int unused = BottomSheetDragHandleView.z;
        return handleView.a();
    }

    @Override
    public WindowInsetsCompat f(View view, WindowInsetsCompat insets) {
        // Applies the bar insets as left, right and bottom padding, keeps the view's own top
        // padding, and returns the insets unchanged.
        j0.v_2 fragment = (InsetAwareFragment) this.target;
        e4.h_2.e(view, "v");
        M.c_2 bars = insets.a.f(647);
        e4.h_2.d(bars, "getInsets(...)");
        int bottom = bars.d;
        int right = bars.c;
        int left = bars.a;
        // In landscape only the inset on the trailing side is applied
        if (fragment.z().getConfiguration().orientation == 2) {
            int isLtr;
            // Layout direction 0 is left-to-right: there the left padding is zeroed and the right
            // inset kept, and for right-to-left the reverse; landscape LTR with left 40, right 60,
            // bottom 20 gives padding (0, top, 60, 20).
            if (view.getLayoutDirection() == 0) {
                isLtr = 1;
            } else {
                isLtr = 0;
            }
            int rightPadding = isLtr == 0 ? 0 : right;
            view.setPadding(isLtr != 0 ? 0 : left, view.getPaddingTop(), rightPadding, bottom);
            return insets;
        }
        // In portrait both side insets and the bottom inset are applied.
        view.setPadding(left, view.getPaddingTop(), right, bottom);
        return insets;
    }

    @Override
    public void g(V_2 impl) {
        switch (this.kind) {
            case 18:
                {
                    p1_2 info = (p1_2) this.target;
                    // Case 18 replaces impl.n only when impl.l() is true, impl.j is empty, info.c
                    // exceeds the current c and f1_2.e accepts the pair; current 3 and info 5
                    // updates, 5 and 5 keeps the old one.
                    if (impl.l() && impl.j.isEmpty()) {
                        p1_2 current = impl.n.c;
                        if (current.c < info.c && f1_2.e(info, current)) {
                            impl.n = impl.n.j(info);
                        }
                    }
                    return;
                }
            case 19:
                {
                    PendingIntent activity = (PendingIntent) this.target;
                    // Case 19 stores the PendingIntent only when it differs from impl.o;
                    // Objects.equals lets either side be null.
                    if (impl.l() && !Objects.equals(impl.o, activity)) {
                        impl.o = activity;
                        w1.q_2 controller = impl.a;
                        t0.d_2.g(Looper.myLooper() == controller.r.getLooper());
                    }
                    return;
                }
            case 20:
                {
                    w1.q_2 controller = impl.a;
                    Bundle extras = (Bundle) this.target;
                    // Case 20 stores the extras, rebuilds r from them and then s from the new r;
                    // listener.f() is called only when r differs from its previous value.
                    if (impl.l()) {
                        a0_2 previousCommands = impl.r;
                        a0_2 previousSet = impl.s;
                        impl.E = extras;
                        impl.s = V_2.y(impl.r = V_2.z(impl.q, impl.p, impl.t, impl.w, extras), impl.p, impl.E, impl.t, impl.w);
                        boolean unchanged = impl.r.equals(previousCommands);
                        impl.s.equals(previousSet);
                        t0.d_2.g(Looper.myLooper() == controller.r.getLooper());
                        g0_2 listener = controller.q;
                        if (!unchanged) {
                            listener.f();
                        }
                    }
                    return;
                }
            default:
                {
                    w1.i_2 connection = (w1.i_2) this.target;
                    r1_2 token = impl.e;
                    w1.q_2 controller = impl.a;
                    // A connection result may be applied once: when impl.z is already set, the
                    // branch logs and calls controller.N0() instead of overwriting any field.
                    if (impl.z != null) {
                        t0.a_2.f("MCImplBase",
                                "Cannot be notified about the connection result many times. Probably a bug or malicious app.");
                        controller.N0();
                    } else {
                        w1.m_2 binder = connection.c;
                        n3.I_2 buttons = connection.n;
                        Bundle extras = connection.i;
                        impl.z = binder;
                        impl.o = connection.d;
                        impl.t = connection.e;
                        // The chained assignments store u, v, w, p and q in one pass; w is built
                        // from u and v, then r from q, p, t, w and the extras, and s from r.
                        q0.Q_2 commands = impl.w = V_2.b(impl.u = connection.f, impl.v = connection.g);
                        n3.I_2 layout = impl.p = connection.k;
                        impl.s = V_2.y(impl.r = V_2.z(impl.q = connection.l, layout, impl.t, commands, extras), impl.p, extras, impl.t, impl.w);
                        D1.u_2 builder = new D1.u_2(4, 7);
                        // Only buttons whose command is non-null with a equal to 0 are put into
                        // the builder, keyed by command.b.
                        for (int index = 0; index < buttons.size(); index++) {
                            w1.b_2 button = (w1.b_2) buttons.get(index);
                            m1_2 command = button.a;
                            if (command != null && command.a == 0) {
                                builder.u(command.b, button);
                            }
                        }
                        builder.e();
                        impl.n = connection.j;
                        MediaSession.Token platformToken = connection.m;
                        // The connection's own platform token is used first, then token.a.h; a
                        // MediaController is made only when one of them is non-null.
                        if (platformToken == null) {
                            platformToken = token.a.h;
                        }
                        if (platformToken != null) {
                            impl.A = new MediaController(impl.d, platformToken);
                        }
                        try {
                            // If linking impl.g to the remote binder fails, N0 is called and the
                            // method returns before l, E and controller.t are set.
                            connection.c.asBinder().linkToDeath(impl.g, 0);
                        } catch (RemoteException e) {
                            controller.N0();
                            return;
                        }
                        s1_2 tokenInfo = token.a;
                        // Builds the new token from the old token info's a and d, the connection's
                        // a, b, c and h, and the platform token chosen above.
                        impl.l = new r1_2(tokenInfo.a, connection.a, connection.b, tokenInfo.d, connection.c, connection.h, platformToken);
                        impl.E = extras;
                        t0.d_2.g(Looper.myLooper() == controller.r.getLooper());
                        // controller.t is passed to t0.d_2.g while still false and is then set
                        // true; after that the listener's w is set and any pending v is handed to
                        // k.
                        t0.d_2.g(!controller.t);
                        controller.t = true;
                        w1.r_2 listener = controller.u;
                        listener.w = true;
                        w1.q_2 pending = listener.v;
                        if (pending != null) {
                            listener.k(pending);
                        }
                    }
                    return;
                }
        }
    }

    @Override
    public long h(long timeUs) {
        M0.t table = (M0.t) this.target;
        // Scales microseconds by table.e per second, e.g. 500000 µs at e = 44100 gives 22050, and
        // passes it to t0.A_2.h with the bounds 0 and j - 1.
        return t0.A_2.h(timeUs * table.e / 1000000L, 0L, table.j - 1L);
    }

    @Override
    public a0_2 i(int rendererIndex, t0_2 group, int[] support) {
        H0.l_2 params = (H0.l_2) this.target;
        // Adds one H0.i_2 per index below group.a, so support must hold at least group.a entries
        // or the loop throws.
        n3.F_2 builder = n3.I_2.i();
        for (int index = 0; index < group.a; index++) {
            builder.a(new H0.i_2(rendererIndex, group, index, params, support[index]));
        }
        return builder.f();
    }

    /**
     * Forwards the value to target's accept; key is not used.
     */
    @Override
    public void j(k1_2 value, m0 key) {
        ((t0.h_2) target).accept(value);
    }

    @Override
    public void k(long timeUs, t0.t data) {
        // Kind 16 passes timeUs, data and target's c to M0.b_2.d; every other kind uses M0.b_2.e.
        switch (kind) {
            case 16:
                M0.b_2.d(timeUs, data, ((t1.C_2) target).c);
                return;
            default:
                M0.b_2.e(timeUs, data, ((t1.C_2) target).c);
                return;
        }
    }

    @Override
    public Object l(w0_2 session, m0 key, int sequence) {
        // Kind 22 returns session.l's result for the list in target; other kinds call the delegate
        // and e1_2.w0 only when session.j() is false, and return r3.v_2.o either way.
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 22:
                return session.l(key, (n3.I_2) target);
            default:
                {
                    b1_2 delegate = (b1_2) target;
                    r3.v_2 unit = r3.v_2.o;
                    if (!session.j()) {
                        delegate.j(session.t, key);
                        e1_2.w0(session, key, sequence, new q1_2(0));
                    }
                    return r3.v_2.o;
                }
        }
    }

    /**
     * Returns false without changing any state when scroller.l is false; otherwise returns
     * scroller.s after the event is handled.
     */
    public boolean handleTouchEvent(MotionEvent event) {
        P4.d_2 scroller = (P4.d_2) this.target;
        View thumb = scroller.j;
        if (!scroller.l) {
            return false;
        }
        float x = event.getX();
        float y = event.getY();
        Rect rect = scroller.a();
        int action = event.getAction();
        // Actions 0, 1, 2 and 3 are down, up, move and cancel; up and cancel both call h(false).
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // A move starts a drag only when not already dragging, the down point lay
                    // inside i, and the finger has moved more than b vertically since then.
                    if (!scroller.s && scroller.d(scroller.i, scroller.n, scroller.o) && Math.abs(y - scroller.o) > scroller.b) {
                        if (scroller.d(thumb, scroller.n, scroller.o)) {
                            scroller.q = scroller.p;
                            scroller.r = scroller.m;
                        } else {
                            scroller.q = y;
                            // Off the thumb, the thumb jumps so its middle sits under the finger:
                            // y 300, rect.top 100, h 40 gives 180.
                            scroller.g(scroller.r = (int) (y - rect.top - scroller.h / 2.0F));
                        }
                        scroller.h(true);
                    }
                    if (scroller.s) {
                        // While dragging, the position is r plus the finger's offset from the
                        // anchor q.
                        scroller.g(scroller.r + (int) (y - scroller.q));
                    }
                } else if (action == 3) {
                    scroller.h(false);
                }
            } else {
                scroller.h(false);
            }
        } else {
            // Down records the start point; a drag starts at once only when the thumb is visible
            // (alpha above 0) and under the finger.
            scroller.n = x;
            scroller.o = y;
            if (thumb.getAlpha() > 0.0F && scroller.d(thumb, x, y)) {
                scroller.q = y;
                scroller.r = scroller.m;
                scroller.h(true);
            }
        }
        // p keeps each event's y, so a drag that starts on the thumb anchors at the previous
        // position.
        scroller.p = y;
        return scroller.s;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        try {
            ImageViewActivity activity = (ImageViewActivity) this.target;
            int unused = ImageViewActivity.classInit;
            // Only this one menu id is handled; any other id returns false.
            if (item.getItemId() == 2131296780) {
                Intent intent = activity.getIntent();
                Object image;
                // API level 34 and above uses the typed getter; older levels read the extra
                // untyped and drop any value that is not an ImageItem.
                if (Build.VERSION.SDK_INT >= 34) {
                    image = K.c_2.d(intent, "item", ImageItem.class);
                } else {
                    Class<ImageItem> type = ImageItem.class;
                    image = intent.getParcelableExtra("item");
                    if (!type.isInstance(image)) {
                        image = null;
                    }
                }
                e4.h_2.b(image);
                // The extension from the item's URL supplies both the temporary file's suffix and
                // the share intent's MIME type.
                String fileExtensionFromUrl = MimeTypeMap.getFileExtensionFromUrl(((ImageItem) image).url);
                g2.h_2 cache = (g2.h_2) e2.a_2.a(activity).d.getValue();
                Uri uri;
                if (cache != null) {
                    String imageUrl = activity.imageUrl;
                    if (imageUrl == null) {
                        e4.h_2.k("imageUrl");
                        throw null;
                    }
                    g2.e_2 store = cache.b;
                    i5.m_2 empty = i5.m_2.q;
                    // The lookup key is the SHA-256 digest of imageUrl, built by
                    // i5.l_2.i(...).b("SHA-256").d().
                    g2.b_2 entry = store.d(i5.l_2.i(imageUrl).b("SHA-256").d());
                    g2.g_2 snapshot;
                    if (entry != null) {
                        snapshot = new g2.g_2(entry);
                    } else {
                        snapshot = null;
                    }
                    if (snapshot != null) {
                        try {
                            g2.b_2 current = snapshot.n;
                            // A closed snapshot throws here and again before the source file is
                            // read.
                            if (current.o) {
                                throw new IllegalStateException("snapshot is closed");
                            }
                            i5.y_2 parent = ((i5.y_2) current.n.c.get(1)).b();
                            Path directory;
                            // The temporary file goes into the cached file's parent directory when
                            // it has one, otherwise into the default temporary directory.
                            if (parent != null) {
                                directory = parent.e();
                            } else {
                                directory = null;
                            }
                            String suffix = "." + fileExtensionFromUrl;
                            FileAttribute[] attributes = new FileAttribute[0];
                            Path tempPath;
                            // Copy the cached image to a temporary file that can be shared
                            if (directory != null) {
                                tempPath = Files.createTempFile(directory, "share_image", suffix, Arrays.copyOf(attributes, 0));
                                e4.h_2.d(tempPath, "createTempFile(...)");
                            } else {
                                tempPath = Files.createTempFile("share_image", suffix, Arrays.copyOf(attributes, 0));
                                e4.h_2.d(tempPath, "createTempFile(...)");
                            }
                            File file = tempPath.toFile();
                            if (current.o) {
                                throw new IllegalStateException("snapshot is closed");
                            }
                            File source = ((i5.y_2) current.n.c.get(1)).toFile();
                            e4.h_2.b(file);
                            a4.b_2.W(source, file);
                            // The URI is built from the copy with the authority formed by the
                            // package name plus ".cachefiles".
                            uri = K.b_2.d(activity, activity.getPackageName() + ".cachefiles", file);
                        } catch (Throwable error) {
                            // On any failure the snapshot and the error go to x1.f_2.h before the
                            // error propagates; on success the snapshot is closed below.
                            try {
                                throw error;
                            } finally {
                                x1.f_2.h(snapshot, error);
                            }
                        }
                        snapshot.close();
                    } else {
                        uri = null;
                    }
                } else {
                    // With no cache, or no entry for the URL, uri stays null and the share intent
                    // is still sent.
                    uri = null;
                }
                Intent sendIntent = new Intent("android.intent.action.SEND");
                sendIntent.setType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileExtensionFromUrl));
                sendIntent.putExtra("android.intent.extra.STREAM", uri);
                // Flag 1 grants read access to the URI; it is set on both the send intent and the
                // chooser.
                sendIntent.addFlags(1);
                sendIntent.setClipData(ClipData.newRawUri(null, uri));
                Intent chooser = Intent.createChooser(sendIntent, null);
                chooser.addFlags(1);
                activity.startActivity(chooser);
                return true;
            }
            return false;
        } catch (Throwable thrown) {
            // Lets checked exceptions from the file calls escape a method that declares none,
            // rethrown unchanged.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown; the declared return type
        // lets callers write throw sneakyThrow(...).
        throw (T) thrown;
    }
}

/*
 * Packs many small callback bodies into one final class. A kind number, fixed at construction, and
 * two untyped slots decide which body an interface method runs and how it reads the slots.
 * Branches cast first and second without checks, so a callback built with the wrong kind or
 * argument types fails with a ClassCastException only when a method runs. Methods b, d, e and h
 * ignore kind and always read one fixed slot layout; a, accept, runSearch, f, g and l switch on
 * it, and a default branch takes every unlisted kind. No field here changes after construction,
 * but g writes several fields on the session it receives.
 */
package app.callbacks;

import android.os.Bundle;
import android.os.Looper;
import android.os.RemoteException;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.view.Surface;

import de.cydator.squeezeclient.ui.MainActivity;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicBoolean;

import p4.j0_2;

import q0.r0_2;
import q0.s0_2;
import q0.t0_2;
import q0.u0_2;
import q0.x0_2;
import q0.y0_2;

import app.media.G0_2;
import app.media.H0_2;
import app.media.c1_2;
import app.media.d1_2;
import app.media.e1_2;
import app.media.g0_2;
import app.media.g1_2;
import app.media.i1;
import app.media.k1_2;
import app.media.m0;
import app.media.m1_2;
import app.media.n1_2;
import app.media.q1_2;
import app.media.w0_2;

import app.actions.ActionItem;
import app.actions.ItemDetailFragment;
import app.browse.BaseBrowseFragment;
import app.browse.DownloadCoroutine;
import app.completion.CompletionCallback;
import app.handlers.ActionRunner;
import app.input.SearchInput;
import model.DownloadRequestData;
import model.FetchAction;
import model.PlayerId;
import model.SlimBrowseItem;
import app.discovery.NavigationFragment;
import app.discovery.PushMode;
import app.search.Category;
import app.search.SearchAlbumsFragment;
import app.search.SearchFragment;
import app.search.SearchTracksFragment;
import app.types.SearchType;

// One class for several small callbacks; kind selects what each method does.
public final class DelegatingCallback implements
    v0.g_2,
    M0.q_2,
    t0.h_2,
    ActionRunner,
    y.i_2,
    app.media.U_2,
    t0.m_2,
    app.media.Z_2,
    G0_2,
    d1_2,
    t0.n_2 {

  /**
   * Chooses the branch in the methods that switch on it; the general constructor accepts any
   * value, while the others fix it at 5, 7 or 23.
   */
  public final int kind;

  /**
   * Holds an object whose type depends on kind and on which method is called; each branch casts it
   * to what that path expects.
   */
  public final Object first;

  public final Object second;

  /**
   * Nothing checks that kind matches the payload types, so a wrong pairing surfaces only when a
   * method casts the slots.
   */
  public DelegatingCallback(int kind, Object first, Object second) {
    this.kind = kind;
    this.first = first;
    this.second = second;
  }

  /**
   * Stores the pair that b reads without consulting kind; the cast to e4.i_2 makes a block of
   * another type fail here rather than inside b.
   */
  public DelegatingCallback(Executor executor, d4.a_2 block) {
    this.kind = 5;
    this.first = executor;
    this.second = (e4.i_2) block;
  }

  /**
   * Kind 7 makes f send command.b() with an empty Bundle; the local bundle created here is not
   * stored.
   */
  public DelegatingCallback(app.media.V_2 session, m1_2 command) {
    this.kind = 7;
    Bundle bundle = Bundle.EMPTY;
    this.first = session;
    this.second = command;
  }

  /**
   * Keeps only loadData and error, in the layout the default branch of a expects; the event time,
   * load event info and cancel flag are dropped.
   */
  public DelegatingCallback(z0.a_2 eventTime, F0.v_2 loadEventInfo, F0.A_2 loadData, IOException error, boolean wasCanceled) {
    this.kind = 23;
    this.first = loadData;
    this.second = error;
  }

  @Override
  public void a(Object listener) {
    // Kind 10 passes reason before params to k, and kind 22 passes the event time and load data to
    // j. Every other kind, including 23 from the five-argument constructor, reads loadData from
    // first and an IOException from second.
    switch (this.kind) {
      case 10: {
        q0.E_2 params = (q0.E_2) this.first;
        Integer reason = (Integer) this.second;
        ((q0.T_2) listener).k(reason, params);
        return;
      }
      case 22: {
        z0.a_2 eventTime = (z0.a_2) this.first;
        F0.A_2 loadData = (F0.A_2) this.second;
        ((z0.b_2) listener).j(eventTime, loadData);
        return;
      }
      default: {
        F0.A_2 loadData = (F0.A_2) this.first;
        IOException error = (IOException) this.second;
        ((z0.b_2) listener).m(loadData, error);
        return;
      }
    }
  }

  @Override
  public void accept(Object output) {
    switch (this.kind) {
      case 2: {
        D1.u_2 pair = (D1.u_2) this.first;
        F0.A_2 loadData = (F0.A_2) this.second;
        ((F0.K_2) output).O(pair.o, (F0.E_2) pair.p_3, loadData);
        return;
      }
      case 16: {
        e1_2 session = (e1_2) this.first;
        y0_2 parameters = (y0_2) this.second;
        k1_2 player = (k1_2) output;
        // Parameters are rebuilt only when overrides exist; with none, the incoming object goes to
        // o0 unchanged.
        n3.K_2 overrides = parameters.D;
        if (!overrides.isEmpty()) {
          x0_2 builder = parameters.a().c();
          Iterator iterator = overrides.e_3().g_3();
          // Point each override at the session's cached track group with the same id, if it matches
          while (iterator.hasNext()) {
            u0_2 override = (u0_2) iterator.next();
            t0_2 group = override.a;
            // The group's b field is the key into session.h.u. A cached group replaces the
            // override's group only if one exists and its a field equals the override's; the
            // override's b value is kept. With one matching and one unknown override, the builder
            // gets one rebuilt entry and one copied as it is.
            t0_2 cachedGroup = (t0_2) session.h.u.get(group.b);
            if (cachedGroup != null && override.a.a == cachedGroup.a) {
              builder.a(new u0_2(cachedGroup, override.b));
              continue;
            }
            builder.a(override);
          }
          parameters = builder.b();
        }
        player.o0(parameters);
        return;
      }
      default: {
        e1_2 session = (e1_2) this.first;
        m0 controllerInfo = (m0) this.second;
        // The controller is read through session.e.get(), so it may be null; the call is skipped
        // when it is null or when j() returns true.
        w0_2 controller = (w0_2) session.e.get();
        if (controller != null && !controller.j()) {
          controller.g(controllerInfo, false);
        }
        return;
      }
    }
  }

  @Override
  public Object b(y.h_2 completer) {
    Executor executor = (Executor) this.first;
    e4.i_2 block = (e4.i_2) this.second;
    // The same flag object goes to both the cancel listener and the task submitted below, so each
    // sees the other's writes.
    AtomicBoolean cancelled = new AtomicBoolean(false);
    R1.o_2 cancelListener = new R1.o_2(cancelled, 1);
    y.g_2 cancellationFuture = completer.c;
    // The listener is registered only when the completer's c field is non-null; otherwise the task
    // runs with no link to cancellation.
    if (cancellationFuture != null) {
      cancellationFuture.a(cancelListener, R1.l_2.INSTANCE);
    }
    executor.execute(new B0.l_2(cancelled, completer, (d4.a_2) block));
    // Returns a fixed value as soon as the task is queued, without waiting for the executor.
    return P3.v_2.a;
  }

  @Override
  public p4.c0_2 runSearch(Object input) {
    switch (this.kind) {
      case 3: {
        ItemDetailFragment fragment = (ItemDetailFragment) this.first;
        SlimBrowseItem slimItem = (SlimBrowseItem) this.second;
        ActionItem action = (ActionItem) input;
        DownloadRequestData downloadRequestData = action.downloadRequest;
        j0_2 job;
        // A download request takes precedence over a fetch action. With neither present, the
        // method throws IllegalArgumentException before any job starts.
        if (downloadRequestData != null) {
          BaseBrowseFragment browseFragment = fragment.getBrowseFragment();
          job = p4.y_2.u(
              androidx.lifecycle.W_2.f(browseFragment),
              null,
              null,
              new DownloadCoroutine(browseFragment, downloadRequestData, null),
              3);
        } else {
          BaseBrowseFragment browseFragment = fragment.getBrowseFragment();
          FetchAction fetchAction = action.fetchAction;
          if (fetchAction == null) {
            throw new IllegalArgumentException("Required value was null.");
          }
          job = browseFragment.getNavigationFragment().navigate(fetchAction, false, slimItem, null);
        }
        // Both paths attach the same completion callback before handing the job back to the
        // caller.
        job.r(new CompletionCallback(4, fragment));
        return job;
      }
      default: {
        SearchInput searchView = (SearchInput) this.first;
        SearchFragment searchFragment = (SearchFragment) this.second;
        Category category = (Category) input;
        SearchType type = category.type;
        Editable text = searchView.input.getText();
        String query;
        // Nothing is pushed unless the field holds text and the category has a label. An empty
        // string still counts, so an empty query opens a results screen.
        if (text != null) {
          query = text.toString();
        } else {
          query = null;
        }
        if (query != null && category.label != null) {
          PushMode mode = PushMode.OnTopOfHome;
          // A non-null type opens the tracks screen with three arguments under a tag built from
          // "localsearch-"; a null type opens the albums screen with two arguments. For example,
          // query "blue" with no type gives the tag "radiosearch-blue".
          if (type != null) {
            MainActivity activity = (MainActivity) searchFragment.requireSearchHost();
            activity.prepareNavigation();
            NavigationFragment navigationFragment = activity.getNavigationFragment();
            // prepareNavigation has already run, so a missing navigation fragment leaves that
            // call's effects but pushes nothing.
            if (navigationFragment != null) {
              P3.g_2[] args = new P3.g_2[3];
              PlayerId playerId = navigationFragment.getPlayerId();
              SearchTracksFragment resultsFragment = new SearchTracksFragment();
              args[0] = new P3.g_2("playerId", playerId);
              args[1] = new P3.g_2("type", type);
              args[2] = new P3.g_2("query", query);
              resultsFragment.setArguments(a.a_2.j(args));
              navigationFragment.pushFragment(resultsFragment, "localsearch-".concat(query), mode);
            }
          } else {
            MainActivity activity = (MainActivity) searchFragment.requireSearchHost();
            activity.prepareNavigation();
            NavigationFragment navigationFragment = activity.getNavigationFragment();
            if (navigationFragment != null) {
              P3.g_2[] args = new P3.g_2[2];
              PlayerId playerId = navigationFragment.getPlayerId();
              SearchAlbumsFragment resultsFragment = new SearchAlbumsFragment();
              args[0] = new P3.g_2("playerId", playerId);
              args[1] = new P3.g_2("query", query);
              resultsFragment.setArguments(a.a_2.j(args));
              navigationFragment.pushFragment(resultsFragment, "radiosearch-".concat(query), mode);
            }
          }
        }
        // Always returns null here, unlike the job returned for kind 3.
        return null;
      }
    }
  }

  @Override
  public void d(m0 controllerInfo) {
    H0_2 legacySessionStub = (H0_2) this.first;
    x1.w_2 description = (x1.w_2) this.second;
    String mediaId = description.n;
    if (TextUtils.isEmpty(mediaId)) {
      t0.a_2.n("MediaSessionLegacyStub", "onRemoveQueueItem(): Media ID shouldn't be null");
      return;
    }
    k1_2 player = legacySessionStub.g.t;
    if (!player.X(17)) {
      t0.a_2.n("MediaSessionLegacyStub", "Can't remove item by ID without COMMAND_GET_TIMELINE being available");
      return;
    }
    s0_2 currentTimeline = player.r0();
    r0_2 window = new r0_2();
    // Windows are scanned in order and only the first whose media id matches is removed. Later
    // duplicates stay, and when nothing matches the method returns without a log.
    for (int i10 = 0; i10 < currentTimeline.o(); i10++) {
      if (TextUtils.equals(currentTimeline.m(i10, window, 0L).c.a, mediaId)) {
        player.u0(i10);
        return;
      }
    }
  }

  @Override
  public void e(Object listener, q0.m_2 flags) {
    z0.e_2 collector = (z0.e_2) this.first;
    q0.V_2 player = (q0.V_2) this.second;
    z0.b_2 analyticsListener = (z0.b_2) listener;
    SparseArray eventTimes = collector.e;
    a2.c_2 events = new a2.c_2();
    events.n = flags;
    SparseBooleanArray sparseBooleanArray = flags.a;
    // The map is sized to the number of flags, and append keeps their order.
    int size = sparseBooleanArray.size();
    SparseArray map = new SparseArray<>(size);
    for (int i10 = 0; i10 < sparseBooleanArray.size(); i10++) {
      int eventId = flags.b(i10);
      z0.a_2 eventTime = (z0.a_2) eventTimes.get(eventId);
      // Every flag must already have an event time in collector.e; a missing one throws
      // NullPointerException before the listener is called.
      Objects.requireNonNull(eventTime);
      map.append(eventId, eventTime);
    }
    events.o = map;
    analyticsListener.l(player, events);
  }

  @Override
  public void f(w1.m_2 controller, int i10) throws RemoteException {
    switch (this.kind) {
      case 6: {
        app.media.V_2 session = (app.media.V_2) this.first;
        q0.H_2 item = (q0.H_2) this.second;
        controller.h0(session.c, i10, item.c());
        return;
      }
      case 7: {
        app.media.V_2 session = (app.media.V_2) this.first;
        m1_2 command = (m1_2) this.second;
        Bundle bundle = Bundle.EMPTY;
        controller.m0(session.c, i10, command.b(), bundle);
        return;
      }
      case 8: {
        app.media.V_2 session = (app.media.V_2) this.first;
        Surface surface = (Surface) this.second;
        controller.g0(session.c, i10, surface);
        return;
      }
      case 9: {
        app.media.V_2 session = (app.media.V_2) this.first;
        y0_2 parameters = (y0_2) this.second;
        controller.j(session.c, i10, parameters.c());
        return;
      }
      case 11: {
        app.media.V_2 session = (app.media.V_2) this.first;
        q0.O_2 playbackParameters = (q0.O_2) this.second;
        w1.a0_2 controllerStub = session.c;
        // Packs the two speed values under the key constants of q0.O_2, rather than sending the
        // object itself.
        Bundle bundle = new Bundle();
        bundle.putFloat(q0.O_2.e, playbackParameters.a);
        bundle.putFloat(q0.O_2.f, playbackParameters.b);
        controller.u(controllerStub, i10, bundle);
        return;
      }
      default: {
        app.media.V_2 session = (app.media.V_2) this.first;
        q0.E_2 mediaItem = (q0.E_2) this.second;
        // Serializes the item with b(true) and passes true as the last argument.
        controller.P(session.c, i10, mediaItem.b(true), true);
        return;
      }
    }
  }

  @Override
  public void g(app.media.V_2 session) {
    switch (this.kind) {
      // Kind 13 hands both slots to session.t unchanged.
      case 13:
        session.t((i1) this.first, (g1_2) this.second);
        return;
      default: {
        n1_2 sessionCommands = (n1_2) this.first;
        q0.Q_2 playerCommands = (q0.Q_2) this.second;
        w1.q_2 instance = session.a;
        // Does nothing unless session.l() is true, or when both command sets equal the stored ones
        // under Objects.equals, which also handles nulls.
        if (session.l()) {
          boolean samePlayerCommands = Objects.equals(session.u, playerCommands);
          boolean sameSessionCommands = Objects.equals(session.t, sessionCommands);
          if (!samePlayerCommands || !sameSessionCommands) {
            session.t = sessionCommands;
            boolean intersectedChanged;
            if (!samePlayerCommands) {
              session.u = playerCommands;
              q0.Q_2 oldIntersected = session.w;
              // session.w is recomputed from the new player commands and session.v, and counts as
              // changed only if the result differs from the old value.
              session.w = app.media.V_2.b(playerCommands, session.v);
              intersectedChanged = !session.w.equals(oldIntersected);
            } else {
              intersectedChanged = false;
            }
            boolean listChanged;
            boolean derivedListChanged;
            // r and s are rebuilt only when session commands changed or w actually changed. r must
            // be computed first because s is derived from the new r. If new player commands leave
            // w unchanged, only session.u updates and no notification is sent.
            if (sameSessionCommands && !intersectedChanged) {
              listChanged = false;
              derivedListChanged = false;
            } else {
              n3.a0_2 oldList = session.r;
              n3.a0_2 oldDerivedList = session.s;
              session.r = app.media.V_2.z(session.q, session.p, sessionCommands, session.w, session.E);
              session.s = app.media.V_2.y(session.r, session.p, session.E, sessionCommands, session.w);
              listChanged = !session.r.equals(oldList);
              derivedListChanged = !session.s.equals(oldDerivedList);
            }
            if (intersectedChanged) {
              session.h.e(13, new w1.u_2(session, 14));
            }
            if (!sameSessionCommands) {
              // t0.d_2.g is given whether the current thread's looper is instance.r's looper,
              // checked before each notification below.
              t0.d_2.g(Looper.myLooper() == instance.r.getLooper());
              g0_2 notifier = instance.q;
              notifier.a.h(notifier.b, false);
            }
            if (derivedListChanged) {
              t0.d_2.g(Looper.myLooper() == instance.r.getLooper());
            }
            if (listChanged) {
              t0.d_2.g(Looper.myLooper() == instance.r.getLooper());
              instance.q.f();
            }
          }
        }
        return;
      }
    }
  }

  @Override
  public M0.n_2[] h() {
    F0.s extractorProvider = (F0.s) this.first;
    q0.o_2 format = (q0.o_2) this.second;
    return new M0.n_2[]{
        extractorProvider.c.e(format) ?
            new j1.h_2(extractorProvider.c.a(format)) :
            new F0.r_2(format)
    };
  }

  @Override
  public Object l(w0_2 controller, m0 controllerInfo, int i10) {
    switch (this.kind) {
      // Kind 17 forwards both slots to n unchanged, with no check of j().
      case 17:
        return controller.n(controllerInfo, (m1_2) this.first, (Bundle) this.second);
      case 19: {
        d1_2 task = (d1_2) this.first;
        app.media.Y_2 callbackParams = (app.media.Y_2) this.second;
        // When controller.j() is true, a value holding q1_2(-100) is returned at once and the task
        // never runs. Otherwise the task's result is chained to H0.f_2 with tag 4; the default
        // branch uses tag 5 and a c1_2 parameter.
        return controller.j() ? b5.g_2.g0(new q1_2(-100))
            : t0.A_2.O((r3.y_2) task.l(controller, controllerInfo, i10), new H0.f_2(controller, controllerInfo, callbackParams, 4));
      }
      default: {
        d1_2 task = (d1_2) this.first;
        c1_2 callbackParams = (c1_2) this.second;
        return controller.j() ? b5.g_2.g0(new q1_2(-100))
            : t0.A_2.O((r3.y_2) task.l(controller, controllerInfo, i10), new H0.f_2(controller, controllerInfo, callbackParams, 5));
      }
    }
  }

}

/*
 * Runs the app interactively off a device. main has JUnit run the single run method, so
 * Robolectric sets up the Android environment. run starts the local server and the launcher
 * activity, then executes one action per input line and answers each with ok. Robolectric only
 * records the intents the app sends, so the class keeps its own back stack of ActivityControllers
 * and a map of services. settle turns those records into lifecycle calls after every action, and
 * views are found by walking the window roots held in WindowManagerGlobal.
 */
package de.cydator.squeezeclient;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManagerGlobal;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;

import java.io.BufferedReader;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.server.MusicServerStandIn;
import stubs.server.Settings;

/**
 * The start command: starts the music server stand-in and the app under Robolectric (the launcher activity, as
 * Android starts it), then reads actions on standard input, one a line, acting as the user's fingers:
 * screen | tap TEXT-OR-ID | type ID TEXT | back | wait SECONDS | shot FILE.png | quit
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp-xhdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppRunner {
    /** The runner's own output; what the app and its libraries print goes nowhere. */
    private static final PrintStream OUT = new PrintStream(new FileOutputStream(FileDescriptor.out), true);
    /**
     * Top activity first; start pushes, and settle removes the controllers whose activity is
     * finishing.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    /**
     * Keyed by component class name, so each service is created once and reused for later starts.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();

    public static void main(String[] args) {
        // Each property keeps a value given on the command line and falls back to these defaults
        // only when unset.
        System.setProperty("robolectric.usePreinstrumentedJars", System.getProperty("robolectric.usePreinstrumentedJars", "false"));
        System.setProperty("discovery.address", System.getProperty("discovery.address", "127.0.0.1"));
        // OUT already holds the real descriptor, so muting System.out leaves only the runner's own
        // lines on standard output.
        System.setOut(new PrintStream(OutputStream.nullOutputStream()));
        Result result = new JUnitCore().run(Request.method(AppRunner.class, "run"));
        result.getFailures().forEach(f -> System.err.println(f.getTrace()));
        // The exit code is 0 only when run finished without a failure.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        // -Dstandin.off=true runs the app with no server started here; standin.port defaults to
        // 9000.
        MusicServerStandIn server = Boolean.getBoolean("standin.off") ? null
                : MusicServerStandIn.start(new Settings().httpPort(Integer.getInteger("standin.port", 9000)));
        if (server != null) OUT.println("stand-in listening on http port " + server.httpPort());
        try {
            Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            start(launcher);
            BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
            for (String line; (line = in.readLine()) != null; ) {
                // Splits into at most three words, so for type the text keeps its spaces in
                // words[2]; a blank line splits into one empty word and is skipped.
                String[] words = line.strip().split("\\s+", 3);
                if (words[0].isEmpty()) continue;
                try {
                    if (!act(words)) break;
                } catch (RuntimeException e) {
                    // Runtime failures, such as an unknown action, a missing argument or a view
                    // not found, print a line starting with "! " and are still followed by ok.
                    // Only quit leaves without printing ok.
                    OUT.println("! " + e.getMessage());
                }
                OUT.println("ok");
            }
        } finally {
            if (server != null) server.stop();
        }
    }

    private boolean act(String[] words) throws Exception {
        switch (words[0]) {
            case "screen" -> roots().forEach(root -> print(root, ""));
            // The rest of the line, rejoined with single spaces, is matched against an id name or
            // a view's printed text form.
            case "tap" -> tap(find(line(words, 1), false));
            // Only id names match here, and with no text given the field is cleared.
            case "type" -> ((TextView) find(words[1], true)).setText(words.length > 2 ? words[2] : "");
            case "back" -> back();
            case "wait" -> {
                // Each step sleeps 100 ms for background threads and advances the looper 100 ms,
                // so "wait 1.5" takes 15 steps.
                for (long i = 0; i < Double.parseDouble(words[1]) * 10; i++) {
                    Thread.sleep(100);
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    draw();
                }
            }
            case "shot" -> shot(words[1]);
            case "quit" -> {
                return false;
            }
            default -> throw new IllegalArgumentException("unknown action " + words[0]);
        }
        // Every action but quit ends by settling, which also picks up activities or services the
        // action started.
        settle();
        return true;
    }

    private static String line(String[] words, int from) {
        return String.join(" ", java.util.Arrays.copyOfRange(words, from, words.length));
    }

    // ------------------------------------------------------------------ activities, as Android runs them

    private void start(Intent intent) throws Exception {
        // CLEAR_TASK destroys the whole stack first; otherwise the current top is only paused and
        // stopped and stays below for back.
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            while (!stack.isEmpty()) stack.pop().pause().stop().destroy();
        } else if (!stack.isEmpty()) {
            stack.peek().pause().stop();
        }
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup runs create, start and resume, with the intent handed to the new activity.
            stack.push(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        settle();
    }

    /** Creates a service the app started, once; each start after that reaches onStartCommand. */
    private void startService(Intent intent) throws Exception {
        ServiceController<? extends Service> service = services.get(intent.getComponent().getClassName());
        if (service == null) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            service = Robolectric.buildService(type, intent).create();
            services.put(intent.getComponent().getClassName(), service);
        }
        // Each start passes flags 0 and, as the start id, the number of distinct services created
        // so far.
        service.withIntent(intent).startCommand(0, services.size());
    }

    /** Starts the activities the app asked for and closes the ones it finished. */
    private void settle() throws Exception {
        // Runs pending main-thread work first, so intents sent by it are recorded before the
        // queues are read.
        shadowOf(Looper.getMainLooper()).idle();
        for (Intent service; (service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
            startService(service);
        }
        draw();
        // Only one started activity is taken here; start settles again, which takes the next one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (next != null) {
            start(next);
            return;
        }
        boolean topGone = false;
        // Iterates over a copy because finishing controllers are removed from the stack inside the
        // loop.
        for (ActivityController<? extends Activity> c : new ArrayList<>(stack)) {
            if (c.get().isFinishing()) {
                topGone |= c == stack.peek();
                c.pause().stop().destroy();
                stack.remove(c);
            }
        }
        // The activity below comes back through restart and resume only when the top one itself
        // finished.
        if (topGone && !stack.isEmpty()) stack.peek().restart().resume();
        if (stack.isEmpty()) OUT.println("(the app has closed)");
    }

    /** Draws each window as a screen would, which also runs what moves on drawing (a drawer that opens). */
    private void draw() throws Exception {
        for (View root : roots()) {
            // Windows not laid out yet are skipped, since a bitmap cannot have a zero side.
            if (root.getWidth() > 0 && root.getHeight() > 0) {
                root.draw(new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888)));
            }
        }
    }

    /** The device's back key: to the window on top, a sheet or a dialog first, else to the activity. */
    private void back() throws Exception {
        List<View> roots = roots();
        // The last root is the window added most recently, taken as the top-most one.
        View window = roots.isEmpty() ? null : roots.get(roots.size() - 1);
        // A window other than the top activity's own, such as a dialog or sheet, gets the key as a
        // down then up pair, as a real key press delivers it.
        if (window != null && window != top().getWindow().getDecorView()) {
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            window.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        } else if (top() instanceof ComponentActivity activity) {
            activity.getOnBackPressedDispatcher().onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    private Activity top() {
        if (stack.isEmpty()) throw new IllegalStateException("the app has closed");
        return stack.peek().get();
    }

    // ------------------------------------------------------------------ views

    @SuppressWarnings("unchecked")
    private List<View> roots() throws Exception {
        // Reads the private list of root views by reflection; only shown roots are kept, in the
        // order their windows were added.
        Field views = WindowManagerGlobal.class.getDeclaredField("mViews");
        views.setAccessible(true);
        List<View> out = new ArrayList<>();
        for (View v : (List<View>) views.get(WindowManagerGlobal.getInstance())) if (v.isShown()) out.add(v);
        return out;
    }

    private static String idName(View v) {
        if (v.getId() == View.NO_ID) return null;
        try {
            // Ids made at run time have no resource entry; that lookup throws, which yields null.
            return v.getResources().getResourceEntryName(v.getId());
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The form that is both matched and printed: the text, else the hint in parentheses, else the
     * content description in brackets. For example, an empty field hinted Search is found as
     * "(Search)".
     */
    private static String text(View v) {
        if (v instanceof TextView t) {
            CharSequence s = t.getText();
            if (s != null && s.length() > 0) return s.toString();
            if (t.getHint() != null) return "(" + t.getHint() + ")";
        }
        return v.getContentDescription() == null ? null : "[" + v.getContentDescription() + "]";
    }

    private static void print(View v, String indent) {
        if (v.getVisibility() != View.VISIBLE) return;
        String id = idName(v), text = text(v);
        // Only views with a text, or clickable ones with an id, get a line, and their children are
        // indented one step deeper. Children of skipped views keep the current depth.
        if (text != null || (id != null && v.isClickable())) {
            indent += "  ";
            OUT.println(indent + v.getClass().getSimpleName() + (id == null ? "" : " #" + id) + (text == null ? "" : " " + text)
                    + (v.isEnabled() ? "" : " (disabled)"));
        }
        if (v instanceof ViewGroup g) for (int i = 0; i < g.getChildCount(); i++) print(g.getChildAt(i), indent);
    }

    /** The view, top-most window first, whose id name or text is the given one. */
    private View find(String key, boolean byIdOnly) throws Exception {
        List<View> roots = roots();
        // Searches from the last root backwards, so a dialog above the activity wins over matching
        // text beneath it.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), key, byIdOnly);
            if (found != null) return found;
        }
        throw new IllegalArgumentException("no view " + key);
    }

    private static View find(View v, String key, boolean byIdOnly) {
        // A view that is not VISIBLE hides its whole subtree from the search, the same rule print
        // uses.
        if (v.getVisibility() != View.VISIBLE) return null;
        if (key.equals(idName(v)) || (!byIdOnly && key.equals(text(v)))) return v;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) {
                View found = find(g.getChildAt(i), key, byIdOnly);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void tap(View v) {
        for (View child = v; child != null; ) {
            ViewParent parent = child.getParent();
            // A child of an AdapterView is tapped as a list item, with its position and id, even
            // when the child is clickable itself.
            if (parent instanceof AdapterView<?> list) {
                int position = list.getPositionForView(child);
                list.performItemClick(child, position, list.getItemIdAtPosition(position));
                return;
            }
            if (child.isClickable()) {
                child.performClick();
                return;
            }
            // Climbs while the parent is a View; the parent above the root view is not one, which
            // ends the loop.
            child = parent instanceof View p ? p : null;
        }
        // With no clickable view and no AdapterView on the way up, the original view gets the
        // click.
        v.performClick();
    }

    private void shot(String file) throws Exception {
        // Captures only the top activity's window, so dialogs in other windows are not part of the
        // image.
        View root = top().getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

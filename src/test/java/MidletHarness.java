import static org.junit.Assert.fail;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.Vector;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;

/** Runs a MIDlet headless in this JVM (file RMS under a temp user.home) and drives it. */
public final class MidletHarness {

    /**
     * Upper bound in ms for every wait and join.
     */
    static final long TIMEOUT = 10000;

    private static File home;

    private MidletHarness() {
    }

    /** Starts (or starts again, with the same RMS files) the MIDlet class name and waits for it. */
    static MIDlet start(String name) throws Exception {
        // The temp home is made once per JVM, so a later start sees the same RMS files; this is
        // how the activation survives a restart.
        if (home == null) {
            home = Files.createTempDirectory("midlet-home").toFile();
            // The file RMS is kept under user.home, so this has to be set before the first start.
            System.setProperty("user.home", home.getPath());
            // It is removed only on JVM exit, so records carry across the tests of one run.
            Runtime.getRuntime().addShutdownHook(new Thread(() -> delete(home)));
        }
        // The previous game is stopped first; its loop thread would otherwise destroy the MIDlet
        // after the new start.
        endGameLoop(MIDletBridge.getCurrentMIDlet());
        final MIDlet before = MIDletBridge.getCurrentMIDlet();
        org.microemu.app.Headless.main(new String[] {"--rms", "file", name});
        waitFor(name + " started", () -> {
            MIDlet m = MIDletBridge.getCurrentMIDlet();
            // It has to be a new instance of the named class, so the old MIDlet alone never ends
            // the wait.
            return m != null && m != before && m.getClass().getName().equals(name);
        });
        return MIDletBridge.getCurrentMIDlet();
    }

    /**
     * Ends a running game the way its own exit does (GameCanvas.firstRun false) and waits for its loop thread,
     * which then destroys the MIDlet; otherwise that thread could finish after the next start and hide its screen.
     */
    private static void endGameLoop(MIDlet m) throws Exception {
        if (m == null || !m.getClass().getName().equals("M")) {
            return;
        }
        Object canvas = m.getClass().getField("mc").get(m);
        Thread loop = (Thread) get(canvas, "gameThread");
        // firstRun is static, hence the null target.
        field(canvas.getClass(), "firstRun").set(null, false);
        loop.join(TIMEOUT);
    }

    /** Starts the game M, answers the sound question with music off, leaves the cover; returns the canvas. */
    static Object startGameAtMenu() throws Exception {
        Object canvas = start("M").getClass().getField("mc").get(midlet());
        waitInt(canvas, "state", 254);
        key(-7);
        waitFor("cover", () -> (Boolean) get(canvas, "badgeShown"));
        key(53);
        waitInt(canvas, "state", 2);
        return canvas;
    }

    /**
     * Starts the game at the main menu behind the activation: if the flag is not yet set, buys it once
     * through entry 0, ChargeForm and 确定 with the billing stand-in told to deliver (reset afterwards).
     */
    static Object startActivatedGame() throws Exception {
        Object canvas = startGameAtMenu();
        // This is skipped when the flag is already set, for example after it was loaded from LD1.
        if (!(Boolean) getStatic("PaymentListener", "activated")) {
            org.microemu.cldc.sms.Connection.deliver = true;
            try {
                key(-5);
                waitCurrent("ChargeForm");
                command("确定");
                waitFor("activated", () -> (Boolean) getStatic("PaymentListener", "activated"));
                waitCurrent("GameCanvas");
                waitInt(canvas, "state", 1230);
                key(53);
                waitInt(canvas, "state", 2);
            } finally {
                org.microemu.cldc.sms.Connection.deliver = false;
                org.microemu.cldc.sms.Connection.delivered.clear();
            }
        }
        return canvas;
    }

    /** From the main menu (entry 0, activated): 232, the row, confirm; waits for the battle (8). */
    static void enterBattle(Object canvas, int row) throws Exception {
        set(canvas, "tick", 0);
        key(-5);
        waitInt(canvas, "state", 232);
        // Stops once lastAction equals the row.
        while ((Integer) get(canvas, "lastAction") != row) {
            key(-2);
        }
        key(-5);
        waitInt(canvas, "state", 8);
    }

    /** Calls a (private) instance method of o by name and argument count, unwrapping its exception. */
    static Object invoke(Object o, String method, Object... args) throws Exception {
        // Superclasses are walked so that inherited private methods are found too; the first match
        // by name and argument count wins.
        for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                    m.setAccessible(true);
                    try {
                        return m.invoke(o, args);
                    } catch (InvocationTargetException e) {
                        // Rethrown so that the caller sees the method's own exception instead of
                        // the reflection wrapper.
                        throw (Exception) e.getCause();
                    }
                }
            }
        }
        throw new NoSuchMethodException(o.getClass() + "." + method);
    }

    /** Waits n passes of the game loop (its frame counter, which runs only in the battle). */
    static void waitPasses(Object canvas, int n) throws Exception {
        // Counts from the current frame; outside the battle frame stands still, so this can only
        // time out.
        int end = (Integer) get(canvas, "frame") + n;
        waitFor("frame " + end, () -> (Integer) get(canvas, "frame") >= end);
    }

    private static void delete(File f) {
        File[] children = f.listFiles();
        // listFiles returns null for a plain file, which ends the recursion.
        if (children != null) {
            for (File c : children) {
                delete(c);
            }
        }
        f.delete();
    }

    static MIDlet midlet() {
        return MIDletBridge.getCurrentMIDlet();
    }

    static DisplayAccess display() {
        return MIDletBridge.getMIDletAccess(midlet()).getDisplayAccess();
    }

    static Displayable current() {
        return display().getCurrent();
    }

    /** Waits until the current Displayable is of the class name and returns it. */
    static Displayable waitCurrent(String cls) throws Exception {
        waitFor("current " + cls, () -> current() != null && current().getClass().getName().equals(cls));
        return current();
    }

    static void waitFor(String what, Callable<Boolean> cond) throws Exception {
        // Polls every 20 ms until TIMEOUT has passed.
        long end = System.currentTimeMillis() + TIMEOUT;
        while (!cond.call()) {
            if (System.currentTimeMillis() > end) {
                // fail throws, which ends the loop.
                fail("timed out waiting for " + what);
            }
            Thread.sleep(20);
        }
    }

    /** Waits until the private int field of o has the value. */
    static void waitInt(Object o, String field, int value) throws Exception {
        // The message reads the field once, at the start, not at the time of the failure.
        waitFor(field + " == " + value + " (is " + get(o, field) + ")", () -> value == (Integer) get(o, field));
    }

    /** Presses and releases the key and waits until the event thread has handled both. */
    static void key(int code) throws Exception {
        press(code);
        release(code);
    }

    /** Keeps a key held: only keyPressed, handled before this returns. */
    static void press(int code) throws Exception {
        display().keyPressed(code);
        // Flushing makes the press synchronous with the event thread.
        flush();
    }

    static void release(int code) throws Exception {
        display().keyReleased(code);
        flush();
    }

    /** Waits until the event thread has handled everything queued so far (key events run there in order). */
    static void flush() throws Exception {
        java.util.concurrent.atomic.AtomicBoolean done = new java.util.concurrent.atomic.AtomicBoolean();
        // callSerially runs after the events queued before it, so done means they have all been
        // handled.
        display().getDisplay().callSerially(() -> done.set(true));
        waitFor("queued events", done::get);
    }

    /** Runs the command with this label of the current Displayable in the event thread. */
    static void command(String label) throws Exception {
        final Displayable d = current();
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Command found = null;
        // If two commands share the label, the last one wins.
        for (Object c : (Vector) m.invoke(d)) {
            if (((Command) c).getLabel().equals(label)) {
                found = (Command) c;
            }
        }
        if (found == null) {
            fail("no command " + label + " on " + d);
        }
        final Command c = found;
        final DisplayAccess a = display();
        final boolean[] ran = {false};
        // Runs on the event thread, as a real command would, so it stays in order with key events.
        Display.getDisplay(midlet()).callSerially(() -> {
            a.commandAction(c, d);
            ran[0] = true;
        });
        // Waits only until commandAction returns, not for any work it starts.
        waitFor("command " + label, () -> ran[0]);
    }

    /** Returns the labels of the current Displayable's commands. */
    static Vector<String> labels() throws Exception {
        Method m = Displayable.class.getDeclaredMethod("getCommands");
        m.setAccessible(true);
        Vector<String> v = new Vector<>();
        for (Object c : (Vector) m.invoke(current())) {
            v.add(((Command) c).getLabel());
        }
        return v;
    }

    static Object get(Object o, String name) throws Exception {
        return field(o.getClass(), name).get(o);
    }

    static void set(Object o, String name, Object value) throws Exception {
        field(o.getClass(), name).set(o, value);
    }

    static Field field(Class<?> c, String name) throws Exception {
        Field f = c.getDeclaredField(name);
        f.setAccessible(true);
        return f;
    }

    /** Loads a class through the running MIDlet's class loader. */
    static Class<?> cls(String name) throws Exception {
        // Goes through the MIDlet's loader, so after a restart this is the new class and not an
        // earlier one.
        return midlet().getClass().getClassLoader().loadClass(name);
    }

    static Object getStatic(String cls, String name) throws Exception {
        return field(cls(cls), name).get(null);
    }

    /** Calls a public static method of a MIDlet-side class, unwrapping its exception. */
    static Object call(String cls, String method, Object... args) throws Exception {
        // getMethods lists public methods only, including inherited ones.
        for (Method m : cls(cls).getMethods()) {
            if (m.getName().equals(method) && m.getParameterCount() == args.length) {
                try {
                    return m.invoke(null, args);
                } catch (InvocationTargetException e) {
                    throw (Exception) e.getCause();
                }
            }
        }
        throw new NoSuchMethodException(cls + "." + method);
    }

    /** Wraps the ChargeForm's ResultListener: the returned Vector gets each result once the listener is done. */
    static Vector<Object> spyResults(Object form) throws Exception {
        // The proxy has to be made in the form's loader, because the form only accepts that
        // loader's ResultListener.
        ClassLoader l = form.getClass().getClassLoader();
        final Object real = get(form, "listener");
        final Vector<Object> results = new Vector<>();
        InvocationHandler h = (p, m, args) -> {
            // The real listener runs first, so a result reaches the Vector only after the listener
            // has finished, including saving the flag.
            Object r = m.invoke(real, args);
            if (m.getName().equals("onResult")) {
                results.add(args[0]);
            }
            return r;
        };
        set(form, "listener", Proxy.newProxyInstance(l, new Class[] {l.loadClass("ResultListener")}, h));
        return results;
    }
}

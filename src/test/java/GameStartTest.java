import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Job 1: splash (176), sound question (254), cover, any key, main menu (2); job 2: the menu's cursor. */
public class GameStartTest {

    @Test
    public void launchReachesTheMainMenu() throws Exception {
        // The canvas is read at once so that state 176 is seen before the splash moves on.
        Object canvas = MidletHarness.start("M").getClass().getField("mc").get(MidletHarness.midlet());
        assertEquals(176, MidletHarness.get(canvas, "state"));
        MidletHarness.waitCurrent("GameCanvas");

        MidletHarness.waitInt(canvas, "state", 254);
        // buttonEnabled is false while the sound question is up.
        assertEquals("sound question shown", false, MidletHarness.get(canvas, "buttonEnabled"));
        // -7 answers the question with music off, so animating stays false.
        MidletHarness.key(-7);
        MidletHarness.waitFor("cover", () -> (Boolean) MidletHarness.get(canvas, "badgeShown"));
        assertEquals(true, MidletHarness.get(canvas, "buttonEnabled"));
        assertEquals("music off", false, MidletHarness.get(canvas, "animating"));
        // The cover keeps state 254 until a key is pressed.
        assertEquals(254, MidletHarness.get(canvas, "state"));

        MidletHarness.key(53);
        MidletHarness.waitInt(canvas, "state", 2);
        assertEquals(0, MidletHarness.get(canvas, "tick"));
    }

    @Test
    public void menuCursorWrapsOverTheFiveEntries() throws Exception {
        Object canvas = MidletHarness.startGameAtMenu();
        // Up from entry 0 wraps to 4; six downs then pass 0 to 4 and wrap back to 0.
        int[] keys = {-1, -2, -2, -2, -2, -2, -2};
        int[] ticks = {4, 0, 1, 2, 3, 4, 0};
        for (int i = 0; i < keys.length; i++) {
            MidletHarness.key(keys[i]);
            assertEquals(ticks[i], MidletHarness.get(canvas, "tick"));
        }
    }
}

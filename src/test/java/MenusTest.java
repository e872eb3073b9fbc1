import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertFalse;

import javax.microedition.media.Player;

import org.junit.Test;

/** Jobs 10 to 13: the in-game menu, help and about, the music setting, exit. */
public class MenusTest {

    private Object canvas;

    private int get(String field) throws Exception {
        return (Integer) MidletHarness.get(canvas, field);
    }

    /** Moves the cursor field with the down key to the entry and selects it with the key; waits for the state. */
    private void choose(String cursor, int entry, int select, int state) throws Exception {
        // This moves down only, so it relies on the cursor wrapping to reach entries above it.
        while (get(cursor) != entry) {
            MidletHarness.key(-2);
        }
        MidletHarness.key(select);
        MidletHarness.waitInt(canvas, "state", state);
    }

    private void back(int key, int state) throws Exception {
        MidletHarness.key(key);
        MidletHarness.waitInt(canvas, "state", state);
    }

    @Test
    public void inGameMenuResumesSavesHelpsSetsAndLeaves() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        MidletHarness.enterBattle(canvas, 0);
        MidletHarness.set(canvas, "blinkTimer", 1000000); // no game over meanwhile

        // -6 in battle opens the in-game menu (116); entry 0 resumes the battle.
        back(-6, 116);
        choose("cursorX", 0, -5, 8);
        back(-6, 116);
        choose("cursorX", 1, -5, 234);
        // Entry 1 saves: hasSave is set, and it is also stored as the last byte of the LD record.
        assertEquals(true, MidletHarness.get(canvas, "hasSave"));
        byte[] record = SaveGameTest.savedRecord();
        assertEquals("hasSave in LD", 1, record[record.length - 1]);
        back(-7, 8);
        back(-6, 116);
        choose("cursorX", 2, -5, 10);
        back(-7, 116);
        // Entry 3 opens the music setting (227); -7 returns to the battle.
        choose("cursorX", 3, -5, 227);
        back(-7, 8);
        back(-6, 116);
        // Entry 4 asks to leave (103): -7 declines it, and -6 confirms and goes to the main menu.
        choose("cursorX", 4, -5, 103);
        back(-7, 116);
        choose("cursorX", 4, -6, 103);
        back(-6, 2);
        // the game is left: entry 2 (help) now returns to the main menu, not to 116
        choose("tick", 2, -5, 10);
        back(-7, 2);
    }

    @Test
    public void helpAndAboutReturnToTheMainMenu() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        choose("tick", 2, -5, 10);
        back(-7, 2);
        choose("tick", 3, 53, 3);
        back(-7, 2);
    }

    @Test
    public void musicOnCreatesThePlayerOffClosesIt() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        // The music setting from the main menu: -6 turns music on and -7 turns it off.
        choose("tick", 1, -5, 227);
        back(-6, 2);
        Player player = (Player) MidletHarness.get(canvas, "player");
        assertNotNull("player for /1.mid", player);
        assertEquals(true, MidletHarness.get(canvas, "animating"));
        assertEquals(true, MidletHarness.get(canvas, "animRunning"));

        choose("tick", 1, -5, 227);
        back(-7, 2);
        assertNull(MidletHarness.get(canvas, "player"));
        // Turning music off closes the Player and drops the field.
        assertEquals(Player.CLOSED, player.getState());
        assertEquals(false, MidletHarness.get(canvas, "animating"));
        assertEquals(false, MidletHarness.get(canvas, "animRunning"));
    }

    @Test
    public void exitNoReturnsYesEndsTheMidlet() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        choose("tick", 4, -5, 226);
        back(-6, 2);
        choose("tick", 4, -5, 226);
        Thread loop = (Thread) MidletHarness.get(canvas, "gameThread");
        MidletHarness.display().keyPressed(-7); // no wait for the event queue: the MIDlet goes away with it
        MidletHarness.waitFor("the launcher replacing the game", () -> MidletHarness.midlet() != null
            && MidletHarness.midlet().getClass().getName().equals("org.microemu.app.launcher.Launcher"));
        // The exit clears the static firstRun, which is what ends the game loop thread.
        assertEquals(false, MidletHarness.get(canvas, "firstRun"));
        loop.join(MidletHarness.TIMEOUT);
        assertFalse("game loop ended", loop.isAlive());
    }
}

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import javax.microedition.rms.RecordStore;

import org.junit.Test;

/** Jobs 4 and 5: New game resets the record "LD"; Continue resumes what the in-game menu saved. */
public class SaveGameTest {

    /**
     * The store is opened with create set to false, so this throws if the game never saved, and
     * the finally block closes it even when getRecord fails.
     */
    static byte[] savedRecord() throws Exception {
        RecordStore rs = RecordStore.openRecordStore("LD", false);
        try {
            return rs.getRecord(1);
        } finally {
            rs.closeRecordStore();
        }
    }

    /**
     * The names are read in this fixed order, and the expected lists below rely on it; score is
     * last.
     */
    private static Object[] progress(Object canvas) throws Exception {
        Object[] v = new Object[7];
        String[] names = {"coins", "lives", "bombs", "attackPattern", "attackLevel", "stage", "score"};
        for (int i = 0; i < v.length; i++) {
            v[i] = MidletHarness.get(canvas, names[i]);
        }
        return v;
    }

    @Test
    public void newGameResetsTheSaveAndStartsAtStageOne() throws Exception {
        Object canvas = MidletHarness.startActivatedGame();
        // progress left over from an earlier game
        Object[][] leftOver = {{"hasSave", true}, {"coins", 55}, {"lives", 1}, {"bombs", 0}, {"attackPattern", 2},
            {"attackLevel", 3}, {"stage", 3}, {"score", 999}};
        for (Object[] f : leftOver) {
            MidletHarness.set(canvas, (String) f[0], f[1]);
        }

        MidletHarness.key(-5);
        MidletHarness.waitInt(canvas, "state", 232);
        // Only after the menu is shown with lastAction 0 does the second key press count.
        assertEquals(0, MidletHarness.get(canvas, "lastAction"));
        MidletHarness.key(-5);
        MidletHarness.waitInt(canvas, "state", 14);
        // Both states are awaited in turn, so the checks run only once state 8 has followed state
        // 14.
        MidletHarness.waitInt(canvas, "state", 8);

        assertEquals(false, MidletHarness.get(canvas, "hasSave"));
        assertEquals(Arrays.asList(0, 4, 4, 0, 1, 1, 0), Arrays.asList(progress(canvas)));
        // coins (an int), mode 1, three zeros, starting lives and bombs, three false flags (the last: hasSave)
        assertArrayEquals(new byte[] {0, 0, 0, 0, 1, 0, 0, 0, 4, 4, 0, 0, 0}, savedRecord());
    }

    @Test
    public void continueResumesTheSavedGameAndNeedsASave() throws Exception {
        Object canvas = MidletHarness.startActivatedGame();
        MidletHarness.key(-5);
        MidletHarness.waitInt(canvas, "state", 232);
        assertEquals(false, MidletHarness.get(canvas, "hasSave"));
        MidletHarness.key(-2);
        assertEquals(1, MidletHarness.get(canvas, "lastAction"));
        MidletHarness.key(-5);
        // Here the state should not change, so there is nothing to wait for; the pause gives the
        // game time to react before the state is checked.
        Thread.sleep(300);
        assertEquals("Continue without a save starts nothing", 232, MidletHarness.get(canvas, "state"));

        MidletHarness.key(-2);
        MidletHarness.key(-5);
        MidletHarness.waitInt(canvas, "state", 8);
        MidletHarness.set(canvas, "blinkTimer", 1000000); // no hits until the save
        Object[][] play = {{"coins", 300}, {"lives", 2}, {"bombs", 1}, {"attackPattern", 1}, {"attackLevel", 3},
            {"stage", 2}};
        for (Object[] f : play) {
            MidletHarness.set(canvas, (String) f[0], f[1]);
        }
        MidletHarness.key(-6);
        MidletHarness.waitInt(canvas, "state", 116);
        MidletHarness.key(-2);
        MidletHarness.key(-5);
        MidletHarness.waitInt(canvas, "state", 234);
        // coins (an int), power, weapon, frameSpeed, stage, lives, bombs, hasSavedGame, debugOn, hasSave
        assertArrayEquals(new byte[] {0, 0, 1, 44, 3, 1, 0, 2, 2, 1, 0, 0, 1}, savedRecord());
        MidletHarness.key(-7);
        MidletHarness.waitInt(canvas, "state", 8);

        // restart: a new class loader, so everything comes from the record
        canvas = MidletHarness.startActivatedGame();
        // A fresh class loader starts from nothing, so true here can only come from the saved
        // record.
        assertEquals(true, MidletHarness.get(canvas, "hasSave"));
        MidletHarness.enterBattle(canvas, 1);
        // Score is left out because the record above holds no score field.
        assertEquals(Arrays.asList(300, 2, 1, 1, 3, 2), Arrays.asList(progress(canvas)).subList(0, 6));
        Object boss = MidletHarness.get(canvas, "nextBoss");
        assertEquals("the stage 2 boss waits", 8200, MidletHarness.get(boss, "health"));
    }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import javax.microedition.lcdui.Form;

import org.junit.Before;
import org.junit.Test;

/** Jobs 6, 9 and 14: the battle through its keys, game over, the system pause; shots leaving the screen. */
public class BattleTest {

    private Object canvas;

    @Before
    public void startBattle() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        MidletHarness.enterBattle(canvas, 0);
        MidletHarness.set(canvas, "blinkTimer", 1000000); // invulnerable until a test says otherwise
        // Every test starts after the fly-in, once spawnDelay is 0.
        MidletHarness.waitFor("fly-in done", () -> (Integer) MidletHarness.get(canvas, "spawnDelay") == 0);
    }

    private int get(String field) throws Exception {
        return (Integer) MidletHarness.get(canvas, field);
    }

    private static int count(Object alive) {
        int n = 0;
        for (boolean b : (boolean[]) alive) {
            n += b ? 1 : 0;
        }
        return n;
    }

    /** Holds the key a few passes and returns how far the field moved; after the release it stays. */
    private int hold(int key, String field) throws Exception {
        int before = get(field);
        MidletHarness.press(key);
        // waitPasses counts game frames, so the key is held for 8 passes whatever the real speed
        // is.
        MidletHarness.waitPasses(canvas, 8);
        MidletHarness.release(key);
        MidletHarness.waitPasses(canvas, 2);
        int after = get(field);
        // Five more passes show the movement ends with the release and not some frames later.
        MidletHarness.waitPasses(canvas, 5);
        assertEquals(field + " stops with the release", after, get(field));
        return after - before;
    }

    /** Live enemy shots standing at (200, 20), as the test puts them. */
    private int plantedShots() throws Exception {
        boolean[] alive = (boolean[]) MidletHarness.get(canvas, "enemyAlive2");
        int[] x = (int[]) MidletHarness.get(canvas, "enemyX");
        int[] y = (int[]) MidletHarness.get(canvas, "enemyY");
        int[] vx = (int[]) MidletHarness.get(canvas, "enemyVx");
        int n = 0;
        for (int i = 0; i < alive.length; i++) {
            // Positions are stored times ten, so addSlot(0, 200, 20, ...) stands at x 2000, y 200.
            n += alive[i] && x[i] == 2000 && y[i] == 200 && vx[i] == 0 ? 1 : 0;
        }
        return n;
    }

    /** An enemy shot put on the plane while it is vulnerable: the player's shot-collision code takes a life. */
    private void hitThePlane() throws Exception {
        MidletHarness.waitFor("plane flying", () -> (Boolean) MidletHarness.get(canvas, "playerActive"));
        // blinkTimer must be 0 first, or the shot would pass through the still invulnerable plane.
        MidletHarness.set(canvas, "blinkTimer", 0);
        MidletHarness.invoke(canvas, "addSlot", 0, get("playerX") - 10, get("playerY") - 10, 0, 0);
        MidletHarness.waitFor("plane hit", () -> !(Boolean) MidletHarness.get(canvas, "playerActive"));
    }

    @Test
    public void planeMovesFiresBombsAndLosesALife() throws Exception {
        // Only a lower bound of 15 over the 8 passes is required; the exact speed is left open.
        assertTrue("right arrow", hold(-4, "playerX") >= 15);
        assertTrue("key 8 (down)", hold(56, "playerY") >= 15);
        MidletHarness.waitFor("the plane's shots", () -> count(MidletHarness.get(canvas, "bulletAlive")) > 0);
        MidletHarness.waitFor("an enemy wave", () -> count(MidletHarness.get(canvas, "enemyAlive")) > 0);
        MidletHarness.waitFor("score from shot enemies", () -> get("score") > 0);

        // Each key drops one bomb, so the count goes from 4 to 3, 2 and then 1.
        int[] bombKeys = {53, -5, 48};
        for (int i = 0; i < bombKeys.length; i++) {
            // This is renewed each round because a bomb leaves blinkTimer at 30 or less.
            MidletHarness.set(canvas, "blinkTimer", 1000000);
            for (int s = 0; s < 3; s++) {
                MidletHarness.invoke(canvas, "addSlot", 0, 200, 20, 0, 0);
            }
            assertEquals(3, plantedShots());
            MidletHarness.key(bombKeys[i]);
            // key() returns only after the event thread has handled it, so the bomb count is
            // already final here.
            assertEquals("bomb key " + bombKeys[i], 3 - i, get("bombs"));
            assertEquals("enemy shots cleared", 0, plantedShots());
            assertTrue("invulnerable for 30 passes", get("blinkTimer") <= 30);
        }

        int lives = get("lives");
        hitThePlane();
        assertEquals(lives - 1, get("lives"));
        MidletHarness.waitFor("the plane back", () -> (Boolean) MidletHarness.get(canvas, "playerActive"));
        assertEquals(lives - 1, get("lives"));
        // Losing a life refills the bombs to 4 once the plane is back.
        assertEquals("bombs refilled", 4, get("bombs"));
    }

    @Test
    public void itemsOfKindsOneToThreeGiveWeaponsZeroToTwo() throws Exception {
        MidletHarness.waitFor("plane flying", () -> (Boolean) MidletHarness.get(canvas, "playerActive"));
        // The order 2, 3, 1 gives weapons 1, 2, 0, so each item has to change the weapon the one
        // before left.
        for (int kind : new int[] {2, 3, 1}) {
            MidletHarness.invoke(canvas, "spawnItem", kind, get("playerX"), get("playerY"));
            MidletHarness.waitFor("weapon " + (kind - 1) + " from item kind " + kind,
                () -> get("attackPattern") == kind - 1);
        }
    }

    @Test
    public void gameOverRetriesOrReturnsToTheMenu() throws Exception {
        MidletHarness.set(canvas, "lives", 1);
        hitThePlane();
        assertEquals(0, get("lives"));
        // Time for a respawn to show if there were one; with 0 lives none may come.
        MidletHarness.waitPasses(canvas, 60);
        assertFalse("no plane without lives", (Boolean) MidletHarness.get(canvas, "playerActive"));
        // The script index is moved forward so that the retry's reset to 0 can be seen.
        MidletHarness.set(canvas, "scriptIndex", 30);

        MidletHarness.key(-6);
        // -6 on game over retries: lives and bombs go back to 4 and the stage script starts again.
        MidletHarness.waitFor("retry", () -> (Boolean) MidletHarness.get(canvas, "playerActive") && get("state") == 8);
        assertEquals(8, get("state"));
        assertEquals(4, get("lives"));
        assertEquals(4, get("bombs"));
        assertEquals("the stage starts again", 0, get("scriptIndex"));

        MidletHarness.set(canvas, "lives", 1);
        hitThePlane();
        // -7 on game over leaves for the main menu (2).
        MidletHarness.key(-7);
        MidletHarness.waitInt(canvas, "state", 2);
    }

    @Test
    public void systemPauseFreezesTheBattleAndAnyKeyResumes() throws Exception {
        // The key is held before the interruption, so the pause has to let it go (canMove false).
        MidletHarness.press(-4);
        // Another Displayable taking the screen hides the canvas, as an incoming call would.
        MidletHarness.display().setCurrent(new Form("call"));
        MidletHarness.waitInt(canvas, "state", 1230);
        assertEquals(8, get("menuIndex"));
        assertEquals("held keys let go", false, MidletHarness.get(canvas, "canMove"));
        int frame = get("frame");
        // 300 ms with no new frame shows the loop makes no battle passes while paused.
        Thread.sleep(300);
        assertEquals("the battle stands still", frame, get("frame"));

        MidletHarness.display().setCurrent((javax.microedition.lcdui.Displayable) canvas);
        MidletHarness.waitCurrent("GameCanvas");
        // Getting the screen back must not resume the battle on its own; only a key does.
        Thread.sleep(100);
        assertEquals(1230, get("state"));
        // Any key resumes at once: the state is read right after the synchronous key.
        MidletHarness.key(49);
        assertEquals(8, get("state"));
        MidletHarness.waitPasses(canvas, 3);
    }

    @Test
    public void shotsLeavingTheScreenAreFreed() throws Exception {
        // enemy shots in the last slots: right, left, up, down out of the screen, and one standing inside
        int[][] enemy = {{245, 100, 100, 0}, {-5, 100, -100, 0}, {120, -5, 0, -100}, {120, 325, 0, 100},
            {120, 20, 0, 0}};
        boolean[] alive = (boolean[]) MidletHarness.get(canvas, "enemyAlive2");
        for (int i = 0; i < enemy.length; i++) {
            // Slots 95 to 99; coordinates are screen units times ten, so 245 is stored as 2450.
            int slot = 95 + i;
            ((int[]) MidletHarness.get(canvas, "enemyKind"))[slot] = 0;
            ((int[]) MidletHarness.get(canvas, "enemyX"))[slot] = enemy[i][0] * 10;
            ((int[]) MidletHarness.get(canvas, "enemyY"))[slot] = enemy[i][1] * 10;
            ((int[]) MidletHarness.get(canvas, "enemyVx"))[slot] = enemy[i][2];
            ((int[]) MidletHarness.get(canvas, "enemyVy"))[slot] = enemy[i][3];
            alive[slot] = true;
        }
        // the plane's shots, standing: right, above, below the screen, and one inside
        int[][] player = {{260, 100}, {100, 5}, {100, 335}, {3, 318}};
        boolean[] mine = (boolean[]) MidletHarness.get(canvas, "bulletAlive");
        for (int i = 0; i < player.length; i++) {
            // Slots 26 to 29, with coordinates again times ten.
            int slot = 26 + i;
            ((int[]) MidletHarness.get(canvas, "bulletType"))[slot] = 1;
            ((int[]) MidletHarness.get(canvas, "bulletX"))[slot] = player[i][0] * 10;
            ((int[]) MidletHarness.get(canvas, "bulletY"))[slot] = player[i][1] * 10;
            ((int[]) MidletHarness.get(canvas, "bulletVx"))[slot] = 0;
            ((int[]) MidletHarness.get(canvas, "bulletVy"))[slot] = 0;
            mine[slot] = true;
        }
        // The asserts read the live arrays, so they see what the loop freed during these passes.
        MidletHarness.waitPasses(canvas, 4);
        for (int i = 0; i < 4; i++) {
            assertFalse("enemy shot " + i + " freed", alive[95 + i]);
        }
        assertTrue("the enemy shot inside stays", alive[99]);
        for (int i = 0; i < 3; i++) {
            assertFalse("player shot " + i + " freed", mine[26 + i]);
        }
        assertTrue("the player shot inside stays", mine[29]);
    }
}

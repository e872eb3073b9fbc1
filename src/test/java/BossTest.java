import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Jobs 7 and 8: the boss after the waves, stage clear and the end of stage 4; the boss's rules. */
public class BossTest {

    private Object canvas;

    private int get(Object o, String field) throws Exception {
        return (Integer) MidletHarness.get(o, field);
    }

    private boolean is(Object o, String field) throws Exception {
        return (Boolean) MidletHarness.get(o, field);
    }

    /** A new game with an invulnerable plane, the wave script moved to its last entry; returns the live boss. */
    private Object battleAtTheBoss() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        MidletHarness.enterBattle(canvas, 0);
        return skipToTheBoss();
    }

    private Object skipToTheBoss() throws Exception {
        // Invulnerable, so the boss's shots cannot end the game while the test waits.
        MidletHarness.set(canvas, "blinkTimer", 1000000);
        Object waiting = MidletHarness.get(canvas, "nextBoss");
        // Jumping the script to 80 ends the waves; the waiting boss must then become currentBoss
        // and nextBoss be cleared.
        MidletHarness.set(canvas, "scriptIndex", 80);
        MidletHarness.waitFor("the boss", () -> MidletHarness.get(canvas, "currentBoss") != null);
        assertTrue("script finished", is(canvas, "scriptFinished"));
        assertEquals(waiting, MidletHarness.get(canvas, "currentBoss"));
        assertNull(MidletHarness.get(canvas, "nextBoss"));
        return waiting;
    }

    private static int count(Object alive) {
        int n = 0;
        for (boolean b : (boolean[]) alive) {
            n += b ? 1 : 0;
        }
        return n;
    }

    @Test
    public void bossComesInAttacksTakesShotsAndDies() throws Exception {
        Object boss = battleAtTheBoss();
        assertEquals(5000, get(boss, "health"));
        // The boss comes in from beyond x 220 and is engaged once it is at or left of 220.
        assertTrue(get(boss, "posX") > 220);
        MidletHarness.waitFor("boss engaged", () -> is(boss, "engaged"));
        assertTrue(get(boss, "posX") <= 220);
        MidletHarness.waitFor("boss shots", () -> count(MidletHarness.get(canvas, "enemyAlive2")) > 0);
        MidletHarness.waitFor("hits from the plane", () -> get(boss, "health") < 5000);

        // At 12 health the plane's next hits kill it.
        MidletHarness.set(boss, "health", 12);
        MidletHarness.waitFor("boss dying", () -> is(boss, "dying"));
        assertFalse(is(boss, "active"));
        MidletHarness.waitFor("burst over", () -> MidletHarness.get(canvas, "currentBoss") == null);
        assertEquals(40, get(boss, "timer"));
        // After the burst the tally is pending, and the state then moves on to 12.
        assertTrue(is(canvas, "bossPending"));
        MidletHarness.waitInt(canvas, "state", 12);
    }

    @Test
    public void stageClearAddsCoinsAndLeadsOnThenTheGameEnds() throws Exception {
        Object boss = battleAtTheBoss();
        int coins = get(canvas, "coins");
        MidletHarness.set(boss, "health", -1);
        MidletHarness.waitInt(canvas, "state", 12);
        int total = get(canvas, "frameTimeMs");
        // The tally is the sum of three parts and at least 180; coins grow by a tenth of it, so
        // 185 adds 18.
        assertEquals(get(canvas, "lastTick") + get(canvas, "randomBonus") + get(canvas, "dialogDelay"), total);
        assertTrue("the tally " + total, total >= 180);
        assertEquals(coins + total / 10, get(canvas, "coins"));

        MidletHarness.set(canvas, "stage", 3); // as if stages 2 and 3 were done
        MidletHarness.key(-6);
        // State 14 comes between the tally and the next stage's battle (8).
        MidletHarness.waitInt(canvas, "state", 14);
        MidletHarness.waitInt(canvas, "state", 8);
        assertEquals(4, get(canvas, "stage"));
        Object last = skipToTheBoss();
        // The stage 4 boss has 26000 health, against 5000 in stage 1.
        assertEquals("stage 4 boss", 26000, get(last, "health"));
        coins = get(canvas, "coins");
        MidletHarness.set(last, "health", -1);
        // After stage 4 the game goes to 13 instead of the tally.
        MidletHarness.waitInt(canvas, "state", 13);
        assertEquals("no tally after the last stage", coins, get(canvas, "coins"));
        MidletHarness.key(-6);
        MidletHarness.waitInt(canvas, "state", 2);
    }

    @Test
    public void bossIsHurtOnlyWhileEngagedAndAliveAndPaysItsScoreOnce() throws Exception {
        canvas = MidletHarness.startActivatedGame();
        MidletHarness.enterBattle(canvas, 0);
        Object boss = MidletHarness.get(canvas, "nextBoss");
        // takeDamage does nothing while the boss still waits in nextBoss.
        MidletHarness.invoke(boss, "takeDamage", 100);
        assertEquals("not yet in battle", 5000, get(boss, "health"));

        skipToTheBoss();
        MidletHarness.set(canvas, "playerY", 300); // out of the boss's row: the plane's shots miss it
        // Still flying in (posX above 220), so again no damage.
        MidletHarness.invoke(boss, "takeDamage", 100);
        assertEquals("still coming in", 5000, get(boss, "health"));
        MidletHarness.set(boss, "posX", 221);
        MidletHarness.waitFor("boss engaged", () -> is(boss, "engaged"));
        MidletHarness.invoke(boss, "takeDamage", 100);
        // Engaged, 100 damage takes 5000 down to 4900.
        assertEquals(4900, get(boss, "health"));

        int score = get(canvas, "score");
        MidletHarness.set(boss, "health", -1);
        MidletHarness.waitFor("boss dying", () -> is(boss, "dying"));
        assertEquals(score + 10000, get(canvas, "score"));
        assertTrue("stage marked done", is(canvas, "bossKilled"));
        // A dying boss ignores damage, so health stays at -1.
        MidletHarness.invoke(boss, "takeDamage", 100);
        assertEquals("the wreck takes no damage", -1, get(boss, "health"));
        MidletHarness.waitFor("countdown to the tally", () -> is(canvas, "bossPending"));
        // Ten more passes show the 10000 kill score is not added a second time.
        MidletHarness.waitPasses(canvas, 10);
        assertEquals("paid once", score + 10000, get(canvas, "score"));
    }

    @Test
    public void computeVelocityTakesTheLongerAxis() throws Exception {
        MidletHarness.startActivatedGame();
        // Swapping the two ends only flips the signs of vx and vy.
        int[][] cases = {
            // from x, y, to x, y, expected vx, vy
            {0, 0, 100, 50, 36, 16}, {100, 50, 0, 0, -36, -16}, // x longer: x at 9
            {0, 0, 30, 90, 12, 36}, {30, 90, 0, 0, -12, -36}, // y longer: y at 9
            {0, 0, 10, 10, 36, 36}, {10, 10, 0, 0, -36, -36}, {0, 10, 10, 0, 36, -36}, // diagonal
        };
        for (int[] c : cases) {
            assertArrayEquals(java.util.Arrays.toString(c), new int[] {c[4], c[5]},
                (int[]) MidletHarness.call("GameCanvas", "computeVelocity", c[0], c[1], c[2], c[3], 4));
        }
    }
}

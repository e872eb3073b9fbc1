import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

import org.junit.After;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** Job 3: main-menu entry 0 asks for the SMS activation; paid, the flag holds after a restart. */
public class ActivationTest {

    @After
    public void resetStandIn() {
        Connection.deliver = false;
        Connection.delivered.clear();
    }

    private static Object openChargeForm(Object canvas) throws Exception {
        MidletHarness.key(-5);
        Object form = MidletHarness.waitCurrent("ChargeForm");
        // These are the billing codes and the price that main-menu entry 0 hands to ChargeForm.
        assertEquals(Arrays.asList("199", "001", "00", "000", 4), Arrays.asList(MidletHarness.get(form, "cpId"),
                MidletHarness.get(form, "gameId"), MidletHarness.get(form, "actionId"),
                MidletHarness.get(form, "channelId"), MidletHarness.get(form, "price")));
        // backToMenu depends on the form giving the screen back to this same canvas.
        assertSame(canvas, MidletHarness.get(form, "previous"));
        return form;
    }

    /** The form gave the screen back to the canvas, paused (1230); any key returns to the menu. */
    private static void backToMenu(Object canvas) throws Exception {
        MidletHarness.waitCurrent("GameCanvas");
        MidletHarness.waitInt(canvas, "state", 1230);
        MidletHarness.key(53);
        MidletHarness.waitInt(canvas, "state", 2);
    }

    @Test
    public void activationIsBoughtBySmsAndHoldsAfterRestart() throws Exception {
        Object canvas = MidletHarness.startGameAtMenu();
        assertEquals(0, MidletHarness.get(canvas, "tick"));

        openChargeForm(canvas);
        // Backing out of the form must send no SMS.
        MidletHarness.command("返回");
        backToMenu(canvas);
        assertTrue(Connection.delivered.isEmpty());

        Vector<Object> results = MidletHarness.spyResults(openChargeForm(canvas));
        MidletHarness.command("确定");
        MidletHarness.waitFor("unpaid result", () -> results.size() == 1);
        assertEquals(false, results.get(0));
        backToMenu(canvas);
        assertEquals(false, MidletHarness.getStatic("PaymentListener", "activated"));
        assertTrue(Connection.delivered.isEmpty());

        Connection.deliver = true;
        Vector<Object> paid = MidletHarness.spyResults(openChargeForm(canvas));
        MidletHarness.command("确定");
        MidletHarness.waitFor("paid result", () -> paid.size() == 1);
        assertEquals(true, paid.get(0));
        // A paid charge sends both messages in this order, and the flag is stored as the single
        // byte 1 in record 1 of LD1.
        assertEquals(Arrays.asList("10660000|YX0119900100000001", "10660001|YX0119900100000001"),
                Connection.delivered);
        assertEquals(true, MidletHarness.getStatic("PaymentListener", "activated"));
        RecordStore ld1 = RecordStore.openRecordStore("LD1", false);
        assertArrayEquals(new byte[] {1}, ld1.getRecord(1));
        ld1.closeRecordStore();
        Object record = MidletHarness.call("RecordStoreUtil", "loadRecord", "199", "001", "00", "000", 4);
        assertEquals(1, record.getClass().getMethod("getStatus").invoke(record));
        backToMenu(canvas);

        // restart: new class loader, so the flag can only come from the "LD1" file
        Class<?> before = MidletHarness.cls("PaymentListener");
        canvas = MidletHarness.startGameAtMenu();
        // A different Class object shows the static flag was reset by the restart, so the check
        // below reads the file.
        assertNotSame(before, MidletHarness.cls("PaymentListener"));
        MidletHarness.key(-5);
        // Once activated, entry 0 goes straight to 232 and stays on the canvas, with no
        // ChargeForm.
        MidletHarness.waitInt(canvas, "state", 232);
        assertEquals("GameCanvas", MidletHarness.current().getClass().getName());
    }
}

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Vector;

import javax.microedition.midlet.MIDlet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.microemu.cldc.sms.Connection;

/** Job 15: the SDK demo's StartScreen, its charge through the billing stand-in, and quit. */
public class DemoMidletTest {

    private MIDlet demo;

    @Before
    public void startDemo() throws Exception {
        demo = MidletHarness.start("SMSPackDemoMIDlet");
        MidletHarness.waitCurrent("StartScreen");
        // StartScreen offers exactly these two commands, in this order.
        assertEquals(Arrays.asList("购买道具", "退出"), MidletHarness.labels());
    }

    @After
    public void resetStandIn() {
        Connection.deliver = false;
        Connection.delivered.clear();
    }

    @Test
    public void buyChargesThroughTheStandIn() throws Exception {
        MidletHarness.command("购买道具");
        Object form = MidletHarness.waitCurrent("ChargeForm");
        // The demo charges under its own codes, which key the record loaded below.
        assertEquals(Arrays.asList("001", "001", "01", "101", 4), Arrays.asList(MidletHarness.get(form, "cpId"),
                MidletHarness.get(form, "gameId"), MidletHarness.get(form, "actionId"),
                MidletHarness.get(form, "channelId"), MidletHarness.get(form, "price")));
        Vector<Object> unpaid = MidletHarness.spyResults(form);

        MidletHarness.command("确定");
        MidletHarness.waitFor("unpaid result", () -> unpaid.size() == 1);
        assertEquals(false, unpaid.get(0));
        assertTrue(Connection.delivered.isEmpty());
        // An unpaid charge stores no record under these codes.
        assertNull(MidletHarness.call("RecordStoreUtil", "loadRecord", "001", "001", "01", "101", 4));

        // The form returns to StartScreen after either result.
        MidletHarness.waitCurrent("StartScreen");

        Connection.deliver = true;
        MidletHarness.command("购买道具");
        Vector<Object> results = MidletHarness.spyResults(MidletHarness.waitCurrent("ChargeForm"));
        MidletHarness.command("确定");
        MidletHarness.waitFor("paid result", () -> results.size() == 1);
        MidletHarness.waitCurrent("StartScreen");
        assertEquals(true, results.get(0));
        // Both messages carry the same content that the record keeps as getChargeContent.
        assertEquals(Arrays.asList("10660000|YX0100100101101001", "10660001|YX0100100101101001"),
                Connection.delivered);
        Object record = MidletHarness.call("RecordStoreUtil", "loadRecord", "001", "001", "01", "101", 4);
        assertEquals(1, record.getClass().getMethod("getStatus").invoke(record));
        assertEquals("YX0100100101101001", record.getClass().getMethod("getChargeContent").invoke(record));
        // The demo's paid result also goes through PaymentListener and sets the flag.
        assertEquals(true, MidletHarness.getStatic("PaymentListener", "activated"));
    }

    @Test
    public void quitEndsTheMidlet() throws Exception {
        MidletHarness.command("退出");
        // Quitting ends the demo, after which the emulator shows its launcher.
        MidletHarness.waitFor("the launcher replacing the demo",
            () -> MidletHarness.midlet().getClass().getName().equals("org.microemu.app.launcher.Launcher"));
    }
}

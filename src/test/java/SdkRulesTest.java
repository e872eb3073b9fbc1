import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import org.junit.BeforeClass;
import org.junit.Test;

/** SmsCodeLookup's checks and /dcn.bin decoding, RecordStoreUtil's store; run in the demo's class loader. */
public class SdkRulesTest {

    /**
     * Every call below goes through the demo's class loader, so the demo must be started once
     * before any test.
     */
    @BeforeClass
    public static void startDemo() throws Exception {
        MidletHarness.start("SMSPackDemoMIDlet");
    }

    private static Object create(String cp, String game, String action, String channel, int price)
            throws Exception {
        return MidletHarness.call("SmsCodeLookup", "createChargeRecord", cp, game, action, channel, price);
    }

    /**
     * The getter is found by name on the record's own class, so the test never names that type.
     */
    private static Object read(Object record, String getter) throws Exception {
        return record.getClass().getMethod(getter).invoke(record);
    }

    @Test
    public void refusesBadIdsAndPrices() throws Exception {
        // Each row holds the five inputs and then the exact message expected; prices 5 and 32 fail
        // the price check, while 6 passes it and fails for lack of a code.
        Object[][] cases = {
            {"19", "001", "00", "000", 4, "无效厂商、游戏ID！"},
            {"199", "001", "0", "000", 4, "无效动作ID！"},
            {"199", "001", "00", "00x", 4, "无效机型ID！"},
            {"199", "001", "00", "000", 5, "无效计费金额！"},
            {"199", "001", "00", "000", 32, "无效计费金额！"},
            {"199", "001", "00", "000", 6, "必须提供至少一个收费代码！"},
        };
        for (Object[] c : cases) {
            try {
                create((String) c[0], (String) c[1], (String) c[2], (String) c[3], (Integer) c[4]);
                // fail throws an AssertionError, which the catch below does not take, so an
                // accepted row ends the test.
                fail("accepted " + java.util.Arrays.toString(c));
            } catch (IllegalArgumentException e) {
                assertEquals(java.util.Arrays.toString(c), c[5], e.getMessage());
            }
        }
    }

    @Test
    public void decodesTheChargeCodesOfDcnBin() throws Exception {
        Object r = create("199", "001", "00", "000", 4);
        assertEquals("10660000", read(r, "getChargeNumber"));
        assertEquals("YX0119900100000001", read(r, "getChargeContent"));
        assertTrue((String) read(r, "getChargePrompt"), ((String) read(r, "getChargePrompt")).contains("4元"));
        assertEquals(1, read(r, "getChargeCount"));
        assertEquals(4, read(r, "getUnitPrice"));
        assertEquals("10660001", read(r, "getFreeNumber"));
        assertEquals("YX0119900100000001", read(r, "getFreeContent"));
        assertEquals(true, read(r, "isConfirmed"));

        // Price 8 differs from price 4 only in the two digits after YX.
        assertEquals("YX0219900100000001", read(create("199", "001", "00", "000", 8), "getChargeContent"));
    }

    @Test
    public void recordStoreRoundTrip() throws Exception {
        // The store key is the ids given to saveRecord, not those inside the record, so nothing
        // exists yet under these ids.
        assertNull(MidletHarness.call("RecordStoreUtil", "loadRecord", "002", "003", "04", "000", 4));

        Object r = create("199", "001", "00", "000", 4);
        r.getClass().getMethod("setStatus", int.class).invoke(r, 1);
        r.getClass().getMethod("setTimestamp", long.class).invoke(r, 1234L);
        MidletHarness.call("RecordStoreUtil", "saveRecord", r, "002", "003", "04", "000", 4);
        Object back = MidletHarness.call("RecordStoreUtil", "loadRecord", "002", "003", "04", "000", 4);
        for (String g : new String[] {"getChargeNumber", "getChargeContent", "getChargePrompt", "getChargeCount",
            "getUnitPrice", "getFreeNumber", "getFreeContent", "isConfirmed", "getStatus", "getTimestamp"}) {
            assertEquals(g, read(r, g), read(back, g));
        }

        // version >= price: only the version is kept
        r.getClass().getMethod("setVersion", int.class).invoke(r, 4);
        MidletHarness.call("RecordStoreUtil", "saveRecord", r, "002", "003", "04", "000", 4);
        back = MidletHarness.call("RecordStoreUtil", "loadRecord", "002", "003", "04", "000", 4);
        assertEquals(4, read(back, "getVersion"));
        assertEquals("", read(back, "getChargeNumber"));
        assertEquals(0, read(back, "getStatus"));
    }
}

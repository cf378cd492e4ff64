package com.yc.gloryfitpro.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.yc.pedometer.sdk.JsonObjectUntil;
import com.yc.pedometer.sdk.bean.SleepTimeStatusInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class JsonObjectUntilTest {

    @Test
    public void sleepRowsParseSkippingBadOnes() {
        List<SleepTimeStatusInfo> list = JsonObjectUntil.jsonStringToSleepList("[[\"1\",\"30\",\"45\"],[\"x\",\"1\",\"2\"],[\"2\"],[\"3\",\"75\",\"20\"]]");
        assertEquals(2, list.size());
        assertEquals("1 30 45", list.get(0).getMode() + " " + list.get(0).getLeftTime() + " " + list.get(0).getMinTime());
        assertEquals("3 75 20", list.get(1).getMode() + " " + list.get(1).getLeftTime() + " " + list.get(1).getMinTime());
        assertNull(JsonObjectUntil.jsonStringToSleepList(""));
        assertNull(JsonObjectUntil.jsonStringToSleepList("{\"a\":1}"));
    }
}

package com.velbeno.kuaishou.addfp.android.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.net.UnknownHostException;

// Plain JUnit: runs a real shell.
public class FingerprintReaderTest {

    @Test
    public void runsCommandsAndSplitsStdoutFromStderr() throws Exception {
        FingerprintResult result = FingerprintReader.read(
                new String[]{"echo first", "echo second", "echo denied >&2"}, false, true);

        assertEquals("first\nsecond", result.output);
        assertEquals("denied", result.error);
    }

    @Test
    public void noCommandsGiveAnEmptyResultAndAnEmptyFingerprint() throws Exception {
        FingerprintResult result = FingerprintReader.read(new String[0], false, true);

        assertEquals("", result.output);
        assertEquals("", result.error);
        assertEquals("", DeviceInfoProvider.getFingerprint("unused"));
    }

    @Test
    public void stackTraceNamesAnUnknownHostCauseOnly() {
        Throwable offline = new RuntimeException(new UnknownHostException("example.invalid"));
        assertEquals("UnknownHostException", DeviceInfoProvider.stackTraceToString(offline));

        String trace = DeviceInfoProvider.stackTraceToString(new IllegalStateException("boom"));
        assertTrue(trace, trace.startsWith("java.lang.IllegalStateException: boom"));
    }
}

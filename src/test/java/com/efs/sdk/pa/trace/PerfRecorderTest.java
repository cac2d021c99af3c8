package com.efs.sdk.pa.trace;

import static org.junit.Assert.assertEquals;

import com.efs.sdk.pa.PAMsgListener;
import com.efs.sdk.pa.PerfMessage;

import org.junit.Before;
import org.junit.Test;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

// Plain JUnit.
public class PerfRecorderTest {

    private final List<PerfMessage> received = new ArrayList<>();
    private PerfRecorder recorder;

    @Before
    public void setUp() {
        recorder = new PerfRecorder();
        recorder.listener = new PAMsgListener() {
            @Override
            public void msg(PerfMessage message) {
                received.add(message);
            }
        };
    }

    @Test
    public void onMessageSplitsTheLineAndWritesIt() throws Exception {
        ByteArrayOutputStream file = new ByteArrayOutputStream();
        recorder.outputPath = "perf.log";
        recorder.outputStream = new BufferedOutputStream(file);

        recorder.onMessage("looper: Dispatching (android.view.Choreographer) {5e1c} tail", 10L, 25L);
        recorder.outputStream.flush();

        PerfMessage message = received.get(0);
        assertEquals("Dispatching (android.view.Choreographer) {5e1c} tail", message.content);
        assertEquals("android.view.Choreographer", message.bracketContent);
        assertEquals(" tail", message.trailer);
        assertEquals(10L, message.startTime);
        assertEquals(25L, message.endTime);
        assertEquals(message + "\n", file.toString());
    }

    @Test
    public void bracesServeWithoutParenthesesNullDropsTheTrailerAndNoColonNoContent() {
        recorder.onMessage("looper: Finished {Handler} null x", 1L, 2L);
        recorder.onMessage("Finished {Handler} x", 1L, 2L);
        recorder.onMessage(null, 1L, 2L);

        assertEquals(2, received.size());
        assertEquals("Finished {Handler} null x", received.get(0).content);
        assertEquals("Handler", received.get(0).bracketContent);
        assertEquals("", received.get(0).trailer);
        assertEquals("", received.get(1).content);
        assertEquals(" x", received.get(1).trailer);
    }
}

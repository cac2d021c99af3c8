package com.tencent.klevin.protocol.sspservice;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Arrays;

// Plain JUnit: the hand-written Wire adapters against wire-runtime 4.9.9.
public class SspRequestWireTest {

    @Test
    public void requestSurvivesEncodeAndDecode() throws Throwable {
        Device device = new Device.Builder().model("Pixel").width(1080).height(2400).build();
        SspRequest request = new SspRequest.Builder()
                .request_id("r-1")
                .device(device)
                .position(Arrays.asList(new Position.Builder().pos_id(30005L).ad_count(2).build()))
                .build();

        byte[] bytes = SspRequest.ADAPTER.encode(request);
        assertEquals(bytes.length, SspRequest.ADAPTER.encodedSize(request));

        SspRequest decoded = SspRequest.ADAPTER.decode(bytes);
        assertEquals(request, decoded);
        assertEquals(30005L, decoded.position.get(0).pos_id);
        assertEquals("Pixel", decoded.device.model);
    }

    @Test
    public void proto3DefaultsAreNotWritten() throws Exception {
        assertEquals(0, Device.ADAPTER.encode(new Device.Builder().width(0).build()).length);
        assertEquals(DeviceType.TABLET, DeviceType.ADAPTER.decode(new byte[]{5}));
    }
}

package com.zeus.analytics.es.logupload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zeus.analytics.es.cache.EventCacheDao;
import com.zeus.analytics.es.cache.model.EventCacheModel;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The ES upload's answer handling: rows go only on code 0, failures release them and count, >10 failures pause. */
@RunWith(RobolectricTestRunner.class)
public class UploadCallbackTest {

    private final LogUploader uploader = LogUploader.getInstance();
    private EventCacheDao cache;
    private List<EventCacheModel> rows;

    @Before
    public void setUp() {
        uploader.stop();
        cache = new EventCacheDao();
        cache.init(RuntimeEnvironment.getApplication());
        EventCacheModel model = new EventCacheModel();
        model.setEventCategory("round_log");
        model.setEventInfo("{\"e\":\"u1\"}");
        cache.insert(model);
        rows = cache.queryByCategory("round_log", 100);
        for (EventCacheModel row : rows) {
            row.setUploading(true);
        }
        cache.update(rows);
        uploader.logStore = cache;
        uploader.failCount = 0;
    }

    @Test
    public void failureReleasesRowsAndCountsThenPausesUploads() {
        new UploadCallback(uploader, null, null, null, rows, null).onFailed(500, "server error");

        assertEquals(1, uploader.failCount);
        assertFalse(cache.queryByCategory("round_log", 100).get(0).isUploading());

        uploader.failCount = 11;
        uploader.uploadLogs();
        assertFalse(cache.queryByCategory("round_log", 100).get(0).isUploading());
    }

    @Test
    public void rowsAreDeletedOnlyWhenTheAnswerIsCodeZero() {
        new UploadCallback(uploader, null, null, null, rows, null).onSuccess("{\"code\":1,\"msg\":\"no events\"}");
        assertEquals(1, cache.queryByCategory("round_log", 100).size());
        assertFalse(cache.queryByCategory("round_log", 100).get(0).isUploading());

        new UploadCallback(uploader, null, null, null, rows, null).onSuccess("{\"code\":0,\"msg\":\"ok\"}");
        assertTrue(cache.queryByCategory("round_log", 100).isEmpty());
    }
}

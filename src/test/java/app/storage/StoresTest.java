/*
 * Exercises two storage helpers under Robolectric: PreferenceProperty values, read through
 * AppHelpers.getPreferences and written through ValueChangedHandler, and FileBackedValue, which
 * loads a serialized value from a file and publishes it on a LiveData.
 */
package app.storage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import api.dto.Bump;
import app.core.AppHelpers;
import app.delegates.FileBackedValue;
import app.delegates.PreferenceProperty;
import app.delegates.ValueChangedHandler;
import app.ui.JsonConfig;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The stores the per-user data and the session flags live in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StoresTest {

    @Test
    public void preferenceKeepsValueAndPublishesIt() {
        Context context = RuntimeEnvironment.getApplication();
        // A key with a null default reads null before anything is written.
        PreferenceProperty<Object> cuid = AppHelpers.getPreferences(context, "CUID", null);
        assertNull(cuid.readValue());

        // ValueChangedHandler is the write path: invoking it stores the value under the property's
        // key.
        new ValueChangedHandler(cuid, null).invoke("user-7");
        assertEquals("user-7", cuid.readValue());
        // A second lookup of the same key sees the written value.
        assertEquals("user-7", AppHelpers.getPreferences(context, "CUID", null).readValue());
        // a null write goes back to the default
        new ValueChangedHandler(cuid, null).invoke(null);
        assertNull(cuid.readValue());

        // The flag key is written and read back through a fresh lookup the same way as the string
        // one.
        PreferenceProperty<Object> flag = AppHelpers.getPreferences(context, "IS_AUTHENTICATED", Boolean.FALSE);
        new ValueChangedHandler(flag, null).invoke(Boolean.TRUE);
        assertEquals(Boolean.TRUE, AppHelpers.getPreferences(context, "IS_AUTHENTICATED", Boolean.FALSE).readValue());
    }

    @Test
    public void fileBackedValueRoundTripsAndFallsBackToDefault() throws Exception {
        File file = File.createTempFile("bump", ".json");
        Files.write(file.toPath(), "not json".getBytes("UTF-8"));
        Bump fallback = new Bump("nobody", "hi");

        // Construction reads the file at once, so the fallback is in place before any write.
        FileBackedValue<Bump> value = new FileBackedValue<>(fallback, file, JsonConfig.json, Bump.BumpSerializer.INSTANCE);
        // unreadable content is replaced by the default, written back as JSON
        assertEquals(fallback, value.value);
        assertTrue(new String(Files.readAllBytes(file.toPath()), "UTF-8").contains("\"receiver\":\"nobody\""));

        value.write(new Bump("p1", "Keep going"));
        // A new instance over the same file reads the written value, and its LiveData starts with
        // it.
        FileBackedValue<Bump> reread = new FileBackedValue<>(fallback, file, JsonConfig.json, Bump.BumpSerializer.INSTANCE);
        assertEquals(new Bump("p1", "Keep going"), reread.value);
        assertEquals(new Bump("p1", "Keep going"), reread.liveData.getValue());
    }
}

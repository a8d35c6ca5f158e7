/*
 * Robolectric tests that write a JSON settings file, point the system property remoteconfig.file
 * at it, start MainActivity through ShellTestSupport and check the update dialog once the main
 * looper has been idled. Every test runs against a backend that setUp starts and tearDown resets.
 * The cases cover three situations: a required update that cannot be dismissed and stays up after
 * its download button opens the link, a recommended update put off with its negative button, and a
 * required update that replaces a recommended prompt on a later resume.
 */
package com.vellalix.pruviteveryday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.AppHelpers;

import java.io.File;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The update prompts on resume, from the Remote Config stand-in's setting file. */
@RunWith(RobolectricTestRunner.class)
public class UpdatePromptTest {

    @Before
    public void setUp() {
        ShellTestSupport.startBackend();
    }

    @After
    public void tearDown() {
        // Cleared so that a later test never finds the property still pointing at this test's
        // file.
        System.clearProperty("remoteconfig.file");
        ShellTestSupport.reset();
    }

    /**
     * The property is set before the activity starts, so the file is in place for its first
     * resume. Idling the main looper runs the queued work, so the dialog is already showing when
     * this returns.
     */
    private static ActivityController<MainActivity> startWithRemoteConfig(String json) throws Exception {
        File file = File.createTempFile("remote-config", ".json");
        Files.write(file.toPath(), json.getBytes("UTF-8"));
        System.setProperty("remoteconfig.file", file.getPath());
        ActivityController<MainActivity> controller = ShellTestSupport.start(null);
        ShadowLooper.idleMainLooper();
        return controller;
    }

    @Test
    public void requiredUpdateOpensTheDownloadAndStays() throws Exception {
        MainActivity activity = startWithRemoteConfig(
                "{\"android_required_update\": {\"version\": \"9.0.0\", \"download\": \"https://cloud.example/app\"}}").get();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Not cancelable, so neither the back key nor a tap outside closes the prompt.
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("https://cloud.example/app", shadowOf(activity).getNextStartedActivity().getDataString());
        // The prompt is still up after the click: the download button of a required update opens
        // the link but does not close the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void recommendedUpdateLaterWaitsAndSameVersionIsNoUpdate() throws Exception {
        // The message checked below must be the recommended one. A required entry at 1.0.0
        // therefore does not trigger, while the recommended 1.0.1 does.
        ActivityController<MainActivity> controller = startWithRemoteConfig(
                "{\"android_required_update\": {\"version\": \"1.0.0\", \"download\": \"https://cloud.example/app\"},"
                        + " \"android_recommended_update\": {\"version\": \"1.0.1\", \"download\": \"https://cloud.example/app\"}}");
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(controller.get().getString(R.string.ApplicationUpdateAlert_Message_recommended),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        // Choosing later stores a future time under newVersionPopupTime. Until that time passes, a
        // resume must not bring the prompt back, as the pause and resume below check.
        assertTrue((Long) AppHelpers.getPreferences(controller.get(), "newVersionPopupTime", 0L).readValue() > System.currentTimeMillis());
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        // The latest dialog is still the one dismissed above, so the resume opened no new prompt.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void requiredUpdateReplacesAnOpenRecommendedPrompt() throws Exception {
        ActivityController<MainActivity> controller = startWithRemoteConfig(
                "{\"android_recommended_update\": {\"version\": \"1.0.1\", \"download\": \"https://cloud.example/app\"}}");
        AlertDialog recommended = (AlertDialog) ShadowDialog.getLatestDialog();
        // The file is rewritten while the activity runs. The next resume reads the new content
        // without a restart.
        Files.write(new File(System.getProperty("remoteconfig.file")).toPath(),
                "{\"android_required_update\": {\"version\": \"9.0.0\", \"download\": \"https://cloud.example/app\"}}".getBytes("UTF-8"));
        controller.pause().resume();
        ShadowLooper.idleMainLooper();
        AlertDialog required = (AlertDialog) ShadowDialog.getLatestDialog();
        // The earlier recommended dialog must be closed, not left showing under the required one.
        assertFalse(recommended.isShowing());
        assertEquals(controller.get().getString(R.string.ApplicationUpdateAlert_Message_required),
                ((TextView) required.findViewById(android.R.id.message)).getText().toString());
        assertTrue(required.isShowing());
    }
}

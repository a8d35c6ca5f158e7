/*
 * Starts the backend server and MainActivity through ShellTestSupport, optionally logs in by
 * filling the login form, then prints the visible texts of the window and of any showing dialog
 * and renders the decor view to a PNG file. Each wait goes through idleUntil, which runs the main
 * looper until its condition holds.
 */
package com.vellalix.pruviteveryday;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.login.LoginFragment;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.After;
import org.junit.Assume;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The start command (README): the stand-in backend, then DmoApplication and MainActivity as a
 * phone starts them. Prints the texts the window shows and saves it as a PNG. Runs only with
 * -Dapp.window; -Dapp.user / -Dapp.password log in through the form first.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class AppWindow {

    @After
    public void tearDown() {
        ShellTestSupport.reset();
    }

    @Test
    public void show() throws Exception {
        // Without the property the test is skipped rather than failed.
        Assume.assumeTrue(System.getProperty("app.window") != null);
        ShellTestSupport.startBackend();
        System.out.println("stand-in backend: " + ShellTestSupport.server.getBaseUrl());
        MainActivity activity = ShellTestSupport.start(null).get();
        ShellTestSupport.idleUntil(() -> false == activity.isFinishing() && activity._binding != null);
        String user = System.getProperty("app.user");
        if (user != null) {
            LoginFragment login = (LoginFragment) activity.getSupportFragmentManager().findFragmentById(R.id.loginLayout);
            ((EditText) login.requireView().findViewById(R.id.userNameEditText)).setText(user);
            ((EditText) login.requireView().findViewById(R.id.passwordEditText)).setText(System.getProperty("app.password", ""));
            // Clicks only after the token flow has registered its credentials callback, so the
            // typed login has somewhere to go.
            ShellTestSupport.idleUntil(() -> login.getViewModel().getAuthComponent().credentialsCallback.getCallback() != null);
            login.requireView().findViewById(R.id.logInButton).performClick();
            // Waits for the main layout to be shown, which marks the end of the login.
            ShellTestSupport.idleUntil(() -> activity._binding.mainLayout.getVisibility() == View.VISIBLE);
        }
        // Lets the screens' first backend calls come back.
        long until = System.currentTimeMillis() + 2000;
        // The condition turns true two seconds after it was built, so the looper keeps running
        // that long.
        ShellTestSupport.idleUntil(() -> System.currentTimeMillis() > until);

        View window = activity.getWindow().getDecorView();
        System.out.println("window texts:");
        printTexts(window);
        // A dialog has its own window, so the latest one's decor view is walked separately.
        if (ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing()) {
            System.out.println("dialog texts:");
            printTexts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        }
        File png = new File(System.getProperty("app.png", "target/app-window.png"));
        // Sized from the decor view: the qualifier's 360 by 740 dp at xhdpi, factor 2, gives a
        // screen of 720 by 1480 pixels.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("window saved: " + png.getAbsolutePath());
    }

    private static void printTexts(View view) {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree is skipped
        // whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // EditText is checked first, so a clickable field is still labelled a field.
            String kind = view instanceof EditText ? " (field)" : view.isClickable() ? " (button)" : "";
            System.out.println("  " + ((TextView) view).getText() + kind);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}

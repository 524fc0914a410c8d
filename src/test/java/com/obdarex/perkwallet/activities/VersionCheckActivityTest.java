/*
 * Checks the minimum-version gate that the splash applies on launch: a minimum the app meets
 * starts nothing more, and a higher one opens VersionCheck_Activity with "force". That screen's
 * dialog cannot be cancelled, its button only opens the store listing, and back does not leave it.
 * startFromTheLauncher launches from the real launcher intent and consumes the walkthrough start,
 * so any later start can only come from the version answer.
 */
package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.obdarex.perkwallet.server.ApiServerRule;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class VersionCheckActivityTest {

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Application app = RuntimeEnvironment.getApplication();

    private void startFromTheLauncher() {
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Robolectric.buildActivity(Splash_Activity.class, launcher).setup();
        assertEquals(Walkthrough_LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aVersionBelowTheMinimumOpensTheUpdateScreenWhichOnlyLeadsToTheStore() {
        // A minimum the app meets, so nothing beyond the walkthrough may start.
        server.state().setMinimumVersion("1.0.0");
        startFromTheLauncher();
        // With no event to wait for, the test lets a second of real time pass for the answer. It
        // then advances the clock 500 ms, past the 300 ms delay, before checking that nothing
        // started.
        long answered = System.currentTimeMillis() + 1000;
        ApiServerRule.idleUntil(() -> System.currentTimeMillis() > answered);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertNull(shadowOf(app).getNextStartedActivity());

        // A minimum above the app's version must trigger the forced update.
        server.state().setMinimumVersion("99.0.0");
        startFromTheLauncher();
        // handleAPIError opens the update screen 300 ms after the answer.
        ApiServerRule.idleUntil(() -> {
            // Each poll advances the clock by 100 ms, so the start delayed by 300 ms fires within
            // a few polls.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return shadowOf(app).peekNextStartedActivity() != null;
        });
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(VersionCheck_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("force", false));

        ActivityController<VersionCheck_Activity> controller = Robolectric.buildActivity(VersionCheck_Activity.class, started).setup();
        // The update dialog is shown during setup.
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        // The positive button opens the store listing for this package.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
        // The dialog stays up after the click, so the user cannot get past it.
        assertTrue(dialog.isShowing());

        // Back is ignored, and the screen does not finish.
        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
    }
}

package com.obdarex.perkwallet.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.aphone.BuildConfig;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.UpdateData;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.utils.Utils;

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

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void aForceUpdateAnswerOpensTheUpdateScreenWhichOnlyLeadsToTheStore() {
        server.state().setMinimumVersion("99.0.0");
        final boolean[] handled = new boolean[2];
        PerkWalletAPIController.INSTANCE.getVersionChecked(context, "device-1", "android", BuildConfig.VERSION_NAME, new OnRequestFinishedListener<UpdateData>() {
            @Override
            public void onSuccess(@NonNull UpdateData data, @Nullable String message) {
                handled[0] = true;
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<UpdateData> response) {
                handled[1] = Utils.handleAPIError(errorType, response == null ? null : response.getMessage());
                handled[0] = true;
            }
        });
        ApiServerRule.idleUntil(() -> handled[0]);
        assertTrue("FORCE_UPDATE handled", handled[1]);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));

        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(started);
        assertEquals(VersionCheck_Activity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("force", false));

        ActivityController<VersionCheck_Activity> controller = Robolectric.buildActivity(VersionCheck_Activity.class, started).setup();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Intent store = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + context.getPackageName(), store.getDataString());
        assertTrue(dialog.isShowing());

        controller.get().onBackPressed();
        assertFalse(controller.get().isFinishing());
    }
}

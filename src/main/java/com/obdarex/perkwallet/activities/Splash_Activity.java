/*
 * The launcher: records device details, starts a version check, and routes at once on the stored
 * credentials. The version request is not awaited; the next screen starts and this one finishes
 * within the same onCreate, so the reply can only act through the failure callback.
 */
package com.obdarex.perkwallet.activities;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.OnRequestFinishedListener;
import com.jalsafen.request.PerkResponse;
import com.obdarex.perkwallet.custom.PerkWalletAPIController;
import com.obdarex.perkwallet.models.UpdateData;
import com.obdarex.perkwallet.utils.Utils;

/**
 * The launcher. A stored user id and access token open the wallet, anything else the walkthrough;
 * the "URL" extra that the widget sends goes on to the wallet. It shows nothing and finishes.
 * A version the server no longer accepts opens the forced update (Utils.handleAPIError).
 */
public class Splash_Activity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Utils builds the Device-Info string from these three prefs.
        Utils.editor.putString("device_manufacture", Build.MANUFACTURER);
        Utils.editor.putString("device_model", Build.MODEL);
        Utils.editor.putString("os_version", Build.VERSION.RELEASE);
        // commit() writes before returning, so these values are stored before the version request
        // below is built.
        Utils.editor.commit();

        PerkWalletAPIController.INSTANCE.getVersionChecked(this, Utils.deviceId, "android", Utils.appVersion(this), new OnRequestFinishedListener<UpdateData>() {
            @Override
            public void onSuccess(@NonNull UpdateData data, @Nullable String message) {
            }

            @Override
            public void onFailure(@NonNull ErrorType errorType, @Nullable PerkResponse<UpdateData> response) {
                // Without a response body, a null message is passed.
                Utils.handleAPIError(errorType, response == null ? null : response.getMessage());
            }
        });

        Intent intent;
        // Both the user id and the access token must be non-empty; if either is missing, the user
        // goes to the walkthrough.
        if (Utils.sharedPreferences.getString("prefUserId", "").length() > 0
                && Utils.sharedPreferences.getString("prefAccess_token", "").length() > 0) {
            intent = new Intent(this, NavigationDrawer_Activity.class);
            // The URL extra is forwarded only on the logged-in path; on the walkthrough path it is
            // dropped.
            if (getIntent().hasExtra("URL")) {
                intent.putExtra("URL", getIntent().getStringExtra("URL"));
            }
        } else {
            intent = new Intent(this, Walkthrough_LoginActivity.class);
        }
        startActivity(intent);
        // Finishing means back from the next screen leaves the app instead of returning to this
        // one.
        finish();
    }
}

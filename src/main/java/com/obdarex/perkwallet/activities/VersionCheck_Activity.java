/*
 * Shows an update prompt whose strictness comes from the "force" extra. onCreate builds and shows
 * the dialog, then replaces the Update button's click handler so that a tap opens the store
 * without closing the dialog. An optional prompt can be dismissed with Later, by cancelling, or by
 * back, and each of these finishes the activity. A forced prompt has only Update, and back does
 * nothing.
 */
package com.obdarex.perkwallet.activities;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Toast;

/**
 * Asks the user to update the app and opens its store page. Started with "force" true (an answer
 * FORCE_UPDATE from the server), it cannot be dismissed: neither the dialog nor back closes it.
 */
public class VersionCheck_Activity extends AppCompatActivity {
    /**
     * Read once in onCreate; onBackPressed checks it later.
     */
    boolean force;
    AlertDialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra means an optional prompt.
        force = getIntent().getBooleanExtra("force", false);

        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle("Update Required")
                .setMessage(force ? "This version of the app is no longer supported. Please update to continue."
                        : "A new version of the app is available.")
                .setCancelable(!force)
                .setPositiveButton("Update", null);
        // Only the optional prompt gets Later and a cancel listener. Both finish the activity, so
        // closing the dialog does not leave an empty screen behind.
        if (!force) {
            builder.setNegativeButton("Later", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    finish();
                }
            }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                public void onCancel(DialogInterface dialog) {
                    finish();
                }
            });
        }
        dialog = builder.create();
        dialog.show();
        // Set after show() so that the dialog stays up when the user comes back from the store.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openStore();
            }
        });
    }

    private void openStore() {
        // The market: link needs a store app to handle it. Without one, a toast appears and the
        // dialog stays up.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), "Unable to find PlayStore app", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        // For a forced update, back is swallowed, so the only way forward is the store.
        if (!force) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps the dialog's window from staying attached to the destroyed
        // activity.
        dialog.dismiss();
    }
}

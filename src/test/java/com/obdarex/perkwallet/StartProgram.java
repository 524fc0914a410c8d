/*
 * Runs as a single Robolectric test with native graphics, so views really draw into a bitmap. The
 * server's base URL is published through a system property before any screen starts, so the app's
 * requests go to it. The finally block stops the server whether the launch succeeds or throws.
 */
package com.obdarex.perkwallet;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalsafen.request.APIRequestFacade;
import com.obdarex.perkwallet.server.ApiServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The start command (see README): starts the stand-in API server, launches the app under
 * Robolectric from the manifest's launcher activity, follows the screens it opens on its own,
 * then prints the screen that shows with its visible texts and saves a PNG screenshot of it.
 * Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartProgram {

    @Test
    public void start() throws Exception {
        // The port comes from the perkwallet.port property, or 0 when it is unset; the URL
        // actually in use is read back through getBaseUrl.
        ApiServer server = ApiServer.start("127.0.0.1", Integer.getInteger("perkwallet.port", 0));
        System.setProperty(APIRequestFacade.API_HOST_PROPERTY, server.getBaseUrl());
        try {
            // The launcher intent for the app's own package names the first screen.
            Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                    .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
            Activity activity = null;
            // Follows each screen the previous one starts by itself (Splash hands on to the next).
            for (int hops = 0; intent != null && hops < 5; hops++) {
                Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                activity = Robolectric.buildActivity(screen, intent).setup().get();
                // Runs queued main-looper work, so a screen that starts the next one from a posted
                // task does so now.
                shadowOf(Looper.getMainLooper()).idle();
                intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                // An intent with no explicit component gives Class.forName no class name to load,
                // so the walk stops at the current screen.
                if (intent != null && intent.getComponent() == null)
                    intent = null;
            }
            View root = activity.getWindow().getDecorView();
            System.out.println("Screen: " + activity.getClass().getSimpleName() + " (" + activity.getTitle() + ")");
            printTexts(root);
            // Measured and laid out at a fixed 1080x1920 with EXACTLY specs, since no real window
            // gives the view a size.
            root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            root.layout(0, 0, 1080, 1920);
            Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory; FileOutputStream fails if the target
            // folder does not exist.
            File png = new File("target/screenshot.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        } finally {
            server.stop();
        }
    }

    /**
     * Walks the tree depth first and prints every non-empty TextView text; a view that is not
     * VISIBLE is skipped with all its children, which it hides as well.
     */
    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE)
            return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            System.out.println("  " + ((TextView) view).getText());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
                printTexts(((ViewGroup) view).getChildAt(i));
    }
}

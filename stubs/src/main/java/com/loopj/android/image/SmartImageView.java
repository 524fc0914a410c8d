// Stand-in for com.loopj.android.image.SmartImageView (android-smart-image-view 1.0.0, not served):
// an ImageView that shows the image found at a URL.
package com.loopj.android.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class SmartImageView extends ImageView {

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "SmartImageView loader");
            thread.setDaemon(true);
            return thread;
        }
    });
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** The URL asked for last; a slower earlier load does not replace its image. */
    private String url;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reads and decodes the image on a loader thread, then shows it on the main thread. A URL that
     * cannot be read or decoded leaves the view as it is.
     */
    public void setImageUrl(final String imageUrl) {
        url = imageUrl;
        if (imageUrl == null || imageUrl.isEmpty()) {
            return;
        }
        // Every call downloads the URL again, with no memory or disk cache and with no cancelling
        // of an earlier load. The library's SmartImageView instead cancels its current task and
        // serves repeated URLs from its web image cache.
        LOADER.execute(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                try (InputStream in = new URL(imageUrl).openStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final Bitmap loaded = bitmap;
                if (loaded != null) {
                    MAIN.post(new Runnable() {
                        @Override
                        public void run() {
                            if (imageUrl.equals(url)) {
                                setImageBitmap(loaded);
                            }
                        }
                    });
                }
            }
        });
    }
}

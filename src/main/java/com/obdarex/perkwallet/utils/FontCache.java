/*
 * Maps font names to asset files, which addFont fills, and keeps a second map of loaded Typefaces.
 * get loads a font on its first request and returns the same Typeface after that, so each file is
 * read at most once per name.
 */
package com.obdarex.perkwallet.utils;

import android.graphics.Typeface;

import com.obdarex.perkwallet.widget.WalletApplication;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts by name. Each is loaded once from the assets folder "fonts/" on first use.
 */
public class FontCache {

    /**
     * Created eagerly when the class loads, so getInstance always hands back this one object.
     */
    private static final FontCache INSTANCE = new FontCache();

    private final Map<String, String> assetFiles = new HashMap<>();
    private final Map<String, Typeface> typefaces = new HashMap<>();

    public static FontCache getInstance() {
        return INSTANCE;
    }

    public void addFont(String name, String assetFile) {
        assetFiles.put(name, assetFile);
        // Drops any Typeface already loaded under this name, so the next get loads the new file
        // instead of returning the old font.
        typefaces.remove(name);
    }

    /**
     * Returns the named font, or null (the default font) for a name that was never added.
     */
    public synchronized Typeface get(String name) {
        Typeface typeface = typefaces.get(name);
        String assetFile = assetFiles.get(name);
        // Loads only when nothing is cached and a file is registered for the name; a name that was
        // never added skips the load altogether.
        if (typeface == null && assetFile != null) {
            typeface = Typeface.createFromAsset(WalletApplication.getAppContext().getAssets(), "fonts/" + assetFile);
            typefaces.put(name, typeface);
        }
        return typeface;
    }
}

package com.obdarex.perkwallet.aphone;

import com.jalsafen.request.auth.SecretKeys;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String APPLICATION_ID = "com.obdarex.perkwallet.aphone";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 39;
  public static final String VERSION_NAME = "1.9.0";
  public static final SecretKeys secretKeys = new SecretKeys(
    "YOUR_SHA256_SECRET_KEY_PLACEHOLDER_SIXTY_FOUR_CHARACTERS_LONG___",
    "YOUR_API_KEY",
    "YOUR_API_KEY",
    "YOUR_CKEY2",
    "YOUR_CKEY3"
  );
}

/*
 * Runs against the application that Robolectric creates from the manifest, so
 * WalletApplication.onCreate has already run before each test. One test starts a second instance
 * with the production switch off and checks that the environment is written to preferences and
 * read back by a new EnvironmentUtil. Another checks the font cache. A third drives two activities
 * through their lifecycles to see which one the application reports as current. The environment
 * test changes a static switch and a stored preference, so it puts both back in finally.
 */
package com.obdarex.perkwallet.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.app.Activity;

import com.jalsafen.request.util.EnvironmentUtil;
import com.jalsafen.request.util.PreferencesStore;
import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.utils.FontCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Starts the manifest's application (WalletApplication) and checks what its onCreate sets up. */
@RunWith(RobolectricTestRunner.class)
public class WalletApplicationTest {

  /**
   * Has no behaviour of its own, so the lifecycle test sees only what the application's callbacks
   * record.
   */
  public static class PlainActivity extends Activity {
  }

  @Test
  public void environmentFromBuildSwitchIsStoredAndReadBack() {
    WalletApplication application = (WalletApplication) RuntimeEnvironment.getApplication();
    // The runner's application started with bIsProd true, the value the finally block below puts
    // back, so it reports PROD.
    assertEquals(EnvironmentUtil.Environment.PROD, EnvironmentUtil.INSTANCE.getCurrentEnvironment(application));

    // A development build: a second start of the application with the switch off.
    APIConstants.bIsProd = false;
    try {
      WalletApplication developmentBuild = new WalletApplication();
      // Attaching the runner application's base context makes this instance write to the same
      // preferences that the assertions below read through application.
      developmentBuild.attachBaseContext(application.getBaseContext());
      developmentBuild.onCreate();
      assertEquals("DEV", PreferencesStore.INSTANCE.getString(application, "environment", null));
      // A new reader (as after a restart) takes the environment from the store.
      assertEquals(EnvironmentUtil.Environment.DEV, new EnvironmentUtil().getCurrentEnvironment(application));
    } finally {
      APIConstants.bIsProd = true;
      // The switch is static and EnvironmentUtil.INSTANCE is shared, so both are reset here rather
      // than left at DEV for tests that run afterwards.
      EnvironmentUtil.INSTANCE.switchEnvironment(application, EnvironmentUtil.Environment.PROD);
    }
  }

  @Test
  public void registeredFontsLoadFromTheAssets() {
    for (String name : new String[] {"StagSansRound-SemiBold", "StagSansRound-Book", "StagSansRound-Light",
        "Helvetica", "StagSansRound-Medium"}) {
      // Passing the name as the message makes a failure say which font came back null.
      assertNotNull(name, FontCache.getInstance().get(name));
    }
  }

  @Test
  public void lifecycleCallbacksTrackTheCurrentActivity() {
    ActivityController<PlainActivity> first = Robolectric.buildActivity(PlainActivity.class).setup();
    assertSame(first.get(), WalletApplication.getCurrentActivity());

    ActivityController<PlainActivity> second = Robolectric.buildActivity(PlainActivity.class);
    // Same order as a real switch between activities: the old one pauses, the new one resumes, and
    // only then does the old one stop.
    first.pause();
    second.setup();
    first.stop();
    // The first one's stop leaves the newer activity tracked.
    assertSame(second.get(), WalletApplication.getCurrentActivity());

    second.pause().stop();
    // Once the tracked activity itself has paused and stopped, no activity is reported as current.
    assertNull(WalletApplication.getCurrentActivity());
  }
}

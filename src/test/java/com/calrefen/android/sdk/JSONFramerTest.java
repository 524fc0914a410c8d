/*
 * Robolectric tests of JSONFramer.buildRequestJson. They check how the host's ad parameters, given
 * in query-string form, reach the app, user, imp and device sections of the request JSON, and
 * which string wins when there is also an updated query string.
 */
package com.calrefen.android.sdk;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JSONFramerTest {

  @Test
  public void requestTakesHostDataWithUpdatedQueryStringFirst() throws Exception {
    NativeSdkHost host = new NativeSdkHost();
    host.adParams = new YuMeAdParams();
    host.adParams.qsParams = "title=Ad title&gender=female&yob=1990";
    // The updated string overrides title and gender but has no yob, which the assertions below
    // rely on.
    host.appInterface.updatedQsParams = "title=Updated title&gender=male";

    JSONObject request = new JSONFramer(host).buildRequestJson(YuMeAdBlockType.MIDROLL, false);

    assertEquals("Updated title", request.getJSONObject("app").getJSONObject("content").getString("title"));
    JSONObject user = request.getJSONObject("user");
    // The query string's "male" must come out as the one-letter code "M".
    assertEquals("M", user.getString("gender"));
    // A key the updated query string lacks comes from the ad params.
    assertEquals(1990, user.getInt("yob"));
    // For a MIDROLL block the test expects a start delay of -1.
    assertEquals(-1, request.getJSONArray("imp").getJSONObject(0).getJSONObject("video").getInt("startdelay"));
  }

  @Test
  public void givenCoordinatesWithANegativeLongitudeAreMarkedUserProvided() throws Exception {
    NativeSdkHost host = new NativeSdkHost();
    host.adParams = new YuMeAdParams();
    host.adParams.qsParams = "lat=40.7&lon=-74.0";

    JSONObject geo = new JSONFramer(host).buildRequestJson(YuMeAdBlockType.PREROLL, false)
        .getJSONObject("device").getJSONObject("geo");

    // The negative longitude must come through unchanged, to within 0.001.
    assertEquals(-74.0, geo.getDouble("lon"), 0.001);
    // Coordinates that came from the query string are expected to carry type 3.
    assertEquals(3, geo.getInt("type"));
  }
}

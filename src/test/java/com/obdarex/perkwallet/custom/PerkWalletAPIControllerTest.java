/*
 * Exercises the controller's user-info and redemption calls against the local server started by
 * ApiServerRule. Each call gets an Outcome, and await() pumps the main looper until the callback
 * lands. The tests sign up first so the controller has a current session, then seed points through
 * state(). One test traces a redemption from purchase through a refused repeat, the pending list,
 * a cancel that refunds, and a refused second cancel.
 */
package com.obdarex.perkwallet.custom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;

import com.jalsafen.request.ErrorType;
import com.jalsafen.request.model.Data;
import com.obdarex.perkwallet.models.GetRedemptionsData;
import com.obdarex.perkwallet.models.PerkUser;
import com.obdarex.perkwallet.models.PostRedemptionData;
import com.obdarex.perkwallet.server.ApiServerRule;
import com.obdarex.perkwallet.server.ApiServerRule.Outcome;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class PerkWalletAPIControllerTest {

    /** The $5 Bean Street Coffee card of the stand-in's catalogue, 500 points. */
    private static final String FIVE_DOLLAR_CARD = "c1a9e7f2-1111-4a6b-9f00-coffee000005";

    @Rule
    public ApiServerRule server = new ApiServerRule();

    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Returns only the success payload. After a failure, await() still returns and this value is
     * null.
     */
    private PerkUser userInfo() {
        Outcome<PerkUser> user = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getUserInfo(context, user);
        return user.await().data;
    }

    /**
     * Returns the whole Outcome so callers can check errorType and the failure response as well as
     * the data.
     */
    private Outcome<PostRedemptionData> redeem(String rewardUuid) {
        Map<String, String> order = new HashMap<>();
        order.put("reward_uuid", rewardUuid);
        order.put("first_name", "Cy");
        Outcome<PostRedemptionData> redemption = new Outcome<>();
        PerkWalletAPIController.INSTANCE.postRedemptions(context, order, redemption);
        return redemption.await();
    }

    @Test
    public void userInfoCarriesThePointsTheServerHolds() {
        server.signUp(context, "cy@example.com", "secret1");
        // Sets available and pending points, here 1234 and 56.
        server.state().setPoints("cy@example.com", 1234, 56);

        PerkUser user = userInfo();
        assertEquals(1234L, (long) user.getUser().getAvailablePerks());
        assertEquals(56L, (long) user.getUser().getPendingPerks());
    }

    @Test
    public void aRedemptionCostsItsPointsAndCancellingItWhilePendingGivesThemBack() {
        String accessToken = server.signUp(context, "dee@example.com", "secret1").getAccessToken();
        server.state().setPoints("dee@example.com", 800, 0);

        Outcome<PostRedemptionData> redemption = redeem(FIVE_DOLLAR_CARD);
        // 800 points less the card's 500 leaves 300, both in the reply and in fresh user info.
        assertEquals(300L, (long) redemption.data.getUpdatedPoints());
        assertEquals(300L, (long) userInfo().getUser().getAvailablePerks());

        // With 300 points left, a second 500-point card is refused as an API error with the
        // server's message.
        Outcome<PostRedemptionData> tooDear = redeem(FIVE_DOLLAR_CARD);
        assertEquals(ErrorType.API_ERROR, tooDear.errorType);
        assertEquals("You do not have enough points for this reward.", tooDear.response.getMessage());

        Outcome<GetRedemptionsData> list = new Outcome<>();
        PerkWalletAPIController.INSTANCE.getRedemptions(context, list);
        // The one redemption made so far is still pending, which is what allows the cancel below.
        assertEquals("pending", list.await().data.getRedemptions().get(0).getStatus());

        // As the screens do, the stored access token goes in as the user id.
        String redemptionUuid = redemption.data.getRedemptionUuid();
        Outcome<Data> cancel = new Outcome<>();
        PerkWalletAPIController.INSTANCE.deleteRedemption(context, accessToken, redemptionUuid, cancel);
        // The assertion message joins the error type and the server's message so a failed cancel
        // explains itself. Non-null data means onSuccess ran.
        assertNotNull(String.valueOf(cancel.await().errorType) + (cancel.response == null ? "" : cancel.response.getMessage()), cancel.data);
        // Cancelling refunds the 500 points: 300 + 500 = 800.
        assertEquals(800L, (long) userInfo().getUser().getAvailablePerks());

        Outcome<Data> again = new Outcome<>();
        PerkWalletAPIController.INSTANCE.deleteRedemption(context, accessToken, redemptionUuid, again);
        // The redemption is no longer pending after the first cancel, so the same call is refused.
        assertEquals("Only pending rewards can be cancelled.", again.await().response.getMessage());
    }
}

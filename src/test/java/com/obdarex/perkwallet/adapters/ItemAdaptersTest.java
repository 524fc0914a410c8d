/*
 * Inflates rows from the list, grid and recycler adapters directly against a detached parent. It
 * checks the shown text and that a convertView passed back is returned as is and fully rebound. A
 * reused view must show nothing left over from the item it held before. The featured and browse
 * gift-card grids, the redeemed-rewards grid, the sectioned drawer menu and the partner-app list
 * in both its layouts are covered.
 */
package com.obdarex.perkwallet.adapters;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.aphone.databinding.AppsListItemBindingImpl;
import com.obdarex.perkwallet.aphone.databinding.AppsListItemVerticalBindingImpl;
import com.obdarex.perkwallet.models.MyGiftCardModel;
import com.obdarex.perkwallet.models.RewardGiftCardModel;
import com.obdarex.perkwallet.utils.FontCache;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class ItemAdaptersTest {

    /**
     * The AppCompat theme wrapper lets layouts that use AppCompat attributes inflate outside an
     * activity.
     */
    private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
            android.support.v7.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
    /**
     * The parent only supplies layout parameters for inflation. Rows are never attached to it.
     */
    private final FrameLayout parent = new FrameLayout(context);

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void giftCardGridsShowEachCardAndReuseTheirCells() throws Exception {
        // Featured cards: the title, the first child's price, and every child's value.
        RewardGiftCardModel coffee = new RewardGiftCardModel("uuid-1", "type-1", "Coffee Card", "", "", "",
                new JSONArray("[{\"wallet_price\":\"500\",\"reward_value\":\"5\"},"
                        + "{\"wallet_price\":\"1000\",\"reward_value\":\"10\"}]"));
        RewardGiftCardModel books = new RewardGiftCardModel("uuid-2", "type-1", "Book Card", "", "", "",
                new JSONArray("[{\"wallet_price\":\"2500\",\"reward_value\":\"25\"}]"));
        // The price comes from the first child's wallet_price (500, giving "500 Perk Points"). The
        // values of all children are joined with " | ", giving "5 | 10".
        FeaturedGiftCardAdapter featured = new FeaturedGiftCardAdapter(context, Arrays.asList(coffee, books));
        View cell = featured.getView(0, null, parent);
        assertEquals("Coffee Card", text(cell, R.id.grid_item_rewardTitle));
        assertEquals("500 Perk Points", text(cell, R.id.grid_item_rewardprice));
        assertEquals("5 | 10", text(cell, R.id.item_rewardValue));
        // The same cell comes back for the second card. With its one child the value is just "25",
        // with no separator.
        assertSame(cell, featured.getView(1, cell, parent));
        assertEquals("Book Card", text(cell, R.id.grid_item_rewardTitle));
        assertEquals("25", text(cell, R.id.item_rewardValue));

        // Browse list: a reused row shows nothing of the brand it held before.
        RewardAllGiftCardAdapter browse = new RewardAllGiftCardAdapter(context, R.layout.reward_all_giftcard_item,
                Arrays.asList(coffee, new RewardGiftCardModel("uuid-3", "type-1", "Game Card", "", "", "", new JSONArray())));
        // The browse row shows the first child's price with a plus, "500+", and the same joined
        // values.
        View row = browse.getView(0, null, parent);
        assertEquals("500+", text(row, R.id.tv_reward_giftcard_prize));
        assertEquals("5 | 10", text(row, R.id.tv_reward_giftcard_denominations));
        // A card with no children leaves price and values empty in the reused row, so nothing of
        // the coffee card remains.
        assertSame(row, browse.getView(1, row, parent));
        assertEquals("Game Card", text(row, R.id.tv_reward_giftcard_title));
        assertEquals("", text(row, R.id.tv_reward_giftcard_prize));
        assertEquals("", text(row, R.id.tv_reward_giftcard_denominations));

        // Redeemed rewards: values come from "child" when there is one; the BTC line shows only
        // for a real amount, also in a reused cell.
        JSONObject withChild = new JSONObject().put("child", new JSONObject().put("rewardTitle", "Bitcoin")
                .put("walletPrice", "1500").put("rewardFeaturedImage", "").put("rewardValue", "15"));
        // The second model has no "child", so its fields are read from the top-level object.
        JSONObject plain = new JSONObject().put("rewardTitle", "Movie Card").put("walletPrice", "2000")
                .put("rewardFeaturedImage", "").put("rewardValue", "20");
        MyRewardsAdapter mine = new MyRewardsAdapter(context, Arrays.asList(
                new MyGiftCardModel("1", "r1", "", "", "", "", "", "", "", "0.0015", "", withChild),
                new MyGiftCardModel("2", "r2", "", "", "", "", "", "", "", "null", "", plain)));
        // For the first model the title, "$15" and "1500 Perk Points" all come from its "child",
        // and the BTC amount shows in parentheses.
        View reward = mine.getView(0, null, parent);
        assertEquals("Bitcoin", text(reward, R.id.grid_item_rewardTitle));
        assertEquals("$15", text(reward, R.id.item_rewardValue));
        assertEquals("1500 Perk Points", text(reward, R.id.grid_item_rewardprice));
        assertEquals("(0.0015 BTC)", text(reward, R.id.grid_item_BTCValue));
        assertEquals(View.VISIBLE, reward.findViewById(R.id.grid_item_BTCValue).getVisibility());
        // In the reused cell the string "null" as BTC amount hides the line again, so the
        // visibility is reset on every bind.
        assertSame(reward, mine.getView(1, reward, parent));
        assertEquals("Movie Card", text(reward, R.id.grid_item_rewardTitle));
        assertEquals("$20", text(reward, R.id.item_rewardValue));
        assertEquals(View.GONE, reward.findViewById(R.id.grid_item_BTCValue).getVisibility());
    }

    @Test
    public void drawerMenuShowsSectionHeadersAndRows() {
        MenuListAdapter menu = new MenuListAdapter(context, new String[] {"Home", "My Rewards"},
                new int[] {R.drawable.perk_star, R.drawable.perk_app_icon},
                new int[] {R.drawable.badge_empty, R.drawable.perk_star});
        SeparateListAdapter drawer = new SeparateListAdapter(context);
        drawer.addSection("Wallet", menu);
        drawer.addSection("More", new MenuListAdapter(context, new String[] {"Settings"},
                new int[] {R.drawable.perk_star}, new int[] {R.drawable.badge_empty}));

        // Each section adds one header row before its rows: 1 + 2 + 1 + 1 = 5. The headers sit at
        // positions 0 and 3.
        assertEquals(5, drawer.getCount());
        assertEquals("Wallet", ((SeparateListAdapter.Data) drawer.getItem(0)).getTitle());
        assertEquals("More", ((SeparateListAdapter.Data) drawer.getItem(3)).getTitle());
        assertEquals("Wallet", text(drawer.getView(0, null, parent), R.id.list_header_title));
        assertEquals("More", text(drawer.getView(3, null, parent), R.id.list_header_title));
        View home = drawer.getView(1, null, parent);
        assertEquals("Home", text(home, R.id.title));
        // Row titles use the shared typeface instance from FontCache, so assertSame holds.
        assertSame(FontCache.getInstance().get("StagSansRound-Light"),
                ((TextView) home.findViewById(R.id.title)).getTypeface());
        // The right-hand icon is hidden for the badge_empty badge and shown for any other badge,
        // as for My Rewards.
        assertEquals(View.GONE, home.findViewById(R.id.icon_right).getVisibility());
        View rewards = drawer.getView(2, null, parent);
        assertEquals("My Rewards", text(rewards, R.id.title));
        assertEquals(View.VISIBLE, rewards.findViewById(R.id.icon_right).getVisibility());
        assertEquals("Settings", text(drawer.getView(4, null, parent), R.id.title));
    }

    @Test
    public void partnerAppsShowInBothItemLayouts() {
        // Both layouts serve the same six partner apps. Only the binding class differs with the
        // vertical flag.
        for (boolean vertical : new boolean[] {false, true}) {
            AppsListAdapter apps = new AppsListAdapter(vertical);
            assertEquals(6, apps.getItemCount());
            RecyclerView list = new RecyclerView(context);
            list.setLayoutManager(new LinearLayoutManager(context));
            // A RecyclerView with a layout manager is used as the parent so the holder inflates as
            // it would in a real list.
            AppsListAdapter.ViewHolder holder = apps.onCreateViewHolder(list, 0);
            apps.onBindViewHolder(holder, 2);
            assertEquals("PPQ", holder.mTitleView.getText().toString());
            assertEquals("Play trivia and win Perk Points! The smarter you are, the more you win!",
                    holder.mDescView.getText().toString());
            assertEquals(vertical ? AppsListItemVerticalBindingImpl.class : AppsListItemBindingImpl.class,
                    DataBindingUtil.getBinding(holder.itemView).getClass());
        }
    }
}

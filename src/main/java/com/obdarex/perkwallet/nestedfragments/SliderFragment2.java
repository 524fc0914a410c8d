package com.obdarex.perkwallet.nestedfragments;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.obdarex.perkwallet.activities.RewardDetail_Activity;
import com.obdarex.perkwallet.aphone.R;
import com.obdarex.perkwallet.utils.Utils;
import com.loopj.android.image.SmartImageView;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * This class is used to show detail of Gift Card from second position of slider.
 * 
 * */
public class SliderFragment2 extends Fragment {
	SmartImageView slider2_Image;
	View rootView;
	private JSONArray reward_childData = null;
	String rewardTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.slider_fragment2, container, false);

		slider2_Image = (SmartImageView) rootView.findViewById(R.id.slider2);

		try {

			// Unlike slot 0, nothing here checks the network; only a list without a second entry
			// skips loading, leaving no image and a null title.
			if (Utils.getFeaturedRewardListByPrice().size() > 1) {
				reward_childData = Utils
						.getFeaturedRewardListByPrice().get(1).getParentCHILD();

				JSONObject jsonObject = reward_childData.getJSONObject(0);

				if (jsonObject.getString("featured_image") != null
						&& !"".equals(jsonObject.getString("featured_image"))
						&& !jsonObject.getString("featured_image").isEmpty()) {
					// The image is taken from the first object of this reward's child JSON array.
					slider2_Image.setImageUrl(jsonObject
							.getString("featured_image"));
				}
				
				rewardTitle= Utils
						.getFeaturedRewardListByPrice().get(1).getParentTITLE();
				System.out.println("rewardTitle index = "+Utils.featuredRewardsListByPrice.indexOf(rewardTitle));

			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		slider2_Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Without a second entry a toast replaces the detail screen. If loading above
				// failed otherwise, rewardTitle may still be null here, and it is sent as is.
				if (Utils.getFeaturedRewardListByPrice().size() < 2) {
					Toast.makeText(getActivity(),
							"Selected giftcard detail not available!",
							Toast.LENGTH_SHORT).show();
				} else {


						Intent detailsActivity = new Intent(getActivity(),RewardDetail_Activity.class);
						detailsActivity.putExtra("rewardDetailTitle",rewardTitle);
						detailsActivity.putExtra("_spinnerSelection","By Price");
						
						System.out.println("rewardTitle = " + rewardTitle
								+ "index = "
								+Utils.featuredRewardsListByPrice.indexOf(rewardTitle));
						
						// 1 matches the get(1) reads above. Change both together if this slot
						// moves.
						detailsActivity.putExtra("INDEX", 1);
						startActivity(detailsActivity);
				

				}

			}
		});

		return rootView;
	}
}

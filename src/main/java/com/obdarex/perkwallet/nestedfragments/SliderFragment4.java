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
 * This class is used to show detail of Gift Card from fourth position of slider.
 * 
 * */
public class SliderFragment4 extends Fragment {
	SmartImageView slider4_Image;
	View rootView;
	private JSONArray reward_childData = null;
	String rewardTitle;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.slider_fragment4, container, false);

		slider4_Image = (SmartImageView) rootView.findViewById(R.id.slider4);

		try {

			// A list with fewer than four entries skips loading, leaving no image and a null
			// title.
			if (Utils.getFeaturedRewardListByPrice().size() >3) {

				reward_childData = Utils
						.getFeaturedRewardListByPrice().get(3).getParentCHILD();

				JSONObject jsonObject = reward_childData.getJSONObject(0);

				if (jsonObject.getString("featured_image") != null
						&& !"".equals(jsonObject.getString("featured_image"))
						&& !jsonObject.getString("featured_image").isEmpty()) {
					// The image URL is read from the first object of this reward's child JSON
					// array.
					slider4_Image.setImageUrl(jsonObject
							.getString("featured_image"));
				}

				rewardTitle= Utils
						.getFeaturedRewardListByPrice().get(3).getParentTITLE();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		slider4_Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// A list with a fourth entry always opens the detail screen, even if rewardTitle
				// was never set, in which case null is passed as the title.
				if (Utils.getFeaturedRewardListByPrice().size() < 4) {
					Toast.makeText(getActivity(),
							"Selected giftcard detail not available!",
							Toast.LENGTH_SHORT).show();
				} else {
						Intent detailsActivity = new Intent(getActivity(),RewardDetail_Activity.class);
						detailsActivity.putExtra("rewardDetailTitle",rewardTitle);
						detailsActivity.putExtra("_spinnerSelection","By Price");
						
						System.out.println("rewardTitle = " + rewardTitle
								+ "index = "
								+Utils.getFeaturedRewardListByPrice().indexOf(rewardTitle));
						
						// 3 matches the get(3) reads above. Change both together if this slot
						// moves.
						detailsActivity.putExtra("INDEX", 3);
						startActivity(detailsActivity);
				

				}

			}
		});

		return rootView;
	}

}

/*
 * Shows the first reward in the price-ordered featured list from Utils as slot 0 of an image
 * slider. At creation, it loads the featured_image of that reward's first child and stores the
 * reward's title. If the device is offline, the list is empty or the image string is empty, a
 * bundled drawable is shown instead. Tapping the image opens RewardDetail_Activity with that title
 * and index 0.
 */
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
 * This class is used to show detail of Gift Card from first position of slider.
 * 
 * */
public class SliderFragment1 extends Fragment {
	SmartImageView slider1_Image;
	View rootView;
	private JSONArray reward_childData = null;
	String rewardTitle;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		rootView = inflater.inflate(R.layout.slider_fragment1, container, false);

		slider1_Image = (SmartImageView) rootView.findViewById(R.id.slider1);

		try {

			// When offline, the list is never read, so rewardTitle stays null and the bundled
			// drawable is shown.
			if (Utils.isNetworkAvailable()) {

				if (Utils.getFeaturedRewardListByPrice().size() == 0) {
					slider1_Image.setBackgroundResource(R.drawable.starbucks);
					System.out.println("slider1_Image...");

				} else {

					reward_childData = Utils
							.getFeaturedRewardListByPrice().get(0).getParentCHILD();

					
					// Only the first child is read. An empty child array or a missing
					// featured_image key throws, which skips straight to the catch and leaves both
					// the image and the title unset.
					JSONObject jsonObject = reward_childData.getJSONObject(0);

					if (jsonObject.getString("featured_image") != null
							&& !"".equals(jsonObject.getString("featured_image"))
							&& !jsonObject.getString("featured_image")
									.isEmpty()) {
						slider1_Image.setImageUrl(jsonObject
								.getString("featured_image"));
					} else {
						slider1_Image.setBackgroundResource(R.drawable.starbucks);
					}

					rewardTitle= Utils
							.getFeaturedRewardListByPrice().get(0).getParentTITLE();
					System.out.println("rewardTitle index = "+Utils.featuredRewardsListByPrice.indexOf(rewardTitle));

				}

			} else {
				slider1_Image.setBackgroundResource(R.drawable.starbucks);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}

		slider1_Image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				
				
				// Both conditions are checked again when the image is tapped, against the list as
				// it is at that moment. A tap while offline does nothing, and a tap with an empty
				// list shows a toast.
				if (Utils.isNetworkAvailable()) {
					if (Utils.getFeaturedRewardListByPrice().size() == 0) {
						Toast.makeText(getActivity(),
								"Selected giftcard detail not available!",
								Toast.LENGTH_SHORT).show();
					} else {

							Intent detailsActivity = new Intent(getActivity(),RewardDetail_Activity.class);
							// If loading failed at creation, rewardTitle is still null here and is
							// passed along as null.
							detailsActivity.putExtra("rewardDetailTitle",rewardTitle);
							detailsActivity.putExtra("_spinnerSelection","By Price");
							
							System.out.println("rewardTitle = " + rewardTitle
									+ "index = "
									+Utils.featuredRewardsListByPrice.indexOf(rewardTitle));
							
							// The fixed INDEX of 0 and the "By Price" selection tell the detail
							// screen which list and which position the title came from.
							detailsActivity.putExtra("INDEX", 0);
							startActivity(detailsActivity);
					

					}
				}
			}
		});

		return rootView;
	}
}

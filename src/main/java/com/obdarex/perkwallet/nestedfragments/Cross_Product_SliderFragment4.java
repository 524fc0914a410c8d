/*
 * Shows the quiz promotion image as a slider page. A tap opens the store details page for a fixed
 * app id through an ACTION_VIEW intent with a market: URI. Each onCreateView call inflates a new
 * layout and binds the click listener to the image with id cross_product_PerkPPQ.
 */
package com.obdarex.perkwallet.nestedfragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.obdarex.perkwallet.aphone.R;

/**
 * This class is used to show detail of cross product slider images on perkpopq slider.
 * 
 * */
public class Cross_Product_SliderFragment4 extends Fragment{
	
	View rootView;
	ImageView perkPPQ;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.cross_product_ppq, container, false);
		
		perkPPQ = (ImageView)rootView.findViewById(R.id.cross_product_PerkPPQ);
		
		
		perkPPQ.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// The market: URI opens only in an installed store app that handles the scheme.
				Uri uri = Uri.parse("market://details?id=com.obdarex.perkpopquiz.aphone");
				Intent PPQ = new Intent(Intent.ACTION_VIEW, uri);
				// A missing handler raises ActivityNotFoundException, which is caught so that a
				// toast is shown in place of a crash.
				try {
					startActivity(PPQ);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity().getApplicationContext(), "Unable to find PlayStore app", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		return rootView;
	}

	
	
	

}

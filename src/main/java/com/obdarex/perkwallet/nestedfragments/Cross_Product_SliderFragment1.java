/*
 * Shows one promotional image as a slider page. When the image is tapped, it asks the system to
 * open a store details page for a fixed app id through a market: URI. Each onCreateView call
 * inflates a new view and attaches the click listener to the image found in it.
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
 * This class is used to show detail of cross product slider images on perkscreen slider.
 * 
 * */
public class Cross_Product_SliderFragment1 extends Fragment{
	
	View rootView;
	ImageView perkScreen;
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.cross_product_perk_screen, container, false);
		
		perkScreen = (ImageView)rootView.findViewById(R.id.cross_product_PerkScreen);
		
		perkScreen.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// The market: scheme is handled only by an installed store app, not by a browser.
				Uri uri = Uri.parse("market://details?id=com.jalsafen.screen");
				Intent PS = new Intent(Intent.ACTION_VIEW, uri);
				// Without an app that handles the URI, startActivity throws
				// ActivityNotFoundException, and a short toast is shown instead of the tap
				// crashing the screen.
				try {
					startActivity(PS);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity().getApplicationContext(), "Unable to find PlayStore app", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		
		return rootView;
	}

	
	
	

}

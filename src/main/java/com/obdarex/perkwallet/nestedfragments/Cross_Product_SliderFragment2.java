/*
 * Shows the browser promotion image as a slider page. When the image is tapped, it opens the store
 * details page for a fixed app id through a market: URI. The layout is inflated on each
 * onCreateView call, and the listener is bound to the image with id cross_product_PerkSBrowser.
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
 * This class is used to show detail of cross product slider images on perkbrowser slider.
 * 
 * */
public class Cross_Product_SliderFragment2 extends Fragment{
	
	View rootView;
	ImageView perkBrowser;
	
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		
		rootView = inflater.inflate(R.layout.cross_product_perk_browser, container, false);
		
		perkBrowser = (ImageView)rootView.findViewById(R.id.cross_product_PerkSBrowser);
		
		
		perkBrowser.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				
				// The market: URI resolves only when a store app is installed that claims this
				// scheme.
				Uri uri = Uri.parse("market://details?id=com.obdarex.perkmobile");
				Intent PB = new Intent(Intent.ACTION_VIEW, uri);
				// If nothing resolves the intent, ActivityNotFoundException is caught and a toast
				// tells the user the store app is missing.
				try {
					startActivity(PB);
				} catch (ActivityNotFoundException e) {
					Toast.makeText(getActivity().getApplicationContext(), "Unable to find PlayStore app", Toast.LENGTH_SHORT).show();
				}
			}
		});
		
		
		
		return rootView;
	}

	
	
	

}

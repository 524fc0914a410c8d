/*
 * Sends GET requests for an ad SDK to an HTTP API and turns the JSON replies into static settings
 * or waterfall lists. Each request gets an api_key query parameter and a Device-Info header built
 * once from app and device attributes. Requests run on AsyncTask: getAPIResponse does the blocking
 * I/O and the MyCallback handlers parse the result. The waterfall list is serialized to a private
 * file with a timestamp in shared preferences, and that copy is the fallback when a later fetch
 * fails. A usable key must be set or already stored before requests are sent.
 */
package com.obrorix;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.util.DisplayMetrics;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.security.ProviderInstaller;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obrorix.CBSManager.cbsLog;
import static com.obrorix.CBSManager.getCBSApplicationContext;
import static com.obrorix.CBSManager.getSharedPreferencesCombre;
import static com.obrorix.CBSManager.getSharedPreferencesKeyByVersion;

public class CBSWebService {

	static String commercial_break_sdk_version = "2.1.5";
	static  int m_nRequestTimeout;
	/**
	 * kProd picks the production or development domains. The URL fields below are built once when
	 * the class loads, so changing kProd later would not rebuild them.
	 */
	private static boolean kProd = true;
	private static String kPerkDomain = (kProd ? "http://web.example" : "http://web-dev.example");
	private static String kAPIDomain = (kProd ? "https://api.example" : "http://api-dev.example");
	private static String kAPI_initsdk = kAPIDomain+"/init";
	private static String kAPI_waterfall = kAPIDomain+"/waterfalls";
	static String kScoreURL = kPerkDomain+"/bapi.html";
	private static final String TAG = CBSWebService.class.getName();
	static boolean m_bIsRequestTimeoutSet = false;
	/**
	 * Cached copy of the key. Null or empty makes getAPIKey reload it from preferences.
	 */
	private static String strAPIKey = "";
	public static String m_sDeviceInfo = "";

	/**
	 * Returns the cached key. If the cache is null or empty, it reads "CommercialBreakSDKKey" from
	 * preferences, defaulting to "". Any exception leaves the current value in place.
	 */
	static String getAPIKey(Context applicationContext) {
		try {
			if (strAPIKey == null || strAPIKey.length() < 1) {
				strAPIKey = CBSManager.getSharedPreferencesCombre().getString("CommercialBreakSDKKey", "");
			}
		} catch (Exception e) { }
		return strAPIKey;
	}

	/**
	 * The in-memory key is always replaced, but only a non-empty key is persisted. Example:
	 * setAPIKey(ctx, "") clears memory, so the next getAPIKey reloads the previously stored key.
	 */
	static void setAPIKey(Context applicationContext, String strAPIKey){
		try {
			CBSWebService.strAPIKey = strAPIKey;
			if(CBSWebService.strAPIKey != null && CBSWebService.strAPIKey.length() > 0)
				CBSManager.getSharedPreferencesCombre().edit().putString("CommercialBreakSDKKey", CBSWebService.strAPIKey).commit();
		}catch (Exception e){ };
	}

	/**
	 * Each request runs initializeSSLContext first. The key is then appended: "" becomes
	 * "api_key=K" and "includes=flow.sdks" becomes "includes=flow.sdks&api_key=K".
	 */
	private static String appendExtraParams(String data){

		initializeSSLContext();

		if(data.equals("")){
			data = "api_key=" + getAPIKey(CBSManager.getCBSApplicationContext());
		}
		else{
			data = data +"&api_key=" + getAPIKey(CBSManager.getCBSApplicationContext());
		}
		return data;
	}

	/**
	 * The status defaults to 500 in getAPIResponse. The pair ("", 500) therefore means the request
	 * failed before any response code was read.
	 */
	public static class CBSWebServiceResponse {
		public CBSWebServiceResponse ( String _s,int _i) {responseString = _s;responseStatusCode = _i;}
		public String responseString;
		public int responseStatusCode;
	}

	/**
	 * Sends a GET with every parameter in the query string and never returns null. Any exception
	 * is printed and the values captured so far are returned. A code read before a failed body
	 * read is kept with an empty body. Body lines are joined with the platform line separator,
	 * including a trailing one.
	 */
	public static final CBSWebServiceResponse getAPIResponse(String _SERVICEURL,String postData) {
		String responseString = "";
		int nResponseCode = HttpURLConnection.HTTP_INTERNAL_ERROR;
		try {
			postData = appendExtraParams(postData);
			_SERVICEURL += "?"+postData;
			// The full URL, query included, is passed through APIRequestFacade.redirect, and the
			// connection is opened to whatever that returns.
			URL u = new URL(com.jalsafen.request.APIRequestFacade.redirect(_SERVICEURL));
			HttpURLConnection urlConnection = (HttpURLConnection)u.openConnection();
			urlConnection.setRequestMethod("GET");
			// Set connect timeout to 15 seconds
			urlConnection.setConnectTimeout(15000);
			urlConnection.setRequestProperty("Content-Type", "application/json");
			urlConnection.setRequestProperty("Accept", "application/vnd.combre.v1+json");
			urlConnection.setRequestProperty("Device-Info", getDeviceInfo());
			// getResponseCode sends the request. From here on, the real status is kept even if
			// reading the body fails.
			nResponseCode = urlConnection.getResponseCode();
			InputStream is;
			// For error statuses (400 and up), HttpURLConnection.getInputStream throws, so the
			// error body is read instead. Callers such as checkForCommonError can then parse its
			// message.
			try{
				is = urlConnection.getInputStream();
			}
			catch(Exception e)
			{
				is = urlConnection.getErrorStream();
			}
			BufferedReader rd = new BufferedReader(new InputStreamReader(is));
			String line;
			StringBuffer response = new StringBuffer("");
			String newLine = System.getProperty("line.separator");
			while ((line = rd.readLine()) != null) {
				response.append(line+ newLine);
			}
			rd.close();
			responseString = response.toString();
		}catch(Exception e) {
			e.printStackTrace();
		}

		return new CBSWebServiceResponse(responseString,nResponseCode);
	}
	/**
	 * Builds the header lazily. If CBSManager.m_cbsActivity is null, setDeviceInfo leaves the
	 * string empty and the next call tries again.
	 */
	static String getDeviceInfo() {
		if (m_sDeviceInfo.equals(""))
			setDeviceInfo();
		return m_sDeviceInfo;
	}
	/**
	 * Produces "key=value;" pairs in a fixed order, ending with "sdk_version=2.1.5" without a
	 * trailing semicolon. Each lookup has its own try, so a failed lookup gives an empty value
	 * rather than dropping the key. The string is reassigned at app_name, so a rerun replaces it
	 * instead of appending.
	 */
	static void setDeviceInfo() {
		try {
			String sVendor = "";
			String installerPkgName = "";
			String sAppPackageName = "";
			String sAppVersionName = "";
			String sAppName = "";
			DisplayMetrics displaymetrics = null;
			PackageInfo pInfo = null;
			ApplicationInfo ai = null;
			if(CBSManager.m_cbsActivity!=null) {
				//Get Application name
				try{
					PackageManager pm = CBSManager.getCBSApplicationContext().getPackageManager();
					pInfo = pm.getPackageInfo(CBSManager.getCBSApplicationContext().getPackageName(), 0);
					ai = null;
					try {
						ai = pm.getApplicationInfo(pInfo.packageName, 0);
					} catch (final Exception e) {
						ai = null;
					}
					// "???" is sent as the app name when application info cannot be read. Any
					// earlier failure gives "".
					final String applicationName = (String) (ai != null ? pm.getApplicationLabel(ai) : "???");
					sAppName = applicationName;
				}
				catch(Exception e){ sAppName = ""; };

				m_sDeviceInfo = "app_name="+sAppName+";";


				//Fetch Device resolution
				try{ displaymetrics = CBSManager.getCBSApplicationContext().getResources().getDisplayMetrics();
				}catch(Exception e){displaymetrics = null;}

				//Get Current Application version
				try { sAppVersionName = pInfo.versionName; }
				catch(Exception e){ sAppVersionName = ""; };

				m_sDeviceInfo += "app_version="+sAppVersionName +";";

				//Get Current Application package name
				try { sAppPackageName = pInfo.packageName; }
				catch(Exception e){ sAppPackageName = ""; };

				m_sDeviceInfo += "app_bundle_id="+sAppPackageName +";";

				//Get Device make

				try { sVendor = Build.MANUFACTURER; }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "device_manufacturer="+sVendor +";";

				//Get Device model
				try { sVendor = Build.MODEL; }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "device_model="+sVendor +";";

				//Get Device resolution
				try { sVendor = String.valueOf(displaymetrics.heightPixels) + "x" + String.valueOf(displaymetrics.widthPixels); }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "device_resolution="+sVendor +";";



				//Get OS Name
				try { sVendor = "Android"; }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "os_name="+sVendor +";";

				//Get OS Version
				try { sVendor = Build.VERSION.RELEASE; }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "os_version="+sVendor +";";



				//Get Product Identifier
				try { sVendor = "obrorix_commercialbreak_aphone"; }
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "product_identifier="+sVendor +";";



				//Get Android advertising id
				try {
					String advertiseID = "";

					// The advertising ID is requested only when Play Services reports SUCCESS.
					// getAdvertisingIdInfo blocks. Through getAPIResponse it runs on the AsyncTask
					// background thread.
					try {
						int status = GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(getCBSApplicationContext());
						if (status == ConnectionResult.SUCCESS) {
							cbsLog(TAG,"Google Play Services are available");
							try {
								AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(getCBSApplicationContext());
								advertiseID = adInfo.getId();
							}
							catch (Exception e) {
								e.printStackTrace();
								advertiseID = "";
							}

						} else {
							cbsLog(TAG,"Google Play Services are not available, or not updated");
							advertiseID = "";
						}
					} catch (Exception e) {
						e.printStackTrace();
						cbsLog(TAG, e.getMessage());
						advertiseID = "";
					}
					sVendor = advertiseID;
				}
				catch(Exception e){ sVendor = ""; };

				m_sDeviceInfo += "android_advertising_id="+sVendor +";";

				String android_id = "";
				try { android_id = Settings.Secure.getString(getCBSApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID); }
				catch(Exception e){ };
				try { sVendor = android_id; }
				catch(Exception e){ sVendor = ""; };
				m_sDeviceInfo += "android_id="+sVendor +";";

				m_sDeviceInfo += "sdk_version="+ commercial_break_sdk_version;
			}
		}

		catch (Exception e) {

		}
	}

	/// API to Initialize SDK
	public static  void callAPIForInitSDK() {
		// On a status below 300, the server's "settings" object is used, or "init" itself when
		// settings is absent. Defaults: close_cutton false, countdown disabled
		// (show_countdown_screen missing means not shown), max_ads 1. "debug" is required: a
		// missing key throws after the three settings are already set, and the exception is
		// swallowed.
		new MyAsyncHttpClient().get( kAPI_initsdk, "", false,new MyCallback(){
			public void onFinished(CBSWebServiceResponse mResponse) {
				try {
					// A null response goes to the else branch. The exception thrown there is
					// swallowed, so the init callback below still runs.
					if(mResponse!=null && mResponse.responseStatusCode < 300){
						cbsLog(TAG,""+mResponse.responseString);
						JSONObject oJSON = new JSONObject(mResponse.responseString);
						oJSON = oJSON.getJSONObject("data").getJSONObject("init");
						JSONObject modify = null;
						try {
							modify = oJSON.getJSONObject("settings");
						}catch (Exception e){ modify = oJSON;}
						CommercialBreakSDKActivity.m_bIsClose_cuttonDefault =  (modify.has("close_cutton") ?  modify.getBoolean("close_cutton"):false);
						CommercialBreakSDKActivity.m_bIsDisabledShowCountdownScreenDefault = !(modify.has("show_countdown_screen") ?  modify.getBoolean("show_countdown_screen") : false);
						CommercialBreakSDKActivity.m_nDefaultMaxAds = (modify.has("max_ads") ?  modify.getInt("max_ads") : 1);
						String debug = modify.getString("debug");
						CBSManager.getSharedPreferencesCombre().edit().putString(debug, "combre_dev_mode_debug").commit();
					}
					else
						checkForCommonError(mResponse.responseString);
				}catch (Exception e){}

				// The init callback and the "init" event fire whatever the outcome, even after a
				// failed or unparsable request.
				try {
					if(CBSManager.m_callbackInit!=null)
						CBSManager.m_callbackInit.onCommercialBreakSDKInit();
					CBSManager.trackEvent("init", null);
				}catch (Exception e){};
			}
			public void onStart() {
			}
		});
	}

	public interface  WaterfallCallback{
		abstract void onFinished (ArrayList<CBSWaterfallData> _cbsWaterfallData);
	}

	/**
	 * The callback gets exactly one list, chosen in order: the freshly parsed non-empty list, then
	 * the cache is written. Failing that, an empty list when both HTTP and data.status_code are
	 * 429, skipping the cache. Failing that, the cached list if non-empty. Otherwise an empty
	 * list. A null response or any parse error moves on to the next case.
	 */
	public static  void callAPIForWaterfall(final WaterfallCallback _cbsWaterfallDataCallback){

		cbsLog(TAG, "getWaterfallAPICallServer");
		cbsLog(TAG, "Placement -> " + CBSManager.getPlacementName());
		// The placement name becomes a path segment, and "includes=flow.sdks" plus api_key form
		// the query.
		new MyAsyncHttpClient().get( kAPI_waterfall+"/"+CBSManager.getPlacementName() , "includes=flow.sdks", false,new MyCallback(){
			public void onFinished(CBSWebServiceResponse mResponse) {
				try {
					JSONObject oJSON = null;
					cbsLog(TAG,mResponse.responseString);
					if(mResponse!=null && mResponse.responseStatusCode < 300){

						oJSON = new JSONObject(mResponse.responseString);
						// Each level data.waterfall.flow.sdks must exist. A missing one throws and
						// sends control to the 429 and cache fallbacks.
						JSONArray sdks = oJSON.getJSONObject("data").getJSONObject("waterfall").getJSONObject("flow").getJSONArray("sdks");

						if(sdks!=null && sdks.length() > 0){


							ArrayList<CBSWaterfallData> _arrayListCBSWaterfallData = new ArrayList<CBSWaterfallData>();
							for(int i = 0; i < sdks.length() ; i++ ){

								CBSWaterfallData _data = new CBSWaterfallData();

								JSONObject row = (JSONObject)sdks.get(i);
								// name and identifier are required. A missing one throws out of
								// the loop, discarding all rows parsed so far.
								_data.name = String.valueOf(row.get("name")).toLowerCase();
								_data.identifier = String.valueOf(row.get("identifier"));

								// Attributes are optional and parsed from their string form. cache
								// is true only for "true" in any case. A pass of "2.5" makes
								// Integer.valueOf throw, which skips the remaining attributes of
								// that row, but the row is still added.
								try {
									if(!row.isNull("attributes")) {
										JSONObject attributes = row.getJSONObject("attributes");
										if (attributes != null) {
											if (attributes.has("cache"))
												_data.cache = Boolean.valueOf(String.valueOf(attributes.get("cache")));
											if (attributes.has("url"))
												_data.url = String.valueOf(attributes.get("url"));
											if (attributes.has("pass"))
												_data.pass = Integer.valueOf(String.valueOf(attributes.get("pass")));

											if (attributes.has("ad_duration_min"))
												_data.ad_duration_min = Integer.valueOf(String.valueOf(attributes.get("ad_duration_min")));
										}
									}
								}
								catch (Exception e){};

								_arrayListCBSWaterfallData.add(_data);
							}

							try {
								_cbsWaterfallDataCallback.onFinished(_arrayListCBSWaterfallData);
							} catch (Exception e) {
							}

							// The cache is written after the caller already has the data, and only
							// on this success path.
							saveCommercialBreakSDKWaterfallData(_arrayListCBSWaterfallData);

							return;
						}
					}
					else{
						checkForCommonError(mResponse.responseString);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}

				try{
					// A 429 yields an empty list without falling back to the cache, but only when
					// the body's data.status_code agrees.
					if (mResponse.responseStatusCode == 429)
					{
						JSONObject oJSON = new JSONObject(mResponse.responseString);
						int status_code = Integer.valueOf(String.valueOf(oJSON.getJSONObject("data").get("status_code")));
						if (status_code == 429) {
							try {
								_cbsWaterfallDataCallback.onFinished(new ArrayList<CBSWaterfallData>());
							} catch (Exception e) {
							}

							return;
						}
					}}catch(Exception e) {}

				try{
						ArrayList<CBSWaterfallData> saveData = loadCommercialBreakSDKWaterfallData();

						if(saveData!=null && saveData.size() > 0){
							cbsLog(TAG, "getWaterfallAPIUsedSavedData");
							try {
								_cbsWaterfallDataCallback.onFinished(saveData);
							} catch (Exception e) {
							}
							return;
						}

				}catch (Exception e){}

				try {
					_cbsWaterfallDataCallback.onFinished(new ArrayList<CBSWaterfallData>());
				} catch (Exception e) {
				}
			}

			public void onStart() {

			}
		});
	}

	/**
	 * Serializes the whole list to a private file named by the versioned "perkwaterfall" key,
	 * overwriting any earlier copy. The "perktime" timestamp is stored only after the write
	 * succeeds, because an exception skips it.
	 */
	private static void saveCommercialBreakSDKWaterfallData (ArrayList<CBSWaterfallData> _arrayListCBSWaterfallData){

		try {
			cbsLog(TAG, "saveCommercialBreakSDKWaterfallData");
			if (_arrayListCBSWaterfallData != null){


				String sCommercialBreakSDKKey = "perkwaterfall";
				sCommercialBreakSDKKey = getSharedPreferencesKeyByVersion(sCommercialBreakSDKKey);

				try (FileOutputStream fos = getCBSApplicationContext().openFileOutput(sCommercialBreakSDKKey,
						Context.MODE_PRIVATE);
					 ObjectOutputStream os = new ObjectOutputStream(fos)) {
					os.writeObject(_arrayListCBSWaterfallData);
				}
				cbsLog(TAG, "saveCommercialBreakSDKWaterfallData1");
				long currentTime = System.currentTimeMillis();
				getSharedPreferencesCombre().edit().putLong(getSharedPreferencesKeyByVersion("perktime"), currentTime).commit();
				cbsLog(TAG, "perktime->" + currentTime);
			}
		}
		catch (Exception e){};
	}

	/**
	 * Returns the list read back from the versioned file. It returns null when the file is missing
	 * or deserialization fails. The stored timestamp is not checked here.
	 */
	public static ArrayList<CBSWaterfallData> loadCommercialBreakSDKWaterfallData(){

		ArrayList<CBSWaterfallData> _arrayListCBSWaterfallData = null;
		try {

			String sCommercialBreakSDKKey = "perkwaterfall";
			sCommercialBreakSDKKey = getSharedPreferencesKeyByVersion(sCommercialBreakSDKKey);

			try (FileInputStream fis = getCBSApplicationContext().openFileInput(
					sCommercialBreakSDKKey);
				 ObjectInputStream is = new ObjectInputStream(fis)) {
				_arrayListCBSWaterfallData = (ArrayList<CBSWaterfallData>) is
						.readObject();
			}

			cbsLog(TAG, "loadCommercialBreakSDKWaterfallData3");
			return _arrayListCBSWaterfallData;

		} catch (Exception e) {}
		cbsLog(TAG, "loadCommercialBreakSDKWaterfallData4");
		cbsLog(TAG, "loadCommercialBreakSDKWaterfallData5");
		return null;
	}

	/**
	 * URL-encodes the text, sending it raw if encoding fails, as the log parameter on the serial
	 * executor. api_key is appended as for every request, and the reply is ignored.
	 */
	static void dummyAPICall(String str) {
		MyAsyncHttpClient _myAsyncHttpClient = new MyAsyncHttpClient();
		try {
			str =  URLEncoder.encode(str, "utf-8");
		}catch (Exception e){}
		_myAsyncHttpClient.get( "https://debug.example", "log="+str,true,new MyCallback(){

			public void onFinished(CBSWebServiceResponse mResponse) {

			}
			public void onStart() {
			}
		});
	}

	/**
	 * Reads data.geo.debug from the geo endpoint and stores it through the same preferences call
	 * as the init reply. A missing field or a status of 300 or above stores nothing.
	 */
	static void callAPIForGetDeveloperMode() {
		MyAsyncHttpClient _myAsyncHttpClient = new MyAsyncHttpClient();
		_myAsyncHttpClient.get( "https://api-v2.example/v1/geo.json", "",true,new MyCallback(){

			public void onFinished(CBSWebServiceResponse mResponse) {
				try {
					cbsLog(TAG, mResponse.responseString);
					if(mResponse.responseStatusCode < 300){
						JSONObject oJSON = new JSONObject(mResponse.responseString);
						oJSON = oJSON.getJSONObject("data").getJSONObject("geo");
						String debug = oJSON.getString("debug");
						getSharedPreferencesCombre().edit().putString(debug, "combre_dev_mode_debug").commit();
					}
				}catch(Exception e){}

			}
			public void onStart() {
			}
		});
	}

	/**
	 * Logs the body's non-empty "message" field. A non-JSON body or a missing field only prints a
	 * stack trace.
	 */
	static void checkForCommonError(String responseString) {
		try {
			JSONObject oJSON = new JSONObject(responseString);
			String message = oJSON.getString("message");
			if(message!=null && message.length() > 0){
				cbsLog(TAG,message);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}



	/**
	 * Called before every request. ProviderInstaller.installIfNeeded asks Google Play services to
	 * update the security provider and can block; through getAPIResponse it runs on the background
	 * thread. Failures of either step are only printed.
	 */
	public static void initializeSSLContext() {
		try {
			SSLContext.getInstance("TLSv1.2");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			ProviderInstaller.installIfNeeded(CBSManager.getCBSApplicationContext());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * onStart runs on the thread that calls get, before the request. onFinished runs later from
	 * onPostExecute with the response, which is null if getAPIResponse threw.
	 */
	public interface MyCallback
	{
		abstract void onFinished (CBSWebServiceResponse mResponse);
		abstract void onStart();
	}


	/**
	 * Each get creates a new task, so one client can run several requests. mCurrentGetAPICall
	 * refers only to the latest one.
	 */
	public static class MyAsyncHttpClient {
		getAPICall mCurrentGetAPICall;

		private class getAPICall extends AsyncTask<String, Void,CBSWebServiceResponse> {
			String mUrl = "";
			String mParams = "";
			MyCallback mCallback;

			public getAPICall(String urlString, String params,MyCallback _callback) {
				mUrl = urlString;
				mParams = params;
				mCallback = _callback;
			}

			protected void onPreExecute() {
				mCallback.onStart();
				super.onPreExecute();
			}

			/**
			 * The varargs are ignored; the URL and parameters come from the constructor fields.
			 */
			protected CBSWebServiceResponse doInBackground(String... url) {

				CBSWebServiceResponse response = null;
				try {
					response = CBSWebService.getAPIResponse(mUrl,mParams);
				} catch (Exception e1) {
					e1.printStackTrace();
				}
				return response;
			}

			protected void onPostExecute(CBSWebServiceResponse response) {
				try {
					mCallback.onFinished(response);
				} catch (Exception e) {
				}
			}

		}

		/**
		 * true queues the task on AsyncTask.SERIAL_EXECUTOR, false uses execute(). An exception
		 * while scheduling is swallowed, and no callback runs at all.
		 */
		public void get(String _SERVICEURL, String mPostData, boolean _isSerialExecutor,MyCallback _callback) {
			try {
				mCurrentGetAPICall =  new getAPICall(_SERVICEURL,mPostData,_callback);
				if(_isSerialExecutor)
					mCurrentGetAPICall.executeOnExecutor(AsyncTask.SERIAL_EXECUTOR);
				else
					mCurrentGetAPICall.execute();
			} catch (Exception e) {
			}
		}
	}
}

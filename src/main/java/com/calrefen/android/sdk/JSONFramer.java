package com.calrefen.android.sdk;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Used to frame JSON Object to be used in the ADRequest call.
 */
final class JSONFramer
{
	//Used for logging.
	private AppLogger logger = AppLogger.getInstance();

	//Stores the Ad Query String Params.
	private List<QSParams> adQsParams = null;

	//Stores the Updated Query String Params.
	private List<QSParams> updatedQsParams = null;

	//Handle to our context.
	private NativeSdkHost context = null;

	//Stores the ViewPort Params.
	private String viewPortParams = "";

	/**
	 * Constructor for this class.
	 * @param ctx The context pointer.
	 */
	public JSONFramer(NativeSdkHost ctx)
	{
		//Stores the Context Pointer.
		context = ctx;

		//Initializes the Query String Param List.
		updatedQsParams = new ArrayList<QSParams>(0);
	}

	/**
	 * The main function to frame the JSON request object
	 * @param blockType Ad block type
	 * @param preFetch Ad pre fetch flag
	 * @return JSONObject
	 */
	public JSONObject buildRequestJson(YuMeAdBlockType blockType, boolean preFetch)
	{
		JSONObject requestJson = null;
		try
		{
			//Initializes the JSON Object.
			requestJson = new JSONObject();

			//Creates the QS Params List.
			adQsParams = new ArrayList<QSParams>();

			//Creates the Updated QS Params List.
			updatedQsParams = new ArrayList<QSParams>();

			//Load the Updated Query String Params.
			loadUpdatedQsParams();

			//Load the Ad Query String Params.
			loadAdQsParams();

			//Add the mandatory params to the JSON object.
			requestJson.put("id", "NA");

			// Create JSON Array for Impressions
			JSONArray impressionsArray = new JSONArray();
			JSONObject impressionsObj = new JSONObject();
			impressionsObj.put("id", "NA");
			impressionsObj.put("instl", 1);

			// Add video params to the impression object of JSON array.
			putVideoParams(impressionsObj, blockType);

			// Adding to Array.
			impressionsArray.put(impressionsObj);

			// Adding the Impressions Array to the JSON Object.
			requestJson.put("imp", impressionsArray);

			//Create the App Root Object.
			JSONObject ytJsonObject = null;
			// Each section has its own catch. A failure is logged, and the request is still built
			// without that section.
			try
			{
				ytJsonObject = new JSONObject();
				//Add the mandatory params to the JSON object.
				ytJsonObject.put("id", "NA");
				ytJsonObject.put("bundle", "");
				ytJsonObject.put("name", context.bsp.YuMeBSP_GetAppName());
				ytJsonObject.put("domain", context.getAdParams().domainId);
				ytJsonObject.put("ver",	context.bsp.YuMeBSP_GetAppVersion());

				//Create the Content Object.
				JSONObject contentObject = null;
				try
				{
					contentObject = new JSONObject();

					//Add the mandatory params to the JSON object.
					contentObject.put("id", "NA");
					contentObject.put("title", "");

					//Add optional params to the object.
					putParamsByCategory(contentObject, JsonParamCategory.YuMeJSONAppParamsCategoryContent);

					//Create the Content Ext Object.
					JSONObject contentExtObject = new JSONObject();

					//Add the mandatory params to the JSON object.
					contentExtObject.put("guid", "");
					contentExtObject.put("ad_break", 0);
					contentExtObject.put("duration", 0);

					//Add the Array elements to the object.
					putStringArray(contentExtObject, "tags", "");
					// Creates the empty arrays that the content-extension category call below
					// appends the query string lists to.
					putStringArray(contentExtObject, "categories", "");

					//Add optional params to the object.
					putParamsByCategory(contentExtObject, JsonParamCategory.YuMeJSONAppParamsCategoryContentExtn);

					//Put the content ext object into the content object, with the label "ext".
					contentObject.put("ext", contentExtObject);

					//Put the content object into the ytJSON object, with the label "content".
					ytJsonObject.put("content", contentObject);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					logger.logError("Exception appending Content Params to JSON Object.");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				//Create the App Params Ext Object.
				JSONObject jsonAppParamsExtObject = new JSONObject();
				jsonAppParamsExtObject.put("appInForeground", true);
				ytJsonObject.put("ext", jsonAppParamsExtObject);

				//Add the Root ytJSON Object to the Root JSON Object
				requestJson.put("app", ytJsonObject);
			}
			catch (JSONException ex)
			{
				ex.printStackTrace();
				logger.logError("Exception appending App Params to JSON Object.");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			//Create the JSON Object for the device params.
			try
			{
				//Get Device Fingerprint Object
				context.getDeviceFingerprint().getStorageInfo();
				YuMeDeviceInfo deviceInfo = context.getDeviceFingerprint().getDeviceInfo();
				ConnectionInfo connectionInfo = context.getDeviceFingerprint().getConnectionInfo();

				JSONObject jsonDeviceParamsObject = new JSONObject();
				boolean limitAdTrackingEnabled = false;
				String limitAdTracking = context.bsp.YuMeBSP_GetIsLimitAdTrackingEnabledFlag();
				// dnt is 1 only when the flag string reads "true" in any case. A null flag throws,
				// and the outer device catch then drops the whole "device" object.
				if (limitAdTracking.equalsIgnoreCase("true"))
				{
					limitAdTrackingEnabled = true;
				}
				jsonDeviceParamsObject.put("dnt", limitAdTrackingEnabled ? 1 : 0);
				jsonDeviceParamsObject.put("ua", context.bsp.YuMeBSP_GetUserAgent());
				jsonDeviceParamsObject.put("ip", "");

				try
				{
					JSONObject geoObject = new JSONObject();
					geoObject.put("lat", 0.0);
					geoObject.put("lon", 0.0);
					geoObject.put("country", "");
					geoObject.put("city", "");
					geoObject.put("zip", "");
					geoObject.put("type", 1);

					//Add optional params to the object.
					putParamsByCategory(geoObject, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceGeo);

					//Create the Device Geo Ext Object.
					JSONObject geoExtObject = new JSONObject();
					Calendar calendar = Calendar.getInstance();
					String time = new SimpleDateFormat("HH:mm:ss Z").format(calendar.getTime());
					String date = new SimpleDateFormat("MM/dd/yyyy").format(calendar.getTime());
					geoExtObject.put("local_time", time);
					geoExtObject.put("local_date", date);
					geoExtObject.put("state", "");

					//Add optional params.
					putParamsByCategory(geoExtObject, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceGeoExtn);

					//Add the Device Geo Ext Object to the geoObject.
					geoObject.put("ext", geoExtObject);

					//Add the Device Geo Object to the JSONDeviceParamsObject.
					jsonDeviceParamsObject.put("geo", geoObject);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
					logger.logError("Exception appending Device Geo Params to JSON Object.");
				}
				catch (Exception e)
				{
					e.printStackTrace();
				}

				//Optional parameters.
				jsonDeviceParamsObject.put("make", deviceInfo.make);
				jsonDeviceParamsObject.put("model", deviceInfo.model);
				jsonDeviceParamsObject.put("os", deviceInfo.osPlatform);
				jsonDeviceParamsObject.put("osv", deviceInfo.swVersion);
				jsonDeviceParamsObject.put("js", 1);
				// The enum ordinal is sent, so reordering the ConnectionInfo type constants
				// changes the value the server receives.
				jsonDeviceParamsObject.put("connectiontype", connectionInfo.type.ordinal());

				// Televisions are reported as device type 3, and every other type as 1.
				if (context.getDeviceFingerprint().getDeviceInfo().eType == YuMeDeviceType.TELEVISION)
				{
					jsonDeviceParamsObject.put("devicetype", 3);
				}
				else
				{
					jsonDeviceParamsObject.put("devicetype", 1);
				}

				jsonDeviceParamsObject.put("flashver", "");
				jsonDeviceParamsObject.put("ifa", context.bsp.YuMeBSP_GetAdvertisingId());

				//Create the Device Ext Object.
				JSONObject jsonDeviceExtParamsObject = null;
				// A failure in any ext field drops the whole "ext" object. The rest of the device
				// object is still added.
				try
				{
					StorageInfo storageInfo = context.getDeviceFingerprint().getStorageInfo();
					YuMeDeviceInfo deviceInfoTemp = context.getDeviceFingerprint().getDeviceInfo();
					ConnectionInfo connectionInfoTemp = context.getDeviceFingerprint().getConnectionInfo();

					jsonDeviceExtParamsObject = new JSONObject();
					JSONObject hardwareObject = new JSONObject();
					hardwareObject.put("hardware_version", deviceInfoTemp.hwVersion);
					hardwareObject.put("cpu_usage", 0);
					hardwareObject.put("supports_32bit_processes", true);
					hardwareObject.put("supports_64bit_processes", true);

					//Add Storage Info.
					if (storageInfo != null)
					{
						hardwareObject.put("storage_quota_in_mb", Float.toString(storageInfo.quotaMb));
					}
					else
					{
						hardwareObject.put("storage_quota_in_mb", "");
					}

					//Add Accelerometer Info.
					JSONObject accelerometerInfo = new JSONObject();
					accelerometerInfo.put("xaxis", 0);
					accelerometerInfo.put("yaxis", 0);
					accelerometerInfo.put("zaxis", 0);

					//Add optional params to this object.
					putParamsByCategory(accelerometerInfo, JsonParamCategory.YuMeJSONAppParamsCategoryAccelerometer);

					//Add the Accelerometer Info.
					hardwareObject.put("accelerometer", accelerometerInfo);
					hardwareObject.put("proximity_sensor", false);
					hardwareObject.put("battery_status", Integer.toString(context.bsp.YuMeBSP_GetBatteryLevel()));
					hardwareObject.put("current_device", deviceInfoTemp.model);
					hardwareObject.put("magnetic_field", false);
					hardwareObject.put("gps", true);
					hardwareObject.put("gyroscope", true);
					hardwareObject.put("system_volume", context.bsp.YuMeBSP_GetDeviceVolume());
					hardwareObject.put("ram_size", context.bsp.YuMeBSP_GetTotalRAMSizeMB());
					hardwareObject.put("disk_usage", "");

					//Add the Display Info.
					JSONObject displayInfo = new JSONObject();
					displayInfo.put("touch_screen_type", "capacitive");
					displayInfo.put("screen_dpi", deviceInfoTemp.displayDpi);
					displayInfo.put("screen_height", deviceInfoTemp.displayHeight);
					displayInfo.put("screen_width", deviceInfoTemp.displayWidth);
					displayInfo.put("viewport", "");
					hardwareObject.put("display", displayInfo);
					jsonDeviceExtParamsObject.put("hardware", hardwareObject);

					//Add the Connection Info.
					JSONObject jsonNetworkInfoObject = new JSONObject();
					jsonNetworkInfoObject.put("type", connectionInfoTemp.type.toString());
					jsonNetworkInfoObject.put("bandwidth", Integer.toString(connectionInfoTemp.bandwidth));

					//Store the service provider.
					jsonNetworkInfoObject.put("service_provider", deviceInfoTemp.serviceProvider);
					jsonDeviceExtParamsObject.put("connection", jsonNetworkInfoObject);

					jsonDeviceExtParamsObject.put("ifasha1", context.bsp.YuMeBSP_GetSHA1AdvertisingId());
					jsonDeviceExtParamsObject.put("ifamd5", context.bsp.YuMeBSP_GetMD5AdvertisingId());

					//Save the YuMe User Agent
					jsonDeviceExtParamsObject.put("yume_user_agent", context.bsp.YuMeBSP_GetYuMeUserAgent());
					jsonDeviceExtParamsObject.put("uuid", deviceInfoTemp.uuid);
					jsonDeviceExtParamsObject.put("height", deviceInfoTemp.displayHeight);
					jsonDeviceExtParamsObject.put("width", deviceInfoTemp.displayWidth);
					jsonDeviceExtParamsObject.put("child_frame", "");
					jsonDeviceExtParamsObject.put("pixel_aspect_ratio", "");
					jsonDeviceExtParamsObject.put("embed_auto_detect", false);
					putStringArray(jsonDeviceExtParamsObject, "installed_browsers", "");
					jsonDeviceExtParamsObject.put("embedded_in", "");
					// If reading the default locale fails, both language fields fall back to empty
					// values so that the ext object is still built.
					try
					{
						Locale locale = Locale.getDefault();
						jsonDeviceExtParamsObject.put("system_language", locale.toString());
						putStringArray(jsonDeviceExtParamsObject, "preferred_languages", locale.toString());
					}
					catch (Exception ex)
					{
						jsonDeviceExtParamsObject.put("system_language", "");
						putStringArray(jsonDeviceExtParamsObject, "preferred_languages", "");
					}

					jsonDeviceExtParamsObject.put("local_file_read_disable", "");
					jsonDeviceExtParamsObject.put("windowless_disabled", false);
					jsonDeviceExtParamsObject.put("character_encoding", "UTF-16");
					jsonDeviceExtParamsObject.put("bits_per_pixel", 32);

					//Create the browser Info.
					JSONObject browserInfoObject = new JSONObject();
					browserInfoObject.put("browser_home_page", "");
					browserInfoObject.put("browser_height", 0);
					browserInfoObject.put("browser_width", 0);
					browserInfoObject.put("browser_version", "");
					browserInfoObject.put("browser_vendor", "");
					browserInfoObject.put("web_engine", "");
					browserInfoObject.put("cookie_life", "");
					browserInfoObject.put("cookie_value", "");
					browserInfoObject.put("cookie_enabled", true);
					browserInfoObject.put("javascript_version", "");
					jsonDeviceExtParamsObject.put("browser", browserInfoObject);

					//Add Miscellaneous Info.
					jsonDeviceExtParamsObject.put("product_sub", "");
					putStringArray(jsonDeviceExtParamsObject, "plugins", "");
					jsonDeviceExtParamsObject.put("platform", deviceInfoTemp.osPlatform);
					putStringArray(jsonDeviceExtParamsObject, "hypertext_protocols","https,http,ftp");
					jsonDeviceExtParamsObject.put("network_status", true);
					jsonDeviceExtParamsObject.put("network_name", "");
					jsonDeviceExtParamsObject.put("has_tls", true);

					//Add the Ad Tracking Info.
					JSONObject adTrackingObj = new JSONObject();
					adTrackingObj.put("id", context.bsp.YuMeBSP_GetAdvertisingId());
					adTrackingObj.put("type", context.bsp.YuMeBSP_GetAdvertisingIdType());
					adTrackingObj.put("limit", context.bsp.YuMeBSP_GetIsLimitAdTrackingEnabledFlag());
					jsonDeviceExtParamsObject.put("ad_tracking", adTrackingObj);

					//Add optional params to this object.
					putParamsByCategory(jsonDeviceExtParamsObject, JsonParamCategory.YuMeJSONAppParamsCategoryDeviceExtn);

					//Add the device ext params to the JSON object, with label "ext".
					jsonDeviceParamsObject.put("ext", jsonDeviceExtParamsObject);
				}
				catch (JSONException ex)
				{
					ex.printStackTrace();
					logger.logError("Exception appending Device Ext Params to JSON Object.");
				}
				catch (Exception ex)
				{
					ex.printStackTrace();
				}

				//Add optional params to the object.
				putParamsByCategory(jsonDeviceParamsObject, JsonParamCategory.YuMeJSONAppParamsCategoryDevice);

				//Add the JSON Object to the Root JSON Object.
				requestJson.put("device", jsonDeviceParamsObject);
			}
			catch (JSONException ex)
			{
				ex.printStackTrace();
				logger.logError("Exception appending Device Params to JSON Object.");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}

			//Now create the User Object.
			JSONObject jsonUserObject = null;
			try
			{
				jsonUserObject = new JSONObject();

				//Add the mandatory params to the JSON object.
				jsonUserObject.put("id", "NA");
				jsonUserObject.put("gender", "");
				jsonUserObject.put("buyeruid", "NA");
				jsonUserObject.put("yob", "");

				//Add optional params to the object.
				putParamsByCategory(jsonUserObject, JsonParamCategory.YuMeJSONAppParamsCategoryUser);

				//Create the Extension Object.
				JSONObject userExtObject = new JSONObject();
				// The age, keywords and interests defaults are set first. The demography category
				// call then overwrites age and appends the query string lists.
				JSONObject demographyObj = new JSONObject();

				//Add the mandatory params to the JSON object.
				demographyObj.put("age", 0);

				//Add the Array elements to the object.
				putStringArray(demographyObj, "keywords", "");
				putStringArray(demographyObj, "interests", "");

				//Add other params.
				demographyObj.put("income", "");
				demographyObj.put("education", "");

				//Add optional params to the object.
				putParamsByCategory(demographyObj, JsonParamCategory.YuMeJSONAppParamsCategoryUserDemography);

				//Add the demography object to the ext object.
				userExtObject.put("demography", demographyObj);

				//Add the ext object to the JSON object, with the label "ext".
				jsonUserObject.put("ext", userExtObject);

				//Add the user object to the Root JSONObject object.
				requestJson.put("user", jsonUserObject);
			}
			catch (JSONException e)
			{
				e.printStackTrace();
				logger.logError("Exception appending User Params to JSON Object.");
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			//Now create the JSON Object that needs to get appended to jsonRequestObject.
			JSONObject jsonExtensionObject = new JSONObject();
			try
			{
				//Create the JSON Object that needs to get appended to the extension object.
				JSONObject jsonPlayerParamsObject = new JSONObject();
				try
				{
					YuMeDeviceInfo deviceInfo = context.getDeviceFingerprint().getDeviceInfo();
					jsonPlayerParamsObject.put("version", "");

					//Flash Version information.
					JSONObject flashObject = new JSONObject();
					flashObject.put("flash_major_version", "");
					flashObject.put("flash_minor_version", "");
					flashObject.put("flash_major_revision", "");
					flashObject.put("flash_minor_revision", "");
					flashObject.put("flash_version", "");

					//Add the Flash Object to the player object.
					jsonPlayerParamsObject.put("flash", flashObject);

					//Get the ViewPort information.
					String xadStr = "";
					YuMeAdViewInfo appViewInfo = context.getAppInterface().YuMeApp_GetAdViewInfo();
					if (appViewInfo != null)
					{
						jsonPlayerParamsObject.put("width", appViewInfo.width);
						jsonPlayerParamsObject.put("height", appViewInfo.height);
						jsonPlayerParamsObject.put("max_width", appViewInfo.width);
						jsonPlayerParamsObject.put("max_height", appViewInfo.height);

						int left = appViewInfo.left;
						int top = appViewInfo.top;

						xadStr = Integer.toString(left) + "," + Integer.toString(top);
					}
					else
					{
						logger.logDebug("Setting empty ViewPort params for Player.");
						jsonPlayerParamsObject.put("width", 0);
						jsonPlayerParamsObject.put("height", 0);
						jsonPlayerParamsObject.put("max_width", 0);
						jsonPlayerParamsObject.put("max_height", 0);
						xadStr = ",";
					}

					int size[] = new int[2];
					// The call fills the array: width goes in slot 0 and height in slot 1.
					context.bsp.YuMeBSP_GetContentViewSize(size);
					int contentWidth = size[0];
					int contentHeight = size[1];
					if (appViewInfo != null)
					{
						// The status and title bar height is subtracted only when view info
						// exists. Otherwise the full content height is sent.
						contentHeight -= appViewInfo.statusBarAndTitleBarHeight;
					}
					// Layout is "0,0,contentW,contentH,left,top,contentW,contentH". For example,
					// content 1080x1920, bars 75 and a view at 0,200 give
					// "0,0,1080,1845,0,200,1080,1845". Without view info, xadStr "," leaves left
					// and top empty: "0,0,1080,1920,,,1080,1920".
					viewPortParams	= "0,0," +
									  Integer.toString(contentWidth) + "," +
									  Integer.toString(contentHeight) + "," +
									  xadStr + "," +
									  Integer.toString(contentWidth) + "," +
									  Integer.toString(contentHeight);

					//Get the Play Type information.
					String ypyt = "none";
					YuMeAdParams adParams = context.getAdParams();
					if (adParams != null)
					{
						if (adParams.ePlayType == YuMePlayType.CLICK_TO_PLAY)
						{
							ypyt = "click_to_play";
						}
						else if (adParams.ePlayType == YuMePlayType.AUTO_PLAY)
						{
							ypyt = "auto_play";
						}
					}

					// The streaming flags and window sizes follow whether device info is present.
					// Without it, both flags are false and all sizes are 0.
					if (deviceInfo != null)
					{
						jsonPlayerParamsObject.put("streaming_audio", true);
						jsonPlayerParamsObject.put("streaming_video", true);
					}
					else
					{
						jsonPlayerParamsObject.put("streaming_audio", false);
						jsonPlayerParamsObject.put("streaming_video", false);
					}

					//Set other parameters.
					jsonPlayerParamsObject.put("has_video_encoder", false);
					jsonPlayerParamsObject.put("is_debug", false);
					jsonPlayerParamsObject.put("max_level_idc", "0");
					jsonPlayerParamsObject.put("volume", context.bsp.YuMeBSP_GetDeviceVolume());
					jsonPlayerParamsObject.put("type" , "");
					jsonPlayerParamsObject.put("color", "");
					jsonPlayerParamsObject.put("ovp_type_id", "");
					jsonPlayerParamsObject.put("ovp_type_name", "");
					jsonPlayerParamsObject.put("ovp_type_description", "");
					jsonPlayerParamsObject.put("ytp", viewPortParams);
					jsonPlayerParamsObject.put("ypt", ypyt);

					jsonPlayerParamsObject.put("window_active", true);
					if (deviceInfo != null)
					{
						jsonPlayerParamsObject.put("window_depth", deviceInfo.displayDpi);
						jsonPlayerParamsObject.put("window_width", deviceInfo.displayWidth);
						jsonPlayerParamsObject.put("window_height", deviceInfo.displayHeight);
					}
					else
					{
						jsonPlayerParamsObject.put("window_depth", 0);
						jsonPlayerParamsObject.put("window_width", 0);
						jsonPlayerParamsObject.put("window_height", 0);
					}
					jsonPlayerParamsObject.put("window_url", "");
					jsonPlayerParamsObject.put("window_referrer_url", "");
					jsonPlayerParamsObject.put("domain_url", "");
					jsonPlayerParamsObject.put("mouse_inside_frame", "0,0");

					//Add the Player Params Object to the JSON Extension object.
					jsonExtensionObject.put("player", jsonPlayerParamsObject);
				}
				catch (JSONException ex)
				{
					logger.logError("Exception appending Player Params to JSON Object.");
					// Rethrown, not swallowed. A failure here skips the rest of the "ext" section,
					// including "sdk", and is caught at the ext level, so the request is still
					// returned without "ext".
					throw ex;
				}
				catch (Exception ex)
				{
					throw ex;
				}

				//Now create the JSON Object that needs to get appended to the extension object.
				JSONObject jsonSdkParamsObject = new JSONObject();
				jsonSdkParamsObject.put("playlist_version", "");
				jsonSdkParamsObject.put("protocol_version", "");
				jsonSdkParamsObject.put("version", SdkVersion.getVersion());
				// This empty array is filled later, when putParamsByCategory adds
				// "exclude_placements" from the query string.
				putStringArray(jsonSdkParamsObject, "exclude_placements", "");
				putStringArray(jsonSdkParamsObject, "exclude_ads", "");
				jsonSdkParamsObject.put("version", SdkVersion.getVersion());
				jsonSdkParamsObject.put("sdk_url", "");

				//Add the pre-fetch information.
				jsonSdkParamsObject.put("pre_fetch", false);
				putStringArray(jsonSdkParamsObject, "ad_guids", "");

				// Starts false and is set to true only for pre-fetch requests.
				if(preFetch)
				{
					jsonSdkParamsObject.put("pre_fetch", true);
				}

				jsonSdkParamsObject.put("config_file_version", context.config.fileVersion);

				jsonSdkParamsObject.put("is_embedded_in_acrobat", false);

				//Add the Survey Params Object to the SDK Params object.
				try {
					JSONObject jsonSurveyParamsObject = new JSONObject();
					jsonSurveyParamsObject.put("enabled", "false");
					jsonSurveyParamsObject.put("type", "");
					jsonSdkParamsObject.put("survey", jsonSurveyParamsObject);
				}
				catch (JSONException ex)
				{
					logger.logError("Exception appending Survey Params to JSON Object.");
					// Rethrown like the player block, so a survey failure also drops the whole
					// "ext" section.
					throw ex;
				}
				catch (Exception ex)
				{
					throw ex;
				}

				//Add the Client Data Params Object to the SDK Params object.
				JSONObject jsonClientDataParamsObject = new JSONObject();
				jsonClientDataParamsObject.put("local", "");
				jsonSdkParamsObject.put("client_data",jsonClientDataParamsObject);

				putStringArray(jsonSdkParamsObject, "mediation_sdks", "");
				putParamsByCategory(jsonSdkParamsObject, JsonParamCategory.YuMeJSONAppParamsCategoryYuMeSDKExtn);

				//Add the Sdk Params Object to the JSON Extension object.
				jsonExtensionObject.put("sdk", jsonSdkParamsObject);

				//Add the Extension Params Object to the JSON Root object.
				requestJson.put("ext", jsonExtensionObject);
			}
			catch (JSONException ex)
			{
				ex.printStackTrace();
				logger.logError("Exception appending Extension Params to JSON Object.");
			}
			catch (Exception ex)
			{
				ex.printStackTrace();
			}
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
			logger.logError("Exception creating Request JSON Object.");
			// Failures outside the per-section catches, such as loading the query strings, return
			// null instead of a partial object.
			requestJson = null;
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
			requestJson = null;
		}

		return requestJson;
	}

	/**
	 * Add the video object to an existing JSON object.
	 * @param jsonObj JSON object
	 * @param blockType Ad block type
	 * @throws JSONException JSON Exception
	 * @throws Exception General exception
	 */
	private void putVideoParams(JSONObject jsonObj, YuMeAdBlockType blockType) throws JSONException, Exception
	{
		// Errors are logged and swallowed here, so the impression is still added but without
		// "video". This includes a null ad params object.
		try
		{
			JSONObject videoObject = new JSONObject();

			int delivery[] = { 1, 2};
			YuMeAdViewInfo appViewInfo = null;
			YuMeAdParams adParams = context.getAdParams();
			JSONArray mimesArray = new JSONArray();
			// The mimes keep the order of the priority list. A null list sends an empty array.
			if (null != adParams.videoAdFormatsPriorityList)
			{
				for (int i = 0; i < adParams.videoAdFormatsPriorityList.size(); i ++)
					mimesArray.put(adParams.videoAdFormatsPriorityList.get(i));
			}

			videoObject.put("mimes", mimesArray);
			videoObject.put("linearity", 1);
			videoObject.put("minduration", 0);
			videoObject.put("maxduration", 0);

			putStringArray(videoObject, "protocols", "");
			appViewInfo = context.getAppInterface().YuMeApp_GetAdViewInfo();
			if (appViewInfo != null)
			{
				videoObject.put("w", appViewInfo.width);
				videoObject.put("h", appViewInfo.height);
			}
			else
			{
				videoObject.put("w", 0);
				videoObject.put("h", 0);
			}

			int startdelay = 0;
			// Pre-roll and any other block type keep startdelay 0. Mid-roll is sent as -1 and
			// post-roll as -2.
			switch (blockType)
			{
				case MIDROLL:
					startdelay = -1;
					break;

				case POSTROLL:
					startdelay = -2;
					break;

				default:
					break;
			}

			videoObject.put("startdelay", startdelay);
			putStringArray(videoObject, "playbackmethod", "");
			// Delivery is always sent as [1,2]. The "protocols" array stays empty.
			putIntArray(videoObject, "delivery", delivery);
			putStringArray(videoObject, "api", "");
			putStringArray(videoObject, "companionad", "");
			putStringArray(videoObject, "companiontype", "");

			jsonObj.put("video", videoObject);
		}
		catch (JSONException ex)
		{
			ex.printStackTrace();
			logger.logError("Exception appending Video Params to JSON Object.");
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	/**
	 * Populates the specified JSON Object with the QS parameters.
	 * @param jsonObj The JSON object to be populated.
	 * @param category The category of the params that we want to populate.
	 * @throws JSONException Invalid Object.
	 * @throws Exception General exception.
	 */
	private void putParamsByCategory(JSONObject jsonObj, JsonParamCategory category) throws JSONException, Exception
	{
		//Validate the jsonObj.
		if (jsonObj == null)
		{
			//Log the error.
			logger.logError("populateQsParamsInJsonObject(): Invalid input received.");
			return;
		}

		//Add parameters based on category.
		switch(category)
		{
			case YuMeJSONAppParamsCategoryContent:
				jsonObj.put("title", getQsParam("title"));
				break;

			case YuMeJSONAppParamsCategoryContentExtn:
				jsonObj.put("guid", getQsParam("guid"));

				try
				{
					// A missing or non-numeric value becomes 0, the same as the mandatory default.
					jsonObj.put("ad_break", Integer.parseInt(getQsParam("ad_break")));
				}
				catch (NumberFormatException ex)
				{
					jsonObj.put("ad_break", 0);
				}

				try
				{
					jsonObj.put("duration", Integer.parseInt(getQsParam("duration")));
				}
				catch (NumberFormatException ex)
				{
					jsonObj.put("duration", 0);
				}

				putStringArray(jsonObj, "tags", getQsParam("tags"));
				putStringArray(jsonObj, "categories", getQsParam("categories"));
				break;

			case YuMeJSONAppParamsCategoryDevice:
				// The "ip" key is tried first, then "client_ip", and finally 127.0.0.1. This
				// overwrites the "" placed earlier.
				String ip = getQsParam("ip");
				if(ip == "")
				{
					ip = getQsParam("client_ip");
				}
				if(ip == "") ip = "127.0.0.1";
				jsonObj.put("ip", ip);
				break;

			case YuMeJSONAppParamsCategoryDeviceExtn:
				String appScreen = getQsParam("app_screen");
				if(appScreen == "") appScreen = "main";
				jsonObj.put("embedded_in", "app://" + context.bsp.YuMeBSP_GetAppName() + "/" +
								 appScreen + "/" + context.bsp.YuMeBSP_GetAppVersion());
				break;

			case YuMeJSONAppParamsCategoryDeviceGeo:
				float lat = 0.0f;
				try
				{
					// An empty or non-numeric value leaves lat at 0.0.
					lat = Float.parseFloat(getQsParam("lat"));
				}
				catch (NumberFormatException ex)
				{
				}

				float lon = 0.0f;
				try
				{
					lon = Float.parseFloat(getQsParam("lon"));
				}
				catch (NumberFormatException ex)
				{
				}

				// Type 3 is sent only when both coordinates are given (non-zero), of either sign.
				// Otherwise the type stays 1 as set by the caller. For example, lat 40.7 and lon
				// -74.0 give type 3.
				if (lat != 0 && lon != 0)
					jsonObj.put("type", 3);

				jsonObj.put("lat", lat);
				jsonObj.put("lon", lon);

				String country = getQsParam("country");
				if(country == "") country = "USA";

				jsonObj.put("country", country);
				jsonObj.put("city", getQsParam("city"));
				jsonObj.put("zip", getQsParam("zip"));
				break;

			case YuMeJSONAppParamsCategoryDeviceGeoExtn:
				jsonObj.put("state", getQsParam("state"));
				break;

			case YuMeJSONAppParamsCategoryUser:
				String gender = getQsParam("gender");
				// "male" and "female" map to "M" and "F" in any case. Any other non-empty value is
				// passed through unchanged, and an empty value becomes "0".
				if(gender.equalsIgnoreCase("male"))
				{
					gender = "M";
				}
				else if(gender.equalsIgnoreCase("female"))
				{
					gender = "F";
				}
				if(gender == "") gender = "0";

				jsonObj.put("gender", gender);

				try
				{
					jsonObj.put("yob", Integer.parseInt(getQsParam("yob")));
				}
				catch (NumberFormatException ex)
				{
					// A missing or non-numeric year of birth is sent as 1000, not as the ""
					// default set by the caller.
					jsonObj.put("yob", 1000);
				}
				break;

			case YuMeJSONAppParamsCategoryUserDemography:
				try
				{
					jsonObj.put("age", Integer.parseInt(getQsParam("age")));
				}
				catch (NumberFormatException ex)
				{
					jsonObj.put("age", 0);
				}

				jsonObj.put("income", getQsParam("income"));
				putStringArray(jsonObj, "keywords", getQsParam("keywords"));
				putStringArray(jsonObj, "interests", getQsParam("interests"));
				jsonObj.put("education", getQsParam("education"));
				break;

			case YuMeJSONAppParamsCategoryAccelerometer:
				// If any one axis fails to parse, all three are reset to 0, even those already
				// written.
				try
				{
					jsonObj.put("xaxis", Integer.parseInt(getQsParam("xaxis")));
					jsonObj.put("yaxis", Integer.parseInt(getQsParam("yaxis")));
					jsonObj.put("zaxis", Integer.parseInt(getQsParam("zaxis")));
				}
				catch (NumberFormatException ex)
				{
					jsonObj.put("xaxis", 0);
					jsonObj.put("yaxis", 0);
					jsonObj.put("zaxis", 0);
				}
				break;

			case YuMeJSONAppParamsCategoryYuMeSDKExtn:
				//Add the Array elements to the object.
				putStringArray(jsonObj, "exclude_placements", getQsParam("exclude_placements"));
				break;

			default:
				break;
		}
	}

	/**
	 * Returns the query str based on passed key.
	 * @param key The key to be looked up.
	 * @return Returns a string.
	 */
	private String getQsParam(String key)
	{
		// Returns "" when the key is null, absent from both lists, or both lists are null. Every
		// caller treats "" as missing and falls back to its own default.
		String qsParamVal = "";

		//First lookup from the updated QS params.
		if (null != key)
		{
			if (updatedQsParams != null)
			{
				for (int i = 0; i < updatedQsParams.size(); i++)
				{
					// Keys match without regard to case, and the first match wins. A later
					// duplicate key in the same query string is never read.
					if (updatedQsParams.get(i).key.equalsIgnoreCase(key) == true)
					{
						qsParamVal = updatedQsParams.get(i).value;
						break;
					}
				}
			}
		}

		// The ad query string is consulted only when the updated params gave no value. So an
		// updated value always takes precedence over the one in YuMeAdParams.qsParams.
		if(qsParamVal == "")
		{
			//Now lookup from the ad QS params.
			if (null != key)
			{
				if (adQsParams != null)
				{
					for (int i = 0; i < adQsParams.size(); i++)
					{
						if (adQsParams.get(i).key.equalsIgnoreCase(key) == true)
						{
							qsParamVal = adQsParams.get(i).value;
							break;
						}
					}
				}
			}
		}
		return qsParamVal;
	}

	/**
	 * Loads the QS Params from the specified in the YuMeAdParams.qsParams field.
	 * @throws Exception General exception.
	 */
	private void loadAdQsParams() throws Exception
	{
		try
		{
			//Get the ad params.
			YuMeAdParams adParams = context.getAdParams();
			String qsParamsStr = null;
			if ((null != adParams) && (null != adParams.qsParams))
			{
				qsParamsStr = adParams.qsParams;
			}

			if (null != qsParamsStr)
			{
				//Get individual key=value pairs separated by &
				int count = 0;
				String params[] = qsParamsStr.split("&");
				if (null != params)
				{
					for (int i = 0; i < params.length; i++)
					{
						if (!params[i].equals(""))
						{
							//Now get key and value.
							String keyValuePair[] = params[i].split("=");
							int numTokens = keyValuePair.length;
							// split drops trailing empty strings, so "a=" and "a" both give one
							// token and are ignored. "a=b=c" gives three tokens and keeps only "b"
							// as the value. For example, "title=News&duration=30&x" loads two
							// entries.
							if (null != keyValuePair && numTokens > 1)
							{
								//Create a new QSParams object and save the key, value.
								QSParams qsParam = new QSParams();
								qsParam.key = keyValuePair[0];
								qsParam.value = keyValuePair[1];

								//Add the Qs Params to the list.
								adQsParams.add(count, qsParam);
								count++;
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			// A null list makes getQsParam skip this source. The rethrow reaches the outer catch
			// in buildRequestJson, so the whole request comes back null.
			adQsParams = null;
			throw ex;
		}
	}

	/**
	 * Loads the Updated QS Params specified the YuMeApp_GetUpdatedQSParams() method.
	 * @throws Exception General exception.
	 */
	private void loadUpdatedQsParams() throws Exception
	{
		try
		{
			//Get the app params.
			String updatedQSParamsStr = context.getAppInterface().YuMeApp_GetUpdatedQSParams();
			if (updatedQSParamsStr != null)
			{
				//Get individual key=value pairs separated by &
				int count = 0;
				String params[] = updatedQSParamsStr.split("&");
				if (null != params)
				{
					for (int i = 0; i < params.length; i++)
					{
						if (!params[i].equals(""))
						{
							//Now get key and value.
							String keyValuePair[] = params[i].split("=");
							int numTokens = keyValuePair.length;
							if (null != keyValuePair && numTokens > 1)
							{
								//Create the QS Params object and save key, value.
								QSParams qsParam = new QSParams();
								qsParam.key = keyValuePair[0];
								qsParam.value = keyValuePair[1];

								//Add the Qs Params to the list.
								updatedQsParams.add(count, qsParam);
								count++;
							}
						}
					}
				}
			}
		}
		catch (Exception ex)
		{
			// Same as the ad list. A null list is skipped by getQsParam, and the rethrow makes
			// buildRequestJson return null.
			updatedQsParams = null;
			throw ex;
		}
	}

	/**
	 * Appends the Integer Array field corresponding to the specified key to the object.
	 * @param jsonObj The JSON object to which the Integer Array field needs to be appended.
	 * @param key The key of the field that needs to be appended.
	 * @param value The values to be added as elements of the array.
	 * @throws JSONException Could throw if there is an error inserting the array into the object.
	 * @throws Exception General Exception.
	 */
	private void putIntArray(JSONObject jsonObj, String key, int value[]) throws JSONException, Exception
	{
		try
		{
			//Get a handle to the array.
			JSONArray intArray = jsonObj.optJSONArray(key);
			if (null == intArray)
			{
				intArray = new JSONArray();
			}

			if (intArray != null)
			{
				if (value != null)
				{
					for(int i = 0; i < value.length; i++)
						intArray.put(value[i]);
				}
				jsonObj.put(key, intArray);
			}
		}
		catch (JSONException ex)
		{
			logger.logError("Exception appending " + key + " JSON Array.");
			throw ex;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * Appends the String Array field corresponding to the specified key to the object.
	 * @param jsonObj The JSON object to which the String Array field needs to be appended.
	 * @param key The key of the field that needs to be appended.
	 * @param value Comma separated values to be added as elements of the array.
	 * @throws JSONException Could throw if there is an error inserting the array into the object.
	 * @throws Exception General Exception.
	 */
	private void putStringArray(JSONObject jsonObj, String key, String value) throws JSONException, Exception
	{
		try
		{
			//Get a handle to the string array.
			JSONArray jsonArray = jsonObj.optJSONArray(key);
			if (null == jsonArray)
			{
				jsonArray = new JSONArray();
			}

			if (jsonArray != null)
			{
				// Empty pieces are skipped, so "a,,b" becomes ["a","b"] and an empty value leaves
				// only an empty array. New elements are added to any array already stored under
				// the key, not swapped in for it.
				if (value != null && value != "")
				{
					//Store individual strings from the array.
					String strArray[] = value.split(",");
					if (null != strArray)
					{
						for (int i = 0; i < strArray.length; i++)
						{
							if (!strArray[i].equals(""))
							{
								jsonArray.put(strArray[i]);
							}
						}
					}
				}
				jsonObj.put(key, jsonArray);
			}
		}
		catch (JSONException ex)
		{
			logger.logError("Exception appending " + key + " JSON Array.");
			throw ex;
		}
		catch (Exception ex)
		{
			throw ex;
		}
	}

	/**
	 * One key and its value from a query string.
	 */
	private class QSParams
	{
		String key;
		String value;
	}
}

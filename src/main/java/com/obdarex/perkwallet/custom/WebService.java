/*
 * Static helpers that send HTTP requests through a new Apache DefaultHttpClient set to HTTP/1.1 on
 * each call, and add User-Agent and Device-Info headers built by Utils. postAPIResponse and
 * getAPIResponse read the whole body into a string and broadcast PERKWALLET.ACTION_INVALID on a
 * 401. When a user id is stored, they also append a JSON-shaped record to the shared
 * Utils.loggerList, which is capped at 50 entries, and they return a WebServiceResponse. getStatus
 * and postStatus add a timestamp parameter and return only the status code. deleteAPIResponse
 * returns only the body, and putAPIResponse returns only the status.
 */
package com.obdarex.perkwallet.custom;

import android.content.Context;
import android.content.Intent;

import com.obdarex.perkwallet.constants.APIConstants;
import com.obdarex.perkwallet.utils.Utils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpDelete;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpPut;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.CoreProtocolPNames;
import org.apache.http.params.HttpParams;

public class WebService {

	/**
	 * Posts form data with a bearer-style token and returns the body and status, or ("", 500) if
	 * anything throws before the response is built.
	 */
	public final static WebServiceResponse postAPIResponse(Context context, String url, String postData, boolean isUTF8) {
		String returnValue = "";
		int statusCode = 0;
		try {
			
			String encodedParams = Utils.getEncodedParams(postData);
			// Utils.getEncodedParams joins the body and the token with the literal
			// "|$|SEPARATOR|$|", so the regex escapes the pipes and dollars;
			// "a=1|$|SEPARATOR|$|abc" gives body "a=1" and token "abc". If the separator is
			// missing, index 1 throws, and the outer catch turns that into ("", 500).
			String encodedPostData = encodedParams.split("\\|\\$\\|SEPARATOR\\|\\$\\|")[0];
			String token = encodedParams.split("\\|\\$\\|SEPARATOR\\|\\$\\|")[1];
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(url);
			httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httppost.setHeader("User-Agent", Utils.getUserAgent());
			httppost.setHeader("Device-Info", Utils.getDeviceInfo());
			httppost.setHeader("Authorization", "Perk Wallet " + token);

			// Without isUTF8 the body is encoded with StringEntity's default charset, so non-Latin
			// characters may not survive.
			if (isUTF8) {
				httppost.setEntity(new StringEntity(encodedPostData, "UTF-8"));
			} else {
				httppost.setEntity(new StringEntity(encodedPostData));
			}

			HttpResponse response = httpclient.execute(httppost);
			statusCode = response.getStatusLine().getStatusCode();

			// The broadcast does not stop processing: the 401 body is still read and returned with
			// its status.
			if (statusCode == 401) {
				context.sendBroadcast(new Intent("PERKWALLET.ACTION_INVALID"));
			}
			System.out.println("responce code = " + statusCode);
			// A response without a body (such as 204) is read as an empty one.
			if (response.getEntity() == null) response.setEntity(new StringEntity(""));
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NEW_LINE = System.getProperty("line.separator");
			// readLine strips line endings, so each line is re-terminated with the platform
			// separator. A non-empty body therefore always ends with one, and "\r\n" in the
			// response comes back as the local separator.
			while ((line = reader.readLine()) != null) {
				sb.append(line + NEW_LINE);
			}
			reader.close();
			returnValue = sb.toString();
			// Request logging only happens for a signed-in user, meaning a non-empty "prefUserId"
			// preference.
			if (Utils.sharedPreferences.getString("prefUserId", "").length() > 0) {
				try {
					String log = "";
					boolean isLogin = url.contains(APIConstants.LOGIN_API) ? true : false;
					List<String> dummyList = new ArrayList<String>();
					// login and register requests are logged without their parameters
					if (isLogin || url.contains(APIConstants.REGISTER_API)) {
						log = "{\"url\":\"" + url + "\", \"params\":\"\", \"request_method\":\"POST\", \"request_headers\":{\"User-Agent\":\"" + Utils.getUserAgent() + "\", \"Content-Type\":\"application/x-www-form-urlencoded\", \"Authorization\": \"PerkWallet "
								+ "\"},  \"response_code\":\"" + String.valueOf(statusCode) + "\"}";
					} else {
						// The params field holds the caller's raw postData, not the encoded body,
						// and it is inserted without JSON escaping.
						log = "{\"url\":\"" + url + "\", \"params\":\"" + postData + "\", \"request_method\":\"POST\", \"request_headers\":{\"User-Agent\":\"" + Utils.getUserAgent() + "\", \"Content-Type\":\"application/x-www-form-urlencoded\", \"Authorization\": \"PerkWallet "
								+ "\"},  \"response_code\":\"" + String.valueOf(statusCode) + "\"}";
					}
					System.out.println("postAPIResponse zendesk = " + url + " --- response code = " + statusCode);
					// keep only the latest 50 log entries
					if (Utils.loggerList.size() > 49) {
						// With 50 entries, indices 1 to 49 are kept (49 entries) and the new log
						// makes 50 again, dropping the oldest at index 0. Any entries beyond index
						// 49 are dropped too.
						for (int i = 1; i < 50; i++) {
							dummyList.add(Utils.loggerList.get(i));
						}
						Utils.loggerList.clear();
						Utils.loggerList.addAll(dummyList);
						Utils.loggerList.add(log);
						dummyList.clear();
					}else{
						Utils.loggerList.add(log);
					}

				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return new WebServiceResponse(returnValue, statusCode);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			System.err.println("Network I/O error - " + e);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// This fallback is indistinguishable from a real 500 with an empty body, so callers cannot
		// tell a network failure from a server error.
		return new WebServiceResponse("", 500);
	}

	/**
	 * Same flow as postAPIResponse but with no body and no Authorization header. The result is
	 * ("", 500) on exception.
	 */
	public final static WebServiceResponse getAPIResponse(Context context, String url) {
		String returnValue = "";
		int statusCode = 0;
		try {
			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(url);
			httpget.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httpget.setHeader("User-Agent", Utils.getUserAgent());
			// Device-Info prefers the stored "device_info" preference and falls back to
			// Utils.getDeviceInfo(). That fallback is still evaluated on every call, because Java
			// evaluates arguments eagerly.
			httpget.setHeader("Device-Info", Utils.sharedPreferences.getString("device_info", Utils.getDeviceInfo()));
			System.out.println("_url =  " + url + " --- Device-info =  " + Utils.sharedPreferences.getString("device_info", Utils.getDeviceInfo()));
			HttpResponse response = httpclient.execute(httpget);
			statusCode = response.getStatusLine().getStatusCode();

			System.out.println("status code =  " + statusCode);
			if (statusCode == 401) {
				context.sendBroadcast(new Intent("PERKWALLET.ACTION_INVALID"));
			}

			if (response.getEntity() == null) response.setEntity(new StringEntity(""));
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NEW_LINE = System.getProperty("line.separator");

			while ((line = reader.readLine()) != null) {
				sb.append(line + NEW_LINE);
			}
			reader.close();
			returnValue = sb.toString();
			if (Utils.sharedPreferences.getString("prefUserId", "").length() > 0) {
				try {
					// GET records always carry empty params and an empty Content-Type, whatever
					// headers were actually sent.
					String log = "{\"url\":\"" + url + "\", \"params\":\"\", \"request_method\":\"GET\", \"request_headers\":{\"User-Agent\":\"" + Utils.getUserAgent() + "\", \"Content-Type\":\"\", \"Authorization\": \"PerkWallet ";
					log += "\"},  \"response_code\":\"" + String.valueOf(statusCode) + "\"}";
					System.out.println("getAPIResponse zendesk = " + log);
					List<String> dummyList = new ArrayList<String>();
					// keep only the latest 50 log entries
					if (Utils.loggerList.size() > 49) {
						for (int i = 1; i < 50; i++) {
							dummyList.add(Utils.loggerList.get(i));
						}
						Utils.loggerList.clear();
						Utils.loggerList.addAll(dummyList);
						Utils.loggerList.add(log);
						dummyList.clear();
					}else{
						Utils.loggerList.add(log);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			return new WebServiceResponse(returnValue, statusCode);
		} catch (ClientProtocolException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return new WebServiceResponse("", 500);
	}

	@SuppressWarnings("deprecation")
	public static int getStatus(String strUrl, String post) {
		int status = 0;
		try {

			String postData = "";

			if (post.equals("")) {
				if (strUrl.substring(strUrl.length() - 1).equals("?")) {
					postData = "timestamp=" + Utils.getTimestamp();
				} else {
					postData = "?timestamp=" + Utils.getTimestamp();
				}
			} else {
				// A non-empty post is appended as is, so it must supply its own "?" or the URL
				// must end in "?" or "&". For post "?a=1" the request goes to strUrl +
				// "?a=1&timestamp=T".
				postData = post + "&timestamp=" + Utils.getTimestamp();
			}

			HttpParams httpParameters = new BasicHttpParams();

			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpGet httpget = new HttpGet(strUrl + postData);
			httpget.setHeader("Device-Info", Utils.getDeviceInfo());
			httpget.setHeader("User-Agent", Utils.getUserAgent());
			HttpResponse response = httpclient.execute(httpget);
			StatusLine objStatus = response.getStatusLine();

			status = objStatus.getStatusCode();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	@SuppressWarnings("deprecation")
	public static int postStatus(String strUrl, String post) {
		int status = 0;
		try {
			String postData = "";

			// The body is a form, so unlike getStatus's query it never starts with "?".
			if (post.equals("")) {
				if (strUrl.substring(strUrl.length() - 1).equals("?")) {
					postData = "timestamp=" + Utils.getTimestamp();
				} else {
					postData = "timestamp=" + Utils.getTimestamp();
				}
			} else {
				// For post "a=1" the body becomes "a=1&timestamp=T"; the caller must not add a
				// leading "?" here.
				postData = post + "&timestamp=" + Utils.getTimestamp();
			}

			HttpParams httpParameters = new BasicHttpParams();
			httpParameters.setParameter(CoreProtocolPNames.PROTOCOL_VERSION, HttpVersion.HTTP_1_1);

			HttpClient httpclient = new DefaultHttpClient(httpParameters);
			HttpPost httppost = new HttpPost(strUrl);
			httppost.setHeader("Content-Type", "application/x-www-form-urlencoded");
			httppost.setHeader("User-Agent", Utils.getUserAgent());
			httppost.setHeader("Device-Info", Utils.getDeviceInfo());
			httppost.setEntity(new StringEntity(postData, "UTF-8"));

			HttpResponse response = httpclient.execute(httppost);
			StatusLine objStatus = response.getStatusLine();

			status = objStatus.getStatusCode();

		} catch (Exception e) {
			e.printStackTrace();
		}
		return status;
	}

	/**
	 * Sends a DELETE and returns the body text only, so the status code is printed but not
	 * available to the caller. On any exception, including a URISyntaxException from new URI for a
	 * malformed URL, it returns "".
	 */
	public static String deleteAPIResponse(Context context, String url) {
		String returnValue = "";
		try {
			System.out.println("calling unassignuser api");
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpDelete httpdelete = new HttpDelete(new URI(url));
			httpdelete.setHeader("Device-Info", Utils.getDeviceInfo());
			httpdelete.setHeader("User-Agent", Utils.getUserAgent());

			HttpResponse response = httpclient.execute(httpdelete);
			int statusCode = response.getStatusLine().getStatusCode();

			System.out.println("delete status code =  " + statusCode);

			// There is no empty-entity guard here. For a response without an entity, getEntity()
			// returns null, the call throws, and the catch makes the method return "".
			BufferedReader reader = new BufferedReader(new InputStreamReader(response.getEntity().getContent()));

			StringBuffer sb = new StringBuffer("");
			String line = "";
			String NEW_LINE = System.getProperty("line.separator");

			while ((line = reader.readLine()) != null) {
				sb.append(line + NEW_LINE);
			}
			reader.close();
			returnValue = sb.toString();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}

	/**
	 * Sends a PUT with no body and returns only the status code, or 0 if building the URI or
	 * executing the request throws. The response body is never read.
	 */
	public static Integer putAPIResponse(Context context, String url) {
		Integer returnValue = 0;
		try {
			System.out.println("calling putAPIResponse api");
			DefaultHttpClient httpclient = new DefaultHttpClient();
			HttpPut httpput = new HttpPut(new URI(url));
			httpput.setHeader("Device-Info", Utils.getDeviceInfo());
			httpput.setHeader("User-Agent", Utils.getUserAgent());

			HttpResponse response = httpclient.execute(httpput);
			int statusCode = response.getStatusLine().getStatusCode();

			System.out.println("put status code =  " + statusCode);

			returnValue = statusCode;
		} catch (Exception e) {
			e.printStackTrace();
		}
		return returnValue;
	}
}

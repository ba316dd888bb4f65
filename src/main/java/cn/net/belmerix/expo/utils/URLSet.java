/*
 * Builds request URLs for the server's PHP endpoints as plain strings. Nothing is sent here, and
 * no state is kept between calls apart from the log tag. Each static method joins a fixed endpoint
 * path to the caller's base URL and then adds query parameters. Only some values are URL-encoded:
 * JSON payloads and a few credentials. Most methods then replace any remaining literal spaces with
 * %20. JSON payloads are serialized with org.json and percent-encoded with URLEncoder, and
 * single-object payloads are wrapped in literal brackets so the data parameter reads as a
 * one-element array.
 */
package cn.net.belmerix.expo.utils;

import android.util.Log;

import java.net.URLEncoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class URLSet {
	private static final String TAG = "URLSet";

	/**
	 * All four values are appended raw, with no encoding and no space replacement, so random, user
	 * and token must already be URL-safe.
	 */
	public static String getSMSCode(String serverURL, String random, String user,
			String token) throws JSONException {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("/api/ips.php?");
		resultURL.append("&getsmscode=");
		resultURL.append(random);
		resultURL.append("&mobile=");
		resultURL.append(user);
		resultURL.append("&token=");
		resultURL.append(token);
		return resultURL.toString();
	}

	/**
	 * Serializes the object, percent-encodes it with the single-argument URLEncoder.encode (spaces
	 * become '+'), and places it between unencoded brackets in the data parameter; for example
	 * {"a":"b c"} becomes data=[%7B%22a%22%3A%22b+c%22%7D]. The path is joined to serverURL
	 * without a separator, so serverURL must end with '/'.
	 */
	public static String register_mobile_user(String serverURL, JSONObject json,
			String token) throws JSONException {
		String encodedjson = "" + System.currentTimeMillis();

		String jsonstring = json.toString();
		Log.i(TAG, "json:" + jsonstring);
		Log.i(TAG, "encode json:" + URLEncoder.encode(jsonstring));
		jsonstring = URLEncoder.encode(jsonstring);
		encodedjson = jsonstring;

		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitdata&t=prereg&data=[");
		resultURL.append(encodedjson);
		resultURL.append("]&token=");
		resultURL.append(token);
		return resultURL.toString();
	}

	/**
	 * Unlike register_mobile_user, no brackets are added here, because the JSONArray's own
	 * brackets are serialized and encoded as %5B and %5D.
	 */
	public static String upload_like(String serverURL, JSONArray jsont,
			String token) throws JSONException {
		String encodedjson = "" + System.currentTimeMillis();

		String jsonstring = jsont.toString();
		Log.i(TAG, "json:" + jsonstring);
		Log.i(TAG, "encode json:" + URLEncoder.encode(jsonstring));
		jsonstring = URLEncoder.encode(jsonstring);
		encodedjson = jsonstring;

		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitdata&t=like&data=");
		resultURL.append(encodedjson);
		resultURL.append("&token=");
		resultURL.append(token);
		return resultURL.toString();
	}

	public static String sendEmergency(String serverURL, String token,
			String emergencytype, String sender, String message) {

		String urltoken = "&token=" + token;
		String urlemergencytype = "&emergencytype=" + emergencytype;
		String urlsender = "&sender=" + sender;
		String urlmessage = "&message=" + URLEncoder.encode(message);
		String url = serverURL + "api/ips.php?sendemergency" + urltoken
				+ urlemergencytype + urlsender + urlmessage;
		// The encoded message holds no spaces and carries '&' as %26, so both replacements act
		// only on the raw token, type and sender values.
		url = url.replaceAll(" ", "%20").replaceAll("&quot;", "\"");
		return url;
	}

	public static String getEmergency(String serverURL, String token,
			String emergencytype) {

		String urltoken = "&token=" + token;
		String urlemergencytype = "&emergencytype=" + emergencytype;
		String url = serverURL + "api/ips.php?getemergency" + urltoken
				+ urlemergencytype;
		// None of the values is encoded here, so a space in any of them becomes %20 and an
		// '&quot;' sequence becomes a double quote.
		url = url.replaceAll(" ", "%20").replaceAll("&quot;", "\"");
		return url;
	}

	/**
	 * General form of upload_like, where type fills the t parameter; with type "like" it returns
	 * exactly the URL upload_like builds for the same array and token. Type and token are appended
	 * raw.
	 */
	public static String submitdata(String serverURL, String type,
			JSONArray jsont, String token) throws JSONException {
		String json = jsont.toString();

		Log.i(TAG, "json:" + json);
		Log.i(TAG, "encode json:" + URLEncoder.encode(json));
		json = URLEncoder.encode(json);
		String encodedjson = "" + json;

		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitdata&t=");
		resultURL.append(type);
		resultURL.append("&data=");
		resultURL.append(encodedjson);
		resultURL.append("&token=");
		resultURL.append(token);
		return resultURL.toString();
	}

	/**
	 * The getbarcode key is sent with an empty value, so the token is the only part that varies.
	 */
	public static String getBarCodeValue(String serverURL, String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("/api//ips.php?");
		resultURL.append("getbarcode=");
		resultURL.append("&token=");
		resultURL.append(token);

		return resultURL.toString().replaceAll(" ", "%20");
	}

	/**
	 * barcodeValue is appended unencoded and only its spaces are repaired afterwards, so reserved
	 * characters such as '&' or '#' in it would split or cut off the query.
	 */
	public static String getBarCodeImage(String serverURL, String token,
			String barcodeValue) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("/api//ips.php?");
		resultURL.append("getbc=");
		resultURL.append(barcodeValue);
		resultURL.append("&token=");
		resultURL.append(token);

		return resultURL.toString().replaceAll(" ", "%20");
	}
	/**
	 * Several parameters map to differently named query keys: OperatingSystem goes to host, UUIser
	 * to uuser and VersionType to vi. No value is encoded, so a model such as "Pixel 7" becomes
	 * Pixel%207 in the returned URL, while the logged URL still shows the raw space.
	 */
	public static String RegisterURL(String myURL, String AuthenticationCode,String VersionType,
			String MacAdress, String Brand, String Model, 
			String OperatingSystem,String UUIser,String Device) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(myURL);
		resultURL.append("/api/register.php?");
		resultURL.append("macid=");
		resultURL.append(MacAdress);
		resultURL.append("&authcode=");
		resultURL.append(AuthenticationCode);
		resultURL.append("&brand=");
		resultURL.append(Brand);
		resultURL.append("&model=");
		resultURL.append(Model);
		
		resultURL.append("&host=");
		resultURL.append(OperatingSystem);
		resultURL.append("&uuser=");
		resultURL.append(UUIser);
		resultURL.append("&device=");
		resultURL.append(Device);
		resultURL.append("&vi=");
		resultURL.append(VersionType);
		

		Log.i("resultURL..", resultURL.toString());
		return resultURL.toString().replaceAll(" ", "%20");
	}
	/**
	 * Only user and pass go through URLEncoder, so characters such as '&' or '+' in a password are
	 * sent as %26 and %2B. The device fields rely on the final space replacement alone. Key order
	 * follows RegisterURL, except that user and pass come first.
	 */
	public static String LoginURL(String serverurl, String authcode, String vtype,String user, String pass,
			String macid, String brand, String model,
			String host, String uuser, String device) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/login-ips.php?");
		resultURL.append("user=");
		resultURL.append(URLEncoder.encode(user));
		resultURL.append("&pass=");
		resultURL.append(URLEncoder.encode(pass));
		resultURL.append("&macid=");
		resultURL.append(macid);
		resultURL.append("&authcode=");
		resultURL.append(authcode);

		resultURL.append("&brand=");
		resultURL.append(brand);
		resultURL.append("&model=");
		resultURL.append(model);
		resultURL.append("&host=");
		resultURL.append(host);

		resultURL.append("&uuser=");
		resultURL.append(uuser);
		resultURL.append("&device=");
		resultURL.append(device);
		resultURL.append("&vi=");
		resultURL.append(vtype);
        return resultURL.toString().replaceAll(" ", "%20");
	}
	/**
	 * timesstamp is appended through StringBuilder.append(Object), so a null Long produces the
	 * literal text timestamp=null. getDelete builds the same URL with getdeleted in place of
	 * getupdate.
	 */
	public static String getUpdate(String serverurl, String vtype, Long timesstamp,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getupdate");
		resultURL.append("&timestamp=");
		resultURL.append(timesstamp);
		resultURL.append("&token=");
		resultURL.append(token);
		resultURL.append("&vi=");
		resultURL.append(vtype);

		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	public static String submitEventVote(String serverurl, String json,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("submitdata&t=eventvote");
		resultURL.append("&data=[");
		resultURL.append(URLEncoder.encode(json));
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(token);
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	/**
	 * The found count is the value of submittreasure and expoid follows it; int values need no
	 * encoding.
	 */
	public static String getSubmitTreasure(String serverurl, int expoid,
			int foundTreasureNumber, String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("submittreasure=");
		resultURL.append(foundTreasureNumber);
		resultURL.append("&expoid=");
		resultURL.append(expoid);
		resultURL.append("&token=");
		resultURL.append(token);
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	public static String getDelete(String serverurl, String vtype, Long timesstamp,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getdeleted");
		resultURL.append("&timestamp=");
		resultURL.append(timesstamp);
		resultURL.append("&token=");
		resultURL.append(token);
		resultURL.append("&vi=");
		resultURL.append(vtype);
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	// getimagefile 下载图像文件
	public static String getimagefile(String serverurl, String ImageId,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getimagefile=");
		resultURL.append(ImageId);
		resultURL.append("&token=");
		// The image, file, zip and thumbnail getters all encode the token but append the id or
		// filename raw, relying on the later space replacement for those values.
		resultURL.append(URLEncoder.encode(token));
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	public static String getfile(String serverURL, String filename, String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("&getfile=");
		resultURL.append(filename);
		resultURL.append("&token=");
		resultURL.append(URLEncoder.encode(token));
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	public static String getimagezip(String serverurl, String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getimagezip");
		resultURL.append("&token=");
		resultURL.append(URLEncoder.encode(token));
		String url = resultURL.toString().replaceAll(" ", "%20");
		return url;
	}

	public static String getimageth(String serverurl, String ImageId,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getimageth=");
		resultURL.append(ImageId);
		resultURL.append("&token=");
		resultURL.append(URLEncoder.encode(token));
		return resultURL.toString().replaceAll(" ", "%20");
	}

	public static String getuserimageth(String serverurl, String ImageId,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getuserimageth=");
		resultURL.append(ImageId);
		resultURL.append("&token=");
		resultURL.append(URLEncoder.encode(token));
		return resultURL.toString().replaceAll(" ", "%20");
	}

	public static String getuserimage(String serverurl, String ImageId,
			String token) {
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverurl);
		resultURL.append("api/ips.php?");
		resultURL.append("getuserimagefile=");
		resultURL.append(ImageId);
		resultURL.append("&token=");
		resultURL.append(URLEncoder.encode(token));

		return resultURL.toString().replaceAll(" ", "%20");
	}

	// 发送呼叫机器
	public static String callBackUrl(String serverURL, String placeid,
			String user) throws JSONException {

		// The user argument is encoded and sent as the token parameter. The payload carries the
		// message "callback", the current epoch milliseconds as a string in created, and placeid.
		// With Android's org.json, putting a null placeid removes that key, so it is left out of
		// the data.
		String token = URLEncoder.encode(user);
		String encodedjson = "" + System.currentTimeMillis();

		JSONObject json = new JSONObject();
		json.put("message", "callback");
		json.put("created", encodedjson);
		json.put("placeid", placeid);
		String jsonstring = URLEncoder.encode(json.toString());
		encodedjson = jsonstring;

		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitfeedback&data=[");
		resultURL.append(encodedjson);
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(token);
		// The JSON was encoded before it was appended, so its quotes are already %22 and the
		// &quot; replacement can only reach the raw parts of the URL.
		return resultURL.toString().replaceAll(" ", "%20").replaceAll("&quot;", "\"");
	}

	public static String submitMessageURl(String serverURL, String id, String txt,
			String user) throws JSONException {

		// Uses the same bracketed single-object payload as callBackUrl, carrying txt as message, a
		// fixed ago of "0" and id as exhibitorid; user is encoded and sent as the token.
		String token = URLEncoder.encode(user);
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitmessage&data=");
		resultURL.append("[");
		JSONObject json = new JSONObject();
		json.put("message", txt);
		json.put("ago", "0");
		json.put("exhibitorid", id);
		String jsonstring = URLEncoder.encode(json.toString());
		resultURL.append("" + jsonstring);
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(token);
		Log.i(TAG, resultURL.toString());
		return resultURL.toString().replaceAll(" ", "%20").replaceAll("&quot;", "\"");

	}

	/**
	 * Same payload shape as callBackUrl, with the caller's feedback text in place of "callback",
	 * but here user is appended as the token without encoding.
	 */
	public static String feedbackURl(String serverURL, String placeid,
			String user, String feedback) throws JSONException {

		String encodedjson = "" + System.currentTimeMillis();

		JSONObject json = new JSONObject();
		json.put("message", feedback);
		json.put("created", encodedjson);
		json.put("placeid", placeid);
		String jsonstring = URLEncoder.encode(json.toString());

		encodedjson = jsonstring;

		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitfeedback&data=[");
		resultURL.append(encodedjson);
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(user);
		return resultURL.toString().replaceAll(" ", "%20").replaceAll("&quot;", "\"");
	}

	/**
	 * Takes a prebuilt contact object, while the overload below assembles one from separate
	 * fields. Neither overload replaces spaces, and both append the token raw.
	 */
	public static String addContactURl(String serverURL, JSONObject json,
			String user) throws JSONException {
		String encodedjson = "" + System.currentTimeMillis();
		String jsonstring = json.toString();
		Log.i(TAG, "json:" + jsonstring);
		Log.i(TAG, "encode json:" + URLEncoder.encode(jsonstring));
		jsonstring = URLEncoder.encode(jsonstring);
		encodedjson = jsonstring;
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitcontact&data=[");
		resultURL.append(encodedjson);
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(user);
		return resultURL.toString();
	}
	/**
	 * Field names differ from parameter names: label is stored as attend, id as expoid and
	 * resource as email, alongside a created timestamp in epoch milliseconds.
	 */
	public static String addContactURl(String serverURL,
			String id,
            String name ,String phone ,String label,
			String resource,String token ) throws JSONException {

		String encodedjson = "" + System.currentTimeMillis();
		JSONObject json = new JSONObject();
		
		json.put("name", name);
		json.put("created",encodedjson);
		json.put("phone", phone);
		json.put("attend", label);
		json.put("expoid", id);
		json.put("email", resource);
		String jsonstring = json.toString();
		
		Log.i(TAG, "json:" + jsonstring);
		Log.i(TAG, "encode json:" + URLEncoder.encode(jsonstring));
		jsonstring = URLEncoder.encode(jsonstring);
		encodedjson = jsonstring;

		
		StringBuilder resultURL = new StringBuilder();
		resultURL.append(serverURL);
		resultURL.append("api/ips.php?");
		resultURL.append("submitcontact&data=[");
		resultURL.append(encodedjson);
		resultURL.append("]");
		resultURL.append("&token=");
		resultURL.append(token);
		return resultURL.toString();
	}
}

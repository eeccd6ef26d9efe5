/*
 * Sends a player's score to a ranking server, fetches the ranking lists and then opens the ranking
 * screen. Posting runs on its own thread, sends a UTF-8 form body, and reports success only by
 * setting Global.postFlag on a 200 reply. Fetching builds its URL from Global.m_game_id and
 * Global.use_asc_score, turns the "total" and "daily" JSON lists into display strings on
 * BaseActivity through save_data, and then startRanking hands those arrays and the player's own
 * scores to RankingActivity. All shared state is held in static fields of BaseActivity and Global.
 */
package jp.co.weldero.app.http;

import android.content.Intent;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import jp.co.weldero.app.BaseActivity;
import jp.co.weldero.app.Global;
import jp.co.weldero.app.ranking.RankingActivity;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.ParseException;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.methods.HttpUriRequest;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpRanking {

    private static final String TAG = "HttpRanking";
	private static final String URL_POST = "http://ranking.example:3000/post";
	private static final String URL_GET = "http://ranking.example:3000/get";
	private static int m_rank = 0;

    // 新しいスレッドで起動する
    public static void postResultInBackground(final String name, final int score_data, final String uuid, final int game_id) {
    	Log.v(TAG, "postResultInBackgroun");
        // The call returns at once; the network work happens on the new thread, and the caller
        // only learns the outcome through Global.postFlag.
        new Thread(new Runnable() {
            @Override
            public void run() {
            	postResult(name, score_data, uuid, game_id);
            }
        }).start();
    }

	private static void postResult(String name, int score_data, String uuid, int game_id) {
    	Log.v(TAG, "postResult");
		// Numbers are sent as plain decimal text, so a score of 1234 becomes the field value
		// "1234".
		String str_score_data = String.format("%d", score_data);
		String str_game_id = String.format("%d", game_id);
		List<NameValuePair> nvps = new ArrayList<NameValuePair>();
		nvps.add(new BasicNameValuePair("name", name));
		nvps.add(new BasicNameValuePair("score_data", str_score_data));
		nvps.add(new BasicNameValuePair("uuid", uuid));
		nvps.add(new BasicNameValuePair("game_id", str_game_id));
    	Log.v(TAG, "str_game_id = "+str_game_id);
		try {
			HttpPost httpPost = new HttpPost(URL_POST);
			httpPost.setEntity(new UrlEncodedFormEntity(nvps, "UTF-8"));
			HttpClient httpClient = new DefaultHttpClient();
			//タイムアウトを設定
			HttpParams params = httpClient.getParams();
	    	// 1500 ms for both connecting and reading; a timeout surfaces as an IOException below
	    	// and leaves postFlag unchanged.
	    	HttpConnectionParams.setConnectionTimeout(params, 1500);
	    	HttpConnectionParams.setSoTimeout(params, 1500);
	    	Log.v(TAG, "httpClient.execute");
			HttpResponse httpResponse = httpClient.execute(httpPost);
			// The body is read only for logging; success is judged by the status code alone.
			String res = EntityUtils.toString(httpResponse.getEntity(), "UTF-8");
			Log.v(TAG, "res = "+res);
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) Global.postFlag = true;
			httpClient.getConnectionManager().shutdown();
		} catch (ClientProtocolException e) {
			Log.v(TAG, "ClientProtocolException "+e);
		} catch (IOException e) {
			Log.v(TAG, "IOException "+e);
			e.printStackTrace();
		}
    	Log.v(TAG, "postResult end");
	}

	public static void getJSON() {
		new Thread(new Runnable() {
			@Override
			public void run() {
				getJSONBackground();
			}
		}).start();
	}
	/**
	 * Blocks the calling thread. Returns true only after a 200 reply whose entity was consumed,
	 * even if the body could not be read or parsed. It returns false when no 200 reply arrived.
	 * The ranking screen is opened in both branches, except when consumeContent throws.
	 */
	public static boolean getJSONBackground() {
    	Log.v(TAG, "getJSON");
		JSONObject root;
		HttpResponse httpResponse = null;
		HttpClient httpClient = new DefaultHttpClient();

		//タイムアウトを設定
		HttpParams params = httpClient.getParams();
    	// Shorter limits than the post: 1000 ms to connect and 1000 ms per read.
    	HttpConnectionParams.setConnectionTimeout(params, 1000);
    	HttpConnectionParams.setSoTimeout(params, 1000);

		// With game id 3 and ascending order on, the URL ends "/get/3/1". Without ascending order
		// it ends "/get/3".
		String url = URL_GET+"/"+ Global.m_game_id;
		if (Global.use_asc_score) { //昇順ソート
			url += "/"+"1";
		}
		HttpUriRequest httpRequest = new HttpGet(url);
    	Log.v(TAG, "getJSON httpClient.execute");
		// Runs exactly once. After an exception httpResponse stays null and the continue ends the
		// loop.
		for (int i = 0; i < 1; i++) { //リトライはしない
			try {
		    	Log.v(TAG, "getJSON execute "+i);
				httpResponse = httpClient.execute(httpRequest);
			} catch (ClientProtocolException e) {
				Log.v(TAG, "ClientProtocolException "+e);
			} catch (IOException e) {
				Log.v(TAG, "IOException "+e);
			}
			if (httpResponse == null) continue;
			if (httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
				Log.v(TAG, "getJSON SC_OK");
				break;
			}
		}

		String jsonData = null;
		boolean bRet = false;
		if (httpResponse != null && httpResponse.getStatusLine().getStatusCode() == HttpStatus.SC_OK) {
			HttpEntity httpEntity = httpResponse.getEntity();
			try {
				Log.v(TAG, "getJSON EntityUtils.toString");
				jsonData = EntityUtils.toString(httpEntity, "UTF-8");
				Log.v(TAG, "getJSON:::"+ jsonData);
			} catch (ParseException e) {
				Log.v(TAG, "getJSON"+e);
			} catch (IOException e) {
				Log.v(TAG, "getJSON "+e);
			} finally {
				try {
					Log.v(TAG, "getJSON consumeContent");
					httpEntity.consumeContent();
					httpClient.getConnectionManager().shutdown();
					bRet = true;
				} catch (IOException e) {
					Log.v(TAG, "getJSON "+e);
					httpClient.getConnectionManager().shutdown();
					// This early return skips startRanking, so no screen is shown on this path.
					return bRet;
				}
			}
			if (jsonData != null) {
				try {
					root = new JSONObject(jsonData);
					// Expects an object with "total" and "daily", each holding a "list" array. If
					// "total" is missing, the exception also skips "daily", and both BaseActivity
					// arrays keep their earlier values.
					JSONArray total_arr = root.getJSONObject("total").getJSONArray("list");
					save_data(1, total_arr);
					JSONArray daily_arr = root.getJSONObject("daily").getJSONArray("list");
					save_data(2, daily_arr);
				} catch (JSONException e) {
					Log.v(TAG, "getJSON "+e);
				}
			}
			Log.v(TAG, "getJSON end");
			startRanking();
		} else {
			Log.v(TAG, "getJSON httpResponse null");
			httpClient.getConnectionManager().shutdown();
			startRanking();
		}
		return bRet;
	}

	//ランキング画面表示
	private static void startRanking() {
		// Refreshes the player's own records so m_result_array is current before it is read.
		BaseActivity.m_scoreHelper.quary_score(); //自分のデータ更新
		// Any array still null is replaced by one placeholder entry, so each intent extra is
		// always a non-empty array.
		if (BaseActivity.m_scoreHelper.m_result_array == null)
		{
			BaseActivity.m_scoreHelper.m_result_array = new String[1];
			BaseActivity.m_scoreHelper.m_result_array[0] = "no data";
		}
		if (BaseActivity.m_result_total_array == null)
		{
			BaseActivity.m_result_total_array = new String[1];
			BaseActivity.m_result_total_array[0] = "no data";
		}
		if (BaseActivity.m_result_daily_array == null)
		{
			BaseActivity.m_result_daily_array = new String[1];
			BaseActivity.m_result_daily_array[0] = "no data";
		}
		// The three arrays travel under the keys "private", "total" and "daily". RankingActivity's
		// result comes back under REQUEST_RANKING.
		Intent i = new Intent(Global.baseActivity, RankingActivity.class);
		i.putExtra("private", BaseActivity.m_scoreHelper.m_result_array);
		i.putExtra("total", BaseActivity.m_result_total_array);
		i.putExtra("daily", BaseActivity.m_result_daily_array);
		Global.baseActivity.startActivityForResult(i,BaseActivity.REQUEST_RANKING);
		
        BaseActivity.m_tracker.trackEvent("ui_action", "GLSCeneTopMenu", "ranking", 1);
	}

	//ランキング結果を共通テーブルのテキスト配列に保存する
	private static void save_data(int flag, JSONArray arr) {
		int len = arr.length();
		JSONObject[] entries = new JSONObject[len];
		for (int i = 0; i < entries.length; i++) {
			try {
				entries[i] = arr.getJSONObject(i);
				Log.v(TAG, "entries[i]:" +entries[i]);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}

		List<String> list = new ArrayList<String>();
		m_rank = 999;
		for (int i = 0; i < entries.length; i++) {
			String score_data = null;
			// Rank comes only from position in the server's list, starting at 1, so the server's
			// order decides the ranks.
			int rank = i + 1;
			try {
				score_data = entries[i].getString("score_data");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			String name = null;
			try {
				name = entries[i].getString("name");
			} catch (JSONException e) {
				e.printStackTrace();
			}

			// Rank 1, score "500" and name "Ann" give " 1  :  500  Ann ". A field that failed to
			// load prints as "null".
			String tmp = String.format(" %d  :  %s  %s ", rank, score_data, name);
			Log.v(TAG, "tmp = " + tmp);
			list.add(tmp);
		}

		// Intent等に詰めクラス間で共有して出す
		int length = (list.size() >100)?100:list.size(); //MAX100件
		// Flag 1 fills the total array. Any other value fills the daily array.
		if (flag == 1) {
			if (length > 0) {
				BaseActivity.m_result_total_array = new String[length];
				for (int i = 0; i < length; i++) {
					BaseActivity.m_result_total_array[i] = list.get(i);
				}
			} else {
				// An empty list still yields a one-element array, so the screen always has a line
				// to show.
				BaseActivity.m_result_total_array = new String[1];
				BaseActivity.m_result_total_array[0] = "data nasi dayo";
			}
		} else {
			if (length > 0) {
				BaseActivity.m_result_daily_array = new String[length];
				for (int i = 0; i < length; i++) {
					BaseActivity.m_result_daily_array[i] = list.get(i);
				}
			} else {
				BaseActivity.m_result_daily_array = new String[1];
				BaseActivity.m_result_daily_array[0] = "data nasi dayo";
			}
		}
	}
}

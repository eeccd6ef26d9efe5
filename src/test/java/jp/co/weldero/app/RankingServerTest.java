package jp.co.weldero.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import phone.RankingServer;

/** The ranking stand-in, spoken to as HttpRanking does: form POST /post, GET /get/ID[/1]. */
public class RankingServerTest {
	private RankingServer server;

	@Before
	public void setUp() throws Exception {
		server = RankingServer.start(0);
	}

	@After
	public void tearDown() {
		if (server != null) {
			server.stop();
		}
	}

	private String call(String method, String path, String form) throws Exception {
		URL url = new URL("http://127.0.0.1:" + server.port() + path);
		HttpURLConnection c = (HttpURLConnection) url.openConnection();
		c.setRequestMethod(method);
		if (form != null) {
			c.setDoOutput(true);
			c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = c.getOutputStream();
			out.write(form.getBytes(StandardCharsets.UTF_8));
			out.close();
		}
		assertEquals(200, c.getResponseCode());
		InputStream in = c.getInputStream();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		in.transferTo(buf);
		in.close();
		return buf.toString(StandardCharsets.UTF_8);
	}

	private String post(String name, int score) throws Exception {
		return call("POST", "/post", "name=" + URLEncoder.encode(name, "UTF-8") + "&score_data=" + score
				+ "&uuid=u-1&game_id=7");
	}

	@Test
	public void postThenGetListsTotalAndDaily() throws Exception {
		assertTrue(RankingServer.listening(server.port()));
		assertEquals("ok", post("Taro", 10));
		assertEquals("ok", post("Ha\"na", 30));
		String taro = "{\"name\":\"Taro\",\"score_data\":\"10\"}";
		String hana = "{\"name\":\"Ha\\\"na\",\"score_data\":\"30\"}";
		String desc = "{\"list\":[" + hana + "," + taro + "]}";
		String asc = "{\"list\":[" + taro + "," + hana + "]}";
		assertEquals("{\"total\":" + desc + ",\"daily\":" + desc + "}", call("GET", "/get/7", null));
		assertEquals("{\"total\":" + asc + ",\"daily\":" + asc + "}", call("GET", "/get/7/1", null));
		assertEquals("{\"total\":{\"list\":[]},\"daily\":{\"list\":[]}}", call("GET", "/get/8", null));
	}

	@Test
	public void listeningIsFalseAfterStop() throws Exception {
		int port = server.port();
		server.stop();
		server = null;
		assertFalse(RankingServer.listening(port));
	}
}

/*
 * Sends a blocking HTTP POST whose body is the UTF-8 bytes of params and returns the whole
 * response decoded as UTF-8, or null when anything in the exchange throws.
 */
package com.zalrorix.android.api.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * http请求
 */
public class HttpConnectionUtil {

	/**
	 * post请求，返回响应内容，失败时返回null
	 */
	public static String doPostRequest(String url, String params, Context context) {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			try (OutputStream out = conn.getOutputStream()) {
				out.write(params.getBytes("UTF-8"));
			}
			ByteArrayOutputStream body = new ByteArrayOutputStream();
			// getInputStream throws for an error status such as 404, so those answers also end in
			// the catch and yield null.
			try (InputStream in = conn.getInputStream()) {
				byte[] buffer = new byte[1024];
				for (int n; (n = in.read(buffer)) != -1;) {
					body.write(buffer, 0, n);
				}
			}
			conn.disconnect();
			return body.toString("UTF-8");
		} catch (Exception e) {
			return null;
		}
	}
}

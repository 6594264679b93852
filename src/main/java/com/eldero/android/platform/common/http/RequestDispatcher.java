package com.eldero.android.platform.common.http;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.eldero.android.platform.common.AppConstants;
import com.eldero.android.product.config.AppConfig;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Sends requests to the app's server off the main thread and hands the answer back on it.
 */
public class RequestDispatcher {

	/** Thrown when the server answers with an error status. */
	public static class ServerException extends IOException {
		public ServerException(int status) {
			super("HTTP " + status);
		}
	}

	private static final Handler MAIN = new Handler(Looper.getMainLooper());

	public static void send(final HttpRequest request, final int requestCode,
			final ResultCallback callback) {
		new Thread() {
			@Override
			public void run() {
				final Bundle data = new Bundle();
				boolean ok;
				try {
					data.putString(AppConstants.RESULT_KEY, execute(request));
					ok = true;
				} catch (ServerException e) {
					data.putString(AppConstants.RESULT_KEY, AppConstants.ERROR_SERVER);
					ok = false;
				} catch (IOException e) {
					data.putString(AppConstants.RESULT_KEY, AppConstants.ERROR_BAD_NET);
					ok = false;
				}
				final boolean success = ok;
				MAIN.post(new Runnable() {
					@Override
					public void run() {
						if (success) {
							callback.onSuccess(data, requestCode);
						} else {
							callback.onFailure(data, requestCode);
						}
					}
				});
			}
		}.start();
	}

	/** Runs the request on the calling thread and returns the response body. */
	public static String execute(HttpRequest request) throws IOException {
		String query = encode(request.params);
		String url = AppConfig.serverUrl() + request.path;
		if (!request.post && query.length() > 0) {
			url += "?" + query;
		}
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(10000);
		conn.setReadTimeout(20000);
		if (request.post) {
			conn.setDoOutput(true);
			conn.setRequestMethod("POST");
			if (request.files.isEmpty()) {
				conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
				OutputStream out = conn.getOutputStream();
				out.write(query.getBytes("UTF-8"));
				out.close();
			} else {
				writeMultipart(conn, request);
			}
		}
		int status = conn.getResponseCode();
		if (status != 200) {
			throw new ServerException(status);
		}
		InputStream in = conn.getInputStream();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			body.write(buf, 0, n);
		}
		in.close();
		return body.toString("UTF-8");
	}

	private static String encode(Map<String, String> params) throws IOException {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, String> e : params.entrySet()) {
			if (sb.length() > 0) {
				sb.append('&');
			}
			sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
					.append(URLEncoder.encode(e.getValue(), "UTF-8"));
		}
		return sb.toString();
	}

	private static void writeMultipart(HttpURLConnection conn, HttpRequest request)
			throws IOException {
		String boundary = "----zhjh" + System.currentTimeMillis();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		DataOutputStream out = new DataOutputStream(conn.getOutputStream());
		for (Map.Entry<String, String> e : request.params.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, java.io.File> e : request.files.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\""
					+ e.getKey() + "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			FileInputStream in = new FileInputStream(e.getValue());
			byte[] buf = new byte[8192];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}
}

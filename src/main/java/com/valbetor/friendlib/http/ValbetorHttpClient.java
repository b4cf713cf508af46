/*
 * Opens a connection with 15 s connect and 20 s read limits and reads the whole body into memory.
 * It then decodes the body by the charset named in Content-Type, falling back to UTF-8.
 */
package com.valbetor.friendlib.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Fetches pages as text. Timeouts, socket and host errors reach the caller as their own
 * exceptions.
 */
public class ValbetorHttpClient {

	private static final int TIMEOUT_CONNECT = 15000;
	private static final int TIMEOUT_READ = 20000;
	/**
	 * Matches case-insensitively and stops at a semicolon, quote or whitespace, so
	 * charset="Shift_JIS" yields Shift_JIS.
	 */
	private static final Pattern CHARSET = Pattern.compile("charset=\"?([^;\"\\s]+)", Pattern.CASE_INSENSITIVE);

	/**
	 * GETs the page and returns its text, in the charset that the response names or else UTF-8.
	 */
	public static String rawTextFetch(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT_CONNECT);
		conn.setReadTimeout(TIMEOUT_READ);
		try {
			// An error status also throws an IOException here; finally disconnects on both paths.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) != -1;) {
				out.write(buf, 0, n);
			}
			in.close();
			String charset = "UTF-8";
			String contentType = conn.getContentType();
			if (contentType != null) {
				Matcher m = CHARSET.matcher(contentType);
				if (m.find()) {
					charset = m.group(1);
				}
			}
			// An unknown charset name throws UnsupportedEncodingException, itself an IOException,
			// so it reaches the caller like a network failure.
			return out.toString(charset);
		} finally {
			conn.disconnect();
		}
	}
}

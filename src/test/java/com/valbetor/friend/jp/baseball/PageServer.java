/*
 * A throwaway local HTTP server for tests. The constructor binds a free loopback port, answers
 * every request path with the same UTF-8 HTML page, and starts serving at once. url builds links
 * to that port, and close stops it with no grace period, so it is meant for try-with-resources.
 * refusedUrl gives a loopback URL whose port was just released.
 */
package com.valbetor.friend.jp.baseball;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;

/**
 * Serves one page at every path on 127.0.0.1, in place of the news sites.
 */
class PageServer implements AutoCloseable {
	private final HttpServer server;

	PageServer(String html) throws IOException {
		// Port 0 lets the system choose a free port, and a backlog of 0 takes the system default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/", exchange -> {
			byte[] body = html.getBytes(StandardCharsets.UTF_8);
			exchange.getResponseHeaders().set("Content-Type", "text/html; charset=UTF-8");
			// The length must count bytes, not chars, because each Japanese character in the page
			// takes three bytes in UTF-8.
			exchange.sendResponseHeaders(HttpURLConnection.HTTP_OK, body.length);
			try (OutputStream out = exchange.getResponseBody()) {
				out.write(body);
			}
		});
		server.start();
	}

	/** A URL on 127.0.0.1 whose port nothing listens on. */
	static String refusedUrl() throws IOException {
		// The socket closes when the method returns, so the port it held is left with no listener.
		try (ServerSocket closed = new ServerSocket(0)) {
			return "http://127.0.0.1:" + closed.getLocalPort() + "/";
		}
	}

	String url(String path) {
		return "http://127.0.0.1:" + server.getAddress().getPort() + path;
	}

	@Override
	public void close() {
		server.stop(0);
	}
}

package com.SolroRia.desk;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Supplier;

/**
 * 测试用的更新服务器:在desk.url的端口上提供files里的文件
 */
class UpdateServer {
	static final String URL = System.getProperty("desk.url");
	final Map<String, byte[]> files = new HashMap<String, byte[]>();
	private final HttpServer server;

	UpdateServer() throws IOException {
		// A backlog of 0 lets the system choose its default.
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", URI.create(URL).getPort()), 0);
		server.createContext("/", exchange -> {
			byte[] body = files.get(exchange.getRequestURI().getPath().substring(1));
			// A length of -1 means the response has no body.
			exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
			if (body != null)
				exchange.getResponseBody().write(body);
			exchange.close();
		});
		server.start();
	}

	void stop() {
		server.stop(0);
	}

	/** 一边运行主线程的消息,一边等到value不为null,最多10秒 */
	static <T> T await(Supplier<T> value) throws InterruptedException {
		// 500 polls of 20 ms give the 10 s limit. Each pass idles the main looper first, because
		// Robolectric runs posted main-thread messages only then.
		for (int i = 0; i < 500; i++) {
			shadowOf(Looper.getMainLooper()).idle();
			T v = value.get();
			if (v != null)
				return v;
			Thread.sleep(20);
		}
		fail("等待超时");
		return null;
	}
}

// Stand-in for the AppFlood SDK's HTTP request (the SDK is not part of this project): a real GET of
// its URL on a background thread, which reports progress and completion to its listener.
package com.appflood.b;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class b {
	public interface a {
		/** The request has finished; b() holds the body. */
		void a(b request);

		/** Progress of the body read so far, in percent (-1 when the length is unknown). */
		void a(b request, int progress);
	}

	private final String url;
	private a listener;
	private byte[] body;

	/** type 0 is a GET, the only kind used here. */
	public b(String url, byte type) {
		this.url = url;
	}

	public final void a(a listener) {
		this.listener = listener;
	}

	public final String a() {
		return url;
	}

	public final byte[] b() {
		return body;
	}

	/** Starts the GET in the background. */
	public final void f() {
		new Thread() {
			@Override
			public void run() {
				try {
					HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
					int length = connection.getContentLength();
					ByteArrayOutputStream out = new ByteArrayOutputStream();
					try (InputStream in = connection.getInputStream()) {
						byte[] buffer = new byte[4096];
						for (int n; (n = in.read(buffer)) > 0;) {
							out.write(buffer, 0, n);
							listener.a(b.this, length > 0 ? out.size() * 100 / length : -1);
						}
					}
					body = out.toByteArray();
					listener.a(b.this);
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}.start();
	}
}

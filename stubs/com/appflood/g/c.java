// Stand-in for the AppFlood SDK's GIF decoder (the SDK is not part of this project). The decoding
// is handed on to com.madgag.gif.fmsware.GifDecoder; each decoded frame, composed at full size,
// becomes a Bitmap.
package com.appflood.g;

import android.graphics.Bitmap;

import com.madgag.gif.fmsware.GifDecoder;

import java.awt.image.BufferedImage;
import java.io.InputStream;
import java.util.Vector;

public final class c {
	/** The current frame. */
	public int a = 0;
	/** The frames, each a c.a. */
	public Vector<a> b = new Vector<a>();

	public static final class a {
		public Bitmap a;
	}

	/** Reads a whole GIF; its frames replace the ones held, and the current frame is 0 again. */
	public final void a(InputStream in) {
		GifDecoder decoder = new GifDecoder();
		decoder.read(in);
		this.b.clear();
		this.a = 0;
		for (int i = 0; i < decoder.getFrameCount(); i++) {
			BufferedImage image = decoder.getFrame(i);
			int w = image.getWidth();
			int h = image.getHeight();
			c.a frame = new c.a();
			frame.a = Bitmap.createBitmap(image.getRGB(0, 0, w, h, null, 0, w), w, h, Bitmap.Config.ARGB_8888);
			this.b.add(frame);
		}
	}

	/** Frame n as a Bitmap. */
	public final Bitmap a(int n) {
		return this.b.elementAt(n).a;
	}
}

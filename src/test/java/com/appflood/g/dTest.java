/*
 * Robolectric tests of what d is expected to draw when used as a View with MgGo as its context.
 * Frames given as bitmaps, or fetched as a GIF from a local HTTP server, are expected to be drawn
 * one per draw call and fitted to the view. Attaching the view is expected to start one
 * java.util.Timer that keeps invalidating it until it is detached. DrawnBitmaps records bitmaps
 * instead of painting them, so the assertions compare the exact objects drawn.
 */
package com.appflood.g;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Looper;
import android.view.ViewGroup;

import com.galdanex.parkoursg.gpcn.MgGo;
import com.madgag.gif.fmsware.AnimatedGifEncoder;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class dTest {
	/** Keeps each bitmap drawn on it, and where the last one went. */
	static class DrawnBitmaps extends Canvas {
		final List<Bitmap> drawn = new ArrayList<Bitmap>();
		RectF where;

		/**
		 * Only this drawBitmap overload is recorded, so the tests expect d to draw through it; a
		 * bitmap drawn through any other Canvas overload would not appear in drawn.
		 */
		@Override
		public void drawBitmap(Bitmap bitmap, Rect src, RectF dst, Paint paint) {
			drawn.add(bitmap);
			where = dst;
		}
	}

	private MgGo activity;

	@Before
	public void launch() {
		activity = Robolectric.buildActivity(MgGo.class).setup().get();
	}

	/**
	 * Each call makes a new bitmap, so two frames of the same colour are still different objects.
	 */
	private static Bitmap solid(int color) {
		Bitmap bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
		bitmap.eraseColor(color);
		return bitmap;
	}

	@Test
	public void framesPlayInTurnFittedToTheView() {
		Bitmap red = solid(Color.RED);
		Bitmap blue = solid(Color.BLUE);
		d view = new d(activity);
		view.layout(0, 0, 40, 20);
		view.a(new Bitmap[] {red, blue});
		DrawnBitmaps canvas = new DrawnBitmaps();
		for (int i = 0; i < 3; i++) {
			view.draw(canvas);
		}
		assertEquals(asList(red, blue, red), canvas.drawn);
		// The 10 by 10 frame is scaled to the view's height of 20, so it is 20 wide, and centred:
		// (40 - 20) / 2 = 10, so it spans x from 10 to 30.
		assertEquals(new RectF(10, 0, 30, 20), canvas.where);

		d startsLater = new d(activity);
		startsLater.layout(0, 0, 40, 20);
		// A null first frame is expected to be skipped, so three draws give blue, red, blue.
		startsLater.a(new Bitmap[] {null, blue, red});
		canvas = new DrawnBitmaps();
		for (int i = 0; i < 3; i++) {
			startsLater.draw(canvas);
		}
		assertEquals(asList(blue, red, blue), canvas.drawn);
	}

	@Test
	public void downloadedGifPlaysItsFrames() throws Exception {
		ByteArrayOutputStream gif = new ByteArrayOutputStream();
		AnimatedGifEncoder encoder = new AnimatedGifEncoder();
		encoder.start(gif);
		for (int rgb : new int[] {0xff0000, 0x0000ff}) {
			BufferedImage frame = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
			for (int x = 0; x < 8; x++) {
				for (int y = 0; y < 8; y++) {
					frame.setRGB(x, y, rgb);
				}
			}
			encoder.addFrame(frame);
		}
		encoder.finish();
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		server.createContext("/ads/banner.gif", exchange -> {
			exchange.sendResponseHeaders(200, gif.size());
			exchange.getResponseBody().write(gif.toByteArray());
			exchange.close();
		});
		server.start();
		try {
			// The request URL is expected to be e.w followed by the path given to a, so w is
			// pointed at this server.
			com.appflood.c.e.w = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
			d view = new d(activity);
			view.layout(0, 0, 8, 8);
			view.a("ads/banner.gif");
			DrawnBitmaps canvas = new DrawnBitmaps();
			// Draws made before the GIF is decoded are expected to record nothing, so this waits
			// up to 500 rounds of 10 ms for the first frame.
			for (int i = 0; i < 500 && canvas.drawn.isEmpty(); i++) {
				Thread.sleep(10);
				view.draw(canvas);
			}
			view.draw(canvas);
			view.draw(canvas);
			int[] colors = new int[3];
			for (int i = 0; i < 3; i++) {
				colors[i] = canvas.drawn.get(i).getPixel(4, 4);
			}
			// The limits are loose because GIF encoding maps colours to a palette and need not
			// keep pure red and blue.
			assertTrue(Color.red(colors[0]) > 200 && Color.blue(colors[0]) < 50);
			assertTrue(Color.blue(colors[1]) > 200 && Color.red(colors[1]) < 50);
			assertEquals(colors[0], colors[2]);
		} finally {
			server.stop(0);
		}
	}

	private static int timerThreads() {
		int count = 0;
		// java.util.Timer names its threads Timer- followed by a number by default, so this counts
		// live timers in the whole JVM.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getName().startsWith("Timer-")) {
				count++;
			}
		}
		return count;
	}

	@Test
	public void attachedViewRedrawsEvery35msUntilDetached() throws Exception {
		d view = new d(activity);
		view.a();
		int timers = timerThreads();
		activity.addContentView(view, new ViewGroup.LayoutParams(10, 10));
		assertEquals(timers + 1, timerThreads());
		int redraws = 0;
		for (long end = System.currentTimeMillis() + 700; System.currentTimeMillis() < end;) {
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
			if (shadowOf(view).wasInvalidated()) {
				redraws++;
				// Clearing the flag makes several invalidations between two polls count as one
				// redraw.
				shadowOf(view).clearWasInvalidated();
			}
		}
		// At one redraw per 35 ms, 700 ms allows about 20; requiring only 8 leaves room for a slow
		// machine.
		assertTrue("redraws in 700 ms: " + redraws, redraws >= 8);
		((ViewGroup) view.getParent()).removeView(view);
		for (int i = 0; i < 200 && timerThreads() > timers; i++) {
			Thread.sleep(10);
		}
		assertEquals(timers, timerThreads());
	}
}

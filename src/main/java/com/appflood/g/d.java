/*
 * Plays an animated image inside an ImageView, taking frames either from a given bitmap array or
 * from the decoder c, which is filled from a downloaded byte stream. Attaching to a window starts
 * a Timer whose task calls postInvalidate every delay milliseconds. Each onDraw paints the current
 * frame and then moves to the next one, so drawing is what drives the animation. Detaching cancels
 * and drops the timer. When frames is set, onDraw takes the next frame from it instead of from the
 * decoder.
 */
package com.appflood.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.Timer;
import java.util.TimerTask;

public final class d
extends ImageView {
    /**
     * Source of frames when no bitmap array is set; onDraw reads and advances its index a and its
     * list b directly.
     */
    private c decoder;
    /**
     * Timer period in milliseconds, read only in onAttachedToWindow, so a() must run before the
     * view is attached to change the speed.
     */
    private int delay = 200;
    /**
     * Index of the next frame to take from frames, not of the one now held in frame.
     */
    private int frameIndex = 0;
    private Bitmap frame;
    private Bitmap[] frames;
    private Timer timer;
    private TimerTask timerTask;

    public d(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.setBackgroundColor(Color.TRANSPARENT);
        this.decoder = new c();
    }

    // Shortens the delay between frames.
    public final void a() {
        this.delay = 35;
    }

    public final void a(String path) {
        // The URL is the base string in e.w followed by path; f() starts the request, and the
        // callback below fills the decoder.
        com.appflood.b.b download = new com.appflood.b.b(com.appflood.c.e.w + path, (byte) 0);
        download.a(new com.appflood.b.b.a(){

            @Override
            public final void a(com.appflood.b.b request) {
                com.appflood.f.j.a();
                // The whole response body is decoded at once, and frame is set only after
                // decoding, so onDraw paints nothing until then.
                ByteArrayInputStream in = new ByteArrayInputStream(request.b());
                d.this.decoder.a(in);
                d.this.frame = d.this.decoder.a(0);
            }

            @Override
            public final void a(com.appflood.b.b request, int progress) {
            }
        });
        download.f();
    }

    // Uses the given bitmaps as frames, starting at the first non-null one.
    public final void a(Bitmap[] frames) {
        // The loop runs only while frame is empty and stops at the first non-null element, or
        // resets the index to 0 after the last one. Example: with {null, b1, b2}, frame becomes b1
        // and frameIndex ends at 2.
        this.frames = frames;
        while (this.frame == null) {
            this.frame = this.frames[this.frameIndex++];
            if (this.frameIndex >= frames.length) {
                this.frameIndex = 0;
                break;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.timer == null) {
            this.timer = new Timer();
            this.timerTask = new TimerTask() {

                @Override
                public void run() {
                    postInvalidate();
                }
            };
        }
        // Runs the redraw task at once and then every delay milliseconds.
        this.timer.schedule(this.timerTask, 0, this.delay);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.timer != null) {
            // A cancelled Timer cannot be rescheduled, so both fields are cleared and the next
            // attach builds fresh ones.
            this.timer.cancel();
            this.timer = null;
            this.timerTask = null;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.frame != null) {
            Rect dstRect;
            RectF dstRectF;
            int width = this.getWidth();
            int height = this.getHeight();
            // Ratio of bitmap width to height.
            float bmpRatio = (float)this.frame.getWidth() / (float)this.frame.getHeight();
            // Fit the bitmap into the view while keeping its aspect ratio.
            if ((float)width / (float)height > bmpRatio) {
                // Example: a 400x200 view with a 100x100 bitmap gives 2 > 1, so the width shrinks
                // to 200 and the image fills a 200x200 box.
                width = (int)(height * bmpRatio);
            } else {
                height = (int)(width / bmpRatio);
            }
            // Centres the box: with the 400-wide view and 200-wide box, left is (400-200)/2=100
            // and right is (200+400)/2=300.
            dstRect = new Rect((this.getWidth() - width) / 2, (this.getHeight() - height) / 2, (width + this.getWidth()) / 2, (height + this.getHeight()) / 2);
            dstRectF = new RectF(dstRect);
            canvas.drawBitmap(this.frame, null, dstRectF, null);
            // Advance to the next non-null frame, wrapping around at the end.
            if (this.frames != null) {
                // start ends the search after one full lap, so if every entry is null, frame stays
                // null and later draws paint nothing.
                int start = this.frameIndex;
                do {
                    this.frame = this.frames[this.frameIndex++];
                    if (this.frameIndex >= this.frames.length) {
                        this.frameIndex = 0;
                    }
                } while (this.frame == null && this.frameIndex != start);
            } else {
                // Steps the decoder's own index, wraps it to 0 after the last element of b, then
                // shows that element's bitmap a.
                this.decoder.a++;
                if (this.decoder.a > this.decoder.b.size() - 1) {
                    this.decoder.a = 0;
                }
                this.frame = this.decoder.b.elementAt(this.decoder.a).a;
            }
        }
    }

}

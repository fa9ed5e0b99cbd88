package com.appflood.g;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;
import android.widget.ImageView;

import java.io.ByteArrayInputStream;
import java.util.Timer;
import java.util.TimerTask;

public final class d
extends ImageView {
    private c b;
    private int c = 200;
    private int e_3 = 0;
    private Bitmap a;
    private Bitmap[] d_3;
    private Timer f;
    private TimerTask g;

    public d(Context context) {
        super(context);
        this.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        this.setBackgroundColor(0);
        this.b = new c();
    }

    // Shortens the delay between frames.
    public final void a() {
        this.c = 35;
    }

    public final void a(String HttpUrl) {
        com.appflood.b.b ab = new com.appflood.b.b(com.appflood.c.e.w + HttpUrl, (byte) 0);
        final d view = this;
        ab.a(new com.appflood.b.b.a(){

            @Override
            public final void a(com.appflood.b.b request) {
                String toastMessage = " finished " + request.a().toString() + request.b();
                com.appflood.f.j.a();
                ByteArrayInputStream in = new ByteArrayInputStream(request.b());
                view.b.a(in);
                view.a = view.b.a(0);
            }

            @Override
            public final void a(com.appflood.b.b request, int proress) {
            }
        });
        ab.f();
    }

    // Uses the given bitmaps as frames, starting at the first non-null one.
    public final void a(Bitmap[] frames) {
        this.d_3 = frames;
        while (this.a == null) {
            this.a = this.d_3[this.e_3++];
            if (this.e_3 >= frames.length) {
                this.e_3 = 0;
                break;
            }
        }
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (this.f == null) {
            this.f = new Timer();
            this.g = new TimerTask() {

                @Override
                public void run() {
                    postInvalidate();
                }
            };
        }
        this.f.schedule(this.g, 0, (long)this.c);
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (this.f != null) {
            this.f.cancel();
            this.f = null;
            this.g = null;
        }
    }

    @Override
    protected final void onDraw(Canvas canvas) {
        if (this.a != null) {
            Rect dstRect;
            RectF dstRectF;
            int width = this.getWidth();
            int height = this.getHeight();
            float bmpRatio = (float)this.a.getWidth() / (float)this.a.getHeight();
            // Fit the bitmap into the view while keeping its aspect ratio.
            if ((float)width / (float)height > bmpRatio) {
                width = (int)((float)height * bmpRatio);
            } else {
                height = (int)((float)width / bmpRatio);
            }
            dstRect = new Rect((this.getWidth() - width) / 2, (this.getHeight() - height) / 2, (width + this.getWidth()) / 2, (height + this.getHeight()) / 2);
            dstRectF = new RectF(dstRect);
            canvas.drawBitmap(this.a, null, dstRectF, null);
            // Advance to the next non-null frame, wrapping around at the end.
            if (this.d_3 != null) {
                int start = this.e_3;
                do {
                    this.a = this.d_3[this.e_3++];
                    if (this.e_3 >= this.d_3.length) {
                        this.e_3 = 0;
                    }
                } while (this.a == null && this.e_3 != start);
            } else {
                this.b.a++;
                if (this.b.a > this.b.b.size() - 1) {
                    this.b.a = 0;
                }
                this.a = ((c.a) this.b.b.elementAt(this.b.a)).a;
            }
        }
    }

}

/*
 * Rounds the web view's corners by erasing, after each normal draw, every pixel outside a rounded
 * rectangle the size of the view. The rectangle is shifted by the scroll position so that it stays
 * over the visible area, and its size and radius are taken in onSizeChanged.
 */
package com.fenretec.common.web;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.fenretec.common.lottewebview.ScreenUtil;

/**
 * 웹뷰의 모서리를 둥글게 만드는 기능
 */
public class RoundWebview  extends CustomWebView {

    private Context context3 = null;
    private int cornerRadius;
    private int viewWidth;
    private int viewHeight;

    public RoundWebview(Context context) {
        super(context);
        initContext(context);
    }

    public RoundWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        initContext(context);
    }

    public RoundWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initContext(context);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Path path = new Path();
        // The inverse fill covers everything outside the rounded rectangle, so only the corners
        // are erased.
        path.setFillType(Path.FillType.INVERSE_WINDING);
        RectF rectF = new RectF(0, getScrollY(), viewWidth, getScrollY() + viewHeight);
        path.addRoundRect(rectF, this.cornerRadius, this.cornerRadius, Path.Direction.CW);
        canvas.drawPath(path, this.createClearPaint());
    }

    private Paint createClearPaint() {
        Paint mPaint = new Paint();
        mPaint.setColor(0);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setAntiAlias(true);
        // CLEAR mode makes the covered pixels transparent instead of drawing a colour.
        mPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        return mPaint;
    }

    private void initContext(Context context) {
        context3 = context;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        // Until the first size change the rectangle is empty, so the inverse fill would clear the
        // whole view.
        cornerRadius = ScreenUtil.getDipToPixel(9);
    }
}

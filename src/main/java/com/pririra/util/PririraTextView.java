package com.pririra.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import ocs.LabelCodec;
import ocs.LineCodec;
import ocs.StringUtil;

import app.payment.TextCycleTimer;

public class PririraTextView extends AppCompatTextView {

    private static final String TAG = LabelCodec.decode("");
    private float lineSpacingExtra = 0.0f;
    private Paint paint;
    private final List<String> pages = new ArrayList();
    private boolean autoScroll = false;
    private int pageIndex = 0;
    private CountDownTimer pageTimer = null;
    private long scrollIntervalMs = 0;

    public PririraTextView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    // Static accessors for the page state
    public static int incrementPageIndex(PririraTextView view) {
        return view.pageIndex++;
    }

    public static int getPageIndex(PririraTextView view) {
        return view.pageIndex;
    }

    // Splits the text into pages that fit the view and returns the height to measure
    private int paginate(String text, int width, int height) {
        Paint paint = getPaint();
        this.paint = paint;
        paint.setColor(getTextColors().getDefaultColor());
        this.paint.setTextSize(getTextSize());
        if (width <= 0) {
            return height + getPaddingTop() + getPaddingBottom();
        }
        String[] lines = text.split(LabelCodec.decode(""));
        this.pages.clear();
        int availableWidth = (width - getPaddingLeft()) - getPaddingRight();
        int linesPerPage = ((height - getPaddingTop()) - getPaddingBottom()) / getLineHeight() - 1;
        int lineCount = 0;
        int index = 0;
        StringBuilder sb = new StringBuilder();
        while (index < lines.length) {
            String line = lines[index];
            int breakText;
            do {
                breakText = this.paint.breakText(line, true, availableWidth, (float[]) null);
                if (breakText > 0) {
                    sb.append(line.substring(0, breakText)).append(LineCodec.decode(""));
                    lineCount++;
                    line = line.substring(breakText);
                    if (lineCount % linesPerPage == 0) {
                        this.pages.add(sb.toString());
                        sb = new StringBuilder();
                    }
                }
            } while (breakText > 0);
            if (line.length() > 0) {
                lineCount++;
                sb.append(line);
                if (lineCount % linesPerPage == 0) {
                    this.pages.add(sb.toString());
                    sb = new StringBuilder();
                }
            }
            index++;
            height += getPaddingTop();
            height += getPaddingBottom();
        }
        if (!StringUtil.isEmpty(sb.toString())) {
            this.pages.add(sb.toString());
        }
        return height;
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getPaddingTop() + getLineHeight();
        float lineStep = this.lineSpacingExtra + getLineHeight();
        if (this.pages.size() <= 0) {
            canvas.drawText("", getPaddingLeft(), y, this.paint);
            return;
        }
        for (String line : this.pages.get(this.pageIndex).split(LineCodec.decode(""))) {
            canvas.drawText(line, getPaddingLeft(), y, this.paint);
            y += lineStep;
        }
        if (this.pages.size() == 1) {
            return;
        }
        if (this.autoScroll) {
            this.pageTimer.cancel();
            this.pageTimer.start();
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = View.MeasureSpec.getSize(widthMeasureSpec);
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        int measuredHeight = paginate(getText().toString(), width, height);
        setMeasuredDimension(width, height == 0 ? measuredHeight : height);
    }

    @Override
    public void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        if (width != oldWidth) {
            paginate(getText().toString(), width, height);
        }
    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        paginate(text.toString(), getWidth(), getHeight());
    }

    public void setAutoPageScroll(boolean enabled, int seconds) {
        this.autoScroll = enabled;
        if (!enabled) {
            return;
        }
        if (seconds <= 0) {
            this.autoScroll = false;
            return;
        }
        long intervalMs = seconds * 1000L;
        this.scrollIntervalMs = intervalMs;
        this.pageTimer = new TextCycleTimer(this, intervalMs, intervalMs, this);
    }

    @Override
    public void setLineSpacing(float add, float mult) {
        super.setLineSpacing(add, mult);
        this.lineSpacingExtra = add;
    }

    public void setText(String text) {
        super.setText(text);
        this.pageIndex = 0;
        CountDownTimer countDownTimer = this.pageTimer;
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    public static int setPageIndex(PririraTextView view, int pageIndex) {
        view.pageIndex = pageIndex;
        return pageIndex;
    }

    public static List getPages(PririraTextView view) {
        return view.pages;
    }

    public PririraTextView(Context context) {
        super(context);
    }
}

package app.payment;

import android.graphics.Color;
import android.graphics.Typeface;

public class TextStyle {

    private static final float DEFAULT_TEXT_SIZE = 22.0F;               // 블록 내 기본 텍스트 크기
    private static final int DEFAULT_ALIGNMENT = 0;                     // 블록 내 기본 텍스트 정렬
    private static final float LARGE_TEXT_SIZE = 24.0F;
    private static final float SMALL_TEXT_SIZE = 20.0F;

    private String url = null;
    private float lineSpacing = 0.7F;                                   // 블록 내 기본 라인 간격
    private int alignment = DEFAULT_ALIGNMENT;                          // 블록 내 기본 텍스트 정렬
    private float textSize = DEFAULT_TEXT_SIZE;                         // 블록 내 텍스트 크기
    private Typeface typeface = Typeface.DEFAULT;                       // 블록 내 기본 텍스트 스타일
    private int textColor = Color.WHITE;                                // 블록 내 기본 텍스트 색상

    public void setLineSpacing(String lineSpacing) {
        if (lineSpacing != null && lineSpacing.length() != 0) {
            try {
                this.lineSpacing = Float.parseFloat(lineSpacing) * 0.1F;
            } catch (NumberFormatException e) {
                this.lineSpacing = 0.7F;
            }
        }

    }

    public void setTypeface(String typeface) {
        if (typeface == null) {
            return;
        }

        if (typeface.equalsIgnoreCase(StringDecoder.decodeString(""))) {
            this.typeface = Typeface.DEFAULT_BOLD;
        } else {
            this.typeface = Typeface.DEFAULT;
        }

    }

    public void setUrl(String url) {
        if (url != null && url.length() != 0) {
            this.url = url;
        }
    }

    public int getTextColor() {
        return this.textColor;
    }

    public void setTextSize(String textSize) {
        if (textSize == null) {
            return;
        }

        if (textSize.equalsIgnoreCase(StringDecoder.decodeString(""))) {
            this.textSize = SMALL_TEXT_SIZE;
        } else if (textSize.equalsIgnoreCase(StringDecoder.decodeString(""))) {
            this.textSize = LARGE_TEXT_SIZE;
        } else {
            this.textSize = DEFAULT_TEXT_SIZE;
        }

    }

    public float getLineSpacing() {
        return this.lineSpacing;
    }

    public int getAlignment() {
        return this.alignment;
    }

    public void setTextColor(String textColor) {
        if (textColor == null) {
            return;
        }

        if (textColor.length() != 6) {
            return;
        }

        textColor = new StringBuilder().insert(0, StringDecoder.decodeString("")).append(textColor).toString();

        try {
            this.textColor = Color.parseColor(textColor);
        } catch (IllegalArgumentException e) {
            this.textColor = Color.WHITE;
        }

    }

    public String getUrl() {
        return this.url;
    }

    public float getTextSize() {
        return this.textSize;
    }

    public Typeface getTypeface() {
        return this.typeface;
    }

    public void setAlignment(int alignment) {
        this.alignment = alignment;
    }
}

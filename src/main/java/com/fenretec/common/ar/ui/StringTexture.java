/*
 * Renders one line of text into a 512x512 ARGB bitmap and uploads it as a GL texture, whose id
 * getTextureID returns. The texture is generated on the first upload and reused on later ones.
 * Calls with the same text and alpha as the last draw do nothing. The constructor draws at full
 * alpha right away, so it, like setStringTexture, must run with a current GL context.
 */
package com.fenretec.common.ar.ui;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.opengl.GLES20;
import android.opengl.GLUtils;

public class StringTexture
{
    private static final String TAG = "StringTexture";

    private static final int RED = 234;
    private static final int GREEN = 73;
    private static final int BLUE = 62;

    private static final int initColor = Color.argb( 255, RED, GREEN, BLUE );
    /**
     * Same RGB as the text colour but fully transparent, so each redraw starts from an empty
     * bitmap.
     */
    private static final int clearColor = Color.argb( 0, RED, GREEN, BLUE );

    /**
     * -1 means no texture has been generated yet; the array form is what glGenTextures fills.
     */
    private int[] textureID = {-1};
    private String text = "";

    private int alpha = 0;

    private float textPosX, textPosY;

    private Paint paint;
    private Bitmap bitmap;

    public StringTexture(String text, int textSize, float posX, float posY)
    {
        this.textPosX = posX;
        this.textPosY = posY;

        bitmap = Bitmap.createBitmap(512, 512, Bitmap.Config.ARGB_8888);
        paint = new Paint();
        paint.setTextSize(textSize);

        paint.setAntiAlias(true);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setColor(initColor);

        setStringTexture(text, 255);
    }

    public int getAlpha() { return alpha; }
    public int getTextureID()
    {
        return textureID[0];
    }

    public void recycle()
    {
        bitmap.recycle();
    }

    public void setStringTexture(String text, int alphaStrTexture)
    {
        if( this.text.equals(text) && this.alpha == alphaStrTexture )
        {
            return;
        }

        try
        {
            bitmap.eraseColor(clearColor);

            Canvas canvas = new Canvas(bitmap);

            paint.setAlpha(alphaStrTexture);
            alpha = alphaStrTexture;
            // Positions are fractions of the bitmap. With posX 0.5 the text is centred at x = 256,
            // and y is the baseline.
            canvas.drawText(text, bitmap.getWidth() * textPosX, bitmap.getHeight() * textPosY, paint);

            this.text = text;

            if (textureID[0] == -1) {
                GLES20.glActiveTexture(GLES20.GL_TEXTURE0);
                GLES20.glGenTextures(1, textureID, 0);
            }

            GLES20.glBindTexture(GLES20.GL_TEXTURE_2D, textureID[0]);

            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_NEAREST );
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_NEAREST);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_REPEAT);
            GLES20.glTexParameteri(GLES20.GL_TEXTURE_2D, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_REPEAT);

            // Any exception during drawing or upload is swallowed.
            GLUtils.texImage2D(GLES20.GL_TEXTURE_2D, 0, bitmap, 0);
        }
        catch ( Exception e )
        {
        }
    }
}

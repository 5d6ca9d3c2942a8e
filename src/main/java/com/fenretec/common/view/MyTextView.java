/*
 * Text view that applies a fixed text appearance. When the XML replace attribute is true, it
 * rewrites text before display: spaces become non-breaking and HTML line-break tags become
 * newlines.
 */
package com.fenretec.common.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import resources.AppResources;

public class MyTextView extends AppCompatTextView {
    private boolean replaceEnabled = false;

    public MyTextView(Context context) {
        super(context);
    }

    public MyTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (isInEditMode())
            return;
        init(context, attrs);
    }

    public MyTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (isInEditMode())
            return;
        init(context, attrs);
    }

    /**
     * Skipped in the layout editor. The replace flag stays false when the attribute is absent.
     */
    public void init(Context context, AttributeSet attrs) {
        if (isInEditMode())
            return;
        // setTextAppearance without a context exists only from API 23, so older versions use the
        // context form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            setTextAppearance(AppResources.StyleIds.TextViewStyle);
        } else {
            setTextAppearance(context, AppResources.StyleIds.TextViewStyle);
        }

        TypedArray ta = context.obtainStyledAttributes(attrs, AppResources.StyleableIds.MyTextView);
        replaceEnabled = ta.getBoolean(AppResources.StyleableIds.MyTextView_replace, false);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        CharSequence result = text;
        if (replaceEnabled) {
            String str = text.toString();
            // Non-breaking spaces keep words from wrapping apart. The break patterns have no regex
            // metacharacters, so they match literally: "a<br/>b" becomes a, newline, b.
            str = str.replaceAll(" ", "\u00a0");
            str = str.replaceAll("<br>","\n").replaceAll("&lt;br&gt;","\n").replaceAll("<br/>","\n");
            result = str;
        }
        super.setText(result, type);
    }
}

/*
 * Shows a view's text in upper case using the locale read at construction, and ignores focus
 * changes.
 */
package app.ui;

import android.content.Context;
import android.graphics.Rect;
import android.text.method.TransformationMethod;
import android.view.View;

import androidx.annotation.RestrictTo;

import java.util.Locale;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP_PREFIX)
public class AllCapsTransformationMethod implements TransformationMethod
{
    private Locale locale;

    public AllCapsTransformationMethod(Context context)
    {
        // The locale is read once, so later configuration changes are not seen by this instance.
        locale = context.getResources().getConfiguration().locale;
    }

    @Override
    public CharSequence getTransformation(CharSequence source, View view)
    {
        // A null source stays null, and upper-casing follows the stored locale's rules.
        return source != null ? source.toString().toUpperCase(locale) : null;
    }

    @Override
    public void onFocusChanged(View view, CharSequence sourceText, boolean focused, int direction, Rect previouslyFocusedRect)
    {
    }
}

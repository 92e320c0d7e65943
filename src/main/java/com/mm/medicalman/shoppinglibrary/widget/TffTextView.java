/*
 * Text view that always draws with a font loaded from the app assets, using the file name stored
 * in a string resource, whatever typeface is passed in.
 */
package com.mm.medicalman.shoppinglibrary.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.mm.medicalman.shoppinglibrary.R;

/**
 * 组件文字设置，修改字体
 */
public class TffTextView extends AppCompatTextView {
    private String typefaceName;

    public TffTextView(Context context) {
        super(context);
        typefaceName = getContext().getString(R.string.shopping_lib_string_typeface_name);
    }

    public TffTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        typefaceName = getContext().getString(R.string.shopping_lib_string_typeface_name);
    }

    @Override
    public void setTypeface(Typeface tf) {
        // TextView's constructor can call setTypeface before this subclass assigns typefaceName,
        // so the name is read here when it is still null.
        if (typefaceName == null) {
            typefaceName = getContext().getString(R.string.shopping_lib_string_typeface_name);
        }
        // The requested Typeface is ignored; each call loads the font asset again and passes it to
        // the superclass.
        Typeface newTf = Typeface.createFromAsset(getContext().getAssets(), typefaceName);
        super.setTypeface(newTf);
    }
}

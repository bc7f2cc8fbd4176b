/*
 * Draws a positive integer as a horizontal row of digit images. The constructor maps each decimal
 * digit to its drawable. showNumber splits the number into digits, builds an ImageView for each
 * digit sized from dimen resources, and orders the row by the locale's layout direction. A zero or
 * negative number leaves the row empty.
 */
package com.dallenia.chatroomgift.view;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.text.TextUtilsCompat;

import com.dallenia.chatroomgift.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

public final class GiftCountView extends LinearLayout {

    //Calls other Constructor
    public GiftCountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    //Layout Constructor
    public GiftCountView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(LinearLayout.HORIZONTAL);
        // Covers all of 0 to 9, so every digit produced by % 10 finds a drawable.
        digitDrawables = new HashMap();
        digitDrawables.put(0, R.drawable.gift_count_0);
        digitDrawables.put(1, R.drawable.gift_count_1);
        digitDrawables.put(2, R.drawable.gift_count_2);
        digitDrawables.put(3, R.drawable.gift_count_3);
        digitDrawables.put(4, R.drawable.gift_count_4);
        digitDrawables.put(5, R.drawable.gift_count_5);
        digitDrawables.put(6, R.drawable.gift_count_6);
        digitDrawables.put(7, R.drawable.gift_count_7);
        digitDrawables.put(8, R.drawable.gift_count_8);
        digitDrawables.put(9, R.drawable.gift_count_9);
    }

    /**
     * Decides direction from the first configured locale on API 24 and later, else from the single
     * legacy locale; 1 is the right-to-left layout direction value.
     */
    public final boolean isRtl() {
        Resources resources = getContext().getResources();
        int layoutDirection;
        if (Build.VERSION.SDK_INT >= 24)
        {
            Locale currentLocale = resources.getConfiguration().getLocales().get(0);
            layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(currentLocale);
        }
        else
        {
            layoutDirection = TextUtilsCompat.getLayoutDirectionFromLocale(resources.getConfiguration().locale);
        }
        int RTL = 1;
        return layoutDirection == RTL ? true : false;
    }

    public final void showNumber(int number, int countWidth, int countHeight, int margin)
    {
        // Old digits are removed before the check, so a zero or negative number clears the row.
        removeAllViews();
        if (number <= 0) {
            return;
        }
        // The arguments are dimen resource ids and are turned into pixel sizes here.
        int rWidth = getContext().getResources().getDimensionPixelSize(countWidth);
        int rHeight = getContext().getResources().getDimensionPixelSize(countHeight);
        int marginStart = getContext().getResources().getDimensionPixelSize(margin);
        // digits are collected from the least significant one
        ArrayList digitList = new ArrayList();
        for (int tempNumber = number;
                        tempNumber > 0; tempNumber /= 10) {
            // For example 305 gives the list [5, 0, 3].
            digitList.add(tempNumber % 10);
        }
            Iterator iterator = ((Iterable)digitList).iterator();

        while (iterator.hasNext())
            {

                int digit = ((Number)iterator.next()).intValue();
                Integer drawableId = (Integer)digitDrawables.get(digit);


                if (drawableId == null)
                {
                    continue;
                }


                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                imageView.setImageResource(drawableId);
                android.widget.LinearLayout.LayoutParams layoutParams = new
                        android.widget.LinearLayout.LayoutParams(rWidth, rHeight);
                // Gap on the left of every digit, the first one included.
                layoutParams.leftMargin = marginStart;


                // Left-to-right inserts each digit at index 0, so [5, 0, 3] becomes children 3, 0,
                // 5 and reads 305; right-to-left appends in list order, giving children 5, 0, 3.
                if (isRtl())
                {
                    addView(imageView, layoutParams);
                }
                else
                {
                    addView(imageView, 0, layoutParams);
                }


            }
    }
    /**
     * Digit-to-drawable lookup filled once in the constructor and only read afterwards.
     */
    public final HashMap<Integer, Integer> digitDrawables;
}

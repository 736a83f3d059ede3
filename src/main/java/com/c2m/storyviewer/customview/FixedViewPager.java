package com.c2m.storyviewer.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import java.util.LinkedHashMap;

/*
Extend the View pager and prevent from crashing by onInterceptTouchEvent()
 */
public final class FixedViewPager extends ViewPager {
    @Override
    public boolean onInterceptTouchEvent(MotionEvent motionEvent) {
        try {
            // While isFakeDragging() returns true, the pager never intercepts.
            return !isFakeDragging() ? super.onInterceptTouchEvent(motionEvent) : false;
        } catch (IllegalArgumentException unused) {
            return false;
        }
    }

    public FixedViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        new LinkedHashMap();
    }
}

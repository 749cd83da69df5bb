// Stand-in for the hwy swipe list library's list, which is not served: a plain ListView; the rows of
// its SwipeAdapter show their menu when swiped left or long-pressed.
package com.hwy.swipelistviewlibrary.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class SwipeListView extends ListView {

    public SwipeListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

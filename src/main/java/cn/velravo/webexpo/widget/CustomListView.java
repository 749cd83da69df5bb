/*
 * A ListView subclass that adds nothing; its two-argument constructor lets layouts inflate it from
 * XML.
 */
package cn.velravo.webexpo.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class CustomListView extends ListView {

    public CustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

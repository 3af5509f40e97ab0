// Stand-in for the outside widget IndexableListView, which no registry serves: a plain ListView.
package com.quatkhoi.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class IndexableListView extends ListView {
    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

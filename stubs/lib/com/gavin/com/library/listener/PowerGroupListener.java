/* Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: names the group of a row and makes
 * its header view. */
package com.gavin.com.library.listener;

import android.view.View;

public interface PowerGroupListener {
    /** Rows next to each other with the same name share one header; null: no header. */
    String getGroupName(int position);

    View getGroupView(int position);
}

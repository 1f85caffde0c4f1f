/* Stand-in for StickyDecoration (com.gavin.com.library), which no registry serves: names the group of a row. */
package com.gavin.com.library.listener;

public interface GroupListener {
    /** Rows next to each other with the same name share one header; null: no header. */
    String getGroupName(int position);
}

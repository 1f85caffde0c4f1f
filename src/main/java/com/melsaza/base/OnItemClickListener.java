/*
 * Callback pair reporting a tapped or long-pressed view with its position.
 */
package com.melsaza.base;

import android.view.View;

public interface OnItemClickListener {

     void onItemClick(View view, int position);

     void onItemLongClick(View view, int position);

}

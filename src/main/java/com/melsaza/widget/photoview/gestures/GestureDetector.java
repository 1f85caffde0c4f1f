/*
 * Consumes touch events, reports whether scaling is under way, and forwards gestures to a
 * listener.
 */
package com.melsaza.widget.photoview.gestures;

import android.view.MotionEvent;

public interface GestureDetector {

	boolean onTouchEvent(MotionEvent ev);

	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);
}

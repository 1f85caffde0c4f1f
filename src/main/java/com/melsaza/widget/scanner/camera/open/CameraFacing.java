package com.melsaza.widget.scanner.camera.open;

/**
 * BACK is declared first, so reordering changes ordinal() values.
 */
public enum CameraFacing {

  /**
   * Facing the back of the phone, away from the user
   */
  BACK,

  /**
   * Facing the front of the phone, toward the user
   */
  FRONT
}

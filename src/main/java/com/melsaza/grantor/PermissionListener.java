package com.melsaza.grantor;

import android.support.annotation.NonNull;

/**
 * Callbacks for the result of a permission request; each receives the permissions concerned,
 * annotated non-null.
 */
public interface PermissionListener {

    /**
     * 当用户同意了授权申请
     *
     * @param permission 允许的权限
     */
    void permissionGranted(@NonNull String[] permission);

    /**
     * 当用户禁止了授权申请
     *
     * @param permission 被禁止的权限
     */
    void permissionDenied(@NonNull String[] permission);
}

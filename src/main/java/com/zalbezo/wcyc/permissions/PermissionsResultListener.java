/*
 * Callback for a permission request: one method for granted, one for denied.
 */
package com.zalbezo.wcyc.permissions;

public interface PermissionsResultListener {
    //授权成功
    void onPermissionGranted();
    //授权失败
    void onPermissionDenied();
}

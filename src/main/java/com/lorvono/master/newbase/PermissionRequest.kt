package com.lorvono.master.newbase

/**
 * Bundles a fragment, a permission list and a request code for a single permission request.
 */
data class PermissionRequest(
    var kPermissionFragment: KPermissionFragment, //用于调用系统权限请求使用
    var permissions: List<String>,//权限列表
    var requestCode: Int //请求code
) {
    /**
     * Converts the list to an array, as the fragment's requestPermissions call takes.
     */
    fun requestPermissions() {
        kPermissionFragment.requestPermissions(permissions.toTypedArray(), requestCode)
    }
}

package app.permissionapi

/**
 * The outcome of a runtime permission request. fg is true when a denial is final ("don't ask
 * again"), so only the settings page can still grant it.
 */
interface PermissionResultCallback {
    fun onPermissionGranted(grantedList: ArrayList<String>, all: Boolean) {}

    fun onPermissionDenied(deniedList: ArrayList<String>, fg: Boolean) {}
}

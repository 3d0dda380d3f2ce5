/*
 * Update payload holding log text, a constraint flag, the APK URL, a version name and a version
 * code.
 */
package com.tellerel.core.beans

class UpdateAppBean {
    var update_log = ""
    var constraint = false
    var apk_file_url = ""
    var new_version = ""
    var versionCode = 0
}

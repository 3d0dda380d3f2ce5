/*
 * Login screen that only sets its title and has no content view.
 */
package com.tellerel.core.activities

import android.os.Bundle

class LoginActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = "登录"
    }
}

/*
 * Shows the activity_forbid layout as a dead-end screen where both the back and confirm buttons
 * only finish the activity, returning to whatever opened it.
 */
package com.brisavex.base.activity

import android.os.Bundle
import android.view.View
import com.brisavex.base.R
import com.brisavex.base.app.BaseActivity

class ForbidActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forbid)
        setStatusBarAlphaForView(findViewById(R.id.btnBack), 0, false)

        findViewById<View>(R.id.btnBack).setOnClickListener { finish() }
        findViewById<View>(R.id.btnEnsure).setOnClickListener { finish() }
    }
}

/*
 * Module lifecycle hook. onCreate builds an AccountServiceImpl, runs its onLoad and then registers
 * it under AccountService's simple class name. onStop unregisters it by that same key.
 */
package com.brisavex.account.module

import com.brisavex.base.module.ModuleDispatcher
import com.brisavex.base.module.ModuleLifecycle
import com.brisavex.base.module.service.AccountService

open class AccountAppLike: ModuleLifecycle {

    override fun onCreate() {
        (AccountServiceImpl() as AccountService).apply {
            this.onLoad()
            // This key must match the one used in onStop, or unregistering will miss the service.
            ModuleDispatcher.instance.registerService(
                    AccountService::class.java.simpleName,
                    this
            )
        }
    }

    override fun onStop() {
        ModuleDispatcher.instance.unregisterService(
                AccountService::class.java.simpleName)
    }

}

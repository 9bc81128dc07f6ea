/*
 * Keeps the Application instance in a static field once it is created, so any code can fetch the
 * application context.
 */
package com.ixnenia.penza

import android.app.Application
import android.content.Context

class Penza : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        private lateinit var instance: Penza

        /**
         * Calling this before onCreate has run fails, because the lateinit instance is still
         * unset.
         */
        fun getContext(): Context {
            return instance.applicationContext
        }
    }
}

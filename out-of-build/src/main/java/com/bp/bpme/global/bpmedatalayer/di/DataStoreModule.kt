/*
 * Creates a new DataStore from the supplied Context on every call.
 */
package com.bp.bpme.global.bpmedatalayer.di

import android.content.Context
import o.DataStore
import o.Provides

object DataStoreModule {
    @Provides
    fun provideDataStore(context: Context): DataStore {
        return DataStore(context)
    }
}

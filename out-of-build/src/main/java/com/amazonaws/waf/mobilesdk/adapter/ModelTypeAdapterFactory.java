/*
 * Picks a JSON adapter for a requested type by testing its raw class against five model classes
 * and returning a new adapter on each call. Only the InternalModel and NestedModel adapters
 * receive the Gson instance; the other three are built without it, and a type that matches none
 * gets null.
 */
package com.amazonaws.waf.mobilesdk.adapter;

import com.amazonaws.waf.mobilesdk.internal.InternalModel;
import com.amazonaws.waf.mobilesdk.internal.InternalModelAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.EntryModel;
import com.amazonaws.waf.mobilesdk.publicmodel.EntryModelAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.FlatModel;
import com.amazonaws.waf.mobilesdk.publicmodel.FlatModelAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.NestedModel;
import com.amazonaws.waf.mobilesdk.publicmodel.NestedModelAdapter;
import com.amazonaws.waf.mobilesdk.publicmodel.StandaloneModel;
import com.amazonaws.waf.mobilesdk.publicmodel.StandaloneModelAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import o.HC128KeyGen;
import o.access198300;

public final class ModelTypeAdapterFactory implements HC128KeyGen {
    @Override
    public final <T> access198300<T> create(Gson gsonHere, TypeToken<T> keyToObserve) {
        Class<? super T> restName = keyToObserve.getRawType();
        // isAssignableFrom also matches subclasses and implementers, and the checks run top to
        // bottom, so a type assignable to more than one listed class gets the first matching
        // adapter.
        if (StandaloneModel.class.isAssignableFrom(restName)) {
            return (access198300<T>) new StandaloneModelAdapter();
        }
        if (InternalModel.class.isAssignableFrom(restName)) {
            return (access198300<T>) new InternalModelAdapter(gsonHere);
        }
        if (NestedModel.class.isAssignableFrom(restName)) {
            return (access198300<T>) new NestedModelAdapter(gsonHere);
        }
        if (EntryModel.class.isAssignableFrom(restName)) {
            return (access198300<T>) new EntryModelAdapter();
        }
        if (FlatModel.class.isAssignableFrom(restName)) {
            return (access198300<T>) new FlatModelAdapter();
        }
        return null;
    }
}

package com.calsalia.baseproject.db.nativedao;

import androidx.collection.SimpleArrayMap;

import com.calsalia.baseproject.db.DaggerDBComponent;
import com.calsalia.easydev.db.support.IDBManager;
import com.calsalia.easydev.db.support.ITableManger;

import request.RequestManager;

/**
 * Database manager for the local native database.
 */
public class NativeDBManager implements IDBManager {

    @Override
    public void init() {
        // Requires RequestManager to have made its RingComponent already, or build throws.
        DaggerDBComponent.builder().setRingComponent(RequestManager.getRingComponent()).build().inject(this);
    }

    @Override
    public void putTableManager(SimpleArrayMap<Object, ITableManger> iTableMangers) {

    }
}

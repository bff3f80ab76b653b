/*
 * Implements IDBManager. init connects this manager to the database component by building a
 * DBComponent around the RingComponent held by EasyDev and calling inject. Each init call creates
 * a fresh component.
 */
package com.calsalia.baseproject.db.nativedao;

import androidx.collection.SimpleArrayMap;

import com.calsalia.baseproject.db.DaggerDBComponent;
import com.calsalia.easydev.db.support.IDBManager;
import com.calsalia.easydev.db.support.ITableManger;

import com.calsalia.easydev.EasyDev;

public class NativeDBManager implements IDBManager {

    @Override
    public void init() {
        // Requires EasyDev to have made its RingComponent already, or build throws.
        DaggerDBComponent.builder().setRingComponent(EasyDev.getRingComponent()).build().inject(this);
    }

    @Override
    public void putTableManager(SimpleArrayMap<Object, ITableManger> iTableMangers) {

    }
}

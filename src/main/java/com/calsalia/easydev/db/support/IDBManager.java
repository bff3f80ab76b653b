package com.calsalia.easydev.db.support;

import androidx.collection.SimpleArrayMap;

/**
 * 数据库管理接口
 *
 */
public interface IDBManager {

    /**
     * 对table进行管理
     * key:table 对象
     * value：处理对应table 的实现类 {@link ITableManger}
     * @param tableManager table 与其处理类的映射
     */
    void putTableManager(SimpleArrayMap<Object, ITableManger> tableManager);

    /**
     * 初始化table
     * 由于创建数据库需要很多时间,比如很多表,因此建议在与Application同时执行时调用
     */
    void init();
}

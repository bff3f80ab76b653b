package com.calsalia.easydev.db.support;

/**
 * 处理某张表的实现类, 由 IDBManager 按 table 对象登记。
 */
public interface ITableManger {
}

package com.calsalia.baseproject.base;

/**
 * 基类的model层
 */
public interface IBaseModel {
}

package com.calsalia.easydev.bus;

/**
 * 事件总线配置; 目前没有配置项, BusManagerImpl 使用默认的 EventBus。
 */
public class BusConfig {
}

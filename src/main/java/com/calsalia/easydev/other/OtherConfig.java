package com.calsalia.easydev.other;

/**
 * 其他配置; 目前没有配置项。
 */
public class OtherConfig {
}

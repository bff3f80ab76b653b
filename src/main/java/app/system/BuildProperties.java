/*
 * Loads the system partition's build.prop into a Properties object once, when load() constructs
 * the instance. Every query is then answered from that in-memory copy. A missing or unreadable
 * file surfaces as an IOException from load().
 */
package app.system;

import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

/**
 * @Description: 系统构建属性读取工具类
 */
public class BuildProperties {
    private final Properties properties;

    private BuildProperties() throws IOException {
        properties = new Properties();
        properties.load(new FileInputStream(new File(Environment.getRootDirectory(), "build.prop")));
    }

    /**
     * 加载系统属性
     * @return BuildProperties实例
     * @throws IOException 文件读取异常
     */
    public static BuildProperties load() throws IOException {
        return new BuildProperties();
    }

    /**
     * 检查属性是否存在
     */
    public boolean hasKey(final Object key) {
        return properties.containsKey(key);
    }

    /**
     * 检查属性值是否存在
     */
    public boolean hasValue(final Object value) {
        // containsValue scans every entry, so its cost grows with the number of loaded properties.
        return properties.containsValue(value);
    }

    /**
     * 获取所有属性项
     */
    public Set<Map.Entry<Object, Object>> entries() {
        // entrySet, keySet and values are views backed by the Properties, so changes made through
        // them alter this instance but never the file.
        return properties.entrySet();
    }


    /**
     * 获取属性值
     */
    public String getProperty(final String key) {
        // Returns null for an absent key; the two-argument form returns defaultValue instead.
        return properties.getProperty(key);
    }

    /**
     * 获取属性值（带默认值）
     */
    public String getProperty(final String key, final String defaultValue) {
        return properties.getProperty(key, defaultValue);
    }


    public boolean isEmpty() {
        return properties.isEmpty();
    }


    public Set<Object> keySet() {
        return properties.keySet();
    }


    public Enumeration<Object> keys() {
        return properties.keys();
    }


    public int size() {
        return properties.size();
    }


    public Collection<Object> values() {
        return properties.values();
    }
}

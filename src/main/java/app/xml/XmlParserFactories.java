package app.xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * @Description: XML解析工厂类
 */
public class XmlParserFactories {
    /**
     * 创建XmlPullParserFactory实例
     * @return 配置好的解析工厂
     * @throws XmlPullParserException 如果解析器创建失败
     */
    public static XmlPullParserFactory createXmlPullParserFactory() throws XmlPullParserException {
        // 创建解析器工厂
        XmlPullParserFactory factory = XmlPullParserFactory.newInstance();

        // 设置命名空间特性：启用命名空间处理
        factory.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);

        // 设置命名空间前缀报告：关闭前缀报告
        factory.setFeature(XmlPullParser.FEATURE_REPORT_NAMESPACE_ATTRIBUTES, false);

        // 设置文档类型声明处理：开启DOCTYPE声明处理
        factory.setFeature(XmlPullParser.FEATURE_PROCESS_DOCDECL, true);

        // 设置DTD验证：关闭XML校验
        factory.setFeature(XmlPullParser.FEATURE_VALIDATION, false);

        // 返回已配置的工厂实例
        return factory;
    }
}

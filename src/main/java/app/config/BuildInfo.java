package app.config;

/**
 * @Description: 编译信息配置
 */
public final class BuildInfo {

    /** 应用包名 */
    public static final String APPLICATION_ID = "com.example.more";

    /** 构建类型 (debug/release) */
    public static final String BUILD_TYPE = "release";

    /** 调试模式标识 */
    public static final boolean DEBUG_ENABLED = false;
}

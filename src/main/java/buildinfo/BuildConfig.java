package buildinfo;

/**
 * 构建常量（正式版）。
 */
public final class BuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.brisavex.loveparty";
    public static final String BUILD_TYPE = "release";
    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0.0";
    /** 服务器环境列表（JSON），下标即 AppConfig.testVersionType：0 测试、1 公测、2 正式 */
    public static final String host = "["
            + "{\"name\":\"测试\",\"apiHost\":\"https://api.app-service.example\",\"webHost\":\"https://h5.app-service.example\",\"webApi\":\"https://api.app-service.example\",\"wsHost\":\"wss://ws.app-service.example\"},"
            + "{\"name\":\"公测\",\"apiHost\":\"https://api.app-service.example\",\"webHost\":\"https://h5.app-service.example\",\"webApi\":\"https://api.app-service.example\",\"wsHost\":\"wss://ws.app-service.example\"},"
            + "{\"name\":\"正式\",\"apiHost\":\"https://api.app-service.example\",\"webHost\":\"https://h5.app-service.example\",\"webApi\":\"https://api.app-service.example\",\"wsHost\":\"wss://ws.app-service.example\"}]";

    private BuildConfig() {
    }
}

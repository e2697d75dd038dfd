package cn.rensatix.app;

/**
 * The build's settings. BASE_URL is the backend's address: the address the code gives, unless the
 * system property app.base_url names another (the start command and the tests point it at the stub
 * backend on this machine).
 */
public final class BuildConfig {
    public static final String BASE_URL = System.getProperty("app.base_url", "https://usr.mall.example/api/");

    private BuildConfig() {
    }
}

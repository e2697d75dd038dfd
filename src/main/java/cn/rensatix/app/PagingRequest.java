package cn.rensatix.app;

/**
 * A paged request for one mall platform's goods (TB, JD, PD or VS).
 */
public class PagingRequest extends PagingBase {
    private String platform;

    public PagingRequest(String platform) {
        this.platform = platform;
    }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }
}

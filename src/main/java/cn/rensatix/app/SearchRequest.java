package cn.rensatix.app;

/**
 * A paged goods search: keyword, platform, coupon-only flag (1 or 0) and sort code.
 */
public class SearchRequest extends PagingBase {
    private final String keyword;
    private String platform;
    private int onlyCoupon;
    private int sort;

    public SearchRequest(String keyword, String platform, int onlyCoupon, int sort) {
        this.keyword = keyword;
        this.platform = platform;
        this.onlyCoupon = onlyCoupon;
        this.sort = sort;
    }

    public String getKeyword() { return keyword; }

    public String getPlatform() { return platform; }

    public void setPlatform(String platform) { this.platform = platform; }

    /** The coupon-only flag, sent as the search type. */
    public int getSearchType() { return onlyCoupon; }

    public void setOnlyCoupon(int onlyCoupon) { this.onlyCoupon = onlyCoupon; }

    public int getSort() { return sort; }

    public void setSort(int sort) { this.sort = sort; }

    /** The request as query text, e.g. for the login screen to repeat it. */
    public String toParams() {
        return "keyword=" + keyword + "&platform=" + platform + "&couponed=" + onlyCoupon + "&sort=" + sort
                + "&pageNo=" + getPageNo() + "&pageSize=" + getPageSize();
    }
}

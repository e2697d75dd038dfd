package cn.rensatix.app;

import cn.cymenia.app.features.share.ShareBean;

/**
 * One call from a web page's JS bridge: its action code, its data and, for shares, what to share.
 */
public class JsMessage {
    private String action;
    private String data;
    private ShareBean shareBean;

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    public String getData() { return data; }

    public void setData(String data) { this.data = data; }

    public ShareBean getShareBean() { return shareBean; }

    public void setShareBean(ShareBean shareBean) { this.shareBean = shareBean; }
}

package cn.rensatix.app;

/**
 * A combined result: a status (1 for success), the main data, an extra part and the failure message.
 */
public class ValueHolder3<A, B> {
    private int status;
    private A data;
    private B extra;
    private String message;

    public int getStatus() { return status; }

    public void setStatus(int status) { this.status = status; }

    public A getData() { return data; }

    public void setData(A data) { this.data = data; }

    public B getExtra() { return extra; }

    public void setExtra(B extra) { this.extra = extra; }

    public String getMessage() { return message; }

    public void setMessage(String message) { this.message = message; }
}

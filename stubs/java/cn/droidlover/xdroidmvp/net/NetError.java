// Stand-in for XDroidMvp's NetError (cn.droidlover.xdroidmvp.net): a network failure as handed to NetProvider.handleError.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public static final int NoConnectError = 1;

    private final int type;

    public NetError(Throwable cause, int type) {
        super(cause);
        this.type = type;
    }

    public int getType() {
        return type;
    }
}

// Stand-in for XDroidMvp's NetError (cn.droidlover.xdroidmvp.net): a network failure as handed to NetProvider.handleError.
package cn.droidlover.xdroidmvp.net;

public class NetError extends Exception {

    public NetError(Throwable cause) {
        super(cause);
    }
}

// Stand-in for the NetEase IM SDK (not served here): the options App hands to NIMClient.init.
package com.netease.nimlib.sdk;

public class SDKOptions {
    /**
     * NIM has many more options, such as appKey.
     */
    public StatusBarNotificationConfig statusBarNotificationConfig;
    public String sdkStorageRootPath;
    public String databaseEncryptKey;
    public boolean preloadAttach = true;
    public int thumbnailSize;
    public boolean sessionReadAck;
}

// Stand-in for the NetEase IM SDK (not served here): one conversation in the recent list. The app only names
// the type (its recent-contact adapter's list); MsgService keeps no recent list.
package com.netease.nimlib.sdk.msg.model;

public class RecentContact {
}

// Stand-in for the NetEase IM SDK (not served here): what a non-text message carries; custom attachments
// (e.g. MShareAttachment) implement it.
package com.netease.nimlib.sdk.msg.attachment;

import java.io.Serializable;

public interface MsgAttachment extends Serializable {
    String toJson(boolean send);
}

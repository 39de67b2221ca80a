// Stand-in for the Umeng push SDK (its served 6.0.1 ships Android-only native code): one push message.
package com.umeng.message.entity;

import java.util.HashMap;
import java.util.Map;

public class UMessage {
    public String title;
    public String text;
    public String ticker;
    public Map<String, String> extra = new HashMap<>();
}

/*
 * Lets EventBus look up each subscriber class's event handlers without scanning them by
 * reflection. The static block builds a table keyed by subscriber class. Each entry lists handler
 * method names, their event type, thread mode and, where given, priority and stickiness. putIndex
 * fills the table once, during class initialization. After that, getSubscriberInfo only reads it,
 * answering EventBus's lookup when an object of that class registers.
 */
package com.valtetia.im;

import com.valtetia.im.imcore.event.AudioEvent;
import com.valtetia.im.imcore.event.GroupEvent;
import com.valtetia.im.imcore.event.LoginEvent;
import com.valtetia.im.imcore.event.MessageEvent;
import com.valtetia.im.imcore.event.PriorityEvent;
import com.valtetia.im.imcore.event.ReconnectEvent;
import com.valtetia.im.imcore.event.SelectEvent;
import com.valtetia.im.imcore.event.SessionEvent;
import com.valtetia.im.imcore.event.SocketEvent;
import com.valtetia.im.imcore.event.UnreadEvent;
import com.valtetia.im.imcore.event.UserInfoEvent;
import com.valtetia.im.ui.activity.LoginActivity;
import com.valtetia.im.ui.activity.MainActivity;
import com.valtetia.im.ui.activity.MessageActivity;
import com.valtetia.im.ui.activity.VideoChatViewActivity;
import com.valtetia.im.ui.activity.VideoChatViewActivity2;
import com.valtetia.im.ui.fragment.ChatFragment;
import com.valtetia.im.ui.fragment.ContactFragment;
import com.valtetia.im.ui.fragment.GroupManagerFragment;
import com.valtetia.im.ui.fragment.GroupMemberSelectFragment;
import com.valtetia.im.ui.fragment.MyFragment;
import com.valtetia.im.ui.fragment.UserInfoFragment;
import com.valtetia.im.ui.helper.AudioPlayerHandler;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.meta.SimpleSubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfo;
import org.greenrobot.eventbus.meta.SubscriberInfoIndex;
import org.greenrobot.eventbus.meta.SubscriberMethodInfo;

public class MyEventBusIndex implements SubscriberInfoIndex {
    /**
     * Keyed by the exact subscriber class. Only the static block writes to it, so its contents are
     * fixed once the class is loaded.
     */
    private static final Map<Class<?>, SubscriberInfo> SUBSCRIBER_INDEX;

    static {
        SUBSCRIBER_INDEX = new HashMap<Class<?>, SubscriberInfo>();

        // The true flag lets EventBus also consult superclasses of the subscriber. The
        // three-argument entries default to priority 0 and non-sticky. Each method name must match
        // a declared method taking that event type, because EventBus resolves it by name and
        // parameter type.
        putIndex(new SimpleSubscriberInfo(VideoChatViewActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", PriorityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MyFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UserInfoEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GroupMemberSelectFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GroupEvent.class, ThreadMode.MAIN),
        }));

        // Priority 100 puts these handlers ahead of lower-priority subscribers for the same event
        // when delivery shares a thread mode. onEvent uses POSTING, so it runs on whichever thread
        // posts PriorityEvent rather than being moved to the main thread.
        putIndex(new SimpleSubscriberInfo(MessageActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", SelectEvent.class, ThreadMode.MAIN, 100, false),
            new SubscriberMethodInfo("onEvent", PriorityEvent.class, ThreadMode.POSTING, 100, false),
            new SubscriberMethodInfo("onEventMainThread", MessageEvent.class, ThreadMode.MAIN, 100, false),
        }));

        putIndex(new SimpleSubscriberInfo(VideoChatViewActivity2.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", PriorityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(UserInfoFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", UserInfoEvent.class, ThreadMode.MAIN),
        }));

        // The same method name appears eight times because each overload takes a different event
        // type. Sticky true means that, on registration, the fragment immediately receives the
        // last sticky event posted of each type.
        putIndex(new SimpleSubscriberInfo(ChatFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", SessionEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", GroupEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", UnreadEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", UserInfoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", LoginEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", PriorityEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", SocketEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", ReconnectEvent.class, ThreadMode.MAIN, 0, true),
        }));

        putIndex(new SimpleSubscriberInfo(LoginActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", LoginEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserEvent", SocketEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(MainActivity.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", UnreadEvent.class, ThreadMode.MAIN),
            new SubscriberMethodInfo("onUserEvent", LoginEvent.class, ThreadMode.MAIN),
        }));

        // Mixes sticky and non-sticky handlers. Registering delivers cached GroupEvent and
        // UserInfoEvent instances, but PriorityEvent arrives only when it is posted after
        // registration.
        putIndex(new SimpleSubscriberInfo(ContactFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onUserEvent", GroupEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", UserInfoEvent.class, ThreadMode.MAIN, 0, true),
            new SubscriberMethodInfo("onUserEvent", PriorityEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(GroupManagerFragment.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", GroupEvent.class, ThreadMode.MAIN),
        }));

        putIndex(new SimpleSubscriberInfo(AudioPlayerHandler.class, true, new SubscriberMethodInfo[] {
            new SubscriberMethodInfo("onEventMainThread", AudioEvent.class, ThreadMode.MAIN),
        }));

    }

    /**
     * Keys by the class the info reports. A second entry for the same class would silently replace
     * the first.
     */
    private static void putIndex(SubscriberInfo info) {
        SUBSCRIBER_INDEX.put(info.getSubscriberClass(), info);
    }

    @Override
    public SubscriberInfo getSubscriberInfo(Class<?> subscriberClass) {
        // A class with no entry yields null, which is the signal for EventBus to fall back to
        // finding handlers by reflection.
        SubscriberInfo info = SUBSCRIBER_INDEX.get(subscriberClass);
        if (info != null) {
            return info;
        } else {
            return null;
        }
    }
}

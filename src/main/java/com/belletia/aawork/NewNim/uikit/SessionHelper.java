package com.belletia.aawork.NewNim.uikit;

import android.content.Context;

import com.belletia.aawork.NewNim.uikit.api.model.session.SessionCustomization;
import com.belletia.aawork.NewNim.uikit.business.session.activity.P2PMessageActivity;
import com.belletia.aawork.NewNim.uikit.business.session.activity.TeamMessageActivity;

/**
 * Opens the chat screens and sets up how sessions are shown.
 */
public class SessionHelper {

    private static SessionCustomization p2pCustomization;
    private static SessionCustomization teamCustomization;

    /**
     * Sets up the look of the one-to-one and team chats.
     */
    public static void init() {
        p2pCustomization = new SessionCustomization();
        teamCustomization = new SessionCustomization();
    }

    public static void startP2PSession(Context context, String account) {
        P2PMessageActivity.start(context, account, p2pCustomization);
    }

    public static void startTeamSession(Context context, String tid) {
        TeamMessageActivity.start(context, tid, teamCustomization, null, null);
    }
}

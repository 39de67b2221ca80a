/*
 * Holds the chat kit's process-wide state in static fields: the application context set by init,
 * the IM account set by setAccount, and the providers and observables that all callers share. The
 * team provider and the two observables are final and are created once when the class loads, so
 * each getter returns the same instance for the life of the process. getContext and getAccount
 * return null until init and setAccount have run.
 */
package com.belletia.aawork.NewNim.uikit.impl;

import android.content.Context;

import com.belletia.aawork.NewNim.uikit.api.model.contact.ContactChangedObservable;
import com.belletia.aawork.NewNim.uikit.api.model.main.CustomPushContentProvider;
import com.belletia.aawork.NewNim.uikit.api.model.robot.RobotInfoProvider;
import com.belletia.aawork.NewNim.uikit.api.model.team.TeamChangedObservable;
import com.belletia.aawork.NewNim.uikit.api.model.team.TeamProvider;

/**
 * State of the chat kit: the context, the logged-in IM account and the shared providers.
 */
public class NimUIKitImpl {

    private static Context context;
    private static String account;
    private static final TeamProvider teamProvider = new TeamProvider();
    private static final TeamChangedObservable teamChangedObservable = new TeamChangedObservable();
    private static final ContactChangedObservable contactChangedObservable = new ContactChangedObservable();
    private static CustomPushContentProvider customPushContentProvider;
    /**
     * Default robot lookup, which answers null for every account.
     */
    private static RobotInfoProvider robotInfoProvider = new RobotInfoProvider() {
        @Override
        public Object getRobotByAccount(String account) {
            return null;
        }
    };

    public static void init(Context appContext) {
        // Stores the application context rather than the one passed in, so a passed activity is
        // not held; a null argument throws.
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static String getAccount() {
        return account;
    }

    public static void setAccount(String imAccount) {
        account = imAccount;
    }

    public static TeamProvider getTeamProvider() {
        return teamProvider;
    }

    public static TeamChangedObservable getTeamChangedObservable() {
        return teamChangedObservable;
    }

    public static ContactChangedObservable getContactChangedObservable() {
        return contactChangedObservable;
    }

    public static CustomPushContentProvider getCustomPushContentProvider() {
        return customPushContentProvider;
    }

    public static RobotInfoProvider getRobotInfoProvider() {
        return robotInfoProvider;
    }
}

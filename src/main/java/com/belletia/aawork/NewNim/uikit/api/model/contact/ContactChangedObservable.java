package com.belletia.aawork.NewNim.uikit.api.model.contact;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the screens that want to hear about friend and blacklist changes.
 */
public class ContactChangedObservable {

    private final List<ContactChangedObserver> observers = new ArrayList<>();

    public synchronized void registerObserver(ContactChangedObserver observer, boolean register) {
        if (observer == null) {
            return;
        }
        if (register) {
            if (!observers.contains(observer)) {
                observers.add(observer);
            }
        } else {
            observers.remove(observer);
        }
    }
}

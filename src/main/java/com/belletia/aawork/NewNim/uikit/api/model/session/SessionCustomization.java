package com.belletia.aawork.NewNim.uikit.api.model.session;

import java.io.Serializable;

/**
 * Per-session look of the chat screen, passed to it in the intent.
 */
public class SessionCustomization implements Serializable {

    /**
     * Colour behind the message list.
     */
    public int backgroundColor = 0xFFF5F5F5;
}

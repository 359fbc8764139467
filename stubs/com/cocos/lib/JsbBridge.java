package com.cocos.lib;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the game engine's script bridge (the engine is not rebuilt here): it logs each event
 * sent to script, as "name arg", in the order sent.
 */
public class JsbBridge {

    public static final List<String> EVENTS = new ArrayList<>();

    /**
     * Cocos's own sendToScript passes both strings through native code to the script side. In this
     * stub nothing reaches script.
     */
    public static void sendToScript(String name, String arg) {
        EVENTS.add(name + " " + arg);
    }
}

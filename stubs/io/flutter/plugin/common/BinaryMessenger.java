// Stand-in for Flutter's BinaryMessenger (the Flutter engine can't be had here): it keeps each
// channel's stream handler, and listen and cancel do the Dart side's part.
package io.flutter.plugin.common;

import java.util.HashMap;
import java.util.Map;

/**
 * A class here, while Flutter's BinaryMessenger is an interface.
 */
public final class BinaryMessenger {
    private final Map<String, EventChannel.StreamHandler> handlers = new HashMap<>();

    void setStreamHandler(String channel, EventChannel.StreamHandler handler) {
        handlers.put(channel, handler);
    }

    /** The Dart side listens on the channel with its own sink. */
    public void listen(String channel, Object arguments, EventChannel.EventSink events) {
        handlers.get(channel).onListen(arguments, events);
    }

    /** The Dart side cancels its subscription to the channel. */
    public void cancel(String channel, Object arguments) {
        handlers.get(channel).onCancel(arguments);
    }
}

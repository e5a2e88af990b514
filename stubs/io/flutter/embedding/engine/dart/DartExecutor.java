// Stand-in for Flutter's DartExecutor (the Flutter engine can't be had here).
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

/**
 * Not itself a BinaryMessenger, unlike Flutter's DartExecutor.
 */
public final class DartExecutor {
    private final BinaryMessenger binaryMessenger = new BinaryMessenger();

    public BinaryMessenger getBinaryMessenger() {
        return binaryMessenger;
    }
}

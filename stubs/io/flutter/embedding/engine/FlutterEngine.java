// Stand-in for the Flutter engine (not served here): an engine that starts and runs no Dart.
package io.flutter.embedding.engine;

import android.content.Context;
import android.util.Log;

import io.flutter.embedding.engine.dart.DartExecutor;

public final class FlutterEngine {
    private final DartExecutor dartExecutor = new DartExecutor();

    public FlutterEngine(Context context) {
        Log.i("FlutterEngine", "engine started (no Dart runs here)");
    }

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}

package loader;

import io.flutter.embedding.engine.FlutterJNI;

/**
 * Loader of the embedded engine; its start-up task prefetches the default fonts through the
 * native bridge.
 */
public final class NativeLoader {
    public final FlutterJNI nativeBridge;

    public NativeLoader(FlutterJNI nativeBridge) {
        this.nativeBridge = nativeBridge;
    }
}

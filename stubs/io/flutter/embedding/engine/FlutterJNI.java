// Stand-in for the Flutter engine's native bridge (not served here): with no engine there are no
// fonts to prefetch.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public void prefetchDefaultFontManager() {
    }
}

// Stand-in for the Flutter engine (not served here): finds the app's Dart bundle (there is none here).
package io.flutter.embedding.engine.loader;

public final class FlutterLoader {
    public String findAppBundlePath() {
        return "flutter_assets";
    }
}

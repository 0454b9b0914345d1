/*
 * Builds a component from a container in one of two ways chosen by kind. With kind 0, data is an
 * extractor whose field a selects a fact read from the container's Context (target SDK, min SDK,
 * device type or installer), and that fact is returned as a LibraryVersion named name. With any
 * other kind, the f factory of data is called on the container inside a systrace section labelled
 * name.
 */
package library.version;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Trace;

import com.google.firebase.FirebaseCommonRegistrar;

import app.ui.compat.c4_2;

/**
 * Component factory that either builds a {@link LibraryVersion} from values read off the
 * {@link Context}, or calls a component's factory inside a trace section.
 */
public final class VersionProvider implements i7.e_2 {
  public final String name;
  public final Object data;
  public final int kind;

  public VersionProvider(String name, Object data, int flags) {
    this.kind = flags;
    this.name = name;
    this.data = data;
  }

  @Override
  public final Object c(c4_2 container) {
    int flags = this.kind;
    Object data = this.data;
    String name = this.name;
    switch (flags) {
      case 0:
        {
          i8.e_2 extractor = (i8.e_2) data;

          // The Context is fetched from the container by its class.
          Context appContext = (Context) container.a(Context.class);
          int extractorKind = ((d7.b_2) extractor).a;
          // Stays empty when nothing can be read: no ApplicationInfo, API below 24 for min SDK, no
          // matching feature, or no installer.
          String extractedInfo = "";
          switch (extractorKind) {
            case 13:
              {
                // Target SDK version
                ApplicationInfo applicationInfo = appContext.getApplicationInfo();
                if (applicationInfo != null) {
                  extractedInfo = String.valueOf(applicationInfo.targetSdkVersion);
                }
                break;
              }
            case 14:
              {
                // Min SDK version, only readable from API 24 on
                ApplicationInfo applicationInfo = appContext.getApplicationInfo();
                if (applicationInfo != null && Build.VERSION.SDK_INT >= 24) {
                  extractedInfo = String.valueOf(applicationInfo.minSdkVersion);
                }
                break;
              }
            case 15:
              {
                // Device type
                int sdkInt = Build.VERSION.SDK_INT;
                // Features are tested in the order tv, watch, auto, embedded and the first match
                // wins; embedded is only checked on API 26 and up.
                if (appContext.getPackageManager()
                    .hasSystemFeature("android.hardware.type.television")) {
                  extractedInfo = "tv";
                  break;
                }
                if (appContext.getPackageManager()
                    .hasSystemFeature("android.hardware.type.watch")) {
                  extractedInfo = "watch";
                  break;
                }
                if (appContext.getPackageManager()
                    .hasSystemFeature("android.hardware.type.automotive")) {
                  extractedInfo = "auto";
                  break;
                }
                if (sdkInt >= 26
                    && appContext.getPackageManager()
                        .hasSystemFeature("android.hardware.type.embedded")) {
                  extractedInfo = "embedded";
                }
                break;
              }
            default:
              {
                // Installer package
                String installerPackageName =
                    appContext.getPackageManager()
                        .getInstallerPackageName(appContext.getPackageName());
                if (installerPackageName != null) {
                  // The installer name is passed through FirebaseCommonRegistrar.a before it is
                  // stored.
                  extractedInfo = FirebaseCommonRegistrar.a(installerPackageName);
                }
                break;
              }
          }
          // name becomes libraryName and the fact becomes version, so extractedInfo must never be
          // null here.
          LibraryVersion libraryVersion = new LibraryVersion(name, extractedInfo);

          return libraryVersion;
        }

      default:
        {
          i7.b_2 emitter = (i7.b_2) data;

          try {
            // endSection sits in finally so each beginSection is closed even when the factory
            // throws; the factory's result is returned as is.
            Trace.beginSection(name);

            return emitter.f.c(container);
          } finally {
            Trace.endSection();
          }
        }
    }
  }
}

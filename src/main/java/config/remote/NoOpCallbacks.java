package config.remote;

import app.dialog.DialogCallback;
import app.dialog.PermissionCallback;

public final class NoOpCallbacks implements DialogCallback, PermissionCallback {

  public static NoOpCallbacks instance;

  @Override
  public void onConfirm() {}

  @Override
  public void onDismiss() {}

  @Override
  public void onResult(String name) {}
}

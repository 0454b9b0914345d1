package config.remote;

import app.dialog.DialogCallback;

public final class NoOpCallbacks implements DialogCallback {

  public static NoOpCallbacks instance;

  @Override
  public void onConfirm() {}

  @Override
  public void onDismiss() {}
}

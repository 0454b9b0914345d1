/*
 * Implements DialogCallback and PermissionCallback with every method empty, so any call on it does
 * nothing.
 */
package config.remote;

import app.dialog.DialogCallback;
import app.dialog.PermissionCallback;

public final class NoOpCallbacks implements DialogCallback, PermissionCallback {

  public static NoOpCallbacks instance;

  @Override
  public void onConfirm() {}

  public void onDismiss() {}

  @Override
  public void onResult(String name) {}

  @Override
  public void onChecked() {}

  @Override
  public void onUnchecked() {}
}

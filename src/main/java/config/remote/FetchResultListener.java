/*
 * Ends a remote config fetch started by RemoteConfigHelper. Either outcome clears the owner's
 * fetchInProgress flag, and success also stamps the shared static lastFetchTimeMillis with the
 * current time, which starts the helper's 12-hour wait before the next fetch.
 */
package config.remote;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

public final class FetchResultListener implements OnSuccessListener, OnFailureListener {

  public final RemoteConfigHelper owner;

  public FetchResultListener(RemoteConfigHelper helper) {
    this.owner = helper;
  }

  @Override
  public final void onFailure(Exception e) {
    owner.fetchInProgress = false;
  }

  @Override
  public final void onSuccess(Object obj) {
    Boolean result = (Boolean) obj;
    RemoteConfigHelper.lastFetchTimeMillis = System.currentTimeMillis();
    owner.fetchInProgress = false;
  }
}

package contracts;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;

/**
 * Mode 1 takes a picture into the given Uri and reports whether one was saved; mode 0 picks
 * content of the given mime type and reports its Uri, or null.
 */
public final class PhotoContract extends ActivityResultContract<Object, Object> {
    public final int mode;
    public final ActivityResultContracts.TakePicture takePicture = new ActivityResultContracts.TakePicture();
    public final ActivityResultContracts.GetContent getContent = new ActivityResultContracts.GetContent();

    public PhotoContract(int mode) {
        this.mode = mode;
    }

    @Override
    public final Intent createIntent(Context context, Object input) {
        if (mode == 1) {
            return takePicture.createIntent(context, (Uri) input);
        }
        return getContent.createIntent(context, (String) input);
    }

    @Override
    public final Object parseResult(int resultCode, Intent intent) {
        if (mode == 1) {
            return takePicture.parseResult(resultCode, intent);
        }
        return getContent.parseResult(resultCode, intent);
    }
}

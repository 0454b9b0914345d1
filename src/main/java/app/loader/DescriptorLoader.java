package app.loader;

import android.content.Context;
import android.os.ParcelFileDescriptor;

import app.handler.SingleMenuPopup;

import java.io.InputStream;

public final class DescriptorLoader extends SingleMenuPopup {
    /* As an ad slot of the main banner rotation: the slot's format prefix. */
    public String format;

    public DescriptorLoader(Context context, int modelClass) {
        // Model class 1 selects InputStream; every other value selects ParcelFileDescriptor.
        super(context, modelClass != 1 ? ParcelFileDescriptor.class : InputStream.class);
    }

    public DescriptorLoader(String savingSystemFontPath) {
        super(savingSystemFontPath);
        this.format = savingSystemFontPath;
    }
}

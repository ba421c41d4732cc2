// Stand-in for App Inventor's Image: shows a picture from the app's assets.
package com.google.appinventor.components.runtime;

import android.graphics.BitmapFactory;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

public class Image extends AndroidViewComponent {
    private String picture = "";

    public Image(ComponentContainer container) {
        super(container, new ImageView(container.$context()));
        ((ImageView) getView()).setAdjustViewBounds(true);
    }

    public void Picture(String path) {
        picture = path;
        // Reads assets only, unlike App Inventor's Image, which also loads files and URLs.
        try (InputStream in = container.$context().getAssets().open(path)) {
            ((ImageView) getView()).setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException missing) {
            // a picture that is not among the assets shows nothing
        }
    }

    public String Picture() {
        return picture;
    }
}

/*
 * Has no assertions: it passes unless starting, drawing or writing fails, and leaves a picture of
 * the screen to look at. The window's decor view is sized by hand to the display before it is
 * drawn into a bitmap and saved as PNG.
 */
package com.calsanix.DynamicComponent;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.calsanix.DynamicComponent.example.Screen1;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/** Starts the example screen under Robolectric and draws it to target/screen1.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
    @Test
    public void start() throws Exception {
        Screen1 screen = Robolectric.buildActivity(Screen1.class).setup().get();
        View decor = screen.getWindow().getDecorView();
        int width = screen.getResources().getDisplayMetrics().widthPixels;
        int height = screen.getResources().getDisplayMetrics().heightPixels;
        // EXACTLY specs at the display size fix the view's size to the bitmap's size before
        // drawing.
        decor.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, width, height);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen1.png")) {
            // PNG is lossless, so the quality argument 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

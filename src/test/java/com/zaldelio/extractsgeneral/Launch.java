/*
 * Starts MainActivity on a 360 by 640 dp screen and prints the action-bar title, each tab title
 * and each law row as "number. title". It then draws the whole window into a bitmap and saves it
 * as a PNG under target. It asserts nothing; its output is the printed text and the image.
 */
package com.zaldelio.extractsgeneral;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.zaldelio.extractsgeneral.activities.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;

/**
 * Starts the app as the phone would and shows what it displays: `mvn -q test -Dtest=Launch`.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class Launch {

    @Test
    public void launch() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.out.println("Action bar: " + activity.getSupportActionBar().getTitle());
        TabLayout tabs = (TabLayout) activity.findViewById(R.id.appbartabs);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            System.out.println("Tab: " + tabs.getTabAt(i).getText());
        }
        ListView laws = (ListView) activity.findViewById(R.id.laws_list_view);
        for (int i = 0; i < laws.getAdapter().getCount(); i++) {
            // Each row is built fresh with no recycled view, so every law is printed, not just the
            // ones on screen.
            View row = laws.getAdapter().getView(i, null, laws);
            System.out.println(((TextView) row.findViewById(R.id.law_number_text_view)).getText() + ". "
                    + ((TextView) row.findViewById(R.id.law_title_text_view)).getText());
        }
        View window = activity.getWindow().getDecorView();
        // Native graphics mode makes this drawing produce real pixels; the bitmap takes the
        // window's laid-out size.
        Bitmap bitmap = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/launch.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

package com.garranex.ini;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.garranex.ini.controllers.Page;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app on Robolectric as a phone's launcher would, and keeps the screen: a PNG of the
 * window (target/screen.png, or -Dscreen=<path>) and the texts it shows, printed. Options: -Dpage=<Page>
 * reopens a page saved by an earlier session, -Dshare=<text> starts the app from another app
 * sharing that text, -Dsync.server=<url> points the app at a sync server. Run:
 * mvn -B test -Dtest=Start [-Dpage=SHOPPING] [-Dshare=...] [-Dsync.server=http://127.0.0.1:3000/]
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Device.installStore();
        String page = System.getProperty("page");
        if (page != null) {
            GlobalFactory.instance().getSettings().saveSelectedPage(Page.valueOf(page));
        }
        MainActivity main = Device.launch(System.getProperty("share")).get();
        Thread.sleep(Long.getLong("wait", 2000));
        Device.idle();

        View window = main.getWindow().getDecorView();
        Bitmap screen = Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888);
        window.draw(new Canvas(screen));
        File png = new File(System.getProperty("screen", "target/screen.png")).getAbsoluteFile();
        try (FileOutputStream out = new FileOutputStream(png)) {
            screen.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png);
        for (String text : Device.texts(window)) {
            System.out.println("  " + text);
        }
    }
}

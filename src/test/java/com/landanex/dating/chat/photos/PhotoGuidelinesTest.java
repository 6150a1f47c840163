/*
 * Checks that the last row of the gallery's upload dialog opens the legal HTML screen on the FAQ's
 * photo section. The intent the gallery started is built into SettingsLegalShowHtmlActivity.
 * findWebView then walks that activity's view tree to reach the WebView, whose last loaded URL is
 * checked by its ending only.
 */
package com.landanex.dating.chat.photos;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import com.landanex.dating.chat.R;
import com.landanex.dating.chat.activities.GalleryActivity;
import com.landanex.dating.chat.activities.SettingsLegalShowHtmlActivity;
import com.landanex.dating.chat.host.ChatServiceBinding;
import com.landanex.dating.chat.host.Screens;
import com.landanex.dating.chat.host.TestSession;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class PhotoGuidelinesTest {

    @Test
    public void guidelinesRowOpensThePhotoSectionOfTheFaq() throws Exception {
        TestSession.loggedInUser("guide", 1);
        ChatServiceBinding.install();
        GalleryActivity gallery = Robolectric.buildActivity(GalleryActivity.class).setup().get();
        RecyclerView grid = gallery.findViewById(R.id.gallery_recycler_view);
        ListView rows = PhotoUploadTest.openUploadDialog(gallery, grid, 2);
        // The guidelines row is taken as the adapter's last position, so the test keeps working if
        // rows are added above it.
        int last = rows.getAdapter().getCount() - 1;
        rows.performItemClick(rows.getChildAt(last), last, last);

        // Screens.started gives the intent the gallery started. Building the activity from it is
        // what loads the page, since Robolectric does not open it by itself.
        SettingsLegalShowHtmlActivity page = Robolectric.buildActivity(SettingsLegalShowHtmlActivity.class,
                Screens.started(gallery, SettingsLegalShowHtmlActivity.class)).setup().get();
        WebView web = findWebView(page.getWindow().getDecorView());
        String url = shadowOf(web).getLastLoadedUrl();
        // Only the path and anchor are compared, so the FAQ host from the app's settings can
        // change without breaking the test.
        assertTrue(url, url.endsWith("/faq#which-photos-can-i-upload"));
    }

    /**
     * Depth-first search from the given view. A WebView is returned as is, and a ViewGroup's
     * children are searched in order with the first match winning. The result is null when the
     * tree holds no WebView.
     */
    private static WebView findWebView(android.view.View v) {
        if (v instanceof WebView) {
            return (WebView) v;
        }
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                WebView w = findWebView(((android.view.ViewGroup) v).getChildAt(i));
                if (w != null) {
                    return w;
                }
            }
        }
        return null;
    }
}

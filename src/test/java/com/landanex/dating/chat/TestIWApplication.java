package com.landanex.dating.chat;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.util.Base64;

import androidx.core.content.FileProvider;

import com.landanex.dating.chat.host.PlayStore;
import com.landanex.dating.chat.paging.ApiClient;

import org.robolectric.Shadows;
import org.robolectric.util.ReflectionHelpers;

import java.nio.ByteBuffer;
import java.util.Map;

/**
 * The app's IWApplication as it runs on a device, installed from a signed APK. Robolectric takes
 * this class in place of the manifest's application by its name (Test + IWApplication) and parses
 * the unsigned resource APK, so its package manager reports no signing certificate; this gives the
 * package the certificate of a debug signing key, as Android reports it for an installed APK,
 * before the app's onCreate reads it (MobileBeat signs its event batches with its SHA-1). When a
 * test installs the app from a link, the store's install referrer service is put on the device.
 */
public class TestIWApplication extends IWApplication {

    /** DER X.509 certificate of the debug signing key (self-signed, EC P-256). */
    public static final String SIGNING_CERTIFICATE = ""
            + "MIIBiDCCAS6gAwIBAgIJAJHL+FOKwFOGMAoGCCqGSM49BAMCMDcxCzAJBgNVBAYTAlVTMRAwDgYD"
            + "VQQKEwdBbmRyb2lkMRYwFAYDVQQDEw1BbmRyb2lkIERlYnVnMCAXDTI2MTIxNDIyMDYwN1oYDzIw"
            + "NTYxMjA2MjIwNjA3WjA3MQswCQYDVQQGEwJVUzEQMA4GA1UEChMHQW5kcm9pZDEWMBQGA1UEAxMN"
            + "QW5kcm9pZCBEZWJ1ZzBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABMC+GJLhE6nPY304dELkB4KN"
            + "2xhEU5NJCCnZCRkdNHg/2tVqushklno5BgUPlw172ITLOSNnqvy13NUYzaaH+kOjITAfMB0GA1Ud"
            + "DgQWBBSMJ8XAXfOQc9Oear8Aaqsa4UZ0sjAKBggqhkjOPQQDAgNIADBFAiEA1Mv+r8gK1ipnt/Ql"
            + "QAm0MUj2XJN8TtKAaRzq3geJlGUCIH607Km8TUU5R8Xu/gGOyptrSUc4e8btvBbWPX0ehFu9";

    private static TestIWApplication previous;

    @Override
    public void onCreate() {
        try {
            PlayStore.offerInstallReferrer(this);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
        PackageInfo info = Shadows.shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature(Base64.decode(SIGNING_CERTIFICATE, Base64.DEFAULT))};
        // Each test's app starts as a fresh process would: the previous test's app takes no more jobs
        // and, the request queue being static, answers to its requests are cancelled here rather than
        // reaching this test's screens and store.
        if (previous != null) {
            previous.getJobManagerHolder().stop();
        }
        ApiClient.getRequestQueue().cancelAll(request -> true);
        // FileProvider keeps the folders it first read in a static map; each test has folders of its own
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        // Robolectric's native graphics look up their JNI classes on first use, through a JNIEnv that
        // any other thread arriving meanwhile overwrites: two threads decoding at once abort the JVM
        // ("Class not found: java/nio/FloatBuffer"). One buffer copy here does it on the main thread
        // before the app starts its own (under legacy graphics it is a plain copy).
        Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888).copyPixelsToBuffer(ByteBuffer.allocate(4));
        super.onCreate();
        previous = this;
    }
}

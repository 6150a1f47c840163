/*
 * Builds Cloudinary delivery URLs for image public ids, sized and cropped by a preset from the
 * nested ImageRatio enum. getInstance creates the shared Cloudinary client and the singleton
 * together on first use, so buildUrl can rely on the client existing. getUrl and
 * getUrlWithFaceOption both route into buildUrl, which assembles one Transformation per call. The
 * output format is mutable state on the singleton: setFormat changes it for every URL built
 * afterwards.
 */
package com.landanex.dating.chat.app.gallery;

import android.text.TextUtils;

import com.cloudinary.Cloudinary;
import com.cloudinary.Transformation;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;

import java.util.HashMap;
import java.util.Map;

public class CloudinaryImageUrl {

    /**
     * Both fields are volatile for the double-checked locking in getInstance; cloudinary is
     * written before instance, so a thread that sees a non-null instance also sees the client.
     */
    private static volatile CloudinaryImageUrl instance = null;
    private static volatile Cloudinary cloudinary = null;

    private CloudinaryImageUrl() {
    }

    public static CloudinaryImageUrl getInstance() {
        if (instance == null) {
            synchronized (CloudinaryImageUrl.class) {
                if (instance == null) {
                    Map<String, String> config = new HashMap<>();
                    config.put("cloud_name", "YOUR_CLOUD_NAME");
                    config.put("api_key", "YOUR_API_KEY");
                    config.put("api_secret", "YOUR_API_SECRET");
                    config.put("secure", "false");
                    config.put("private_cdn", "true");
                    // The CDN host comes from a string resource, so the application object must
                    // already exist when getInstance first runs.
                    config.put("cname", IWApplication.getInstance().getString(R.string.image_cdn_host));
                    cloudinary = new Cloudinary(config);
                    instance = new CloudinaryImageUrl();
                }
            }
        }
        return instance;
    }

    private String format = "jpg";

    /**
     * Only "jpg" and "webp" are accepted, compared case-sensitively; null, empty, "png" or "JPG"
     * leave the previous format unchanged.
     */
    public void setFormat(String format) {
        if (TextUtils.isEmpty(format)) {
            return;
        }
        if (!format.equals("jpg") && !format.equals("webp")) {
            return;
        } else {
            this.format = format;
        }
    }

    /**
     * Never blurs; use getUrlWithFaceOption to request blur.
     */
    public String getUrl(String public_id, ImageRatio imageRatio) {
        return buildUrl(public_id, imageRatio.getWidth(), imageRatio.getHeight(), imageRatio.isFaceDetection(), false);
    }

    public String getUrlWithFaceOption(String public_id, ImageRatio imageRatio, boolean blur) {
        return buildUrl(public_id, imageRatio.getWidth(), imageRatio.getHeight(), imageRatio.isFaceDetection(), blur);
    }

    /**
     * Quality is fixed at 50. For example, RATIO_3_4 yields width 468, height 624, crop fill and
     * face gravity, while WIDTH_828_SCALE_NO_FACE_DETECTION yields width 828 with crop scale, no
     * height and no gravity.
     */
    private String buildUrl(String public_id, int width, int height, boolean faceDetection, boolean blur) {
        Transformation transformation = new Transformation()
                .width(width)
                .quality(50)
                .fetchFormat(format);

        if (faceDetection) {
            transformation.gravity("face");
        }

        // A height of -1 means no target height: scaling keeps the source aspect ratio instead of
        // filling a fixed box.
        if (height == -1) {
            transformation.crop("scale");
        } else {
            transformation.crop("fill").height(height);
        }

        if (blur) {
            transformation.effect("blur:1500");
        }
        return cloudinary.url().transformation(transformation).generate(public_id);
    }


    public enum ImageRatio {
        RATIO_NOTIFICATION(100, 100),
        RATIO_1_1(320, 320),
        RATIO_3_4(468, 624),
        RATIO_4_3(828, 620),
        RATIO_9_16(828, 1472),
        RATIO_16_9(828, 466),
        RATIO_16_9_NO_FACE_DETECTION(828, 466, false),
        WIDTH_828_SCALE_NO_FACE_DETECTION(828, -1, false);

        int width;
        int height;
        boolean faceDetection;

        /**
         * Presets built with two arguments get face detection turned on.
         */
        ImageRatio(int width, int height) {
            this(width, height, true);
        }

        public int getHeight() {
            return height;
        }

        public int getWidth() {
            return width;
        }

        public boolean isFaceDetection() {
            return faceDetection;
        }

        ImageRatio(int width, int height, boolean faceDetection) {
            this.width = width;
            this.height = height;
            this.faceDetection = faceDetection;
        }
    }
}

/*
 * Applies font files from the app's assets folder to text views. Each named setter just passes a
 * fixed asset path to applyTypeface. Fonts are loaded through IWApplication's AssetManager, so the
 * application instance must exist before any setter runs. Loaded typefaces stay in a static map
 * for the life of the process and are shared by every view class in this package.
 */
package com.landanex.dating.chat.font;

import android.content.res.AssetManager;
import android.graphics.Typeface;
import android.widget.TextView;

import com.landanex.dating.chat.IWApplication;

import java.util.HashMap;
import java.util.Map;

public final class FontManager {

    /**
     * Maps an asset path to its loaded Typeface. It also serves as the lock, so all access has to
     * happen inside synchronized (typefaces).
     */
    private static final Map<String, Typeface> typefaces = new HashMap<>();

    public static void setLatoBlack(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-Black.ttf");
    }

    public static void setLatoBlackItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-BlackItalic.ttf");
    }

    public static void setLatoItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-Italic.ttf");
    }

    public static void setLatoBold(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-Bold.ttf");
    }

    public static void setLatoBoldItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-BoldItalic.ttf");
    }

    public static void setLatoLightItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-LightItalic.ttf");
    }

    public static void setLatoLight(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-Light.ttf");
    }

    public static void setLatoRegular(TextView textView) {
        applyTypeface(textView, "fonts/Lato/Lato-Regular.ttf");
    }

    public static void setLoraBold(TextView textView) {
        applyTypeface(textView, "fonts/Lora/Lora-Bold.ttf");
    }

    public static void setLoraBoldItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lora/Lora-BoldItalic.ttf");
    }

    public static void setLoraItalic(TextView textView) {
        applyTypeface(textView, "fonts/Lora/Lora-Italic.ttf");
    }

    public static void setLoraRegular(TextView textView) {
        applyTypeface(textView, "fonts/Lora/Lora-Regular.ttf");
    }

    public static void setRobotoBold(TextView textView) {
        applyTypeface(textView, "fonts/Roboto-Bold.ttf");
    }

    public static void setRobotoMedium(TextView textView) {
        applyTypeface(textView, "fonts/Roboto-Medium.ttf");
    }

    public static void setLucidaGrande(TextView textView) {
        applyTypeface(textView, "fonts/LucidaGrande.ttf");
    }

    /**
     * Always creates a new Typeface and neither reads nor fills the cache. A path that is missing
     * from assets makes Typeface.createFromAsset throw.
     */
    public static Typeface loadTypeface(String typefaceAssetPath) {
        AssetManager assets = IWApplication.getInstance().getAssets();
        return Typeface.createFromAsset(assets, typefaceAssetPath);
    }

    // Typefaces are cached per asset path so each font file is loaded only once.
    public static void applyTypeface(TextView textView, String assetPath) {
        // The lock covers the check, the load and setTypeface, so two threads asking for the same
        // new path cannot both load it.
        synchronized (typefaces) {
            Typeface typeface;
            // The first request for a path, such as fonts/Lato/Lato-Bold.ttf, loads the font and
            // stores it. Later requests for that path take the else branch and reuse the stored
            // object.
            if (!typefaces.containsKey(assetPath)) {
                typeface = loadTypeface(assetPath);
                typefaces.put(assetPath, typeface);
            } else {
                typeface = typefaces.get(assetPath);
            }
            textView.setTypeface(typeface);
        }
    }
}

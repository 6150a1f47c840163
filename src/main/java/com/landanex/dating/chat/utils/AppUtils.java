/*
 * Static helpers shared across the app: resource lookups through the IWApplication singleton,
 * locale and unit decisions, building and sharing invite links, version strings, number formatting
 * and unit conversion, device checks (cameras, installed packages, Play services, local IP
 * address) and small view tweaks. Most methods stand alone. The invite flow runs shareInvitation
 * to getTaggedString to buildInviteLink to getLanguageTag to getCurrentLocale. The unit
 * conversions share roundTo, and joinStrings relies on StringUtils.substringBeforeLast.
 */
package com.landanex.dating.chat.utils;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.landanex.dating.chat.IWApplication;
import com.landanex.dating.chat.R;
import com.landanex.dating.chat.app.imageloader.ImageLoader;
import com.landanex.dating.chat.models.IWAccessToken;

import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import logging.core.api.Logger2;

public class AppUtils {

    /**
     * isWhatsAppInstalled passes this package name to isPackageInstalled.
     */
    public static final String PACKAGE_NAME_WHATSAPP = "com.whatsapp";

    /**
     * Resolves a drawable id from its resource name at runtime, within the app's own package.
     * getIdentifier returns 0 when no drawable has that name, so callers need to check for 0
     * before using the id.
     */
    public static int getDrawableId(String name) {
        return IWApplication.getInstance().getResources().getIdentifier(name, "drawable", IWApplication.getInstance().getPackageName());
    }

    public static int getDimenPixelOffset(int id) {
        return IWApplication.getInstance().getResources().getDimensionPixelOffset(id);
    }

    /**
     * The name is resolved as a string resource. An unknown name gives identifier 0, and getString
     * then throws Resources.NotFoundException, which the catch turns into "".
     */
    public static String getStringByName(String name) {
        String string = "";
        try {
            string = IWApplication.getInstance().getResources()
                    .getString(IWApplication.getInstance().getResources().getIdentifier(name,
                            "string", IWApplication.getInstance().getPackageName()));
        } catch (Exception e) {
            // unknown name: fall back to an empty string
        }
        return string;
    }

    public static String getStringById(int id) {
        return IWApplication.getInstance().getString(id);
    }

    /**
     * Splits on commas without trimming, so "a, b" gives "a" and " b", and "a,b," gives only "a"
     * and "b" because split drops trailing empty strings. With a comma present the result comes
     * from Arrays.asList, which is fixed-size, so callers cannot add or remove items. A single
     * value or an empty or null input gives a growable ArrayList.
     */
    public static List<String> splitToList(String inputString) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(inputString)) {
            return list;
        }
        if (inputString.indexOf(",") > -1) {
            String[] items = inputString.split(",");
            list = Arrays.asList(items);
        } else {
            list.add(inputString);
        }
        return list;
    }

    /**
     * Return the android version.
     *
     * @return android version e.g. "Android 4.3"
     */
    public static String getAndroidVersion() {
        return "Android " + Build.VERSION.RELEASE;
    }

    /**
     * Queries every camera, reusing one CameraInfo, and reports whether any of them faces the
     * front. A device with zero cameras gives false.
     */
    public static boolean hasFrontCamera() {
        int numberOfCameras;
        boolean found = false;
        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
        numberOfCameras = Camera.getNumberOfCameras();
        for (int i = 0; i < numberOfCameras; i++) {
            Camera.getCameraInfo(i, cameraInfo);
            if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                found = true;
            }
        }
        return found;
    }

    /**
     * A user id of 0 means no user is logged in.
     */
    public static boolean isLoggedIn() {
        return IWAccessToken.getMyUserId() != 0L;
    }

    /**
     * Only US and GB locales can return false. There the result is true only for Spanish, so en_US
     * and en_GB give false while es_US gives true. Every other country gives true.
     */
    public static boolean usesMetricUnits() {
        Locale locale = Locale.getDefault();
        switch (locale.getCountry()) {
            case "US":
            case "GB":
                return "es".equals(locale.getLanguage());
        }
        return true;
    }

    public static boolean isUsLocale() {
        return Locale.getDefault().getCountry().equals("US");
    }

    /**
     * Builds the URL only for a positive user id and returns "" otherwise. Locale.US keeps the %d
     * id in ASCII digits on any device. The language part comes from getLanguageTag, for example
     * "en-US" or "de".
     */
    public static String buildInviteLink(String tracker) {
        String inviteLink = "";
        if (IWAccessToken.getMyUserId() > 0) {
            String formatter = "https://app.example/%s?tracker=%s&id=%d";
            inviteLink = String.format(Locale.US, formatter, getLanguageTag(), tracker, IWAccessToken.getMyUserId());
            Logger2.debug("invite link : " + inviteLink);
        }
        return inviteLink;
    }

    /**
     * Returns the host address of the first interface address that is neither loopback nor
     * link-local, in the order the system enumerates them, so it can be IPv4 or IPv6. Returns null
     * when no address qualifies or when enumeration throws SocketException.
     */
    public static String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements(); ) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements(); ) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress() && !inetAddress.isLinkLocalAddress()) {
                        String ip = inetAddress.getHostAddress().toString();
                        return ip;
                    }
                }
            }
        } catch (SocketException ex) {
            Logger2.error("WifiPreference IpAddress " + ex.toString());
        }
        return null;
    }

    /**
     * Linear interpolation, where progress 0 gives the start point and 1 gives the target. From
     * (0,0) to (100,50) at 0.5 gives (50,25). The int cast truncates toward zero.
     */
    public static Point interpolatePoint(Point profilePosition, Point targetPosition, float progress) {
        Point p1 = new Point();
        p1.x = (int) (profilePosition.x + (targetPosition.x - profilePosition.x) * progress);
        p1.y = (int) (profilePosition.y + (targetPosition.y - profilePosition.y) * progress);
        return p1;
    }

    /**
     * Opens a plain-text ACTION_SEND chooser with one randomly picked invitation text and subject.
     * Each text is followed by the user's invite link through getTaggedString, and that link is
     * empty when not logged in. Both subject slots hold the same string, so only the text varies.
     */
    public static void shareInvitation(Context context) {
        String[] mailTitle = new String[2];
        mailTitle[0] = getStringById(R.string.ls_mail_subject_invitation);
        mailTitle[1] = getStringById(R.string.ls_mail_subject_invitation);
        String[] mailText = new String[3];
        mailText[0] = getTaggedString(R.string.ls_mail_text_invitation_fb);
        mailText[1] = getTaggedString(R.string.ls_mail_text_invitation_wa);
        mailText[2] = getTaggedString(R.string.ls_mail_text_invitation);
        Intent sendIntent = new Intent();
        sendIntent.setAction(Intent.ACTION_SEND);
        // The RandomUtils results are used directly as indexes, so they must stay within 0..2 for
        // the texts and 0..1 for the subjects, or the array lookup throws
        // ArrayIndexOutOfBoundsException.
        int textIdx = RandomUtils.randomInt(0, 2);
        int titleIdx = RandomUtils.randomInt(0, 1);
        sendIntent.putExtra(Intent.EXTRA_TEXT, mailText[textIdx]);
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, mailTitle[titleIdx]);
        sendIntent.setType("text/plain");
        context.startActivity(Intent.createChooser(sendIntent, "Share with"));
    }

    /**
     * From API 24 the configuration holds a LocaleList, and its first entry is the primary locale.
     * Older versions only have the single locale field.
     */
    @TargetApi(Build.VERSION_CODES.N)
    public static Locale getCurrentLocale() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return IWApplication.getInstance().getResources().getConfiguration().getLocales().get(0);
        } else {
            return IWApplication.getInstance().getResources().getConfiguration().locale;
        }
    }

    /**
     * A null view is ignored; otherwise loading is handed to ImageLoader.
     */
    public static void loadImageResource(ImageView imageView, int drawableId) {
        if (imageView == null) {
            return;
        }
        ImageLoader.loadResource(drawableId, imageView);
    }

    /**
     * Yields "4.8.4.2431", the fixed version followed by getBuildNumber.
     */
    public static String getAppVersion() {
        return ("4.8.4" + "." + getBuildNumber());
    }

    /**
     * Fills the version-number string resource with "4.8.4", then appends two spaces and the build
     * number in parentheses, "(2431)".
     */
    public static String getAppVersionName(Context context) {
        String version = String.valueOf(getBuildNumber());
        String versionPostfix = String.format(context.getResources().getString(R.string.ls_set_settings_version_number), "4.8.4");
        return (versionPostfix + "  (" + version + ")");
    }

    public static int getBuildNumber() {
        return 2431;
    }

    /**
     * Replaces every existing input filter on the view with one LengthFilter, so any earlier
     * filters are dropped.
     */
    public static void setMaxLength(int maxLength, TextView editText) {
        InputFilter[] FilterArray = new InputFilter[1];
        FilterArray[0] = new InputFilter.LengthFilter(maxLength);
        editText.setFilters(FilterArray);
    }

    /**
     * True only for exactly two ASCII letters, such as "de" or "US". Inputs like "d1", "deu" and
     * null give false.
     */
    public static boolean isTwoLetterCode(String text) {
        return !TextUtils.isEmpty(text) && text.length() == 2 && text.matches("[a-zA-Z]+");
    }

    public static boolean isWhatsAppInstalled(Context context) {
        return isPackageInstalled(PACKAGE_NAME_WHATSAPP, context);
    }

    public static void setImeActionDone(TextView textView) {
        textView.setImeOptions(EditorInfo.IME_ACTION_DONE);
    }

    public static boolean isGooglePlayAvailable(Context context) {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Groups digits in threes with spaces through groupDigits, so 1234567 becomes "1 234 567".
     */
    public static String formatGrouped(int value) {
        return groupDigits(value, 3);
    }

    /**
     * densityDpi / 160 is the scale factor. On a 480 dpi screen, 10 dp gives 30 px. The result is
     * not rounded.
     */
    public static float dpToPx(float dps, Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return dps * (metrics.densityDpi / 160f);
    }

    /**
     * Decodes the drawable at 1/sampleSize per side, then keeps the full width and a horizontal
     * band. The band's top is xTop / height and its height is width / height, both taken as
     * fractions of the decoded height. With xTop 100, width 500, height 1000 and a decoded height
     * of 400, the band starts at y 40 and is 200 px tall. The band must fit inside the decoded
     * bitmap, or createBitmap throws IllegalArgumentException.
     */
    public static Bitmap cropBitmap(Context context, int sampleSize, int drawableId, int xTop, int width, int height) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;

        Bitmap imgBitmap = BitmapFactory.decodeResource(context.getResources(), drawableId, options);
        return Bitmap.createBitmap(imgBitmap, 0, ((int) (xTop / (double) height * imgBitmap.getHeight())), imgBitmap.getWidth(), ((int) (width / (double) height * imgBitmap.getHeight())));
    }

    /**
     * Appends a space and the invite link built for a fixed tracker value.
     */
    private static String getTaggedString(int id) {
        return getStringById(id) + " " + buildInviteLink("mwfrss");
    }

    /**
     * E.g. en-US or de
     */
    public static String getLanguageTag() {
        Locale locale = AppUtils.getCurrentLocale();
        String language = locale.getLanguage();
        // Only English gets a country suffix, so en-US and en-GB produce different links. An
        // English locale with no country yields "en-".
        if (language.equals("en")) {
            language += "-" + locale.getCountry();
        }
        return language;
    }

    /**
     * Locale.US keeps digits and decimal separators ASCII, so %.1f on 1.5 gives "1.5", not the
     * comma form a German device would produce.
     */
    public static String formatUs(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }

    public static String joinStrings(String... strings) {
        return joinStrings(Arrays.asList(strings));
    }

    /**
     * Skips null and empty entries and appends ", " after each remaining one. The result therefore
     * ends in ", " whenever anything was added, and cutting before the last comma removes exactly
     * that trailing separator. ("a", "", "b") gives "a, b", and all-empty input gives "".
     */
    public static String joinStrings(List<String> strings) {
        StringBuilder sb = new StringBuilder("");
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                sb.append(s).append(", ");
            }
        }

        String s = sb.toString();
        return TextUtils.isEmpty(s) ? s : StringUtils.substringBeforeLast(s, ",");
    }

    /**
     * Joins every whitelist entry into one regex character class alongside ASCII letters and
     * digits. The entries are inserted unescaped, so characters such as ']', '\' or '-' inside
     * them change the class. The * quantifier means an empty input matches.
     */
    public static boolean matchesCharacterWhitelist(Context context, String input) {
        String[] whitelist = context.getResources().getStringArray(R.array.character_whitelist);
        StringBuilder whitelistChars = new StringBuilder();
        for (String s : whitelist) {
            whitelistChars.append(s);
        }

        String pattern = "^[A-Za-z0-9" + whitelistChars.toString() + "]*$";
        return input.matches(pattern);
    }

    /**
     * 10 km gives 6.21371192 miles, which rounds to 6.2.
     */
    public static double toMiles(double km) {
        return roundTo(km * 0.621371192, 1);
    }

    /**
     * 180 cm gives 70.866 inches, which rounds half up to 71.
     */
    public static int toInches(int cm) {
        return (int) roundTo(cm * 0.3937, 0);
    }

    /**
     * new BigDecimal(double) keeps the exact binary value, so a double such as 2.675, stored
     * slightly below that, rounds to 2.67 at scale 2 even with HALF_UP.
     */
    public static double roundTo(double value, int scale) {
        BigDecimal bd = new BigDecimal(value);
        bd = bd.setScale(scale, BigDecimal.ROUND_HALF_UP);
        return bd.doubleValue();
    }

    /**
     * Truncates toward zero, so 1.5 miles gives 2640 yards.
     */
    public static int toYards(double miles) {
        return ((int) (miles * 1760));
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and that is
     * turned into false.
     */
    public static boolean isPackageInstalled(String packagename, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Starts a mailto: intent with subject and body only if some activity can handle it. Otherwise
     * the callback runs, and with a null callback nothing happens.
     */
    public static void sendEmail(String emailTo, String subject, String message, FallbackCallback fallbackCallback, Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO);
        intent.setData(Uri.parse("mailto:" + emailTo));
        intent.putExtra(Intent.EXTRA_SUBJECT, subject);
        intent.putExtra(Intent.EXTRA_TEXT, message);

        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        } else if (fallbackCallback != null) {
            fallbackCallback.onFallback();
        }
    }

    public static int getBottomBarHeight(Context context) {
        return context.getResources().getDimensionPixelSize(R.dimen.bottom_navigation_bar_height);
    }

    /**
     * Looks up the platform dimen "status_bar_height" by name and returns 0 if the system does not
     * define it.
     */
    public static int getStatusBarHeight(Context context) {
        int result = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = context.getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Reverses the decimal string, cuts it into k-sized chunks from what is the right end of the
     * number, joins them with spaces and reverses back. For 1234567 with k 3: the reversed form is
     * "7654321", tmpNum is 3, and the chunks "765 ", "432 " and "1" give "765 432 1", which
     * reverses to "1 234 567".
     */
    private static String groupDigits(int i, int k) {
        StringBuffer reversedString = new StringBuffer("");
        String str = String.valueOf(i);
        StringBuffer dateStringBuffer = new StringBuffer(str);
        dateStringBuffer = dateStringBuffer.reverse();
        int tmpNum;
        if (dateStringBuffer.length() % k == 0) {
            tmpNum = dateStringBuffer.length() / k;
        } else {
            tmpNum = dateStringBuffer.length() / k + 1;
        }

        String a;
        for (int j = 0; j < tmpNum - 1; j++) {
            a = dateStringBuffer.substring(j * k, (j + 1) * k);
            reversedString = reversedString.append(a + " ");
        }
        a = dateStringBuffer.substring((tmpNum - 1) * k, dateStringBuffer.length());
        reversedString = reversedString.append(a);

        String reversed = reversedString.toString();
        StringBuffer sb = new StringBuffer(reversed);

        return sb.reverse().toString();
    }

    /**
     * Copies the set into a new list and sorts it ascending, leaving the set unchanged.
     */
    public static List<Integer> sortedList(Set<Integer> values) {
        List<Integer> sortedList = new ArrayList<>();
        sortedList.addAll(values);
        Collections.sort(sortedList);
        return sortedList;
    }

    /**
     * sendEmail calls this when no installed app can handle the mailto intent.
     */
    public interface FallbackCallback {
        void onFallback();
    }
}

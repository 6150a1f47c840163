/*
 * Mutable holder for device and app descriptors captured at activation, plus a device identity set
 * separately. Gson takes the JSON key of each field from its @SerializedName value, so renaming a
 * Java field leaves the wire format unchanged, while editing an annotation value changes it. Every
 * value is a String, including the build number, and a field never set stays null; default Gson,
 * as JwtBuilder uses it, leaves null fields out of the output.
 */
package beats.mobilebeat.appevents;

import com.google.gson.annotations.SerializedName;

public class AppSystemConfiguration {

    /**
     * Written only through setDeviceIdentity after the snapshot exists; the rest of the fields are
     * filled in at activation.
     */
    @SerializedName("adid")
    private String deviceIdentity;
    @SerializedName("app_version")
    private String versionName;
    /**
     * Holds the numeric build number as text, e.g. "42".
     */
    @SerializedName("app_build_no")
    private String versionCode;
    @SerializedName("device_model")
    private String model;
    @SerializedName("device_brand")
    private String brand;
    @SerializedName("device_os")
    private String os;
    @SerializedName("device_resolution")
    private String resolution;
    @SerializedName("device_locale")
    private String locale;
    /**
     * The formatted UTC offset at capture time, whereas timezoneName below holds the zone ID.
     */
    @SerializedName("device_timezone")
    private String timezone;
    @SerializedName("device_timezone_name")
    private String timezoneName;

    public String getBrand() {
        return brand;
    }

    public String getDeviceIdentity() {
        return deviceIdentity;
    }

    public String getLocale() {
        return locale;
    }

    public String getModel() {
        return model;
    }

    public String getOs() {
        return os;
    }

    public String getResolution() {
        return resolution;
    }

    public String getTimezone() {
        return timezone;
    }

    public String getTimezoneName() {
        return timezoneName;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setDeviceIdentity(String deviceIdentity) {
        this.deviceIdentity = deviceIdentity;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }

    public void setTimezone(String timezone) {
        this.timezone = timezone;
    }

    public void setTimezoneName(String timezoneName) {
        this.timezoneName = timezoneName;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }
}

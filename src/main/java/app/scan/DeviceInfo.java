/*
 * Plain holder for five device identity strings whose equals compares field by field while
 * ignoring case, so an instance can be tested against a pattern built in the same type.
 */
package app.scan;

/**
 * 手机设备信息
 */
public class DeviceInfo {

    // 比较时对方字段为 "*" 则视为匹配
    public String androidVersion;
    public String brand;
    public String imei;
    public String manufacturer;
    public String model;

    /**
     * Parameter order is version, manufacturer, brand, model, imei, which differs from the field
     * order; swapping two arguments still compiles because all are strings.
     */
    public DeviceInfo(String androidVersion,String manufacturer, String brand, String model, String imei) {
        this.androidVersion = androidVersion;
        this.manufacturer = manufacturer;
        this.brand = brand;
        this.model = model;
        this.imei = imei;
    }

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getBrand() {
        return brand;
    }

    public String getImei() {
        return imei;
    }

    public String getManufacturer() {
        return manufacturer;
    }

    public String getModel() {
        return model;
    }

    @Override
    public boolean equals(Object obj) {
        // Fields are checked in the order version, brand, imei, manufacturer, model, and the first
        // mismatch returns false; for example, a brand of "Abc" here matches "ABC" or "*" in the
        // argument, but not "Abd".
        try {
            // A wrong type, a null argument or a null field in either object throws inside the try
            // and is reported as false rather than propagating.
            DeviceInfo other = (DeviceInfo) obj;
            // Only the argument's fields act as wildcards, so a.equals(b) and b.equals(a) can
            // disagree when just one side holds "*".
            if (!(this.getAndroidVersion().equalsIgnoreCase(other.getAndroidVersion()) || other.getAndroidVersion().equals("*"))) {
                return false;
            }

            if (!(this.getBrand().equalsIgnoreCase(other.getBrand()) || other.getBrand().equals("*"))) {
                return false;
            }

            if (!(this.getImei().equalsIgnoreCase(other.getImei()) || other.getImei().equals("*"))) {
                return false;
            }

            if (!(this.getManufacturer().equalsIgnoreCase(other.getManufacturer()) || other.getManufacturer().equals("*"))) {
                return false;
            }

            if (!(this.getModel().equalsIgnoreCase(other.getModel()) || other.getModel().equals("*"))) {
                return false;
            }

            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public String toString() {
        return "DeviceInfo{" +
                "androidVersion='" + androidVersion + '\'' +
                ", manufacturer='" + manufacturer + '\'' +
                ", brand='" + brand + '\'' +
                ", model='" + model + '\'' +
                ", imei='" + imei + '\'' +
                '}';
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }

    public void setModel(String model) {
        this.model = model;
    }
}

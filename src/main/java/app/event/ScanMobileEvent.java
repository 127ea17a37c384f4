package app.event;

/**
 * A mobile number read by ScanMobileActivity.
 */
public class ScanMobileEvent {
    private final String mobile;

    public ScanMobileEvent(String mobile) {
        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}

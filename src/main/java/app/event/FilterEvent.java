package app.event;

/**
 * Send-record filter chosen in FiltrFragment, read by FilterDetailsFragment only (the batch tab has
 * its own common.app.core.event.FilterEvent). Dates are yyyy-MM-dd; dateType "5" is
 * a custom range; sendType "1" SMS, "2" group call, "" all.
 */
public class FilterEvent {
    private final String dateType;
    private final String startDate;
    private final String endDate;
    private final String sendType;
    private final String account;
    private final String dateName;
    private final String mbType;
    private final String accountName;

    public FilterEvent(String dateType, String startDate, String endDate, String sendType, String account,
                       String dateName, String mbType, String accountName) {
        this.dateType = dateType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sendType = sendType;
        this.account = account;
        this.dateName = dateName;
        this.mbType = mbType;
        this.accountName = accountName;
    }

    public String getDateType() {
        return dateType;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getSendType() {
        return sendType;
    }

    public String getAccount() {
        return account;
    }

    public String getDateName() {
        return dateName;
    }

    public String getMbType() {
        return mbType;
    }

    /** Last segment of the filter label: the chosen account's name. */
    public String getMbTypeName() {
        return accountName;
    }
}

package common.app.core.event;

/**
 * Batch filter chosen in FiltrFragment2, read by BatchFragment only (the detail tab has its own
 * app.event.FilterEvent). Dates are yyyy-MM-dd; dateType "5" is a custom range; msgType "1" SMS,
 * "2" group call, "" all. The status code (7th argument) is not read.
 */
public class FilterEvent {
    private final String dateType;
    private final String startDate;
    private final String endDate;
    private final String msgType;
    private final String account;
    private final String dateLabel;
    private final String accountName;

    public FilterEvent(String dateType, String startDate, String endDate, String msgType, String account,
                       String dateLabel, String status, String accountName) {
        this.dateType = dateType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.msgType = msgType;
        this.account = account;
        this.dateLabel = dateLabel;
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

    public String getMsgType() {
        return msgType;
    }

    public String getAccount() {
        return account;
    }

    public String getDateLabel() {
        return dateLabel;
    }

    /** Last segment of the filter label: the chosen account's name. */
    public String getFilterSuffix() {
        return accountName;
    }
}

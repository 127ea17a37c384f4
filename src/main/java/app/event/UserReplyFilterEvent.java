package app.event;

/**
 * Reply filter chosen in UserReplyFiltrFragment: time code, start date, end date, send type code,
 * account uid, time title, template type code, account name, reply state code.
 */
public class UserReplyFilterEvent {
    private final String dateType;
    private final String startDate;
    private final String endDate;
    private final String sendType;
    private final String account;
    private final String title;
    private final String mbType;
    private final String suffix;
    private final String replyState;

    public UserReplyFilterEvent(String dateType, String startDate, String endDate, String sendType, String account,
                                String title, String mbType, String suffix, String replyState) {
        this.dateType = dateType;
        this.startDate = startDate;
        this.endDate = endDate;
        this.sendType = sendType;
        this.account = account;
        this.title = title;
        this.mbType = mbType;
        this.suffix = suffix;
        this.replyState = replyState;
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

    public String getTitle() {
        return title;
    }

    public String getMbType() {
        return mbType;
    }

    /** The account name, last segment of the filter label. */
    public String getSuffix() {
        return suffix;
    }

    public String getReplyState() {
        return replyState;
    }
}

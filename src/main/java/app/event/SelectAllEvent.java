package app.event;

/**
 * Posted by SendRecordAdapter when every row (true) or not every row (false) is selected.
 */
public class SelectAllEvent {
    private final boolean allSelect;

    public SelectAllEvent(boolean allSelect) {
        this.allSelect = allSelect;
    }

    public boolean isAllSelect() {
        return allSelect;
    }
}

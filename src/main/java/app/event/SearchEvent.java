package app.event;

/**
 * Keyword search in the send records: keyword and its type (1 mobile, 2 last four digits, 3 fuzzy).
 */
public class SearchEvent {
    private final String keyword;
    private final String keywordType;

    public SearchEvent(String keyword, String keywordType) {
        this.keyword = keyword;
        this.keywordType = keywordType;
    }

    public String getKeyword() {
        return keyword;
    }

    public String getKeywordType() {
        return keywordType;
    }
}

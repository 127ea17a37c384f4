package app.event;

/**
 * Posted by the template lists in select mode: the template's id, content and name.
 */
public class TemplateSelectedEvent {
    private final String id;
    private final String content;
    private final String name;

    public TemplateSelectedEvent(String id, String content, String name) {
        this.id = id;
        this.content = content;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    /** The template text shown in the "choose template" box. */
    public String getTitle() {
        return content;
    }

    public String getContent() {
        return content;
    }

    public String getName() {
        return name;
    }

    public String getTemplateId() {
        return id;
    }

    public String getTemplateContent() {
        return content;
    }

    public String getTemplateName() {
        return name;
    }
}

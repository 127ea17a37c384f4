package app.event;

import java.util.List;

/**
 * Posted (sticky) by ChooseKhActivity with the customers picked for import.
 */
public class ChooseContactEvent {
    private final List<ContactItem> contacts;

    public ChooseContactEvent(List<ContactItem> contacts) {
        this.contacts = contacts;
    }

    public List<ContactItem> getContacts() {
        return contacts;
    }
}

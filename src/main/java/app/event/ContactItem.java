/*
 * Immutable value for one picked customer, carried in a ChooseContactEvent list; the three fields
 * are set once in the constructor and only read back.
 */
package app.event;

/**
 * One customer picked in ChooseKhActivity: mobile, remark (nickname) and name.
 */
public class ContactItem {
    private final String mobile;
    private final String nickname;
    private final String name;

    public ContactItem(String mobile, String nickname, String name) {
        this.mobile = mobile;
        this.nickname = nickname;
        this.name = name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getNickname() {
        return nickname;
    }

    public String getName() {
        return name;
    }
}

/*
 * Holds a lookup from each NoticeMethod constant's ordinal to a small case number from 1 to 4,
 * filled once when the class loads.
 */
package app.listener;

import com.renrobex.yunmagpie.Enum.NoticeMethod;

// Maps NoticeMethod ordinals to switch case numbers
public class NoticeMethodSwitchMap3 {
    /**
     * The array is sized from NoticeMethod.values(), and any ordinal without an entry stays 0; if
     * GroupCall had ordinal 1, index 1 would hold 2.
     */
    public static final int[] $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod = new int[NoticeMethod.values().length];

    static {
        // Each assignment sits in its own try, so a NoSuchFieldError skips only that one entry.
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.GroupCall.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.SMSAndGroupCall.ordinal()] = 3;
        } catch (NoSuchFieldError ignored) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.GroupCallFailToSMS.ordinal()] = 4;
        } catch (NoSuchFieldError ignored) {}
    }
}

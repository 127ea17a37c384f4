/*
 * Holds two lookup tables that turn an enum constant's ordinal into a fixed small case number: 1
 * to 4 for NoticeMethod and 1 to 5 for GoodsNumberMode. Both tables are filled once in the static
 * initializer. Code switching on these enums can index a table by ordinal and switch on the
 * result. A slot given no mapping keeps its default 0.
 */
package app.listener;

import com.renrobex.yunmagpie.Enum.GoodsNumberMode;
import com.renrobex.yunmagpie.Enum.NoticeMethod;

public class EnumSwitchMaps {
    /**
     * Sized to the enum's constant count, so every ordinal is a valid index.
     */
    public static final int[] $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod = new int[NoticeMethod.values().length];
    /**
     * Final but assigned in the static block below, after the NoticeMethod table has been filled.
     */
    public static final int[] $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode;

    static {
        // Each assignment has its own try, so a NoSuchFieldError for one constant skips only that
        // slot, leaving it 0, and the rest are still filled.
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.SMS.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.GroupCall.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.SMSAndGroupCall.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$NoticeMethod[NoticeMethod.GroupCallFailToSMS.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode = new int[GoodsNumberMode.values().length];
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode[GoodsNumberMode.PhoneNumberLastFourBit.ordinal()] = 1;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode[GoodsNumberMode.NoNumber.ordinal()] = 2;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode[GoodsNumberMode.Fixed.ordinal()] = 3;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode[GoodsNumberMode.Increase.ordinal()] = 4;
        } catch (NoSuchFieldError e1) {}
        try {
            $SwitchMap$com$xbd$yunmagpie$Enum$GoodsNumberMode[GoodsNumberMode.Decrease.ordinal()] = 5;
        } catch (NoSuchFieldError e1) {}
    }
}

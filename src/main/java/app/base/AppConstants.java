/*
 * Central, app-wide configuration held in static members: web page addresses derived from one base
 * address, the Android permission groups requested before scanning, contacts access, calling and
 * recording, and factory methods that build the fixed option lists for the home page, template
 * editor, notice filters, group sending, import, shelf numbering and settings menus. Each factory
 * method builds a new mutable list on every call, so callers can change the entries' flags without
 * affecting later calls.
 */
package app.base;

import android.Manifest;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.entity.ChooseShelfNumberEntity;
import com.renrobex.yunmagpie.entity.EmptlateContentEntity;
import com.renrobex.yunmagpie.entity.GourpEntity;
import com.renrobex.yunmagpie.entity.home.FilterNoticeEntity;
import com.renrobex.yunmagpie.entity.home.HomeTitleEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description: app 配置信息
 */
public class AppConstants {

    //    基础链接 (the system property yunmagpie.baseUrl, when set, points the web pages at the same server as the API)
    public  static  String baseUrl = System.getProperty("yunmagpie.baseUrl", "https://admin.example/");
    /**
     * These addresses are computed once, when the class is first initialised, by appending a path
     * to baseUrl; assigning baseUrl afterwards changes none of them, so a different server has to
     * be chosen through the system property before the class is loaded.
     */
    public static String serviceUrl = baseUrl + "wap/service/index.html";//联系客服
    public static String xyxqUrl = baseUrl + "index/wap/xyxq/ids/1";
    public static String viplevelUrl = baseUrl + "wap/viplevel/index.html";//vip等级
    public static String loadAppUrl = baseUrl + "wap/loadApp/?from=singlemessage";//app下载地址
    public static String manyInstructionUrl = baseUrl + "wap/instruction/many.html";//使用教程-多发说明
    public static String singleInstructionUrl = baseUrl + "wap/instruction/single.html";
    public static String marketInstructionUrl = baseUrl + "wap/instruction/market.html";
    public static String scanInstructionUrl = baseUrl + "wap/instruction/scan.html";
    public static String useTutorialUrl = baseUrl + "wap/useTutorial/index.html";
    public static String hyjsTutorialUrl = baseUrl + "wap/useTutorial/hyjs.html";
    public static String activityUrl = baseUrl + "wap/activity/index.html";
    public static String smrzUrl = baseUrl + "wap/smrz/";
    public static String mailInstructionUrl = baseUrl + "wap/instruction/mail.html";



//    扫码权限
    public static final String[] scanPermissions =
            new String[]{Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    //    联系人权限
    public static final String[] contactPermissions =
            new String[]{
                    Manifest.permission.READ_CONTACTS,
                    Manifest.permission.WRITE_CONTACTS,
            };

    //    打电话权限
    public static final String[] callPhonePermissions =
            new String[]{
                    Manifest.permission.CALL_PHONE,
            };

    //    录音权限
    public static final String[] recordPermissions =
            new String[]{
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.READ_EXTERNAL_STORAGE
            };

    /**
     * Returns two entries, each pairing a title with an icon resource: first the notice entry,
     * then the template entry.
     */
    public static List<HomeTitleEntity> getHomeTitles() {
        List<HomeTitleEntity> list = new ArrayList<>();
        HomeTitleEntity homeTitleEntity = new HomeTitleEntity();
        homeTitleEntity.setTitle("电商快递通知");
        homeTitleEntity.setImas(R.mipmap.icon_message);
        list.add(homeTitleEntity);
        HomeTitleEntity homeTitleEntity1 = new HomeTitleEntity();
        homeTitleEntity1.setTitle("电商快递模版");
        homeTitleEntity1.setImas(R.mipmap.icon_teamplate);
        list.add(homeTitleEntity1);

        return list;
    }

    /**
     * Each entry's text argument embeds the entry's own label in braces, as in 货号 with 取货码{货号} and
     * 运单号 with 单号{运单号}.
     */
    public static List<EmptlateContentEntity> getTemplateContents() {
        List<EmptlateContentEntity> list = new ArrayList<>();
        list.add(new EmptlateContentEntity("货号", 11, false, "取货码{货号}"));
        list.add(new EmptlateContentEntity("运单号", 18, false,"单号{运单号}" ));
        return list;
    }

    /**
     * Five numbering modes with ids 1 to 5 in list order, all created with the flag false.
     */
    public static List<FilterNoticeEntity> getShortMessageFilters() {
        List<FilterNoticeEntity> list = new ArrayList<>();
        list.add(new FilterNoticeEntity("手机后四位", false, 1));
        list.add(new FilterNoticeEntity("无编号模式", false, 2));
        list.add(new FilterNoticeEntity("递增", false,3 ));
        list.add(new FilterNoticeEntity("递减", false,4 ));
        list.add(new FilterNoticeEntity("固定", false,5 ));
        return list;
    }

    /**
     * Four sending modes with ids 1 to 4; only the first, 短信, is created with its flag set to
     * true.
     */
    public static List<FilterNoticeEntity> getGroupSendFilters() {
        List<FilterNoticeEntity> list = new ArrayList<>();
        list.add(new FilterNoticeEntity("短信", true, 1));
        list.add(new FilterNoticeEntity("群呼", false, 2));
        list.add(new FilterNoticeEntity("短信+群呼", false, 3));
        list.add(new FilterNoticeEntity("群呼失败转短信", false, 4));
        return list;
    }

    /**
     * Import sources use the string ids "1" and "2".
     */
    public static List<GourpEntity> getImportGroups() {
        List<GourpEntity> list = new ArrayList<>();
        list.add(new GourpEntity("Excel导入", "1"));
        list.add(new GourpEntity("客户管理导入", "2"));
        return list;
    }


    /**
     * Builds 58 entries: 无 first, then "1-" to "31-", then "A-" to "Z-", all with the flag false.
     */
    public static List<ChooseShelfNumberEntity> getShelfNumbers() {
        List<ChooseShelfNumberEntity>  list = new ArrayList<>();
        list.add(new ChooseShelfNumberEntity("无", false));

        //添加1到31
        for (int i=0; i<31;i++){
            // i runs 0 to 30, so i+1 gives 1 to 31; for example i=0 yields "1-".
            list.add(new ChooseShelfNumberEntity(String.valueOf(i+1)+"-", false));
        }
        //添加A-Z
        for (int i=65;i<91;i++){
            // Codes 65 to 90 are the ASCII capitals; the cast to char makes the concatenation
            // append a letter, so i=65 yields "A-" rather than "65-".
            list.add(new ChooseShelfNumberEntity((char)i+"-", false));
        }
        return list;
    }

    /**
     * 获取设置选择
     */
    public static List<GourpEntity> getSettingGroups() {
        // Same shape as getImportGroups, with the same ids "1" and "2", so an id alone does not
        // tell the two menus apart.
        List<GourpEntity> list = new ArrayList<>();
        list.add(new GourpEntity("设置", "1"));
        list.add(new GourpEntity("清空列表", "2"));
        return list;
    }




}

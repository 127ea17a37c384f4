/*
 * Tests the dial screen: keypad entry, the call permission, and three other sources for the
 * number. dial logs in and opens the screen. grant gives the app permissions through Robolectric's
 * application shadow, so later requests for them pass without asking. The first test keys a
 * number, has the call permission refused, and then grants it and checks the ACTION_CALL intent
 * and the clear-on-long-press. The second test fills the number from a picked contact, then a scan
 * result, then speech. A spoken phrase that is not a number leaves the field unchanged.
 */
package com.renrobex.yunmagpie.ui.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static com.renrobex.yunmagpie.ui.activity.T11Steps.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.ContactsContract;

import com.iflytek.cloud.SpeechRecognizer;
import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.TestSupport;
import com.renrobex.yunmagpie.scan.ScanMobileActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import app.base.AppConstants;

/** The dial screen (home tile 电话): keypad, contact pick, scan, voice and the call permission. */
@RunWith(RobolectricTestRunner.class)
public class CallPhoneActivityTest {

    @After
    public void close() {
        TestSupport.closeAll();
    }

    private static CallPhoneActivity dial() {
        login("13800111101");
        return open(CallPhoneActivity.class, new Intent(RuntimeEnvironment.getApplication(), CallPhoneActivity.class));
    }

    private static void grant(String... permissions) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(permissions);
    }

    @Test
    public void dialsTheKeyedNumberOnceCallingIsAllowed() {
        CallPhoneActivity a = dial();
        // Keys 1,3,8,0,0,1,1,1,2,9 give "1380011129". tv_ appends one character that tv_del then
        // removes (the 9 survives), and 7 completes "13800111297".
        for (int key : new int[]{R.id.tv_one, R.id.tv_three, R.id.tv_eight, R.id.tv_zero, R.id.tv_zero, R.id.tv_one,
                R.id.tv_one, R.id.tv_one, R.id.tv_two, R.id.tv_nine, R.id.tv_, R.id.tv_del, R.id.tv_seven}) {
            click(a, key);
        }
        assertEquals("13800111297", text(a, R.id.tv_phone));

        // The system asks the user, who refuses.
        click(a, R.id.btn_call);
        // The permission request adds a fragment under this tag; its result callback is called
        // directly with request code 42 and a denial, as the system would on a refusal.
        android.app.Fragment asker = a.getFragmentManager().findFragmentByTag("RxPermissionsStandIn");
        asker.onRequestPermissionsResult(42, AppConstants.callPhonePermissions, new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        // A refused call permission only shows the toast; no call is started.
        assertEquals("拨打电话权限被拒绝！", toast());
        // Drains every intent started so far, including the permission request, so the next
        // nextStarted is the call itself.
        while (nextStarted(a) != null) {
            // the permission request the system showed
        }

        // Once granted, btn_call starts the call without asking again.
        grant(AppConstants.callPhonePermissions);
        click(a, R.id.btn_call);
        Intent call = nextStarted(a);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The dial URI is "tel:" plus the field's text.
        assertEquals(Uri.parse("tel:13800111297"), call.getData());

        // A long press on delete clears the whole number, unlike a tap, which removes one
        // character.
        a.findViewById(R.id.tv_del).performLongClick();
        assertEquals("", text(a, R.id.tv_phone));
    }

    @Test
    public void takesTheNumberFromAContactAScanOrTheVoice() {
        // The contact's number is stored with dashes, which the screen strips: "138-0011-1102"
        // becomes "13800111102".
        contacts(new String[]{"张三", "138-0011-1102"});
        CallPhoneActivity a = dial();
        ShadowActivity screen = shadowOf((Activity) a);

        grant(AppConstants.contactPermissions);
        click(a, R.id.tv_tongxunlu);
        ShadowActivity.IntentForResult pick = screen.getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        // The picker is asked for phone rows, so the returned URI points at a phone data row.
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.intent.getType());
        // The picker returns the chosen phone row (data row 2: row 1 is the name).
        screen.receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/2")));
        assertEquals("13800111102", text(a, R.id.tv_phone));

        grant(AppConstants.scanPermissions);
        click(a, R.id.iv_scanner_phone);
        ShadowActivity.IntentForResult scan = screen.getNextStartedActivityForResult();
        assertEquals(ScanMobileActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scan is started for a result with SCAN_REQUEST_CODE, and that code routes the
        // "phone" extra into the field.
        assertEquals(CallPhoneActivity.SCAN_REQUEST_CODE, scan.requestCode);
        screen.receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra("phone", "13800111103"));
        assertEquals("13800111103", text(a, R.id.tv_phone));

        grant(AppConstants.recordPermissions);
        click(a, R.id.rel_speek);
        // Recognised text that is not a phone number leaves the previous number, 13800111103, in
        // place.
        SpeechRecognizer.setSpokenText("你好");
        idle();
        assertEquals("13800111103", text(a, R.id.tv_phone));
        click(a, R.id.rel_speek);
        // A spoken number replaces the field's text.
        SpeechRecognizer.setSpokenText("13800111104");
        idle();
        assertEquals("13800111104", text(a, R.id.tv_phone));
    }
}

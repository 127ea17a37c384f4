/*
 * Checks the profile screen for the avatar and the nickname. An album pick from the photo dialog
 * is uploaded and saved as the avatar, and the stored avatar must be the server's uploads/ address
 * of that user's upload. A nickname edited in the dialog is refused when blank, saved when given,
 * and then shown by the Mine tab that opened the screen.
 */
package com.renrobex.yunmagpie.mine.activity;

import static com.renrobex.yunmagpie.TestSupport.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.widget.TextView;

import com.renrobex.yunmagpie.R;
import com.renrobex.yunmagpie.mine.MineKit;
import com.renrobex.yunmagpie.ui.fragment.MineFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.Map;

/** Change the avatar (picker, compress, upload/image, user/editinfo) and the nickname. */
public class PersonalMessageSettingActivityTest extends MineKit {

    /**
     * Opens the screen with an empty avatar and a nickname of "用户" plus the mobile's last four
     * digits, as the settings hub passes them.
     */
    private static PersonalMessageSettingActivity screen(String mobile) {
        login(mobile);
        return open(PersonalMessageSettingActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PersonalMessageSettingActivity.class).putExtra("head_ims", "").putExtra("nickname", "用户" + mobile.substring(7)));
    }

    @Test
    public void anAlbumPictureIsUploadedAsTheNewAvatar() throws Exception {
        PersonalMessageSettingActivity a = screen("13800130111");
        click(a, R.id.line_head);
        dialog().findViewById(R.id.album_takePhoto).performClick();
        // Choosing the album option closes the dialog before the picker is answered.
        assertFalse(dialog().isShowing());

        File photo = picture("avatar0111");
        assertEquals("修改成功", waitForToast(() -> pick(a, photo)));
        assertTrue(a.isFinishing());
        Map<String, Object> u = server().user("13800130111");
        // The user's upload row gives the file name from which the expected avatar address is
        // built.
        Map<String, Object> upload = server().rows("uploads").stream().filter(x -> x.get("uid").equals(u.get("uid"))).findFirst().get();
        assertEquals(server().rootUrl() + "uploads/" + upload.get("name"), u.get("avatar"));
    }

    @Test
    public void theNicknameIsChangedFromTheMineTabWhichThenShowsIt() {
        MineFragment mine = mineTab("13800130112");
        mine.ivHead.performClick();
        PersonalMessageSettingActivity a = follow(mine.getActivity(), PersonalMessageSettingActivity.class);
        assertEquals("用户0112", text(a, R.id.tv_nickname));
        click(a, R.id.line_update_nickname);
        TextView field = dialog().findViewById(R.id.ed_zdy_code);
        assertEquals("用户0112", field.getText().toString());
        // Whitespace-only input is treated as empty, so the refusal toast appears.
        field.setText("  ");
        assertEquals("请输入您的昵称", waitForToast(() -> dialog().findViewById(R.id.tv_sure).performClick()));
        field.setText("小喜鹊");
        assertEquals("修改成功", waitForToast(() -> dialog().findViewById(R.id.tv_sure).performClick()));
        assertTrue(a.isFinishing());
        assertEquals("小喜鹊", server().user("13800130112").get("nickname"));
        // The Mine tab updates its label after the screen closes, so the new nickname is awaited
        // rather than read at once.
        waitUntil(() -> mine.tvNickname.getText().toString().equals("小喜鹊"));
    }
}

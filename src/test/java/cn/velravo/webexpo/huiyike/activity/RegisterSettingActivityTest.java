/*
 * Checks that the registration verification and payment settings are saved to the server and shown
 * again when the screen reopens. It also checks that a save with no payment mode on is refused.
 */
package cn.velravo.webexpo.huiyike.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.Switch;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import cn.velravo.webexpo.R;

public class RegisterSettingActivityTest extends DashboardTest {

    @Test
    public void verificationAndPayModesAreSavedAndReadBack() throws Exception {
        RegisterSettingActivity setting = (RegisterSettingActivity) manage("报名验证设置");
        // Picks SMS verification and flips two switches. The reopened screen below must show
        // exactly this choice.
        tapText(setting, "短信验证");
        setting.findViewById(R.id.switch_wechat_pay_mode).performClick();
        setting.findViewById(R.id.switch_mode).performClick();
        tap(setting, R.id.tv_save_register_setting);
        // Polls the server until its event settings mention ADMISSION_LISTING, which shows that
        // the save was stored.
        waitFor(() -> {
            try {
                // call throws a checked exception that the condition lambda cannot declare, so it
                // is rethrown unchecked.
                return call("GET", "/v1/event/setting/listing", "eventid", eventId).toString().contains("ADMISSION_LISTING");
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        });

        RegisterSettingActivity again = (RegisterSettingActivity) manage("报名验证设置");
        waitFor(() -> again.findViewById(R.id.iv_sms_verify).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, again.findViewById(R.id.iv_cancel_phone_verify).getVisibility());
        assertTrue(((Switch) again.findViewById(R.id.switch_wechat_pay_mode)).isChecked());
        // switch_pay_mode was never touched and stays off, leaving WeChat pay as the one payment
        // mode switched on.
        assertFalse(((Switch) again.findViewById(R.id.switch_pay_mode)).isChecked());
        assertTrue(((Switch) again.findViewById(R.id.switch_mode)).isChecked());
    }

    @Test
    public void onePayModeMustStayOn() throws Exception {
        RegisterSettingActivity setting = (RegisterSettingActivity) manage("报名验证设置");
        // Saving straight away, with the screen as it opens, must be refused with the rule that at
        // least one payment mode stays on.
        tap(setting, R.id.tv_save_register_setting);
        assertEquals("支付设置至少开放一个", ShadowToast.getTextOfLatestToast());
    }
}

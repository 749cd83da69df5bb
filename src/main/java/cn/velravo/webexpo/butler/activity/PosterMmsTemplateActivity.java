package cn.velravo.webexpo.butler.activity;

import android.os.Bundle;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * A screen that the present code only opens: its title bar and title. The keys name the stored SMS
 * template that the poster's message is sent with.
 */
public class PosterMmsTemplateActivity extends WebExpoActivity {

    public static final String KEY_TICKET = "key_poster_ticket";
    public static final String KEY_SMS_CONTENT = "key_poster_sms_content";
    public static final String KEY_MOBILE_NUMBER = "key_poster_mobile_number";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_plain);
        setTitle("短信模板");
    }
}

package cn.velravo.webexpo.dialog;

import android.os.Bundle;
import android.pattern.util.BitmapUtil;
import android.widget.ImageView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;

/**
 * Shows the business-card photo at "filePath". The app reads no text off a card, so leaving this
 * screen hands the customer over to the card editor.
 */
public class BusinessCardParseActivity extends WebExpoActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_business_card_parse);
        setTitle(getIntent().getStringExtra("title"));
        ((ImageView) findViewById(R.id.iv_card)).setImageBitmap(BitmapUtil.getBitmapFromSDcard(getIntent().getStringExtra("filePath")));
    }
}

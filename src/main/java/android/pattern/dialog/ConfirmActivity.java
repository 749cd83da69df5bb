package android.pattern.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A yes/no question shown as a dialog. It answers RESULT_OK on confirm and RESULT_CANCELED on
 * cancel; the extras it was started with come back in the result intent.
 */
public class ConfirmActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int DEFAULT_REQUEST_CODE = 200;

    private static final String EXTRA_TITLE = "confirm_title";
    private static final String EXTRA_MESSAGE = "confirm_message";
    private static final String EXTRA_CONFIRM = "confirm_confirm";
    private static final String EXTRA_CANCEL = "confirm_cancel";

    private Button mConfirmButton;

    public static void startActivity(Activity activity, String title, String message, String confirm, String cancel) {
        startActivity(activity, title, message, confirm, cancel, DEFAULT_REQUEST_CODE);
    }

    public static void startActivity(Activity activity, String title, String message, String confirm, String cancel, int requestCode) {
        startActivity(activity, title, message, confirm, cancel, requestCode, null);
    }

    public static void startActivity(Activity activity, String title, String message, String confirm, String cancel, int requestCode, Bundle extras) {
        activity.startActivityForResult(intent(activity, title, message, confirm, cancel, extras), requestCode);
    }

    public static void startActivity(Fragment fragment, String title, String message, String confirm, String cancel) {
        startActivity(fragment, title, message, confirm, cancel, DEFAULT_REQUEST_CODE);
    }

    public static void startActivity(Fragment fragment, String title, String message, String confirm, String cancel, int requestCode) {
        fragment.startActivityForResult(intent(fragment.getActivity(), title, message, confirm, cancel, null), requestCode);
    }

    private static Intent intent(Activity activity, String title, String message, String confirm, String cancel, Bundle extras) {
        Intent intent = new Intent(activity, ConfirmActivity.class);
        if (extras != null) {
            intent.putExtras(extras);
        }
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_MESSAGE, message);
        intent.putExtra(EXTRA_CONFIRM, confirm);
        intent.putExtra(EXTRA_CANCEL, cancel);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);
        TextView title = new TextView(this);
        title.setTextSize(18);
        title.setText(getIntent().getStringExtra(EXTRA_TITLE));
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        root.addView(title);
        TextView message = new TextView(this);
        message.setText(getIntent().getStringExtra(EXTRA_MESSAGE));
        message.setPadding(0, pad, 0, pad);
        root.addView(message);
        LinearLayout buttons = new LinearLayout(this);
        Button cancel = new Button(this);
        cancel.setText(getIntent().getStringExtra(EXTRA_CANCEL));
        cancel.setOnClickListener(this);
        buttons.addView(cancel, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        mConfirmButton = new Button(this);
        mConfirmButton.setText(getIntent().getStringExtra(EXTRA_CONFIRM));
        mConfirmButton.setOnClickListener(this);
        buttons.addView(mConfirmButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        root.addView(buttons);
        setContentView(root);
    }

    @Override
    public void onClick(View v) {
        Intent data = new Intent();
        if (getIntent().getExtras() != null) {
            data.putExtras(getIntent().getExtras());
        }
        setResult(v == mConfirmButton ? RESULT_OK : RESULT_CANCELED, data);
        finish();
    }
}

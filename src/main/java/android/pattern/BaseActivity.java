package android.pattern;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.pattern.widget.TopView;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;

/**
 * The base screen: a title bar (mTopView) above the content, the initViews/initEvents hooks, toasts,
 * class-based navigation and a shared Handler.
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    public Handler mHandler = new Handler();
    public TopView mTopView;
    protected BaseApplication mApplication;
    protected View mRootView;
    protected Dialog mNoNetDialog;
    private ProgressDialog mAlertDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mApplication = BaseApplication.getInstance();
        mTopView = new TopView(this);
        mTopView.mLeftView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftClicked(v);
            }
        });
        mTopView.mRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightClicked(v);
            }
        });
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        initViews();
        initEvents();
    }

    protected void initViews() {
    }

    protected void initEvents() {
    }

    /**
     * Shows the layout under the title bar and binds the screen's views.
     */
    public void addContentView(int layoutResId) {
        setContentView(layoutResId, true);
        ButterKnife.bind(this);
    }

    public void setContentView(int layoutResId, boolean withTitleBar) {
        if (!withTitleBar) {
            setContentView(layoutResId);
            mRootView = findViewById(android.R.id.content);
            return;
        }
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(mTopView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        View content = getLayoutInflater().inflate(layoutResId, root, false);
        root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        mRootView = root;
        mTopView.mTitleView.setText(getTitle());
    }

    @Override
    protected void onTitleChanged(CharSequence title, int color) {
        super.onTitleChanged(title, color);
        if (mTopView != null) {
            mTopView.mTitleView.setText(title);
        }
    }

    public void onLeftClicked(View v) {
        finish();
    }

    public void onRightClicked(View v) {
    }

    @Override
    public void onClick(View v) {
    }

    protected void requestPermissions() {
    }

    /**
     * Called with the path of a picked or taken photo.
     */
    protected void onCroppedPhotoSaved(String path) {
    }

    public void showCustomToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    public void showAlertDialog() {
        if (mAlertDialog == null && !isFinishing()) {
            mAlertDialog = ProgressDialog.show(this, null, null, true, true);
        }
    }

    public void dismissAlertDialog() {
        if (mAlertDialog != null) {
            mAlertDialog.dismiss();
            mAlertDialog = null;
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(cls, null);
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(cls, null, requestCode);
    }

    public void startActivityForResult(Class<?> cls, Bundle extras, int requestCode) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        dismissAlertDialog();
        super.onDestroy();
    }
}

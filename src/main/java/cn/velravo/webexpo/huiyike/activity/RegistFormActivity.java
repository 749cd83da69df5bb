/*
 * Edits which extra fields an event's registration form asks for. On start it asks the controller
 * for the event's settings. onGetSettingList takes the last ADMISSION_INFO entry, keeps its id in
 * confid and its key-to-label map in map, and adds one row per key to the parent layout. The add
 * button opens a popup grid of the fixed FormInfo choices; tapping a cell adds or removes a row,
 * its stack entry and its map entry together. Save turns map into JSON and sends it back under
 * confid.
 */
package cn.velravo.webexpo.huiyike.activity;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;

import cn.velravo.webexpo.R;
import cn.velravo.webexpo.activity.WebExpoActivity;
import cn.velravo.webexpo.huiyike.callback.IRegisterFormCallback;
import cn.velravo.webexpo.huiyike.controller.RegisterFormController;
import cn.velravo.webexpo.huiyike.model.RegisterForm;
import cn.velravo.webexpo.huiyike.widget.SelectPopupWindow;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

public class RegistFormActivity extends WebExpoActivity implements IRegisterFormCallback {

    @BindView(R.id.parent_layout)
    LinearLayout mParentlayout;
    SelectPopupWindow menuWindow;
    private RegisterFormController mRegisterFormController = new RegisterFormController(this, this);
    private GridView mGridView;
    private Button item_popupwindows_cancel;
    /**
     * Holds the added rows in layout order; a stack index is also used as a child index of
     * mParentlayout, so the two must stay in step.
     */
    private Stack<View> mStack;
    private LayoutInflater mLayoutInflater;
    private LinearLayout linearlayout;
    private static int i = 0;


    /**
     * Key-to-label map that becomes the saved form; it is replaced by the server's map once the
     * settings load.
     */
    private Map<String, String> map = new HashMap<>();
    /**
     * Stays -1 until an ADMISSION_INFO setting is found, and is sent as it stands on save.
     */
    public long confid = -1;
    /**
     * Fixed catalogue of selectable fields; the popup adapter works on this same list, so checked
     * flags set there show up here.
     */
    public ArrayList<FormInfo> formInfos = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        addContentView(R.layout.activity_regist_form);
    }

    @Override
    protected void initViews() {
        super.initViews();

        setTitle("报名表单");
        mTopView.setLeftText("活动管理");
        mTopView.setLeftEnabled(true);
        mTopView.setRightText("保存");

        mStack = new Stack<View>();
        mLayoutInflater = LayoutInflater.from(RegistFormActivity.this);
        // onGetSettingList reads formInfos to mark loaded keys, so the list below must be filled
        // before that callback runs.
        mRegisterFormController.getSettingList(EventTabActivity.mEvent.id);

        // Each entry gives the grid label, the map key (p) and the label saved under that key (t);
        // every entry starts unchecked.
        formInfos.add(new FormInfo("单位", "company", "单位", false));
        formInfos.add(new FormInfo("职务", "title", "职务", false));
        formInfos.add(new FormInfo("头像", "avatar", "头像", false));
        formInfos.add(new FormInfo("Email", "email", "邮箱", false));
        formInfos.add(new FormInfo("地址", "address", "地址", false));
        formInfos.add(new FormInfo("部门", "department", "部门", false));
        formInfos.add(new FormInfo("性别", "gender", "性别", false));
        formInfos.add(new FormInfo("出生年月", "birthdate", "出生日期", false));
        formInfos.add(new FormInfo("微信号", "wechat", "微信号", false));
        formInfos.add(new FormInfo("QQ", "qq", "QQ号", false));


    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.tv_add_options:
                getPopupWindow();
                break;
        }
    }

    @Override
    public void onRightClicked(View v) {
        super.onRightClicked(v);
        map.toString();
        Log.e("shuju=====", map.toString());
        // fastjson writes the map as a JSON object, for example {"company":"单位","email":"邮箱"}.
        String json = JSON.toJSONString(map);
        mRegisterFormController.eventSetting(EventTabActivity.mEvent.id, "ADMISSION_INFO", confid, 100, -1, -1, json);

    }

    public PopupWindow getPopupWindow() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_select_pop, null, false);
        mGridView = view.findViewById(R.id.grid_view);
        item_popupwindows_cancel = view.findViewById(R.id.item_popupwindows_cancel);

        GridViewAdapter mAdapter = new GridViewAdapter(this, formInfos);
        mGridView.setAdapter(mAdapter);

        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        boolean focusable = true;
        final PopupWindow popupWindow = new PopupWindow(view, width, height, focusable);
        popupWindow.setBackgroundDrawable(new ColorDrawable(0x4d000000));//设置背景透明
        popupWindow.setOutsideTouchable(true);
        popupWindow.setTouchable(true);
        popupWindow.showAtLocation((View) findViewById(R.id.ll_root_container), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();

            }
        });

        return popupWindow;
    }

    private void removeView(int i) {
        // Does nothing while the stack is empty; otherwise it removes the same index from both the
        // layout and the stack.
        if (mStack.size() > 0) {
            mParentlayout.removeViewAt(i);
            mStack.remove(i);
        }
    }

    private void addView(String titlename) {
        // The row is inflated without a parent and appended as the last child; it is also kept in
        // linearlayout so the caller can tag it right after.
        linearlayout = (LinearLayout) mLayoutInflater.inflate(R.layout.activity_regist_form_layout, null);
        TextView txt = linearlayout.findViewById(R.id.tx_content_title);
        txt.setText(titlename);
        mParentlayout.addView(linearlayout);
        mStack.push(linearlayout);

    }

    @Override
    public void onGetSettingList(boolean success, ArrayList<RegisterForm> forms, String errmsg) {
        // A failed call or an empty list leaves the screen without rows.
        if (!success || forms.size() <= 0) return;
        // Scanning from the end means the last ADMISSION_INFO entry wins when there are several.
        for (int i = forms.size() - 1; i >= 0; i--) {
            if (forms.get(i).key.equals("ADMISSION_INFO")) {
                confid = forms.get(i).id;
                map = forms.get(i).conf;
                break;
            }
        }
        // Rows are added in map iteration order. Each row is tagged with its key, which the
        // remove handler uses to find it.
        Set<String> set = map.keySet();
        for (String key : set) {
            // Loaded rows take the map's value as title, while rows added from the grid take the
            // FormInfo name, so an email entry saved from this screen reads 邮箱 rather than Email.
            addView(map.get(key));
            linearlayout.setTag(key);
            for (int j = 0; j < formInfos.size(); j++) {
                Log.e("比对=====", formInfos.get(j).p + ";  " + key);
                // Marks the matching catalogue entry so the grid shows it as selected; a key not
                // in the catalogue still gets a row.
                if (key.equals(formInfos.get(j).p)) {
                    formInfos.get(j).checked = true;
                }
            }

        }

    }


    @Override
    public void onSaveEventSetting(boolean success, RegisterForm registerForm, String errmsg) {
        if (success) showCustomToast("保存成功");
    }

    /**
     * Adapter over the shared formInfos list; each cell shows a FormInfo name and its checked
     * state and toggles that state on tap.
     */
    class GridViewAdapter extends BaseAdapter {
        private List<FormInfo> mData = new ArrayList<>();
        private RegistFormActivity mActivity;

        public GridViewAdapter(RegistFormActivity ctx, List<FormInfo> mData) {

            this.mActivity = ctx;
            this.mData = mData;
        }


        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public Object getItem(int position) {
            return mData.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final ViewHolder holder;
            View view;
            if (convertView == null) {
                holder = new ViewHolder();
                view = LayoutInflater.from(mActivity).inflate(R.layout.popup_form_layout, null);
                holder.mTextView = view.findViewById(R.id.form_name);
                holder.mLayout = view.findViewById(R.id.grid_view_ll);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) convertView.getTag();
            }

            // A red background marks a checked entry and a white one an unchecked entry; this is
            // set again on every bind.
            if (mData.get(position).checked) {
                holder.mLayout.setBackgroundResource(R.drawable.red_circle_corner_bg);
            } else {
                holder.mLayout.setBackgroundResource(R.drawable.white_circle_corner_bg);
            }

            holder.mTextView.setText(mData.get(position).name);

            holder.mLayout.setSelected(mData.get(position).checked);

            // The listener is attached again on each bind, so a recycled cell acts on its current
            // position.
            holder.mLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    if (mData.get(position).isChecked()) {
                        mData.get(position).setChecked(false);
                        // mData and formInfos are the same list, so this touches the same object
                        // as the line above.
                        formInfos.get(position).checked = false;

                        // the added row carries the key as its tag
                        for (int j = 0; j < mStack.size(); j++) {
                            Log.e("比对=====", mData.get(position).p + ";  " + mStack.get(j).getTag());
                            if (mData.get(position).p.equals(mStack.get(j).getTag())) {
                                // Removes the row from the layout and the stack, then its key from
                                // map, so the next save leaves that field out.
                                removeView(j);
                                map.remove(mData.get(position).p);
                                break;
                            }

                        }


                    } else {

                        mData.get(position).setChecked(true);
                        formInfos.get(position).checked = true;

                        // For example, ticking "Email" adds a row titled "Email" and puts email→邮箱
                        // into map.
                        addView(mData.get(position).name);
                        linearlayout.setTag(mData.get(position).p);

                        map.put(mData.get(position).p, mData.get(position).t);

                    }

                    notifyDataSetChanged();
                }
            });

            return view;
        }


        class ViewHolder {
            private LinearLayout mLayout;
            private TextView mTextView;

        }

    }

    /**
     * One selectable form field; checked is shared between the grid and the rows loaded from the
     * server.
     */
    public static class FormInfo {


        public String name;
        public String p;
        public String t;
        private boolean checked;

        public FormInfo(String name, String p, String t, boolean checked) {
            this.name = name;
            this.p = p;
            this.t = t;
            this.checked = checked;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }
    }


}

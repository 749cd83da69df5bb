/*
 * Full-screen popup over a dimmed backdrop that shows a grid of ten fixed form-field choices and a
 * cancel button. The constructor inflates the layout, fills the grid through an inner adapter,
 * wires the caller's grid click listener and makes cancel dismiss the window. Each choice is a
 * FormInfo holding a display name, a p string and a t string. The grid shows the name and uses the
 * checked flag as the cell's selected state.
 */
package cn.velravo.webexpo.huiyike.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.util.ArrayList;
import java.util.List;

/**
 * @description: 选择Popupwindow
 */
public class SelectPopupWindow extends PopupWindow {

    private View menuview;
    private GridView mGridView;
    private Button item_popupwindows_cancel;


    /**
     * gridItemClick receives the adapter position, which indexes the FormInfo list below in
     * insertion order. getItem at that position returns the matching FormInfo.
     */
    public SelectPopupWindow(Activity context, View.OnClickListener btnItemClick, AdapterView.OnItemClickListener gridItemClick) {
        super(context);

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Activity.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the root's XML layout params are ignored; the window size
        // comes from setWidth and setHeight below.
        menuview = inflater.inflate(R.layout.item_select_pop, null);
        mGridView = (GridView) menuview.findViewById(R.id.grid_view);
        item_popupwindows_cancel = (Button) menuview
                .findViewById(R.id.item_popupwindows_cancel);

        // Fixed choices in display order, all unchecked. For example, position 2 has name 头像, p
        // "avatar" and t "照片".
        List<FormInfo> gridItems = new ArrayList<>();
        gridItems.add(new FormInfo("单位", "company", "单位", false));
        gridItems.add(new FormInfo("职务", "title", "职务", false));
        gridItems.add(new FormInfo("头像", "avatar", "照片", false));
        gridItems.add(new FormInfo("Email", "email", "邮箱", false));
        gridItems.add(new FormInfo("地址", "address", "地址", false));
        gridItems.add(new FormInfo("部门", "department", "部门", false));
        gridItems.add(new FormInfo("性别", "gender", "性别", false));
        gridItems.add(new FormInfo("出生年月", "birthdate", "出生日期", false));
        gridItems.add(new FormInfo("微信号", "wechat", "微信号", false));
        gridItems.add(new FormInfo("QQ", "qq", "QQ号", false));
        mGridView.setAdapter(new GridViewAdapter(context, gridItems));
        mGridView.setOnItemClickListener(gridItemClick);
        // 取消按钮
        item_popupwindows_cancel.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // 销毁弹出框
                dismiss();
            }
        });
        // 设置SelectPicPopupWindow的View
        this.setContentView(menuview);
        // 设置SelectPicPopupWindow弹出窗体的宽
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体的高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // 设置SelectPicPopupWindow弹出窗体可点击
        this.setFocusable(true);
        // 实例化一个ColorDrawable颜色为半透明
        ColorDrawable dw = new ColorDrawable(0x4D000000);
        // 设置SelectPicPopupWindow弹出窗体的背景
        this.setBackgroundDrawable(dw);
    }


    /**
     * Value holder for one grid choice. checked is private, but the enclosing class and its
     * adapter can still read it to set the cell's selected state.
     */
    public static class FormInfo {

        public String name;
        public String p;
        public String t;
        private boolean checked;

        public FormInfo(String name, String p,String t, boolean checked) {
            this.name = name;
            this.p = p;
            this.t = t;
            this.checked = checked;
        }
    }


    /**
     * Inner adapter over the exact list it is given, which replaces the initial empty list.
     * Changes to the caller's list appear after notifyDataSetChanged.
     */
    class GridViewAdapter extends BaseAdapter {
        private Context mContext;
        private List<FormInfo> mData = new ArrayList<FormInfo>();


        public GridViewAdapter(Context context, List<FormInfo> data) {
            mContext = context;
            mData = data;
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
            // The position doubles as the id, so ids follow list order rather than items.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // View holder pattern: a new cell is inflated and its views cached in the tag only
            // when no recycled view is offered. A recycled view reuses its cached holder and skips
            // findViewById.
            if (null == convertView) {
                holder = new ViewHolder();
                // Inflated without a parent, so GridView gives the cell default layout params.
                convertView = LayoutInflater.from(mContext).inflate(R.layout.popup_form_layout, null);
                holder.mTextView = convertView.findViewById(R.id.form_name);
                holder.mLayout = convertView.findViewById(R.id.grid_view_ll);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            // Text and selected state are reset on every bind, so a recycled cell never keeps the
            // previous item's state.
            holder.mTextView.setText(mData.get(position).name);
            holder.mLayout.setSelected(mData.get(position).checked);
            return convertView;
        }

        class ViewHolder {

            private TextView mTextView;
            private LinearLayout mLayout;
        }
    }
}

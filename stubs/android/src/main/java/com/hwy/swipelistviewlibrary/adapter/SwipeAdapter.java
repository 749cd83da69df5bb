// Stand-in for the hwy swipe list library's adapter, which is not served. A row (a ViewGroup, best a
// horizontal LinearLayout) gets its menu views appended at its end, hidden; swiping the row left or
// long-pressing it shows them, a tap on the row hides them again (or, when hidden, is an item click),
// and a tap on a menu view calls the menu listener.
package com.hwy.swipelistviewlibrary.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.List;

public abstract class SwipeAdapter<T> extends BaseAdapter {

    protected Context mContext;
    public List<T> mDatas;
    private OnItemClickListener mItemClickListener;
    private OnItemMenuClickListener mMenuClickListener;

    public SwipeAdapter(Context context, List<T> datas) {
        mContext = context;
        mDatas = datas;
    }

    @Override
    public int getCount() {
        return mDatas == null ? 0 : mDatas.size();
    }

    @Override
    public Object getItem(int position) {
        return mDatas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void remove(int position) {
        mDatas.remove(position);
        notifyDataSetChanged();
    }

    public void updata(int position, T item) {
        mDatas.set(position, item);
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mItemClickListener = listener;
    }

    public void setOnItemMenuClickListener(OnItemMenuClickListener listener) {
        mMenuClickListener = listener;
    }

    /** Binds the row to its position, hides its menu and wires the swipe, long-press and tap. */
    public void init(final View convertView, int position) {
        final MenuBox box = menuBox(convertView);
        box.position = position;
        box.setVisibility(View.GONE);
        convertView.setOnClickListener(v -> {
            if (box.getVisibility() == View.VISIBLE) {
                box.setVisibility(View.GONE);
            } else if (mItemClickListener != null) {
                mItemClickListener.onItemClick(box.position, v);
            }
        });
        convertView.setOnLongClickListener(v -> {
            box.setVisibility(View.VISIBLE);
            return true;
        });
        final int slop = ViewConfiguration.get(mContext).getScaledTouchSlop();
        convertView.setOnTouchListener(new View.OnTouchListener() {
            float downX;
            boolean swiped;

            @Override
            public boolean onTouch(View v, MotionEvent e) {
                switch (e.getActionMasked()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = e.getX();
                        swiped = false;
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (!swiped && downX - e.getX() > slop) {
                            swiped = true;
                            box.setVisibility(View.VISIBLE);
                            v.cancelLongPress();
                            v.setPressed(false);
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }
                        break;
                    default:
                        break;
                }
                return swiped;
            }
        });
    }

    public void removeAllMenu(View convertView) {
        menuBox(convertView).removeAllViews();
    }

    public void addMenuView(View convertView, View menuView) {
        final MenuBox box = menuBox(convertView);
        box.addView(menuView);
        menuView.setOnClickListener(v -> {
            box.setVisibility(View.GONE);
            if (mMenuClickListener != null) {
                mMenuClickListener.onItemMenuClick(box.position, v);
            }
        });
    }

    /** The row's menu holder, added as the row's last child the first time it is asked for. */
    private MenuBox menuBox(View convertView) {
        ViewGroup row = (ViewGroup) convertView;
        for (int i = 0; i < row.getChildCount(); i++) {
            if (row.getChildAt(i) instanceof MenuBox) {
                return (MenuBox) row.getChildAt(i);
            }
        }
        MenuBox box = new MenuBox(mContext);
        row.addView(box, row instanceof FrameLayout
                ? new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.END)
                : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return box;
    }

    private static class MenuBox extends LinearLayout {
        int position;

        MenuBox(Context context) {
            super(context);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    public interface OnItemMenuClickListener {
        void onItemMenuClick(int position, View view);
    }
}

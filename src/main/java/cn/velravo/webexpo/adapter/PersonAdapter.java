package cn.velravo.webexpo.adapter;

import android.pattern.adapter.RecyclerViewHolder;

public class PersonAdapter {

    public interface IBindHeadViewCallback {
        void bindHeadView(RecyclerViewHolder holder);
    }
}

/*
 * Lists one date per row from a list of maps, using a cached holder for each recycled row view.
 * The key of each map's first entry, in insertion order, is read as seconds since the epoch and
 * shown as yyyy-MM-dd.
 */
package cn.velravo.webexpo.huiyike.adapter;

import android.content.Context;
import android.pattern.util.Utility;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.velravo.webexpo.R;

import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RoomStatisticsAdapter extends BaseAdapter {
    private Context context;
    /**
     * Each map must hold at least one entry, or iterator().next() throws NoSuchElementException;
     * getCount assumes the list itself is non-null.
     */
    private List<LinkedHashMap<String , String>> hashmap ;
    public RoomStatisticsAdapter(Context context,List<LinkedHashMap<String , String>> hashmap ){
        this.context = context ;
        this.hashmap = hashmap ;
    }
    @Override
    public int getCount() {

        return hashmap.size();
    }

    @Override
    public LinkedHashMap<String , String> getItem(int position) {
        return hashmap.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // The layout is inflated and the TextView looked up once per row view; recycled views take
        // the holder back from their tag.
        if (null == convertView){
            convertView = LayoutInflater.from(context).inflate(R.layout.adapter_item_room_num,parent,false);
            viewHolder = new ViewHolder();
            viewHolder.tvRoomDay = convertView.findViewById(R.id.tv_room_day);

            convertView.setTag(viewHolder);
        }else{
            viewHolder = (ViewHolder) convertView.getTag();
        }
        Map.Entry<String , String> map = getItem(position).entrySet().iterator().next();
        String  key = map.getKey();
        String value = map.getValue();
        String date = "";
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");

        // The key must parse as a long, or Long.valueOf throws NumberFormatException. Multiplying
        // seconds by 1000 gives milliseconds in long arithmetic: a key of 86400 becomes 86400000
        // ms, one day after the epoch.
        date = Utility.getDateTimeByMillisecond(Long.valueOf(key).longValue() * 1000, simpleDateFormat);
        viewHolder.tvRoomDay.setText(date);

        return convertView;
    }

    class ViewHolder{
        TextView tvRoomDay ;
    }
}

/*
 * Serializable record of a distributable hotel room type, with prices, bed and breakfast text,
 * facilities and image lists. Equality and hashing look only at the numeric id. Two instances with
 * the same id therefore count as the same key in sets and maps, whatever their other fields hold.
 */
package cn.velravo.webexpo.huiyike.model;

import java.io.Serializable;
import java.util.List;

public class HotelRoom implements Serializable {

    public long id;
    public long mtime;
    public long ctime;
    public int cuid;
    public long orgid;
    public String title;//分销房型名
    public String cover;
    public String coverurl;
    public String summary;
    public long poiid;
    public String area;
    public String floor;
    public int order;
    public String pcs;
    public int status;
    public FacilitiesBean facilities;
    public String breakfast;//早餐信息
    public String bed;//床型
    public String adsl;
    public String num;
    public int marketprice;//市场价
    public int saleprice;//销售价
    public List<?> tags;
    public List<String> sliderurls;
    public List<String> sliders;

    @Override
    public boolean equals(Object o) {
        if (o == null)
            return false;
        // Requires the exact same runtime class, so an instance of a subclass never equals a plain
        // HotelRoom, even with the same id.
        if (!o.getClass().equals(this.getClass()))
            return false;
        HotelRoom other = (HotelRoom) o;
        return this.id == other.id;
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int by XORing its high and low 32 bits, as Long.hashCode
        // does. Because it uses only the id, it stays consistent with equals.
        return (int) (id ^ (id >>> 32));
    }


    public static class FacilitiesBean implements Serializable {

        public String 网络媒体;
        public String 浴室;
        public String 便利设施;

    }
}

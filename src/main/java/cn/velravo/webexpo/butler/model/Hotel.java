/*
 * Carries one record shape shared by POIs, hotels and hotel rooms, with the commented field groups
 * marking which kind uses which fields, and rooms pointing at their hotel through poiid. Equality
 * and hashing both derive from id only, so instances with the same id collapse to one entry in
 * hash-based collections whatever their other fields hold.
 */
package cn.velravo.webexpo.butler.model;

import java.io.Serializable;
import java.util.List;

public class Hotel implements Serializable {

	public long id;
	public String sn;
	public String title;
	public String cover;
	public String coverurl;
	public int marketprice;
	public float saleprice;
	public String name;
	public String summary;

	public String address;

	public int stock = 0;
	public int dayCount = 1;
	public int roomCount = 1;

	//医院使用
	public String area;
	public String floor;
	public String roomno;
	public String bed; //床位数
	public String breakfast; //是否含早餐 ［0,1］
	public Object facilities; //酒店设施 格式：[星,立,健],星表示服务，立表示充电，健表示健身

	public int status; //状态 [－1,0,1]
	public int order;

	//酒店使用
	public String lng; //经度
	public String lat;//纬度
	public String adsl; //地址详细
	public List<?> tags; //酒店特点 格式：[107]  103表示商旅出差、104表示会议、105表示欧美人士、106表示亚洲人士、107表示探险新奇、

	public List<String> sliders;
	public List<String> sliderurls;

	//共有
	public long orgid; //酒店编号
	public long poiid; //房间启用该值表示属于某个酒店
	public int cuid;
	public long ctime;
	public long mtime;

	public String fromdate; //分享有效开始时间
	public String pcs; //房

	//Poi酒店使用
	public String city;
	public String pcode;
	public String adcode;
	public String countrycode;
	public String typecode;
	public String typestr;
	public String pname;
	public String num;
	public String telephone;
	public String adname;

	public String location;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// 比较类型
		if (!o.getClass().equals(getClass())) {
			return false;
		}

		Hotel other = (Hotel) o;
		if (this.id == other.id) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Folds the 64-bit id into an int by XORing its upper half onto its lower half: id
		// 0x100000002 gives 1 ^ 2 = 3.
		return (int) (id ^ (id >>> 32));
	}

}

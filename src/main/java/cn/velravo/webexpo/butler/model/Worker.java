/*
 * Represents a person attached to an org, project, event and company, with exhibitor details kept
 * both as raw JSON and as separate zh and en objects. Equality and hash depend on id only, so the
 * selected flag and profile fields never affect comparisons.
 */
package cn.velravo.webexpo.butler.model;

import cn.velravo.webexpo.model.Exhibitor;

import com.google.gson.JsonElement;

public class Worker {

	public long id;
	public long orgid;
	public long projectid;
	public long eventid;
	public long companyid;

	public String firstname;
	public String lastname;
	public String realname;
	public String title;
	public String cellphone;
	public String email;
	public int role; //用户角色,参考: 0注册用户 1主编 10协助 

	public int status; //状态
	public long ctime; //创建时间
	public long mtime; //修改时间
	public long uid; //用户ID
	public long cuid; //创建用户
	public long source; // 用户来源 0后台，1手机自注册 2展商线上招募
	public String avatar; //头像图片的值，从属于 imageurl
	public String avatarurl; //头像图片的路径
	public JsonElement exhibitor; //展商信息
	public Exhibitor exhibitor_zh;
	public Exhibitor exhibitor_en;

	public boolean selected;

	@Override
	public boolean equals(Object o) {
		if (o == null) {
			return false;
		}

		// 比较类型
		if (!o.getClass().equals(getClass())) {
			return false;
		}

		Worker other = (Worker) o;
		if (this.id == other.id) {
			return true;
		} else {
			return false;
		}
	}

	@Override
	public int hashCode() {
		// Same 32-bit fold of id as in Hotel, which keeps hashCode consistent with equals.
		return (int) (id ^ (id >>> 32));
	}

}

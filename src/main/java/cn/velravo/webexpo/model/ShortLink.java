/*
 * Holds a short-link response: Code and ErrMsg, single-link fields in two naming styles, and a
 * ShortUrls list of pairs.
 */
package cn.velravo.webexpo.model;

import java.util.ArrayList;

public class ShortLink {

    public int Code;
    public String ErrMsg;
    public String url_short;
    public String url_long;
    public String ShortUrl;
    public String LongUrl;

    public int type;
    public ArrayList<ShortUrlBean> ShortUrls;

    public static class ShortUrlBean {
        public String ShortUrl;
        public String LongUrl;
    }


}

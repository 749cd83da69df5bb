/*
 * Groups poster layout settings into one bean per element (name, org, photo, qr and tips), with a
 * second layout kept under v2 that adds a title element and its own w and h. Position and styling
 * values are held as Strings, while the hidden flags are ints that start at 0.
 */
package cn.velravo.webexpo.butler.model;

public class PosterInfo {

    /**
     * name and org share the outer NameBean, so both carry the same set of styling fields.
     */
    public NameBean   name;
    public NameBean   org;
    public PhotoBean  photo;
    public QrBean     qr;
    public TipsBean   tips;
    public V2PosterInfo v2;

    public static class NameBean {
        public int hidden = 0;
        public String cx;
        public String cy;
        public String color;
        public String l;
        public String r;
        public String ag;
        public String ex;
        public String fontsize;
    }

    public static class PhotoBean {
        /**
         * round is an int here but a String in V2PosterInfo.PhotoBean, so the two photo beans
         * cannot be swapped.
         */
        public int hidden = 0;
        public int round;
        public int w;
        public String cx;
        public String cy;
    }

    public static class QrBean {
        public int w;
        public String cx;
        public String cy;
    }

    public static class TipsBean {
        public String text;
        public String cx;
        public String cy;
        public String color;
        public String fontsize;
    }

    /**
     * Its nested NameBean and PhotoBean shadow the outer classes of the same name, so the name and
     * photo fields here use the slimmer nested versions, whereas qr and tips still use the outer
     * QrBean and TipsBean because no nested ones are declared.
     */
    public static class V2PosterInfo {

        public  NameBean    name;
        public  OrgBean     org;
        public  PhotoBean   photo;
        public  QrBean      qr;
        public  TipsBean    tips;
        public TitleBean    title;
        public int          w;
        public int          h;

        public static class NameBean {
            public int      hidden;
            public String   cx;
            public String   cy;
            public String   color;
            public String   fontsize;
            public String   ag;
        }

        public static class OrgBean {
            public int      hidden;
            public String   cx;
            public String   cy;
            public String   color;
            public String   fontsize;
            public String   ag;
        }

        public static class PhotoBean {
            public int      hidden;
            public int      w;
            public String   cx;
            public String   cy;
            public String   round;
        }

        public static class TitleBean {
            public int      hidden;
            public String   cx;
            public String   cy;
            public String   color;
            public String   fontsize;
            public String   ag;
        }
    }
}

package cn.velravo.webexpo.butler.model;

/**
 * The layout of a company poster (type 1016): where its name, organisation, booth, photo, QR code
 * and tips go, as fractions of the poster.
 */
public class EnterprisePosterInfo {

    public TextBean name;
    public TextBean org;
    public TextBean booth;
    public PosterInfo.PhotoBean photo;
    public PosterInfo.QrBean qr;
    public PosterInfo.TipsBean tips;

    public static class TextBean {
        public String x;
        public String y;
        public String w;
        public String color;
        public String fontsize;
    }
}

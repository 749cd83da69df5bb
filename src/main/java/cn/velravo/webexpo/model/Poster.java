package cn.velravo.webexpo.model;

/**
 * A poster of an event (or of a product, company or guest): its background, logo and share link,
 * its type (16 custom, 18 mini program, 1016 company) and its layout as JSON in extdata.
 */
public class Poster {
    public long id;
    public int type;
    public String bgimgurl;
    public String wxurl;
    public String logourl;
    public String extdata;
}

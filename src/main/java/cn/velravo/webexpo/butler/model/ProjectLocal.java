package cn.velravo.webexpo.butler.model;

/**
 * A project of the app, with its API key and secret.
 */
public class ProjectLocal {
    public String social;
    public String social_id;
    public String key;
    public String secret;
}

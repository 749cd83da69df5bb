/*
 * Serializable record for one album entry. It holds an attached file's id, URL, name, MIME type
 * and size, along with topic and summary text, a status, the creator id and timestamps.
 */
package cn.velravo.webexpo.huiyike.model;

import java.io.Serializable;

/**
 * 图册实体
 */

public class Album implements Serializable {

    public long id;

    public long mtime;

    public long ctime;

    public int status;

    public String topicid;

    public String fileid;

    public String fileurl;

    public String filename;

    public String filemime;

    public int cuid;

    public String topic;

    public String summary;

    public int filesize;

}

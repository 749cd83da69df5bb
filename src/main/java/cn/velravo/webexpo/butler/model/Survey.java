/*
 * Plain data holding a questionnaire's subject and memo text.
 */
package cn.velravo.webexpo.butler.model;

/**
 * A questionnaire.
 */
public class Survey {
    public String subject;
    public String memo;
}

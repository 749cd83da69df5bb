/*
 * Record of one invoice issued for an event: serial, code and number, payer title and tax number,
 * PDF and image links, status text, failure cause, and the amounts before tax and of tax.
 */
package cn.velravo.webexpo.huiyike.model;

/**
 * 发票信息
 */
public class Invoice {

    public long eventid;

    public String failCause;//开票失败的原因
    public String invoiceKind;

    public String serialNo;//发票流水号
    public String pdfUrl;//PDF地址
    public String statusMsg;//发票状态
    public String payerName;//抬头
    public String payerTaxNo;//抬头税号
    public String pictureUrl;//图片地址
    public int status;
    public long invoiceTime;
    public long invoiceCode;//发票代码
    public long invoiceNo;//发票号码
    public float exTaxAmount;
    public float taxAmount;
    public String orderNo;

}

/*
 * Plain holder for a bill number and four dis-prefixed fields (time, man, type, info), all kept as
 * strings with getters and setters and no checks on the values.
 */
package com.jalmetec.taobaoprogect.entity;

public class SalOrderoptbookModel {
    private String billno;
    private String disdatetime;
    private String disman;
    /**
     * Starts as an empty string, so getDistype returns "" rather than null until it is set; the
     * other fields start null.
     */
    private String distype="";

    public SalOrderoptbookModel()
    {

    }

    /**
     * Sets only disinfo; billno, disdatetime and disman stay null, and distype keeps its ""
     * default.
     */
    public SalOrderoptbookModel(String disinfo) {
        this.disinfo = disinfo;
    }

    private String disinfo;

    public String getBillno() {
        return billno;
    }

    public void setBillno(String billno) {
        this.billno = billno;
    }

    public String getDisdatetime() {
        return disdatetime;
    }

    public void setDisdatetime(String disdatetime) {
        this.disdatetime = disdatetime;
    }

    public String getDisinfo() {
        return disinfo;
    }

    public void setDisinfo(String disinfo) {
        this.disinfo = disinfo;
    }

    public String getDisman() {
        return disman;
    }

    public void setDisman(String disman) {
        this.disman = disman;
    }

    public String getDistype() {
        return distype;
    }

    public void setDistype(String distype) {
        this.distype = distype;
    }
}

/*
 * Data holder for a house record that extends BaseModel and adds location fields (province, city,
 * county, community, coordinates stored as strings), house identity and type, flags, sort
 * settings, and picture and creation metadata. Each field has a plain getter and setter with no
 * checks or conversion. Some fields carry defaults: houseaccount starts at 0, ischeck at "N", and
 * picname, path, createenterprise and createuser at empty strings, while the rest start null.
 */
package com.jalmetec.taobaoprogect.entity;

public class HouseModel extends BaseModel{
    private String province;
    private String city;
    private String countycode;
    private String housecode;
    private String housename;
    private String communitycode;
    private String houseposition;
    private String housetype;
    /**
     * A primitive long, so it can never be null and reads as 0 until set; every other field is a
     * String.
     */
    private long houseaccount = 0L;
    /**
     * Longitude and latitude are kept as text; nothing here parses or range-checks them, so any
     * string is accepted.
     */
    private String longvalue;
    private String latvalue;
    /**
     * Stored and returned as an opaque string next to the separate longitude and latitude fields;
     * no method here links the three.
     */
    private String geog;
    /**
     * Starts as "N"; the setter accepts any string, null included, without checking for a yes or
     * no value.
     */
    private String ischeck = "N";
    /**
     * sortcolumn and sorttype sit in the same object as the house data and start null; nothing
     * here validates the column name or the direction.
     */
    private String sortcolumn;
    private String sorttype;
    private String isenabled;
    private String picname = "";
    private String path = "";
    /**
     * createtime is held as a String with no format enforced here, and unlike createenterprise and
     * createuser it has no empty-string default.
     */
    private String createtime;
    private String createenterprise = "";
    private String createuser = "";

    public String getPicname() {
        return picname;
    }
    public void setPicname(String picname) {
        this.picname = picname;
    }
    public String getPath() {
        return path;
    }
    public void setPath(String path) {
        this.path = path;
    }
    public String getCreatetime() {
        return createtime;
    }
    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }
    public String getCreateenterprise() {
        return createenterprise;
    }

    public void setCreateenterprise(String createenterprise) {
        this.createenterprise = createenterprise;
    }
    public String getCreateuser() {
        return createuser;
    }
    public void setCreateuser(String createuser) {
        this.createuser = createuser;
    }

    public String getGeog() {
        return geog;
    }
    public void setGeog(String geog) {
        this.geog = geog;
    }
    public String getProvince() {
        return province;
    }
    public void setProvince(String province) {
        this.province = province;
    }
    public String getCity() {
        return city;
    }
    public void setCity(String city) {
        this.city = city;
    }
    public String getCountycode() {
        return countycode;
    }
    public void setCountycode(String countycode) {
        this.countycode = countycode;
    }
    public String getHousecode() {
        return housecode;
    }
    public void setHousecode(String housecode) {
        this.housecode = housecode;
    }
    public String getHousename() {
        return housename;
    }
    public void setHousename(String housename) {
        this.housename = housename;
    }
    public String getCommunitycode() {
        return communitycode;
    }

    public void setCommunitycode(String communitycode) {
        this.communitycode = communitycode;
    }

    public String getHouseposition() {
        return houseposition;
    }
    public void setHouseposition(String houseposition) {
        this.houseposition = houseposition;
    }
    public String getHousetype() {
        return housetype;
    }

    public long getHouseaccount() {
        return houseaccount;
    }

    public void setHouseaccount(long houseaccount) {
        this.houseaccount = houseaccount;
    }

    public void setHousetype(String housetype) {
        this.housetype = housetype;
    }
    public String getLongvalue() {
        return longvalue;
    }
    public void setLongvalue(String longvalue) {
        this.longvalue = longvalue;
    }
    public String getLatvalue() {
        return latvalue;
    }
    public void setLatvalue(String latvalue) {
        this.latvalue = latvalue;
    }
    public String getIscheck() {
        return ischeck;
    }

    public void setIscheck(String ischeck) {
        this.ischeck = ischeck;
    }

    public String getIsenabled() {
        return isenabled;
    }
    public void setIsenabled(String isenabled) {
        this.isenabled = isenabled;
    }
    public String getSortcolumn() {
        return sortcolumn;
    }
    public void setSortcolumn(String sortcolumn) {
        this.sortcolumn = sortcolumn;
    }
    public String getSorttype() {
        return sorttype;
    }
    public void setSorttype(String sorttype) {
        this.sorttype = sorttype;
    }
}

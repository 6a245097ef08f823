/*
 * Turns paging input into row bounds: getRows returns the start offset rows*(page-1) and getPage
 * returns the end rows*page. For example, rows=10 and page=3 give 20 and 30.
 */
package com.jalmetec.taobaoprogect.entity;

/**
 * 查询实体类（封装请求参数）
 */
public class BaseModel {
    private int rows ;
    private int page ;
    private int rowId ;

    public int getRows() {
        return rows*(page-1);
    }

    public void setRows(int rows) {
        this.rows = rows;
    }
    public int getPage() {
        return rows*page;
    }

    public void setPage(int page) {

        this.page = page;
    }
    public int getRowId() {
        return rowId;
    }

    public void setRowId(int rowId) {
        this.rowId = rowId;
    }
}

/*
 * Gson fills this from page JSON in js_pushToDetail and js_pushToPDFDetail. The same object is
 * then put in a Bundle as the Serializable extra "data" for WebViewActivity or PdfActivity. Being
 * Serializable is what lets it travel that way, and every field is a plain string with a getter
 * and setter.
 */
package com.zalbezo.wcyc.model;

import java.io.Serializable;

public class PushToDetailObj implements Serializable {
    public String fileId;
    public String navBackColor;
    public String titleStr;
    public String loadUrlStr;
    public String currentPage;

    public String getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(String currentPage) {
        this.currentPage = currentPage;
    }

    public String getFileId() {
        return fileId;
    }

    public void setFileId(String fileId) {
        this.fileId = fileId;
    }

    public String getNavBackColor() {
        return navBackColor;
    }

    public void setNavBackColor(String navBackColor) {
        this.navBackColor = navBackColor;
    }

    public String getTitleStr() {
        return titleStr;
    }

    public void setTitleStr(String titleStr) {
        this.titleStr = titleStr;
    }

    public String getLoadUrlStr() {
        return loadUrlStr;
    }

    public void setLoadUrlStr(String loadUrlStr) {
        this.loadUrlStr = loadUrlStr;
    }
}

/*
 * Holds two lists of report entries, leftlist and rightlist, each typed by its own nested static
 * class. Both nested classes share a core of string fields: id, message, the three text fields,
 * snums, uid, dateline, info, topid and an Object perc. LeftlistBean adds img, pidname, idname,
 * oknum and nonum. RightlistBean adds the ints shape and textColor and the string messagebak. Both
 * lists are null until their setters run.
 */
package com.welvozo.speed.bean;

import java.util.List;

public class ReportReadBean {
    /**
     * Stays null until setLeftlist is called, so callers must check before iterating.
     */
    private List<LeftlistBean> leftlist;
    private List<RightlistBean> rightlist;

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show up in this bean.
     */
    public List<LeftlistBean> getLeftlist() {
        return leftlist;
    }

    /**
     * Keeps the caller's list by reference. Later changes to that list also change this bean.
     */
    public void setLeftlist(List<LeftlistBean> leftlist) {
        this.leftlist = leftlist;
    }

    public List<RightlistBean> getRightlist() {
        return rightlist;
    }

    public void setRightlist(List<RightlistBean> rightlist) {
        this.rightlist = rightlist;
    }

    /**
     * Static nested class, so entries can be made without a ReportReadBean. It does not override
     * equals or hashCode, so two entries with the same id are still distinct in sets and maps.
     */
    public static class LeftlistBean {

        private String id;
        /**
         * perc is typed Object and can hold any value. Callers must check its type before using it
         * as a number.
         */
        private Object perc;
        private String message;
        private String ftext;
        private String ttext;
        /**
         * ftext, ttext and stext are separate strings. No setter here copies or joins one into
         * another.
         */
        private String stext;
        private String snums;
        private String uid;
        private String dateline;
        private String info;
        private String topid;
        private String img;
        private String pidname;
        private String idname;
        /**
         * oknum and nonum are strings. To use them as counts, they must be parsed:
         * Integer.parseInt("3") gives 3, but null or non-digit text throws.
         */
        private String oknum;
        private String nonum;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getPerc() {
            return perc;
        }

        /**
         * Returns the stored string as is, which is null if setOknum was never called.
         */
        public String getOknum() {
            return oknum;
        }

        public void setOknum(String oknum) {
            this.oknum = oknum;
        }

        public String getNonum() {
            return nonum;
        }

        public void setNonum(String nonum) {
            this.nonum = nonum;
        }

        /**
         * Stores any object as is. No conversion happens here.
         */
        public void setPerc(Object perc) {
            this.perc = perc;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }

        public String getFtext() {
            return ftext;
        }

        public void setFtext(String ftext) {
            this.ftext = ftext;
        }

        public String getTtext() {
            return ttext;
        }

        public void setTtext(String ttext) {
            this.ttext = ttext;
        }

        public String getStext() {
            return stext;
        }

        public void setStext(String stext) {
            this.stext = stext;
        }

        /**
         * snums is text. Compare it with equals, not ==.
         */
        public String getSnums() {
            return snums;
        }

        public void setSnums(String snums) {
            this.snums = snums;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTopid() {
            return topid;
        }

        public void setTopid(String topid) {
            this.topid = topid;
        }

        /**
         * Only LeftlistBean has img, pidname, idname, oknum and nonum.
         */
        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getPidname() {
            return pidname;
        }

        public void setPidname(String pidname) {
            this.pidname = pidname;
        }

        public String getIdname() {
            return idname;
        }

        public void setIdname(String idname) {
            this.idname = idname;
        }
    }

    /**
     * Same core fields as LeftlistBean, without its img, name and count fields. It adds shape,
     * textColor and messagebak. Like LeftlistBean, it has no equals or hashCode of its own.
     */
    public static class RightlistBean {

        private String id;
        private Object perc;
        private String message;
        private String ftext;
        private String ttext;
        private String stext;
        private String snums;
        private String uid;
        private String dateline;
        private String info;
        private String topid;
        /**
         * shape and textColor are ints. They read 0 until setShape or setTextColor is called, and
         * no other setter changes them.
         */
        private int shape;
        private int textColor;
        /**
         * messagebak sits beside message, but setMessage never touches it. To keep a copy, call
         * both setters.
         */
        private String messagebak;

        public int getShape() {
            return shape;
        }

        public void setShape(int shape) {
            this.shape = shape;
        }

        public int getTextColor() {
            return textColor;
        }

        public void setTextColor(int textColor) {
            this.textColor = textColor;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns whatever object was stored, or null if setPerc was never called.
         */
        public Object getPerc() {
            return perc;
        }

        public void setPerc(Object perc) {
            this.perc = perc;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Replaces only message. messagebak keeps its old value.
         */
        public void setMessage(String message) {
            this.message = message;
        }

        public String getFtext() {
            return ftext;
        }

        public void setFtext(String ftext) {
            this.ftext = ftext;
        }

        public String getTtext() {
            return ttext;
        }

        public void setTtext(String ttext) {
            this.ttext = ttext;
        }

        public String getStext() {
            return stext;
        }

        public void setStext(String stext) {
            this.stext = stext;
        }

        public String getSnums() {
            return snums;
        }

        public void setSnums(String snums) {
            this.snums = snums;
        }

        public String getUid() {
            return uid;
        }

        public void setUid(String uid) {
            this.uid = uid;
        }

        public String getDateline() {
            return dateline;
        }

        public void setDateline(String dateline) {
            this.dateline = dateline;
        }

        public String getInfo() {
            return info;
        }

        public void setInfo(String info) {
            this.info = info;
        }

        public String getTopid() {
            return topid;
        }

        public void setTopid(String topid) {
            this.topid = topid;
        }

        public String getMessagebak() {
            return messagebak;
        }

        /**
         * Independent of setMessage. Setting it changes neither message nor any other field.
         */
        public void setMessagebak(String messagebak) {
            this.messagebak = messagebak;
        }
    }
}

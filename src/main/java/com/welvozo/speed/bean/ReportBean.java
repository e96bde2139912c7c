/*
 * A mutable holder. The test screen fills it through setters, and the report screen reads it back
 * through getters after it crosses the intent as a Serializable extra. Every field is a String or
 * an int, so the whole object serializes with no custom code. No serialVersionUID is declared, so
 * the default one is computed from the class shape.
 */
package com.welvozo.speed.bean;

import java.io.Serializable;

/**
 * The results of one reading test, built on the client and passed to the report screen as a
 * Serializable extra.
 */
public class ReportBean implements Serializable {

    /**
     * id and pid have setters but no getters here; only toString reads them back.
     */
    private String id;
    private String pid;
    private String idname;
    private String pidname;
    private String img;
    /**
     * Reading time and speed travel as ready-made text, while the test figures below are ints.
     */
    private String readingTime;
    private String readingSpeed;
    private int testTime;
    /**
     * right and error are answer counts and percent is a whole number; none of them is checked
     * against the others.
     */
    private int right;
    private int error;
    private int percent;
    private int info;

    @Override
    public String toString() {
        // Lists every field, including id and pid, for logging.
        return "ReportBean{" +
                "id='" + id + '\'' +
                ", pid='" + pid + '\'' +
                ", idname='" + idname + '\'' +
                ", pidname='" + pidname + '\'' +
                ", img='" + img + '\'' +
                ", readingTime='" + readingTime + '\'' +
                ", readingSpeed='" + readingSpeed + '\'' +
                ", testTime=" + testTime +
                ", right=" + right +
                ", error=" + error +
                ", percent=" + percent +
                ", info=" + info +
                '}';
    }

    public String getIdname() {
        return idname;
    }

    public String getPidname() {
        return pidname;
    }

    public String getImg() {
        return img;
    }

    public String getReadingTime() {
        return readingTime;
    }

    public String getReadingSpeed() {
        return readingSpeed;
    }

    public int getTestTime() {
        return testTime;
    }

    public int getRight() {
        return right;
    }

    public int getError() {
        return error;
    }

    public int getPercent() {
        return percent;
    }

    public int getInfo() {
        return info;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setIdname(String idname) {
        this.idname = idname;
    }

    public void setPidname(String pidname) {
        this.pidname = pidname;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setReadingTime(String readingTime) {
        this.readingTime = readingTime;
    }

    public void setReadingSpeed(String readingSpeed) {
        this.readingSpeed = readingSpeed;
    }

    public void setTestTime(int testTime) {
        this.testTime = testTime;
    }

    public void setRight(int right) {
        this.right = right;
    }

    public void setError(int error) {
        this.error = error;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public void setInfo(int info) {
        this.info = info;
    }
}

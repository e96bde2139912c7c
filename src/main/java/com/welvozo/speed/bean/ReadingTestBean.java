/*
 * Holds one reading-test question: a title, four option texts lista through listd, a check value,
 * an explanation and record fields such as ids, date and a delete marker. It also has a local
 * isRight flag. Every field is read and written only through its getter and setter. toString
 * prints every field except isRight.
 */
package com.welvozo.speed.bean;

public class ReadingTestBean {

    private String manhua_id;
    private String manhua_name;
    private String parent_id;
    /**
     * urlstr, logo and jiexi are typed Object, so they accept any value. Callers must check or
     * cast the type before use.
     */
    private Object urlstr;
    private String dateline;
    private Object logo;
    /**
     * is_delete is kept as text, not a boolean, so tests on it must compare strings.
     */
    private String is_delete;
    private String lista;
    private String listb;
    private String listc;
    private String listd;
    private String listinfo;
    private Object jiexi;
    /**
     * Nothing in this class derives isRight from check. The two stay independent, and isRight
     * changes only through setRight.
     */
    private String check;
    private String title;
    /**
     * Defaults to false until setRight is called. The isRight()/setRight pair follows the JavaBean
     * boolean pattern, so bean introspection sees a property named right.
     */
    private boolean isRight;

    public boolean isRight() {
        return isRight;
    }

    public void setRight(boolean right) {
        isRight = right;
    }

    /**
     * isRight is left out, so two beans that differ only in answer state print the same string.
     */
    @Override
    public String toString() {
        return "ReadingTestBean{" +
                "manhua_id='" + manhua_id + '\'' +
                ", manhua_name='" + manhua_name + '\'' +
                ", parent_id='" + parent_id + '\'' +
                ", urlstr=" + urlstr +
                ", dateline='" + dateline + '\'' +
                ", logo=" + logo +
                ", is_delete='" + is_delete + '\'' +
                ", lista='" + lista + '\'' +
                ", listb='" + listb + '\'' +
                ", listc='" + listc + '\'' +
                ", listd='" + listd + '\'' +
                ", listinfo='" + listinfo + '\'' +
                ", jiexi=" + jiexi +
                ", check='" + check + '\'' +
                ", title='" + title + '\'' +
                '}';
    }

    public String getManhua_id() {
        return manhua_id;
    }

    public void setManhua_id(String manhua_id) {
        this.manhua_id = manhua_id;
    }

    public String getManhua_name() {
        return manhua_name;
    }

    public void setManhua_name(String manhua_name) {
        this.manhua_name = manhua_name;
    }

    public String getParent_id() {
        return parent_id;
    }

    public void setParent_id(String parent_id) {
        this.parent_id = parent_id;
    }

    public Object getUrlstr() {
        return urlstr;
    }

    public void setUrlstr(Object urlstr) {
        this.urlstr = urlstr;
    }

    public String getDateline() {
        return dateline;
    }

    public void setDateline(String dateline) {
        this.dateline = dateline;
    }

    public Object getLogo() {
        return logo;
    }

    public void setLogo(Object logo) {
        this.logo = logo;
    }

    public String getIs_delete() {
        return is_delete;
    }

    public void setIs_delete(String is_delete) {
        this.is_delete = is_delete;
    }

    public String getLista() {
        return lista;
    }

    public void setLista(String lista) {
        this.lista = lista;
    }

    public String getListb() {
        return listb;
    }

    public void setListb(String listb) {
        this.listb = listb;
    }

    public String getListc() {
        return listc;
    }

    public void setListc(String listc) {
        this.listc = listc;
    }

    public String getListd() {
        return listd;
    }

    public void setListd(String listd) {
        this.listd = listd;
    }

    public String getListinfo() {
        return listinfo;
    }

    public void setListinfo(String listinfo) {
        this.listinfo = listinfo;
    }

    public Object getJiexi() {
        return jiexi;
    }

    public void setJiexi(Object jiexi) {
        this.jiexi = jiexi;
    }

    public String getCheck() {
        return check;
    }

    public void setCheck(String check) {
        this.check = check;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

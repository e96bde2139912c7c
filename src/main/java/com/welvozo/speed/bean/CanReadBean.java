/*
 * Plain holder for a readable item: name, description, image, id and an int nc, each with a getter
 * and setter. toString prints every field except nc.
 */
package com.welvozo.speed.bean;

public class CanReadBean {

    @Override
    public String toString() {
        return "CanReadBean{" +
                "name='" + name + '\'' +
                ", catedesc='" + catedesc + '\'' +
                ", img='" + img + '\'' +
                ", id='" + id + '\'' +
                '}';
    }

    private String name;

    private String catedesc;
    private String img;
    private String id;
    /**
     * nc is the only primitive field, so it reads 0 until setNc is called, while the string fields
     * read null.
     */
    private int nc;

    public int getNc() {
        return nc;
    }

    public void setNc(int nc) {
        this.nc = nc;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCatedesc() {
        return catedesc;
    }

    public void setCatedesc(String catedesc) {
        this.catedesc = catedesc;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}

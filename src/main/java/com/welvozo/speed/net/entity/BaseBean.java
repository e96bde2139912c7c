package com.welvozo.speed.net.entity;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Envelope of every reply: status, msg and data, plus the extra top-level keys some replies
 * carry. Field names are the JSON keys. A key the reply leaves out stays null (0 for the ints).
 */
public class BaseBean<T> {

    private int status;
    private String msg;
    private T data;
    /**
     * appindexlist: the categories the user can read (data holds those that can be added).
     */
    private List<Data1Bean> data1;
    /**
     * getShiTiInfo: the questions of the article in data.
     */
    private List<Data2Bean> data2;
    /**
     * SetTiaoZhanPrice: title of the success dialog.
     */
    private String info;
    /**
     * ios_pay (Alipay): the signed order string handed to the Alipay SDK.
     */
    private String orderinfo;
    /**
     * getLunBoList: the member's avatar, name, mobile and the four card labels; GetUserErCode
     * also uses logo (QR code image).
     */
    private String logo;
    private String name;
    private String mobile;
    private String onamec;
    private String tnamec;
    private String snamec;
    private String fnamec;
    /**
     * GetUserErCode: QR code position and size in a 234 x 436 design space, share link and
     * background image.
     */
    private int top;
    private int left;
    private int width;
    private String link;
    private String bgimg;
    /**
     * GetJiangLiList: the two record lists (same item shape) and the balance.
     */
    private List<LeftlistBean> leftlist;
    private List<LeftlistBean> rightlist;
    private String price;

    @Override
    public String toString() {
        return "BaseBean{" +
                "status=" + status +
                ", msg='" + msg + '\'' +
                ", data=" + data +
                ", data1=" + data1 +
                ", data2=" + data2 +
                ", info='" + info + '\'' +
                ", orderinfo='" + orderinfo + '\'' +
                ", logo='" + logo + '\'' +
                ", name='" + name + '\'' +
                ", mobile='" + mobile + '\'' +
                ", top=" + top +
                ", left=" + left +
                ", width=" + width +
                ", link='" + link + '\'' +
                ", leftlist=" + leftlist +
                ", rightlist=" + rightlist +
                ", price='" + price + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public List<Data1Bean> getData1() {
        return data1;
    }

    public List<Data2Bean> getData2() {
        return data2;
    }

    public String getInfo() {
        return info;
    }

    public String getOrderinfo() {
        return orderinfo;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getOnamec() {
        return onamec;
    }

    public String getTnamec() {
        return tnamec;
    }

    public String getSnamec() {
        return snamec;
    }

    public String getFnamec() {
        return fnamec;
    }

    public int getTop() {
        return top;
    }

    public int getLeft() {
        return left;
    }

    public int getWidth() {
        return width;
    }

    public String getLink() {
        return link;
    }

    public String getBgimg() {
        return bgimg;
    }

    public List<LeftlistBean> getLeftlist() {
        return leftlist;
    }

    public List<LeftlistBean> getRightlist() {
        return rightlist;
    }

    public String getPrice() {
        return price;
    }

    /**
     * A category of appindexlist. checks 1 = must be bought first, 0 = may be opened; nc 0 = not
     * read yet.
     */
    public static class Data1Bean {
        private String id;
        private String name;
        private String suyuan;
        private String img;
        private String price;
        private int nc;
        private int checks;

        @Override
        public String toString() {
            return "Data1Bean{" +
                    "id='" + id + '\'' +
                    ", name='" + name + '\'' +
                    ", price='" + price + '\'' +
                    ", nc=" + nc +
                    ", checks=" + checks +
                    '}';
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSuyuan() {
            return suyuan;
        }

        public String getImg() {
            return img;
        }

        public String getPrice() {
            return price;
        }

        public int getNc() {
            return nc;
        }

        public void setNc(int nc) {
            this.nc = nc;
        }

        public int getChecks() {
            return checks;
        }

        public void setChecks(int checks) {
            this.checks = checks;
        }
    }

    /**
     * A question of a challenge article; listinfo is the right letter "A".."D". isRight is the
     * client's mark of the user's answer, never read from the reply.
     */
    public static class Data2Bean {
        private String manhua_name;
        private String lista;
        private String listb;
        private String listc;
        private String listd;
        private String listinfo;
        private transient boolean isRight;

        @Override
        public String toString() {
            return "Data2Bean{" +
                    "manhua_name='" + manhua_name + '\'' +
                    ", listinfo='" + listinfo + '\'' +
                    ", isRight=" + isRight +
                    '}';
        }

        public String getManhua_name() {
            return manhua_name;
        }

        public String getLista() {
            return lista;
        }

        public String getListb() {
            return listb;
        }

        public String getListc() {
            return listc;
        }

        public String getListd() {
            return listd;
        }

        public String getListinfo() {
            return listinfo;
        }

        public boolean isRight() {
            return isRight;
        }

        public void setRight(boolean right) {
            isRight = right;
        }
    }

    /**
     * A balance, scholarship or points record: text, sign ("+"/"-") and amount, date.
     */
    public static class LeftlistBean {
        /**
         * JSON key "info"; named infoX because BaseBean has its own info.
         */
        @SerializedName("info")
        private String infoX;
        private String pay;
        private String num;
        private String dateline;

        @Override
        public String toString() {
            return "LeftlistBean{" +
                    "info='" + infoX + '\'' +
                    ", pay='" + pay + '\'' +
                    ", num='" + num + '\'' +
                    ", dateline='" + dateline + '\'' +
                    '}';
        }

        public String getInfoX() {
            return infoX;
        }

        public String getPay() {
            return pay;
        }

        public String getNum() {
            return num;
        }

        public String getDateline() {
            return dateline;
        }
    }
}

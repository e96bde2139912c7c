package com.welvozo.speed.bean;

/**
 * An order of GetOrderInfo. type "1" = a package bought on a web page (opened at link); otherwise cid
 * names the reading kind ("限时阅读" / "阅读测试") and shopid the category.
 */
public class OrderBean {
    private String name;
    private String oid;
    private String payprice;
    private String logo;
    private String type;
    private String link;
    private String cid;
    private String shopid;

    @Override
    public String toString() {
        return "OrderBean{" +
                "name='" + name + '\'' +
                ", oid='" + oid + '\'' +
                ", payprice='" + payprice + '\'' +
                ", logo='" + logo + '\'' +
                ", type='" + type + '\'' +
                ", link='" + link + '\'' +
                ", cid='" + cid + '\'' +
                ", shopid='" + shopid + '\'' +
                '}';
    }

    public String getName() {
        return name;
    }

    public String getOid() {
        return oid;
    }

    public String getPayprice() {
        return payprice;
    }

    public String getLogo() {
        return logo;
    }

    public String getType() {
        return type;
    }

    public String getLink() {
        return link;
    }

    public String getCid() {
        return cid;
    }

    public String getShopid() {
        return shopid;
    }
}

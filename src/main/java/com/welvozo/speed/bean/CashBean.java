package com.welvozo.speed.bean;

/**
 * A withdrawal account of GetTiXianInfo. type 1 = WeChat, 2 = Alipay; name is the payee,
 * info the mobile, nname the account name.
 */
public class CashBean {
    private String id;
    private int type;
    private String name;
    private String info;
    private String nname;

    @Override
    public String toString() {
        return "CashBean{" +
                "id='" + id + '\'' +
                ", type=" + type +
                ", name='" + name + '\'' +
                ", info='" + info + '\'' +
                ", nname='" + nname + '\'' +
                '}';
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getInfo() {
        return info;
    }

    public String getNname() {
        return nname;
    }
}

// Stand-in for QuickSDK's order entity.
package com.quicksdk.entity;

public class OrderInfo {
    private String cpOrderID;
    private String goodsName;
    private String goodsID;
    private String goodsDesc;
    private String extrasParams;
    private int count;
    private double amount;

    public String getCpOrderID() {
        return cpOrderID;
    }

    public void setCpOrderID(String value) {
        cpOrderID = value;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String value) {
        goodsName = value;
    }

    public String getGoodsID() {
        return goodsID;
    }

    public void setGoodsID(String value) {
        goodsID = value;
    }

    public void setGoodsDesc(String value) {
        goodsDesc = value;
    }

    public String getExtrasParams() {
        return extrasParams;
    }

    public void setExtrasParams(String value) {
        extrasParams = value;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int value) {
        count = value;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double value) {
        amount = value;
    }
}

/*
 * Event object that carries the chosen goods and their style together; both fields start null
 * until the setters run, and getGoodsList returns the list it was given, not a copy.
 */
package dev.sunshine.song.shop.eventbus.event;

import java.util.ArrayList;

import dev.sunshine.common.model.Goods;
import dev.sunshine.song.shop.data.model.GoodsStyle;

/**
 * 选好的商品及其风格
 */
public class EventGoods {

    private ArrayList<Goods> goodsList;
    private GoodsStyle goodsStyle;

    public ArrayList<Goods> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(ArrayList<Goods> goodsList) {
        this.goodsList = goodsList;
    }

    public GoodsStyle getGoodsStyle() {
        return goodsStyle;
    }

    public void setGoodsStyle(GoodsStyle goodsStyle) {
        this.goodsStyle = goodsStyle;
    }
}

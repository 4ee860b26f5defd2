/*
 * Holds the shop's product categories in one shared static list.
 */
package dev.sunshine.song.shop.data;

import dev.sunshine.song.shop.data.model.ProductType;

import java.util.ArrayList;

public class SaveInform {
    // 商城分类
    public static ArrayList<ProductType> productTypes = new ArrayList<ProductType>();
}

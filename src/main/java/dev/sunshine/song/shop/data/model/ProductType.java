/*
 * Holds three product strings. Each starts as an empty string and has a plain getter and setter.
 */
package dev.sunshine.song.shop.data.model;

public class ProductType {
    private String pro_style = "";//产品款式

    private String pro_category = "";//产品类别

    private String pro_conent = "";

    public void setPro_style(String pro_style) {
        this.pro_style = pro_style;
    }

    public String getPro_style() {
        return this.pro_style;
    }

    public void setPro_category(String pro_category) {
        this.pro_category = pro_category;
    }

    public String getPro_category() {
        return this.pro_category;
    }

    /**
     * The setters accept any value, including null, so the empty-string default lasts only until a
     * caller replaces it.
     */
    public void setPro_conent(String pro_conent) {
        this.pro_conent = pro_conent;
    }

    public String getPro_conent() {
        return this.pro_conent;
    }
}

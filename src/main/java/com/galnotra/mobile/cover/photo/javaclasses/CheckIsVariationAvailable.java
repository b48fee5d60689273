package com.galnotra.mobile.cover.photo.javaclasses;

import com.galnotra.mobile.cover.photo.model.CategoryList;
import com.galnotra.mobile.cover.photo.model.Variation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Finds the variation of a variable product that has the options chosen for its attributes.
 * Options are written "Attribute->Option". The price, image and stock of the variation found by
 * the last check are kept in the static fields (pricehtml and imageSrc are null when none was
 * found).
 */
public class CheckIsVariationAvailable {

    public static String pricehtml;
    public static String price;
    public static String taxPrice;
    public static String imageSrc;
    public static boolean isManageStock;
    public static int stockQuantity;

    /** combination holds the chosen option of each attribute, keyed by the attribute's position. */
    public boolean isVariationAvailbale(HashMap<Integer, String> combination, List<Variation> variations, List<CategoryList.Attribute> attributes) {
        pricehtml = null;
        price = null;
        taxPrice = null;
        imageSrc = null;
        isManageStock = false;
        stockQuantity = 0;
        List<String> chosen = new ArrayList<>();
        for (int i = 0; attributes != null && i < attributes.size(); i++) {
            if (combination.get(i) == null) {
                return false;
            }
            chosen.add(combination.get(i));
        }
        Variation variation = find(variations, chosen);
        if (variation == null) {
            return false;
        }
        pricehtml = variation.priceHtml;
        price = variation.price;
        taxPrice = variation.taxPrice;
        imageSrc = variation.image == null ? null : variation.image.src;
        isManageStock = variation.manageStock;
        stockQuantity = variation.stockQuantity;
        return true;
    }

    /** The id of the variation with these options, or 0 when there is none. */
    public int getVariationid(List<Variation> variations, List<String> options) {
        Variation variation = find(variations, options);
        return variation == null ? 0 : variation.id;
    }

    private static Variation find(List<Variation> variations, List<String> options) {
        if (variations == null) {
            return null;
        }
        for (Variation variation : variations) {
            boolean matches = variation.attributes != null;
            for (int i = 0; matches && i < variation.attributes.size(); i++) {
                Variation.Attribute attribute = variation.attributes.get(i);
                matches = attribute.option == null || attribute.option.isEmpty()
                        || options.contains(attribute.name + "->" + attribute.option);
            }
            if (matches) {
                return variation;
            }
        }
        return null;
    }
}

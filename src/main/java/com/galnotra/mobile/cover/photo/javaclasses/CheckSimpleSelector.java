package com.galnotra.mobile.cover.photo.javaclasses;

import java.util.HashMap;
import java.util.Map;

/**
 * The option chosen for each attribute of the product on show, by attribute name.
 */
public class CheckSimpleSelector {

    public static Map<String, String> selectedList = new HashMap<>();
}

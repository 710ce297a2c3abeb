/*
 * Callback contract through which a chosen Catalog is handed to its listener.
 */
package com.miratia.mob.learning.listener;

import com.miratia.mob.learning.bean.Catalog;

public interface CatalogListener {
    void onCatalogSelected(Catalog catalog);
}

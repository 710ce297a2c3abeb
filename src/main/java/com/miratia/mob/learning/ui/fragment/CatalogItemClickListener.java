/*
 * Passes the tapped catalog entry to the selection listener that the fragment took from its host
 * activity.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.View;
import android.widget.AdapterView;

class CatalogItemClickListener implements AdapterView.OnItemClickListener {

    final CourseCatalogFragment catalogFragment;

    CatalogItemClickListener(CourseCatalogFragment fragment) {
        catalogFragment = fragment;
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions are one ahead of the catalogs index, so the row at position 1 selects
        // catalogs.get(0).
        catalogFragment.catalogSelectListener.onCatalogSelected(catalogFragment.catalogs.get(position - 1));
    }
}

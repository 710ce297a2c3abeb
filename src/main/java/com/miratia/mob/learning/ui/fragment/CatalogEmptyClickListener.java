/*
 * Retry handler for the catalog empty view: a tap shows the loading state, then requests the
 * catalog again for the fragment's current course id.
 */
package com.miratia.mob.learning.ui.fragment;

import android.view.View;

class CatalogEmptyClickListener implements View.OnClickListener {

    final CourseCatalogFragment catalogFragment;

    CatalogEmptyClickListener(CourseCatalogFragment fragment) {
        catalogFragment = fragment;
    }

    @Override
    public void onClick(View v) {
        catalogFragment.emptyView.showLoading();

        catalogFragment.loadCatalog(catalogFragment.course.getCid());
    }
}

/*
 * Lists the chapters of the course open in CourseStudyActivity, each with its type, its studied
 * and total length and a circular progress bar. The course and the selection listener are read
 * from the host activity when the view is created, so the fragment works only inside that
 * activity. Each onResume shows the loading state and posts getCourseDetail. CatalogCallback then
 * swaps in the returned list, and the inner adapter redraws from it. Row taps go to
 * CatalogItemClickListener and empty-view taps to CatalogEmptyClickListener; both read the
 * package-visible fields here.
 */
package com.miratia.mob.learning.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.miratia.mob.learning.R;
import com.miratia.mob.learning.net.ApiClient;
import com.miratia.mob.learning.bean.Catalog;
import com.miratia.mob.learning.c.CourseInfo;
import com.miratia.mob.learning.listener.CatalogListener;
import com.miratia.mob.learning.ui.CourseStudyActivity;
import com.miratia.mob.learning.widget.EmptyView;
import com.miratia.mob.learning.widget.RateTextCircularProgressBar;
import com.miratia.mob.learning.widget.xlistView.XListView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CourseCatalogFragment extends Fragment implements XListView.XListViewListener {
    /**
     * The shared API client, set in onCreateView; loadCatalog uses it both for the user id and to
     * send the request.
     */
    private ApiClient session;

    private View rootView;

    /**
     * Kept so the adapter can inflate rows.
     */
    private LayoutInflater inflater;

    XListView catalogList;

    CatalogAdapter catalogAdapter;

    List<Catalog> catalogs = new ArrayList<>();

    CourseInfo course;

    EmptyView emptyView;

    CatalogListener catalogSelectListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.session = ApiClient.getInstance();
        this.inflater = inflater;
        rootView = inflater.inflate(R.layout.fragment_course_catalog, container, false);
        // The casts need the host to be CourseStudyActivity; any other host throws
        // ClassCastException.
        course = ((CourseStudyActivity) getActivity()).getCourse();
        catalogSelectListener = ((CourseStudyActivity) getActivity()).getCatalogListener();
        initViews(rootView);
        return rootView;
    }

    private void initViews(View view) {
        catalogList = (XListView) view.findViewById(R.id.catalogList);
        // The adapter reads catalogs on every call, so a list reassigned by CatalogCallback shows
        // after notifyDataSetChanged.
        catalogList.setAdapter(catalogAdapter = new CatalogAdapter());
        catalogList.setXListViewListener(this);
        catalogList.setOnItemClickListener(new CatalogItemClickListener(this));

        emptyView = (EmptyView) view.findViewById(R.id.emptyView);

        catalogList.setEmptyView(emptyView);

        emptyView.setOnClickListener(new CatalogEmptyClickListener(this));

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            System.out.println("CourseCatalogFragment is showing");
        }
    }

    /**
     * Posts getCourseDetail with the user id and the given course id; CatalogCallback receives the
     * result and ends the refresh and loading states.
     */
    void loadCatalog(String cid) {
        Map<String, String> params = new HashMap<>();
        params.put("userId", this.session.getUser().getUserId());
        params.put("courseId", cid);
        this.session.postData("getCourseDetail", params, new CatalogCallback(this));
    }

    @Override
    public void onRefresh() {
        this.loadCatalog(this.course.getCid());
    }

    @Override
    public void onLoadMore() {

    }

    class CatalogAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return catalogs.size();
        }

        @Override
        public Object getItem(int position) {
            return catalogs.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is just the position, so ids are not stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            CatalogViewHolder holder = null;

            // New rows build a holder and tag it, and recycled rows read it back. Every view set
            // below must be set for each row, or values from a previous row remain.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.item_catalog_list, null);
                holder = new CatalogViewHolder();
                holder.nameView = (TextView) convertView.findViewById(R.id.txtName);
                holder.typeView = (TextView) convertView.findViewById(R.id.txtType);

                holder.lengthView = (TextView) convertView.findViewById(R.id.txtLen);
                holder.typeIcon = (ImageView) convertView.findViewById(R.id.imgType);

                holder.progressBar = (RateTextCircularProgressBar) convertView.findViewById(R.id.cataPro);

                convertView.setTag(holder);
            } else {
                holder = (CatalogViewHolder) convertView.getTag();
            }

            Catalog catalog = catalogs.get(position);

            // Shows studied length over total length, for example "3/10" for studied 3 and total
            // 10.
            holder.lengthView.setText(catalog.getUc_length() + "/" + catalog.getW_length());
            holder.nameView.setText(catalog.getW_name());

            // Lengths come as strings; a non-number shows no progress rather than a recycled row's.
            try {
                // The lengths are strings. If the total parses but the studied length does not,
                // the new max is already set when progress falls back to 0.
                holder.progressBar.setMax(Integer.parseInt(catalog.getW_length()));
                holder.progressBar.setProgress(Integer.parseInt(catalog.getUc_length()));
            } catch (NumberFormatException ex) {
                ex.printStackTrace();
                holder.progressBar.setProgress(0);
            }

            holder.progressBar.setTextSize(10);

            // "video" and "pdf" get a fixed label and icon; any other type shows its raw text with
            // the unknown-type icon.
            if (catalog.getW_type().equals("video")) {
                holder.typeView.setText("视频");
                holder.typeIcon.setImageResource(R.drawable.ic_video);
            } else if (catalog.getW_type().equals("pdf")) {
                holder.typeView.setText("PDF");
                holder.typeIcon.setImageResource(R.drawable.ic_pdf);
            } else {
                holder.typeView.setText(catalog.getW_type());
                holder.typeIcon.setImageResource(R.drawable.ic_catalog_type_unknow);
            }
            return convertView;
        }

        private class CatalogViewHolder {
            TextView nameView;
            TextView typeView;
            TextView countView;
            TextView lengthView;
            ImageView typeIcon;
            RateTextCircularProgressBar progressBar;
        }
    }

    @Override
    public void onResume() {
        // Reloads every time the fragment resumes, so progress is fetched again each time.
        // showLoading comes first so the empty view shows loading until CatalogCallback hides it.
        this.emptyView.showLoading();
        loadCatalog(course.getCid());
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}

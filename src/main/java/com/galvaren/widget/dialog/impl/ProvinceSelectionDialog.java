/*
 * Walks province, then city, then region in one list. mProvince and mCity record how deep the user
 * has gone. Each tap either loads the next level into the list or ends the walk through finish.
 * Every show resets the walk to the province level. A level with no children ends the walk early,
 * so the listener can get a province alone, or a city with no region.
 */
package com.galvaren.widget.dialog.impl;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.widget.R;
import com.galvaren.widget.dialog.model.LocationProvinceInfoBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks a province, then one of its cities, then one of the city's regions. Picking the region
 * closes the dialog and hands the choice to the ProvinceSelectionDismissListener; cancelling hands
 * nothing.
 */
public class ProvinceSelectionDialog extends SlideDialog {
    /**
     * This field is never null: a null list from the caller becomes an empty one, which shows an
     * empty list.
     */
    private final List<LocationProvinceInfoBean> mProvinces;
    private TextView mTitleView;
    private ListView mListView;
    private ArrayAdapter<String> mAdapter;
    private LocationProvinceInfoBean mProvince;
    private LocationProvinceInfoBean.City mCity;
    private ProvinceSelectionDismissListener mListener;

    public ProvinceSelectionDialog(Context context, List<LocationProvinceInfoBean> provinces) {
        super(context);
        mProvinces = provinces == null ? new ArrayList<LocationProvinceInfoBean>() : provinces;
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        // initDialog runs inside the super constructor, before mProvinces is assigned. It may
        // build views but must not read mProvinces.
        setContentView(R.layout.widget_dialog_province);
        mTitleView = findViewById(R.id.tv_title);
        mListView = findViewById(R.id.lv_province);
        // No listener is given, so the cancel button just dismisses, and the
        // ProvinceSelectionDismissListener is not told.
        findViewById(R.id.btn_cancel).setOnClickListener(newClickListener(0, null));
        mAdapter = new ArrayAdapter<>(getContext(), R.layout.widget_dialog_selection_item);
        mListView.setAdapter(mAdapter);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                onItemSelected(position);
            }
        });
    }

    /**
     * Despite the name, this listener is called only from finish. A cancel or back press never
     * calls it.
     */
    public void setOnDismissListener(ProvinceSelectionDismissListener listener) {
        mListener = listener;
    }

    @Override
    public void show() {
        showProvinces();
        super.show();
    }

    private void showProvinces() {
        mProvince = null;
        mCity = null;
        mTitleView.setText("选择省份");
        List<String> names = new ArrayList<>();
        for (LocationProvinceInfoBean province : mProvinces) {
            names.add(province.getName());
        }
        setItems(names);
    }

    /**
     * Positions index the same list the shown names were built from, in the same order. Example:
     * with mProvince null, a tap on position 2 takes the third province; its cities then replace
     * the list. The next tap sets mCity, and a third tap reaches the last branch.
     */
    private void onItemSelected(int position) {
        if (mProvince == null) {
            mProvince = mProvinces.get(position);
            if (mProvince.getCityList() == null || mProvince.getCityList().isEmpty()) {
                finish(null, null);
                return;
            }
            mTitleView.setText(mProvince.getName());
            List<String> names = new ArrayList<>();
            for (LocationProvinceInfoBean.City city : mProvince.getCityList()) {
                names.add(city.getName());
            }
            setItems(names);
        } else if (mCity == null) {
            mCity = mProvince.getCityList().get(position);
            if (mCity.getAreaList() == null || mCity.getAreaList().isEmpty()) {
                finish(mCity, null);
                return;
            }
            // The title shows the path so far: the province name and city name joined by a space.
            mTitleView.setText(mProvince.getName() + " " + mCity.getName());
            List<String> names = new ArrayList<>();
            for (LocationProvinceInfoBean.Area area : mCity.getAreaList()) {
                names.add(area.getName());
            }
            setItems(names);
        } else {
            finish(mCity, mCity.getAreaList().get(position));
        }
    }

    private void finish(LocationProvinceInfoBean.City city, LocationProvinceInfoBean.Area area) {
        LocationProvinceInfoBean province = mProvince;
        dismiss();
        if (mListener == null) {
            return;
        }
        // The deepest chosen level supplies the code: the area's, else the city's, else the
        // province's. A city with no areas gives the city's code, an empty region and an empty
        // postcode. The sub-region is always an empty string.
        String code = area != null ? area.getCode() : city != null ? city.getCode() : province.getCode();
        mListener.onDismiss(province.getName(),
                city == null ? "" : city.getName(),
                area == null ? "" : area.getName(),
                "",
                area == null ? "" : area.getPostcode(),
                code);
    }

    private void setItems(List<String> names) {
        mAdapter.clear();
        mAdapter.addAll(names);
        mAdapter.notifyDataSetChanged();
        // Scrolls back to the first row so a new level does not open at the old scroll position.
        mListView.setSelection(0);
    }

    public interface ProvinceSelectionDismissListener {
        void onDismiss(String province, String city, String region, String subRegion, String postcode, String localityCode);
    }
}

/*
 * A read-only tree of province, city and area, each with a name and a code; areas also have a
 * postcode. No constructor or setter takes values, so the fields can only be filled by code that
 * writes private fields directly. Any list may be null, and ProvinceSelectionDialog treats null
 * the same as empty.
 */
package com.galvaren.widget.dialog.model;

import java.util.List;

/**
 * One province of assets/district.json, with its cities and their areas (districts).
 */
public class LocationProvinceInfoBean {
    private String name;
    private String code;
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }

    public List<City> getCityList() {
        return cityList;
    }

    public static class City {
        private String name;
        private String code;
        private List<Area> areaList;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public List<Area> getAreaList() {
            return areaList;
        }
    }

    public static class Area {
        private String name;
        private String code;
        private String postcode;

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getPostcode() {
            return postcode;
        }
    }
}

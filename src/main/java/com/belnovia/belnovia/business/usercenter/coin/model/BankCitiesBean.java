package com.belnovia.belnovia.business.usercenter.coin.model;

import com.aldetec.hanwei.common.base.INoProguard;

import java.util.ArrayList;

/**
 * 开户行地区: provinces, each with its cities (areas).
 */
public class BankCitiesBean implements INoProguard {

    private ArrayList<ProvincesBean> provinces;

    public ArrayList<ProvincesBean> getProvinces() { return provinces; }
    public void setProvinces(ArrayList<ProvincesBean> provinces) { this.provinces = provinces; }

    public static class ProvincesBean implements INoProguard {
        private String name;
        private ArrayList<CitiesBean> areas;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public ArrayList<CitiesBean> getAreas() { return areas; }
        public void setAreas(ArrayList<CitiesBean> areas) { this.areas = areas; }
    }

    public static class CitiesBean implements INoProguard {
        private String name;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
}

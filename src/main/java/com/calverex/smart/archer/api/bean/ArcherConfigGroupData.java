package com.calverex.smart.archer.api.bean;

import java.util.ArrayList;
import java.util.List;

/** One group of a page's cell config: its name and the cells in it, each named by its cell type. */
public class ArcherConfigGroupData {
    private String name;
    private List<Items> items = new ArrayList<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<Items> getItems() {
        return items;
    }

    public void setItems(List<Items> items) {
        this.items = items;
    }

    /** A cell of the group, by the name its @ArcherCell gives. */
    public static class Items {
        private String cellType;

        public String getCellType() {
            return cellType;
        }

        public void setCellType(String cellType) {
            this.cellType = cellType;
        }
    }
}

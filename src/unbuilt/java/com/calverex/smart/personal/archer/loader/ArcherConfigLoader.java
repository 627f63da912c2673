/*
 * Builds one process-wide index of cell and group definitions from a JSON asset, read once in the
 * constructor. Entries are keyed by name in two maps. newArcherCell and newArcherGroup look a name
 * up and instantiate its configured class by reflection. loadArcherCellType reads a cell's type
 * from the same map. getInstance must be called first, and the Context matters only on that first
 * call.
 */
package com.calverex.smart.personal.archer.loader;

import android.content.Context;

import com.alibaba.fastjson.JSONReader;
import com.calverex.smart.archer.api.cell.IArcherCell;
import com.calverex.smart.archer.api.group.IArcherGroup;
import com.calverex.smart.personal.archer.bean.ArcherCellConfigModule;
import com.calverex.smart.personal.archer.bean.ArcherCellInfoBean;
import com.calverex.smart.personal.archer.bean.ArcherGroupInfoBean;
import com.calverex.smart.personal.archer.logger.LoggerFactory;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArcherConfigLoader {

    private static final String ARCHER_CONFIG_FILE = "thingarchercell_config.json";

    private final Map<String, ArcherGroupInfoBean> archerGroupMap = new HashMap<>();

    private final Map<String, ArcherCellInfoBean> archerCellMap = new HashMap<>();

    private static volatile ArcherConfigLoader sArcherConfigLoader;

    /**
     * On an IOException, such as a missing asset, the maps keep only what was added before the
     * failure. After that, lookups return null. Other exceptions, such as a JSON parse error,
     * leave the constructor. In that case the singleton stays unset, so the next getInstance
     * retries.
     */
    private ArcherConfigLoader(Context context) {
        long start = System.currentTimeMillis();
        InputStream inputStream = null;
        JSONReader reader = null;
        try {
            inputStream = context.getAssets()
                    .open(ARCHER_CONFIG_FILE);
            reader = new JSONReader(new InputStreamReader(inputStream, StandardCharsets.UTF_8));
            ArcherCellConfigModule archerCellConfigModule = reader.readObject(ArcherCellConfigModule.class);
            if (archerCellConfigModule != null) {
                List<ArcherGroupInfoBean> archerGroup = archerCellConfigModule.getArcherGroup();
                if (archerGroup != null) {
                    for (ArcherGroupInfoBean bean : archerGroup) {
                        // Entries with the same name overwrite each other, and the last one in the
                        // list wins.
                        archerGroupMap.put(bean.name, bean);
                    }
                }
                List<ArcherCellInfoBean> archerCell = archerCellConfigModule.getArcherCell();
                if (archerCell != null) {
                    for (ArcherCellInfoBean bean : archerCell) {
                        archerCellMap.put(bean.name, bean);
                    }
                }
            }
            LoggerFactory.getLogger("ArcherConfigLoader").debug("ArcherConfigCellLoad init take: " + (System.currentTimeMillis() - start));
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Double-checked locking on a volatile field, so only one thread runs the constructor.
     */
    public static ArcherConfigLoader getInstance(Context context) {
        if (sArcherConfigLoader == null) {
            synchronized (ArcherConfigLoader.class) {
                if (sArcherConfigLoader == null)
                    sArcherConfigLoader = new ArcherConfigLoader(context);
            }
        }
        return sArcherConfigLoader;
    }

    public Integer loadArcherCellType(String name) {
        ArcherCellInfoBean archerCellInfoBean = archerCellMap.get(name);
        // Null means either the name is unknown or its entry has no type.
        Integer type = null;
        if (archerCellInfoBean != null) {
            type = archerCellInfoBean.type;
        }
        return type;
    }

    public IArcherCell newArcherCell(String name) {
        ArcherCellInfoBean archerCellInfoBean = archerCellMap.get(name);
        Class clazz;
        IArcherCell archerCell = null;
        if (archerCellInfoBean != null) {
            try {
                clazz = Class.forName(archerCellInfoBean.clazz);
                // The class needs an accessible no-argument constructor. Reflection failures are
                // printed and yield null. A class not implementing IArcherCell raises an uncaught
                // ClassCastException.
                archerCell = (IArcherCell) clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return archerCell;
    }

    public IArcherGroup newArcherGroup(String name) {
        ArcherGroupInfoBean archerGroupInfoBean = archerGroupMap.get(name);
        Class clazz;
        IArcherGroup archerGroup = null;
        if (archerGroupInfoBean != null) {
            try {
                clazz = Class.forName(archerGroupInfoBean.clazz);
                archerGroup = (IArcherGroup) clazz.newInstance();
            } catch (IllegalAccessException | InstantiationException | ClassNotFoundException e) {
                e.printStackTrace();
            }
        }
        return archerGroup;
    }

    /**
     * The live internal map is returned, not a copy, so caller edits change later lookups.
     */
    public Map<String, ArcherCellInfoBean> getArcherCellMap() {
        return archerCellMap;
    }

    public Map<String, ArcherGroupInfoBean> getArcherGroupMap() {
        return archerGroupMap;
    }
}

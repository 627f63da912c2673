package app.torlevo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.calverex.smart.dp.parser.api.ITorleVo;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.ProductStandardConfig;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import dpitem.ColourDp;
import dpitem.DpEntry;
import dpitem.DpItem;

/** A device's data points parsed against its product's schema and shortcut (the device service's dp parser). */
public class CachedTorleVoTest {

    private static ProductBean product(String schema, ProductBean.Shortcut shortcut) {
        ProductBean product = new ProductBean();
        product.setSchema(schema);
        product.setShortcut(shortcut);
        return product;
    }

    private static final String SWITCHES = "[{id:'1',code:'switch_1',name:'Switch 1',mode:'rw',type:'obj',property:{type:'bool'}},"
            + "{id:'2',code:'switch_2',name:'Switch 2',mode:'rw',type:'obj',property:{type:'bool'}},"
            + "{id:'3',code:'switch_3',name:'Switch 3',mode:'rw',type:'obj',property:{type:'bool'}}]";

    @Test
    public void switchDpsWinOverSwitchDpAndAnyOnIsOn() {
        ProductBean.Shortcut shortcut = new ProductBean.Shortcut();
        shortcut.setSwitchDp(3);
        shortcut.setSwitchDps(Arrays.asList(1, 2));
        shortcut.setDisplayMsgs(new HashMap<>());
        Map<String, Object> dps = new HashMap<>();
        dps.put("1", false);
        dps.put("2", true);
        dps.put("3", false);
        CachedTorleVo parser = new CachedTorleVo();
        parser.rebuild(product(SWITCHES, shortcut), dps, new HashMap<>(), null);

        assertTrue(parser.getSwitchDp().isOn());
        assertEquals("{\"1\":false,\"2\":false}", parser.getSwitchDp().getDps(false));

        dps.remove("1");
        dps.remove("2");
        parser.rebuild(product(SWITCHES, shortcut), dps, new HashMap<>(), null);
        assertNull("no switch dp has a value", parser.getSwitchDp());
    }

    @Test
    public void aWriteOnlySwitchIsOnAsLastTurnedAcrossRebuilds() {
        String schema = "[{id:'1',code:'switch',name:'Switch',mode:'wr',type:'obj',property:{type:'bool'}}]";
        ProductBean.Shortcut shortcut = new ProductBean.Shortcut();
        shortcut.setSwitchDp(1);
        shortcut.setDisplayMsgs(new HashMap<>());
        Map<String, Object> dps = Collections.singletonMap("1", false);
        CachedTorleVo parser = new CachedTorleVo();
        parser.rebuild(product(schema, shortcut), dps, new HashMap<>(), null);
        assertFalse(parser.getSwitchDp().isOn());

        assertEquals("{\"1\":true}", parser.getSwitchDp().getDps(true));
        parser.rebuild(product(schema, shortcut), dps, new HashMap<>(), null);
        assertTrue("the reported value does not count for a write-only switch", parser.getSwitchDp().isOn());

        CachedTorleVo other = new CachedTorleVo();
        other.rebuild(product(schema, shortcut), dps, new HashMap<>(), null);
        assertFalse("another device's switch keeps its own state", other.getSwitchDp().isOn());
    }

    @Test
    public void itemsTakeTheirSchemaTypeNameAndColour() {
        String schema = "[{id:'2',code:'bright_value',name:'Brightness',mode:'rw',type:'obj',property:{type:'value',min:10,max:1000}},"
                + "{id:'3',code:'Work_Mode',name:'Mode',mode:'rw',type:'obj',property:{type:'enum',range:['white','colour']}},"
                + "{id:'4',code:'temp_value',name:'Temperature',mode:'rw',type:'obj',property:{type:'value',min:0,max:1000}},"
                + "{id:'5',code:'colour',name:'Colour',mode:'rw',type:'obj',property:{type:'string',maxlen:255}}]";
        ProductBean.Shortcut shortcut = new ProductBean.Shortcut();
        shortcut.setDisplayDps(Arrays.asList("2", "3", "4", "5"));
        Map<String, String> msgs = new HashMap<>();
        msgs.put("quickop_dp_work_mode", "Light mode");
        shortcut.setDisplayMsgs(msgs);
        Map<String, Object> dps = new HashMap<>();
        dps.put("2", 500);
        dps.put("3", "white");
        dps.put("4", "300");
        dps.put("5", "00ff00");
        ProductStandardConfig config = new ProductStandardConfig();
        ProductStandardConfig.FunctionSchemaBean colour = new ProductStandardConfig.FunctionSchemaBean();
        colour.standardCode = "colour_data_v2";
        colour.relationDpIdMaps = new HashMap<>();
        colour.relationDpIdMaps.put("colour", 5);
        config.functionSchemaList = Collections.singletonList(colour);

        CachedTorleVo parser = new CachedTorleVo();
        parser.rebuild(product(schema, shortcut), dps, Collections.singletonMap("2", "Glow"), config);

        List<ITorleVo<Object>> shown = parser.getDisplayDp();
        assertEquals("a value dp reported as text is not shown", 3, shown.size());
        assertEquals("Glow", ((DpItem<?>) shown.get(0)).getName());
        assertEquals("Light mode", ((DpItem<?>) shown.get(1)).getName());
        assertTrue(((ColourDp) (Object) shown.get(2)).getNeedUseV2());
        assertTrue("kept as it is among all dps", parser.getAllDp().get(2) instanceof DpEntry);
    }
}

package com.calverex.smart.archer.api.extension;

/**
 * A custom display rule for the settings list's cells, handed over with the list's data (CellData).
 */
public interface ICellShow {
}

package com.amap.location.collection.collector;

import com.amap.location.support.bean.cell.AmapCell;

import java.util.ArrayList;
import java.util.List;

public class CellCollector {
    /**
     * The cells of one FPS record, the operator (MCC and MNC) and radio type they were seen on,
     * and the main cells seen before the current one, newest first.
     */
    public static class CellInfo {
        /**
         * Both lists start empty rather than null.
         */
        public List<AmapCell> cells = new ArrayList<>();
        public String operator;
        /**
         * Written as the radio byte of the cell block.
         */
        public byte radio;
        public List<AmapCell> historyMainCellList = new ArrayList<>();
    }
}

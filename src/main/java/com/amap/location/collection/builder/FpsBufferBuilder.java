/*
 * Serialises one fingerprint sample, a GNSS fix plus optional cell and Wi-Fi scans, into a
 * FlatBuffers RootTLocator byte array. createCollectData resets the builder through init, then
 * writes the gps, cell and Wi-Fi tables, all of which must exist before the root table is started
 * because FlatBuffers cannot nest object construction. Before writing, cell ages and Wi-Fi
 * freshness are refreshed from RssiManager, which changes the passed-in beans. Sections that are
 * absent or fail are left out of the root, and any exception makes the result null.
 */
package com.amap.location.collection.builder;

import android.os.SystemClock;

import com.amap.location.collection.collector.CellCollector;
import com.amap.location.collection.data.flatbuffers.RootTLocator;
import com.amap.location.collection.data.flatbuffers.TCdma;
import com.amap.location.collection.data.flatbuffers.TCell;
import com.amap.location.collection.data.flatbuffers.TCellHistory;
import com.amap.location.collection.data.flatbuffers.TCellInfo;
import com.amap.location.collection.data.flatbuffers.TGps;
import com.amap.location.collection.data.flatbuffers.TGsm;
import com.amap.location.collection.data.flatbuffers.TLte;
import com.amap.location.collection.data.flatbuffers.TMainCellCDMAHistory;
import com.amap.location.collection.data.flatbuffers.TMainCellGSMHistory;
import com.amap.location.collection.data.flatbuffers.TWcdma;
import com.amap.location.collection.data.flatbuffers.TWifi;
import com.amap.location.collection.data.flatbuffers.TWifiInfo;
import com.amap.location.collection.freshness.RssiManager;
import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellWcdma;
import com.amap.location.support.bean.location.AmapLocationGnss;
import com.amap.location.support.bean.wifi.AmapWifi;
import com.amap.location.support.log.ALLog;

import java.util.List;

public class FpsBufferBuilder extends AbstractBuilder {
    /**
     * Initial buffer capacity handed to AbstractBuilder: 2 * 1024 = 2048 bytes.
     */
    private static final int BYTE_BUFFER_SIZE = 2 * 1024;

    public FpsBufferBuilder() {
        super(BYTE_BUFFER_SIZE);
    }

    /**
     * Writes each current cell as a TCellInfo wrapping a radio-specific table, then the operator
     * string, then the main-cell history, and returns the TCell offset. Returns -1 as soon as a
     * cell is none of the four known subtypes, which makes createCollectData omit the whole cell
     * section.
     */
    private int addCell(CellCollector.CellInfo cellInfo) {
        // Must run before the loop, since it sets the cell.age that TCellInfo stores below.
        updateCellFreshness(cellInfo.cells);

        int cellSize = cellInfo.cells.size();
        int[] cellInfosVector = new int[cellSize];
        for (int index = 0; index < cellSize; index++) {
            AmapCell cell = cellInfo.cells.get(index);
            int radioOffset = -1;
            byte radioType = 0;
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm cellGsm = (AmapCellGsm) cell;
                // Older-API cells carry only lac, cid, signal and psc, so the shorter overload is
                // used; newer ones add mcc, mnc, arfcn, bsic and asu level.
                if (!cellGsm.newApi) {
                    radioOffset = TGsm.createTGsm(mFlatBufferBuilder,
                            cellGsm.lac,
                            cellGsm.cid,
                            cellGsm.signalStrength,
                            cellGsm.psc);
                } else {
                    radioOffset = TGsm.createTGsm(mFlatBufferBuilder,
                            cellGsm.getMccInt(),
                            cellGsm.getMncInt(),
                            cellGsm.lac,
                            cellGsm.cid,
                            cellGsm.signalStrength,
                            cellGsm.arfcn,
                            cellGsm.bsic,
                            cellGsm.asuLevel,
                            cellGsm.psc);
                }
                // Radio types written here: 1 GSM, 2 CDMA, 3 LTE, 4 WCDMA.
                radioType = 1;
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte cellLte = (AmapCellLte) cell;
                radioOffset = TLte.createTLte(mFlatBufferBuilder,
                        cellLte.getMccInt(),
                        cellLte.getMncInt(),
                        cellLte.tac,
                        cellLte.ci,
                        cellLte.pci,
                        cellLte.signalStrength,
                        cellLte.earfcn,
                        cellLte.asuLevel);
                radioType = 3;
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cellCdma = (AmapCellCdma) cell;
                // As with GSM, the older-API variant leaves out the asu level.
                if (!cellCdma.newApi) {
                    radioOffset = TCdma.createTCdma(mFlatBufferBuilder,
                            cellCdma.sid,
                            cellCdma.nid,
                            cellCdma.bid,
                            cellCdma.latitude,
                            cellCdma.longitude,
                            cellCdma.signalStrength);
                } else {
                    radioOffset = TCdma.createTCdma(mFlatBufferBuilder,
                            cellCdma.sid,
                            cellCdma.nid,
                            cellCdma.bid,
                            cellCdma.latitude,
                            cellCdma.longitude,
                            cellCdma.signalStrength,
                            cellCdma.asuLevel);
                }
                radioType = 2;
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma cellWcdma = (AmapCellWcdma) cell;
                radioOffset = TWcdma.createTWcdma(mFlatBufferBuilder,
                        cellWcdma.getMccInt(),
                        cellWcdma.getMncInt(),
                        cellWcdma.lac,
                        cellWcdma.cid,
                        cellWcdma.psc,
                        cellWcdma.signalStrength,
                        cellWcdma.uarfcn,
                        cellWcdma.asuLevel);
                radioType = 4;
            }
            if (radioOffset == -1) {
                return -1;
            }

            // cell.age, set by updateCellFreshness, is narrowed to a short here.
            cellInfosVector[index] = TCellInfo.createTCellInfo(mFlatBufferBuilder,
                    (byte) (cell.main ? 1 : 0),
                    (byte) (cell.newApi ? 1 : 0),
                    (short) cell.age,
                    radioType,
                    radioOffset);
        }

        int operatorOffset = mFlatBufferBuilder.createString(cellInfo.operator);
        int cellInfosVectorOffset = TCell.createCellInfoVector(mFlatBufferBuilder, cellInfosVector);

        //添加历史主基站信息
        int historySize = cellInfo.historyMainCellList.size();
        int[] cellHistoryVector = new int[historySize];
        for (int index = 0; index < historySize; index++) {
            AmapCell cell = cellInfo.historyMainCellList.get(index);
            // Whole seconds since the cell was last updated, on the monotonic clock: 5400 ms ago
            // gives 5. Values above 32767 and negative values are clamped to Short.MAX_VALUE, so
            // the short cast cannot wrap.
            long age = (SystemClock.elapsedRealtime() - cell.lastUpdateSystemMills) / 1000;
            if (age > Short.MAX_VALUE || age < 0) {
                age = Short.MAX_VALUE;
            }

            int radioOffset = 0;
            int radioType = 0;
            // LTE and WCDMA history entries go through the GSM history table with type 1, LTE
            // putting tac and ci in the lac and cid slots; only CDMA uses its own table with type
            // 2. A cell of any other subtype keeps offset 0 and type 0.
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm) cell;
                radioOffset = TMainCellGSMHistory.createTMainCellGSMHistory(mFlatBufferBuilder,
                        (byte)1,//gsm
                        gsm.lac,
                        gsm.cid,
                        (short) age);
                radioType = 1;
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte) cell;
                radioOffset = TMainCellGSMHistory.createTMainCellGSMHistory(mFlatBufferBuilder,
                        (byte)1,//gsm
                        lte.tac,
                        lte.ci,
                        (short) age);
                radioType = 1;
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma) cell;
                radioOffset = TMainCellCDMAHistory.createTMainCellCDMAHistory(mFlatBufferBuilder,
                        (byte)2,//cdma
                        cdma.sid,
                        cdma.nid,
                        cdma.bid,
                        (short) age);
                radioType = 2;
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                radioOffset = TMainCellGSMHistory.createTMainCellGSMHistory(mFlatBufferBuilder,
                        (byte)1,//gsm
                        wcdma.lac,
                        wcdma.cid,
                        (short) age);
                radioType = 1;
            }
            cellHistoryVector[index] = TCellHistory.createTCellHistory(mFlatBufferBuilder,
                    (byte) radioType,
                    radioOffset);
        }
        int cellHistoryOffset = TCell.createCellHistoryVector(mFlatBufferBuilder, cellHistoryVector);
        return TCell.createTCell(
                mFlatBufferBuilder,
                operatorOffset,
                cellInfo.radio,
                cellInfosVectorOffset,
                cellHistoryOffset);
    }

    /**
     * Coordinates are stored as integers in millionths of a degree, truncated rather than rounded:
     * 116.3974289 becomes 116397428. Altitude, accuracy and speed lose their fractions, bearing is
     * narrowed to short, and the satellite count goes into the status byte.
     */
    private int addGps(AmapLocationGnss amapLocation) {
        long utcNmea = amapLocation.nmeaTime;
        long utcSystem = amapLocation.sytemUtcTime;
        int longitude = (int) (amapLocation.longitude * 1e6);
        int latitude = (int) (amapLocation.latitude * 1e6);
        int altitude = (int) amapLocation.altitude;
        int accuracy = (int) amapLocation.accuracy;
        int speed = (int) amapLocation.speed;
        short bearing = (short) amapLocation.bearing;
        byte status = (byte) amapLocation.satelliteCount;
        return TGps.createTGps(
                mFlatBufferBuilder,
                utcSystem,
                utcNmea,
                longitude,
                latitude,
                altitude,
                accuracy,
                speed,
                bearing,
                status);
    }

    /**
     * Returns -1 for an empty list, which makes createCollectData leave out the Wi-Fi section;
     * freshness is refreshed first all the same. Each entry stores its MAC, RSSI, SSID string,
     * freshness and frequency, with RSSI, freshness and frequency narrowed to short.
     */
    private int addWifi(long bssid, List<AmapWifi> wifis) {
        updateWifiFreshness(wifis);
        int result = -1;
        int wifiSize = wifis.size();
        if (wifiSize > 0) {
            int[] wifiInfosVector = new int[wifiSize];
            for (int index = 0; index < wifiSize; index++) {
                AmapWifi wifi = wifis.get(index);
                int ssidOffset = mFlatBufferBuilder.createString(wifi.ssid);
                long mac = wifi.mac;
                // An entry is main only when its MAC equals bssid and is not -1, so a -1 bssid
                // never marks any entry as main.
                boolean isMain = !(mac != bssid || mac == -1);

                int freshness = wifi.freshness;
                int frequency = wifi.frequency;
                int rssi = wifi.rssi;
                wifiInfosVector[index] = TWifiInfo.createTWifiInfo(mFlatBufferBuilder,
                        isMain,
                        mac,
                        (short) rssi,
                        ssidOffset,
                        (short) freshness,
                        (short) frequency);
            }
            int wifiInfosVectorOffset = TWifi.createWifiInfoVector(mFlatBufferBuilder, wifiInfosVector);
            result = TWifi.createTWifi(mFlatBufferBuilder, wifiInfosVectorOffset);
        }
        return result;
    }

    /**
     * 更新mainCells和neibourCells的新鲜度信息
     */
    private void updateCellFreshness(List<AmapCell> cells) {
        if (cells == null || cells.size() == 0) {
            return;
        }
        for (AmapCell cell : cells) {
            // The key pairs lac/cid for GSM and WCDMA, tac/ci for LTE and nid/bid for CDMA; a cell
            // of any other subtype keeps its existing age.
            long cellkey = 0;
            if (cell instanceof AmapCellGsm) {
                AmapCellGsm gsm = (AmapCellGsm) cell;
                cellkey = RssiManager.getCellKey(gsm.lac, gsm.cid);
                cell.age = RssiManager.computeCellFreshness(cellkey);
                continue;
            } else if (cell instanceof AmapCellLte) {
                AmapCellLte lte = (AmapCellLte) cell;
                cellkey = RssiManager.getCellKey(lte.tac, lte.ci);
                cell.age = RssiManager.computeCellFreshness(cellkey);
                continue;
            } else if (cell instanceof AmapCellWcdma) {
                AmapCellWcdma wcdma = (AmapCellWcdma) cell;
                cellkey = RssiManager.getCellKey(wcdma.lac, wcdma.cid);
                cell.age = RssiManager.computeCellFreshness(cellkey);
                continue;
            } else if (cell instanceof AmapCellCdma) {
                AmapCellCdma cdma = (AmapCellCdma) cell;
                cellkey = RssiManager.getCellKey(cdma.nid, cdma.bid);
                cell.age = RssiManager.computeCellFreshness(cellkey);
                continue;
            }
        }
    }

    /**
     * 更新wifi新鲜度信息
     */
    private void updateWifiFreshness(List<AmapWifi> wifis) {
        // Expects a non-null list; addWifi is only reached after createCollectData has checked
        // that.
        for (AmapWifi wifi : wifis) {
            wifi.freshness = RssiManager.computeWifiFreshness(wifi.mac);
        }
    }


    /**
     * Returns null if any step throws, for example when gnss is null.
     */
    public byte[] createCollectData(
            AmapLocationGnss gnss,
            CellCollector.CellInfo cellInfo,
            long bssid,
            List<AmapWifi> wifis) {
        init();
        byte[] data = null;
        try {
            int gpsOffset = addGps(gnss);
            // -1 marks a missing section, and the > 0 checks below skip it, so the root can hold
            // the gps field alone.
            int cellOffset = -1;
            if (cellInfo != null && cellInfo.cells != null && cellInfo.cells.size() > 0) {
                cellOffset = addCell(cellInfo);
            }
            int wifiOffset = -1;
            if (wifis != null && wifis.size() > 0) {
                wifiOffset = addWifi(bssid, wifis);
            }
            // Everything the root references was built above, as FlatBuffers requires before a
            // table is started.
            RootTLocator.startRootTLocator(mFlatBufferBuilder);
            RootTLocator.addGps(mFlatBufferBuilder, gpsOffset);
            if (cellOffset > 0) {
                RootTLocator.addCell(mFlatBufferBuilder, cellOffset);
            }
            if (wifiOffset > 0) {
                RootTLocator.addWifi(mFlatBufferBuilder, wifiOffset);
            }
            int root = RootTLocator.endRootTLocator(mFlatBufferBuilder);
            mFlatBufferBuilder.finish(root);
            // Takes only the finished bytes, not the whole backing buffer.
            data = mFlatBufferBuilder.sizedByteArray();
        } catch (Throwable e) {
            ALLog.d(e);
        }
        return data;
    }
}
